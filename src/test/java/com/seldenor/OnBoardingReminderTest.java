/*
 * Robolectric checks of the onboarding reminder chain. OnBoardingAlarmReceiver advances a stage
 * counter stored under "ONBOARDING", schedules OnBoardingJobSceduler and arms the next alarm; the
 * job posts the stage's notification. Within a test, the stage and the scheduled alarms carry
 * state from one step to the next.
 */
package com.seldenor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.Intent;
import android.os.Looper;
import com.seldenor.revamplogin.SplashScreenActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import preferences.PreferenceHelper;

@RunWith(RobolectricTestRunner.class)
public class OnBoardingReminderTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final AlarmManager alarms = app.getSystemService(AlarmManager.class);

    /**
     * PreferenceHelper is opened before reading; a missing stage reads as 0.
     */
    private static int stage() {
        PreferenceHelper.open();
        return (int) PreferenceHelper.get(0, "ONBOARDING");
    }

    @Test
    public void alarmPostsTheFirstReminderThroughTheJobAndArmsTheNext() throws Exception {
        new OnBoardingAlarmReceiver().setAlarm(app);
        ShadowAlarmManager.ScheduledAlarm first = shadowOf(alarms).getNextScheduledAlarm();
        // Setting the alarm does not advance the stage.
        assertEquals(0, stage());

        first.operation.send();                       // the alarm goes off: the manifest's receiver runs
        shadowOf(Looper.getMainLooper()).idle();
        // One firing moves to stage 1, leaves job 1 pending for OnBoardingJobSceduler and arms the
        // next alarm about a day on: 86400000 ms, within a minute.
        assertEquals(1, stage());
        JobInfo job = app.getSystemService(JobScheduler.class).getPendingJob(1);
        assertEquals(OnBoardingJobSceduler.class.getName(), job.getService().getClassName());
        long next = shadowOf(alarms).getNextScheduledAlarm().getTriggerAtMs() - System.currentTimeMillis();
        assertEquals(86400000L, next, 60000L);

        // The job is run by hand; it posts notification 100005 with the day-one text as big text
        // and the summary as sub text.
        Robolectric.setupService(OnBoardingJobSceduler.class).onStartJob(null);
        Notification n = shadowOf(app.getSystemService(NotificationManager.class)).getNotification(100005);
        assertEquals(app.getString(R.string.onboarding_day1), n.extras.getCharSequence(Notification.EXTRA_BIG_TEXT).toString());
        assertEquals(app.getString(R.string.notification_summary), n.extras.getCharSequence(Notification.EXTRA_SUB_TEXT).toString());
        assertEquals(NotificationManager.IMPORTANCE_DEFAULT, // a channel that Android 8+ shows the notification on
                app.getSystemService(NotificationManager.class).getNotificationChannel(n.getChannelId()).getImportance());
        // Tapping the notification opens SplashScreenActivity.
        n.contentIntent.send();
        Intent tap = shadowOf(app).getNextStartedActivity();
        assertEquals(SplashScreenActivity.class.getName(), tap.getComponent().getClassName());
    }

    @Test
    public void thirdStageArmsFourDaysAndThenTheChainEnds() {
        PreferenceHelper.open();
        // Starting at stage 2, one receive reaches stage 3, the day-five text and an alarm four
        // days on: 345600000 ms.
        PreferenceHelper.put("ONBOARDING", 2);
        new OnBoardingAlarmReceiver().onReceive(app, new Intent());
        assertEquals(3, stage());
        assertEquals(app.getString(R.string.onboarding_day5), com.seldenor.common.Constants.onboardingNotify);
        long next = shadowOf(alarms).getNextScheduledAlarm().getTriggerAtMs() - System.currentTimeMillis();
        assertEquals(4 * 86400000L, next, 60000L);

        // With the alarms cleared, a receive at stage 3 neither advances the stage nor arms
        // another alarm.
        shadowOf(alarms).getScheduledAlarms().clear();
        new OnBoardingAlarmReceiver().onReceive(app, new Intent());
        assertEquals(3, stage());
        assertNull(shadowOf(alarms).getNextScheduledAlarm());
    }
}
