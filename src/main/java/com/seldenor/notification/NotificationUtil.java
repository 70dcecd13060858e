/*
 * Holds notification state for the whole process in static fields, and saves notification times to
 * the stored preferences through a singleton created on first use.
 */
package com.seldenor.notification;

/** Notification counters and times kept by the app. */
public class NotificationUtil {

    // --- start and login ---
    public static boolean FROM_LOGIN;
    public static int NOTIFY_COUNT;
    public static long LOGINTIME;
    private static NotificationUtil instance;

    /**
     * Synchronized, so two threads asking at the same moment still get one instance.
     */
    public static synchronized NotificationUtil getInstance() {
        if (instance == null) instance = new NotificationUtil();
        return instance;
    }

    /** Keeps a time (milliseconds) of the given kind (2: the last login). */
    public void savetime(int kind, long time) {
        // Stored as text under NOTIFYTIME plus the kind, so kind 2 goes under NOTIFYTIME2, and a
        // later save of the same kind replaces it.
        storage.PreferenceStore.putString("NOTIFYTIME" + kind, String.valueOf(time));
    }

    // --- ids handed on by a notification to the next viewed-me list request ---
    public static String LANDING_IDS = "";
}
