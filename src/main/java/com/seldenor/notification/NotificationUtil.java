package com.seldenor.notification;

/** Notification counters and times kept by the app. */
public class NotificationUtil {

    // issue 5: ids handed on by a notification to the next viewed-me list request
    public static String LANDING_IDS = "";
}
