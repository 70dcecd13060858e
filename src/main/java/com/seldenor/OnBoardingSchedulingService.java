/*
 * Posts the current onboarding notification from an IntentService, the path
 * OnBoardingAlarmReceiver uses below API 26. onHandleIntent ignores the Intent and reads the
 * message and step count from Constants. sendNotification builds the same big-text notification as
 * OnBoardingJobSceduler, logs the step's analytics event and posts it under NOTIFICATION_ID. get
 * cancels a notification by id.
 */
package com.seldenor;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.seldenor.common.AnalyticsManager;
import com.seldenor.common.Constants;
import com.seldenor.revamplogin.SplashScreenActivity;

/**
 * Service that posts the onboarding notification.
 */

public class OnBoardingSchedulingService extends IntentService {

    /**
     * Shared with OnBoardingJobSceduler, so both delivery paths replace one and the same
     * onboarding notification.
     */
    public static final int NOTIFICATION_ID = 100005;
    public static final String TAG = "Scheduling OnBoarding";
    //creating NotificationManager class object
    private NotificationManager mNotificationManager;

    public OnBoardingSchedulingService() {
        // IntentService names its worker thread with this string.
        super("SchedulingService");
    }

    @Override
    public void onHandleIntent(final Intent intent) {

        // Runs on the IntentService worker thread, and nothing is posted when the text is empty or
        // the count is 0.
        if(!Constants.onboardingNotify.equals("")&&Constants.onBoardingCount!=0) {
        sendNotification(Constants.onboardingNotify,Constants.onBoardingCount);
    }
    }

    private void sendNotification(String notification, int count) {
        int notiFlags = 0;
        int currentapiVersion = android.os.Build.VERSION.SDK_INT;
        Bitmap bitmap_image = BitmapFactory.decodeResource(getResources(), R.drawable.noti_user);

        // FLAG_IMMUTABLE exists from API 23, so older versions build the PendingIntent with flags
        // 0.
        if (currentapiVersion >= Build.VERSION_CODES.M)
            notiFlags = PendingIntent.FLAG_IMMUTABLE;
        String msg = getString(R.string.app_name);
        mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        PendingIntent contentIntent = PendingIntent.getActivity(this, 0, new Intent(this, SplashScreenActivity.class), notiFlags);
        String channelId = getApplicationContext().getString(R.string.default_notification_channel_id);
        NotificationCompat.Builder nBuilder = new NotificationCompat.Builder(this, channelId);
        nBuilder.setSmallIcon(R.drawable.ic_action_bm);
        nBuilder.setLargeIcon(bitmap_image);
        nBuilder.setContentTitle(getString(R.string.app_name));
        NotificationCompat.BigTextStyle bigStyle = new NotificationCompat.BigTextStyle();
        bigStyle.bigText(notification);
        nBuilder.setStyle(bigStyle);
        nBuilder.setSubText(getString(R.string.notification_summary));
        nBuilder.setAutoCancel(true);
        nBuilder.setContentText(notification);
        nBuilder.setContentIntent(contentIntent);
        Notification notificat = nBuilder.build();

        // Steps 1 to 3 each send their own label, while other counts skip analytics but still post
        // the notification.
        if (count==1) AnalyticsManager.sendEvent("OnBoarding Notification","24 hrs","Receive");
        else if (count==2) AnalyticsManager.sendEvent("OnBoarding Notification","72 hrs","Receive");
        else if (count==3) AnalyticsManager.sendEvent("OnBoarding Notification","7 Days","Receive");

        // Posting under an id that is already shown replaces that notification.
        mNotificationManager.notify(NOTIFICATION_ID, notificat);
    }

    /*
    Actions        :cancel the notification with the given id
      Params         :value,context
      Returns        :void
    */
    public void get(int value, Context context) {
        try {
            mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            if (mNotificationManager != null)
                mNotificationManager.cancel(value);
            else {
                mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                mNotificationManager.cancel(value);
            }
        } catch (Exception e) {
            // Unlike OnBoardingJobSceduler.get, the exception is swallowed without printing a
            // stack trace.
            if (mNotificationManager != null) {
                mNotificationManager.cancel(value);
            }
        }
    }

}
