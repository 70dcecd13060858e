package com.seldenor.notification;

/** Notification counters and times kept by the app. */
public class NotificationUtil {
}
