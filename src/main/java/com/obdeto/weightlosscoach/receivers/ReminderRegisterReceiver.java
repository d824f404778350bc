package com.obdeto.weightlosscoach.receivers;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.Calendar;

import prefs.Preferences;

/**
 * Sets the daily reminder alarms at the times chosen in the settings (minutes since midnight):
 * breakfast, lunch, snacks and dinner carry their meal type, the exercise reminder type 11, and
 * each fires ReminderActionReceiver with its type, hour and minute. Alarms do not outlive a
 * restart, so they are set again when the device has booted.
 */
public class ReminderRegisterReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        register(context);
    }

    public static void register(Context context) {
        // The defaults are the ones the settings screen shows for a time never picked.
        schedule(context, 1, Preferences.getInt("breakfast_reminder", 480));
        schedule(context, 3, Preferences.getInt("lunch_reminder", 750));
        schedule(context, 2, Preferences.getInt("snacks_reminder", 1020));
        schedule(context, 4, Preferences.getInt("dinner_reminder", 1230));
        schedule(context, 11, Preferences.getInt("exercises_reminder", 420));
    }

    private static void schedule(Context context, int reminderType, int time) {
        Intent intent = new Intent(context, ReminderActionReceiver.class)
                .putExtra("reminder_type", reminderType)
                .putExtra("alarm_hour", time / 60)
                .putExtra("alarm_minute", time % 60);
        // The type is the request code, so setting a type again replaces its earlier alarm.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, reminderType, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        Calendar first = Calendar.getInstance();
        first.set(Calendar.HOUR_OF_DAY, time / 60);
        first.set(Calendar.MINUTE, time % 60);
        first.set(Calendar.SECOND, 0);
        first.set(Calendar.MILLISECOND, 0);
        if (first.getTimeInMillis() <= System.currentTimeMillis()) {
            first.add(Calendar.DAY_OF_MONTH, 1);
        }
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, first.getTimeInMillis(), AlarmManager.INTERVAL_DAY, pendingIntent);
    }
}
