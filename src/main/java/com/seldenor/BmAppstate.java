/*
 * Stores the running Application in a static field during onCreate, so code without a Context can
 * reach one through getInstance().getContext(); getInstance returns null until onCreate has run.
 * On API 26 and later it also registers the two notification channels the app posts to.
 */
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
        createChannels();
    }

    public Context getContext() {
        return getApplicationContext();
    }

    /**
     * The notification channels: the upload services' progress notifications (R.string.setChannelId)
     * and the onboarding reminders (R.string.default_notification_channel_id).
     */
    private void createChannels() {
        // Channels exist only from API 26; older versions post notifications without them.
        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.O) return;
        android.app.NotificationManager manager = getSystemService(android.app.NotificationManager.class);
        // Creating a channel whose id already exists does not reset its importance, so repeating
        // this on every start keeps any change the user made.
        manager.createNotificationChannel(new android.app.NotificationChannel(getString(R.string.setChannelId),
                getString(R.string.upload_channel_name), android.app.NotificationManager.IMPORTANCE_LOW));
        manager.createNotificationChannel(new android.app.NotificationChannel(getString(R.string.default_notification_channel_id),
                getString(R.string.general_channel_name), android.app.NotificationManager.IMPORTANCE_DEFAULT));
    }
}
