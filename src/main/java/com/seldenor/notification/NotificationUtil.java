package com.seldenor.notification;

/** Notification counters and times kept by the app. */
public class NotificationUtil {

    // --- view profile (#6) ---
    public static String LANDING_IDS = "";
}
