/*
 * Posts the current onboarding notification as a JobService, the path OnBoardingAlarmReceiver uses
 * from API 26. onStartJob reads the message and step count from Constants, and when both are set,
 * sendNotification builds a big-text notification that opens SplashScreenActivity. It also logs an
 * analytics event for the step and posts the notification under a fixed id. get cancels a
 * notification by id.
 */
package com.seldenor;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.job.JobParameters;
import android.app.job.JobService;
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
 * Job service that posts the onboarding notification.
 */

@TargetApi(21)
public class OnBoardingJobSceduler extends JobService {
    //creating NotificationManager class object
    private NotificationManager mNotificationManager;
    /**
     * Same value as OnBoardingSchedulingService.NOTIFICATION_ID, so each onboarding step replaces
     * the previous notification instead of stacking.
     */
    private static final int NOTIFICATION_ID = 100005;

    private void sendNotification(String notification, int count) {
        int notiFlags = 0;
        int currentapiVersion = Build.VERSION.SDK_INT;
        Bitmap bitmap_image = BitmapFactory.decodeResource(getResources(), R.drawable.noti_user);
        mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (currentapiVersion >= Build.VERSION_CODES.M) {
            notiFlags = PendingIntent.FLAG_IMMUTABLE;
        }
        // Tapping the notification opens SplashScreenActivity, and setAutoCancel below removes the
        // notification on that tap.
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
        // Steps 1, 2 and 3 send the labels "24 hrs", "72 hrs" and "7 Days". Any other count posts
        // the notification without an event.
        if (count==1) AnalyticsManager.sendEvent("OnBoarding Notification","24 hrs","Receive");
     else if (count==2) AnalyticsManager.sendEvent("OnBoarding Notification","72 hrs","Receive");
        else if (count==3) AnalyticsManager.sendEvent("OnBoarding Notification","7 Days","Receive");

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
            // Cancels again only when a manager was obtained before the exception.
            if (mNotificationManager != null) {
                mNotificationManager.cancel(value);
            }
            e.printStackTrace();
        }
    }
    @Override
    public boolean onStartJob(JobParameters params) {
        // Skips posting when no step text is set or the count is 0.
        if(!Constants.onboardingNotify.equals("")&&Constants.onBoardingCount!=0) {
            sendNotification(Constants.onboardingNotify,Constants.onBoardingCount);
        }
        // Returning false tells the scheduler the work finished synchronously here, so the job
        // ends at once.
        return false;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        // Returning true asks the scheduler to retry the job if it is stopped early.
        return true;
    }
}
