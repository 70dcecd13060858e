/*
 * Tracking calls that only write to the Android log: each method formats its arguments into one
 * debug or info line and returns. No call order is needed, since initializeAnalyticsTracker also
 * only logs a line.
 */
package com.seldenor.common;

import android.util.Log;
import android.content.Context;

/** Screen and event tracking (logged only; no analytics service is called). */
public class AnalyticsManager {

    // --- video call ---
    public static void sendEvent(String category, String action, String label) {
        // Category, action and label are joined with " / ", so a null part shows as "null".
        Log.d("AnalyticsManager", category + " / " + action + " / " + label);
    }

    public static void sendScreenViewFA(android.content.Context context, String screen) {
        android.util.Log.d("Analytics", "screen " + screen);
    }

    public static void initializeAnalyticsTracker(android.content.Context context) {
        android.util.Log.i("AnalyticsManager", "tracker ready");
    }

    public static void setCustomDimension(int index, String value) {
        android.util.Log.i("AnalyticsManager", "dimension " + index + " = " + value);
    }

    public static void sendErrorCode(int code, String url, String screen) {
        android.util.Log.i("AnalyticsManager", "error " + code + " " + url + " on " + screen);
    }

    public static void sendScreenViewFA(android.app.Activity activity, String screen) {
        android.util.Log.d("Analytics", "screen " + screen);
    }

    public static void sendTiming(String category, long millis, String name) {
        android.util.Log.d("Analytics", "timing " + category + " " + millis + " ms " + name);
    }

    // --- view profile ---
    private static final String LOG = "Analytics";
}
