package com.seldenor;

import android.app.Application;
import android.content.Context;

/** The application: keeps itself reachable for code that has no context at hand. */
public class BmAppstate extends Application {
    private static BmAppstate instance;

    public static BmAppstate getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        createUploadChannel();
    }

    public Context getContext() {
        return getApplicationContext();
    }

    /** The notification channel of the upload services' progress notifications (R.string.setChannelId). */
    private void createUploadChannel() {
        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.O) return;
        android.app.NotificationManager manager = getSystemService(android.app.NotificationManager.class);
        manager.createNotificationChannel(new android.app.NotificationChannel(getString(R.string.setChannelId),
                getString(R.string.upload_channel_name), android.app.NotificationManager.IMPORTANCE_LOW));
    }
}
