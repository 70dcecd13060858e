package com.seldenor.common;

/** Screen and event tracking (logged only; no analytics service is called). */
public class AnalyticsManager {

    // issue 5
    public static void sendEvent(String category, String action, String label) {
        android.util.Log.d("Analytics", category + " / " + action + " / " + label);
    }

    public static void sendScreenViewFA(android.content.Context context, String screen) {
        android.util.Log.d("Analytics", "screen " + screen);
    }
}
