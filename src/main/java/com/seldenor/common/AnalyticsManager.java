package com.seldenor.common;

import android.content.Context;
import android.util.Log;

/** Screen and event tracking (logged only; no analytics service is called). */
public class AnalyticsManager {

    // --- view profile (#6) ---
    private static final String LOG = "Analytics";

    public static void sendEvent(String category, String action, String label) {
        Log.d(LOG, "event " + category + " / " + action + " / " + label);
    }

    public static void sendErrorCode(int code, String url, String screen) {
        Log.d(LOG, "error " + code + " " + url + " " + screen);
    }

    public static void sendTiming(String category, long millis, String name) {
        Log.d(LOG, "timing " + category + " " + name + " " + millis + " ms");
    }

    public static void sendScreenViewFA(Context context, String screen) {
        Log.d(LOG, "screen " + screen);
    }
}
