package com.seldenor.common;

/** Screen and event tracking (logged only; no analytics service is called). */
public class AnalyticsManager {

    // --- registration and reminders (#4) ---
    public static void sendEvent(String category, String action, String label) {
        android.util.Log.i("AnalyticsManager", "event " + category + " / " + action + " / " + label);
    }
}
