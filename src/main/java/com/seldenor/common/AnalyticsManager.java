package com.seldenor.common;

/** Screen and event tracking (logged only; no analytics service is called). */
public class AnalyticsManager {

    // --- registration and reminders (#4) ---
    public static void sendEvent(String category, String action, String label) {
        android.util.Log.i("AnalyticsManager", "event " + category + " / " + action + " / " + label);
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
}
