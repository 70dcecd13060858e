package com.seldenor.common;

/** Screen and event tracking (logged only; no analytics service is called). */
public class AnalyticsManager {

    // --- photos (#7) ---
    public static void sendEvent(String category, String action, String label) {
        android.util.Log.d("Analytics", "event " + category + " / " + action + " / " + label);
    }

    public static void sendErrorCode(int errorCode, String url, String tag) {
        android.util.Log.d("Analytics", "error " + errorCode + " " + url + " " + tag);
    }

    public static void sendScreenViewFA(android.app.Activity activity, String screen) {
        android.util.Log.d("Analytics", "screen " + screen);
    }

    public static void setCustomDimension(int index, String value) {
        android.util.Log.d("Analytics", "dimension " + index + " = " + value);
    }

    public static void sendTiming(String category, long millis, String name) {
        android.util.Log.d("Analytics", "timing " + category + " " + millis + " ms " + name);
    }
}
