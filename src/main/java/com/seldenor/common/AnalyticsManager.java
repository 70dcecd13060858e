package com.seldenor.common;

/** Screen and event tracking (logged only; no analytics service is called). */
public class AnalyticsManager {

    // ---- trust badges and photo upload (issue 8) ----
    public static void sendEvent(String category, String action, String label) {
        android.util.Log.d("Analytics", category + " / " + action + " / " + label);
    }
}
