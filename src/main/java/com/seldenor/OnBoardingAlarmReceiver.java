/*
 * Runs a three-step onboarding reminder chain. Each alarm broadcast hands notification work to
 * OnBoardingSchedulingService below API 26 or to OnBoardingJobSceduler from API 26, and both read
 * Constants.onboardingNotify and Constants.onBoardingCount. The receiver then uses the
 * "ONBOARDING" preference as a stage counter: it sets those Constants for the step, arms the next
 * alarm and advances the counter from 0 up to 3, where the chain stops. setAlarm seeds the chain.
 */
package com.seldenor;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.seldenor.common.Constants;
import preferences.PreferenceHelper;

public class OnBoardingAlarmReceiver extends BroadcastReceiver {

    private AlarmManager alarmMgr;
    private PendingIntent alarmIntent;
    /**
     * One day in milliseconds, 86,400,000, so the intervals below are one, two and four days.
     */
    private static final Long MILLISECS_PER_DAY = 86400000L;
    /**
     * Stays 0 below API 23, where FLAG_IMMUTABLE does not exist, and is set to that flag on API 23
     * and later.
     */
    int notiFlags=0;
    private static final long interval1 = 1 * MILLISECS_PER_DAY; // for Once a day
    private static final long interval2 = 2 * MILLISECS_PER_DAY; // for 2 days
    private static final long interval3 = 4 * MILLISECS_PER_DAY; // for 4 days

    @Override
    public void onReceive(Context context, Intent intent) {
        if (Build.VERSION.SDK_INT < 26) {
            Intent serviceIntent = new Intent(context, OnBoardingSchedulingService.class);
            context.startService(serviceIntent);
        } else {
            final ComponentName serviceName = new ComponentName(context, OnBoardingJobSceduler.class);
            // Job id 1 with a 10 ms minimum latency runs almost at once, and scheduling again
            // under id 1 replaces a job still pending there.
            final JobInfo jobInfo = new JobInfo.Builder(1, serviceName)
                    .setMinimumLatency(10L)
                    .build();
            ((JobScheduler) context.getSystemService("jobscheduler")).schedule(jobInfo);

        }

        scheduleNextBroadcast(context);
    }

    /**
     * A stored 0 arms an alarm one day ahead and stores 1, a 1 arms two days ahead and stores 2,
     * and a 2 arms four days ahead and stores 3. Any other value does nothing. For example, a
     * broadcast that sees 1 sets the day-two text, sets count 2 and arms an alarm 172,800,000 ms
     * ahead.
     */
    private void scheduleNextBroadcast(Context context) {
        PreferenceHelper.open();
        int value = (int) PreferenceHelper.get(0, "ONBOARDING");
        if (value == 0) {
            Constants.onboardingNotify = context.getResources().getString(R.string.onboarding_day1);
            Constants.onBoardingCount = 1;
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M)
                notiFlags=PendingIntent.FLAG_IMMUTABLE;
        // Request code 0 and the same target Intent each time give a matching PendingIntent, so
        // AlarmManager.set replaces any earlier alarm rather than adding a second one.
        alarmIntent = PendingIntent.getBroadcast(context, 0, new Intent(context, OnBoardingAlarmReceiver.class), notiFlags);
            alarmMgr = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            alarmMgr.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + interval1, alarmIntent);
            PreferenceHelper.open();
            PreferenceHelper.put("ONBOARDING", 1);
        } else {
            PreferenceHelper.open();
            value = (int) PreferenceHelper.get(0, "ONBOARDING");
            if (value == 1) {
                Constants.onboardingNotify = context.getResources().getString(R.string.onboarding_day2);
                Constants.onBoardingCount = 2;
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M)
                    notiFlags=PendingIntent.FLAG_IMMUTABLE;
                alarmIntent = PendingIntent.getBroadcast(context, 0, new Intent(context, OnBoardingAlarmReceiver.class), notiFlags);
                alarmMgr = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
                alarmMgr.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + interval2, alarmIntent);
                PreferenceHelper.open();
                PreferenceHelper.put("ONBOARDING", 2);
            } else {
                PreferenceHelper.open();
                value = (int) PreferenceHelper.get(0, "ONBOARDING");
                // After this branch stores 3, no branch matches, so the next broadcast arms
                // nothing and the chain ends.
                if (value == 2) {
                    Constants.onboardingNotify = context.getResources().getString(R.string.onboarding_day5);
                    Constants.onBoardingCount = 3;
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M)
                        notiFlags=PendingIntent.FLAG_IMMUTABLE;
                  alarmIntent = PendingIntent.getBroadcast(context, 0, new Intent(context, OnBoardingAlarmReceiver.class), notiFlags);
                    alarmMgr = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
                    alarmMgr.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + interval3, alarmIntent);
                    PreferenceHelper.open();
                    PreferenceHelper.put("ONBOARDING", 3);
                }
            }

        }
    }
    /**
     * Acts only when the counter is 0: it sets the day-one text, sets count 1 and arms a broadcast
     * one day out. At 1 or more it does nothing, so repeat calls do not restart the chain.
     */
    public void setAlarm(Context context) {
            PreferenceHelper.open();
            int value = (int) PreferenceHelper.get(0, "ONBOARDING");
            if (value == 0) {
                Constants.onboardingNotify = context.getResources().getString(R.string.onboarding_day1);
                Constants.onBoardingCount = 1;
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M)
                    notiFlags = PendingIntent.FLAG_IMMUTABLE;
                alarmIntent = PendingIntent.getBroadcast(context, 0, new Intent(context, OnBoardingAlarmReceiver.class), notiFlags);
                alarmMgr = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
                alarmMgr.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + interval1, alarmIntent);
                PreferenceHelper.open();
                // Stores 0, not 1, so the first broadcast still takes the day-one branch of
                // scheduleNextBroadcast, which then moves the counter to 1.
                PreferenceHelper.put("ONBOARDING", 0);
        }

    }
    /**
     * Acts only on the fields this instance filled in setAlarm or scheduleNextBroadcast. On an
     * instance that armed nothing, alarmMgr is null and nothing is cancelled.
     */
    public void cancelAlarm() {
        if (alarmMgr != null) {
            alarmMgr.cancel(alarmIntent);
        }
    }
}
