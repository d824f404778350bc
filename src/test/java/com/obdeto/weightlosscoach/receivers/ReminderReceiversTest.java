/*
 * Checks the reminder alarms and the notifications they post. Before each test a profile with
 * default fields is stored, plus a diet day for today whose non-vegan list has foods for meal
 * types 1 and 3. alarm finds the scheduled alarm whose PendingIntent carries the given
 * "reminder_type". fire triggers it, idles the main looper so the broadcast is handled, and
 * returns the notification posted under R.drawable.ic_diet, or null. The tests cover scheduling on
 * boot and on reschedule, when meal reminders are posted, and when the exercise reminder is
 * posted.
 */
package com.obdeto.weightlosscoach.receivers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.obdeto.weightlosscoach.R;
import com.obdeto.weightlosscoach.database.managers.DietWeekDayManager;
import com.obdeto.weightlosscoach.database.managers.ExerciseDayManager;
import com.obdeto.weightlosscoach.database.managers.ProfileManager;
import com.obdeto.weightlosscoach.models.DietWeekDay;
import com.obdeto.weightlosscoach.models.ExerciseDay;
import com.obdeto.weightlosscoach.models.ProfileDetails;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNotificationManager;

import java.util.ArrayList;
import java.util.Calendar;

import app.common.DateConverter;
import helpers.ActivityHelper;
import navigation.NavigationHelper;
import prefs.Preferences;

@RunWith(RobolectricTestRunner.class)
public class ReminderReceiversTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private final ShadowAlarmManager alarms = shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE));
    private final ShadowNotificationManager notifications = shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE));

    @Before
    public void todayHasBreakfastAndLunch() {
        ProfileManager.insert(new ProfileDetails());
        DietWeekDay day = new DietWeekDay();
        day.date = DateConverter.format(System.currentTimeMillis());
        day.dayNonVeganFoodItems = "[{\"a\":\"Oats\",\"d\":1},{\"a\":\"Rice\",\"d\":3}]";
        DietWeekDayManager.insert(day);
    }

    private ShadowAlarmManager.ScheduledAlarm alarm(int type) {
        for (ShadowAlarmManager.ScheduledAlarm alarm : alarms.getScheduledAlarms()) {
            // getSavedIntent gives the Intent wrapped by the PendingIntent; the -1 default means
            // an alarm without the extra never matches.
            if (shadowOf(alarm.operation).getSavedIntent().getIntExtra("reminder_type", -1) == type) return alarm;
        }
        return null;
    }

    private Notification fire(int type) {
        alarms.fireAlarm(alarm(type));
        ShadowLooper.idleMainLooper();
        // Meal and exercise reminders are both read under this one notification id.
        return notifications.getNotification(R.drawable.ic_diet);
    }

    @Test
    public void bootSetsFiveDailyAlarmsFromTheTimePrefsAndAChangeReplacesOne() {
        // The preference holds minutes after midnight: 13 * 60 + 15 = 795, which is 13:15.
        Preferences.putInt("lunch_reminder", 13 * 60 + 15);
        // The boot broadcast is limited to the app's package so the app's own receiver gets it and
        // schedules the alarms.
        context.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED).setPackage(context.getPackageName()));
        ShadowLooper.idleMainLooper();
        assertEquals(5, alarms.getScheduledAlarms().size());
        Calendar at = Calendar.getInstance();
        // Type 3 must fire at 13:15 and repeat daily, and its first trigger is no more than a day
        // ahead.
        at.setTimeInMillis(alarm(3).triggerAtTime);
        assertEquals(13, at.get(Calendar.HOUR_OF_DAY));
        assertEquals(15, at.get(Calendar.MINUTE));
        assertEquals(AlarmManager.INTERVAL_DAY, alarm(3).interval);
        assertTrue(alarm(3).triggerAtTime - System.currentTimeMillis() <= AlarmManager.INTERVAL_DAY);
        // The type 11 alarm carries hour 7, which comes from a default, since no preference for it
        // was set.
        assertEquals(7, shadowOf(alarm(11).operation).getSavedIntent().getIntExtra("alarm_hour", -1));

        // 14 * 60 = 840 minutes, which is 14:00. Rescheduling still leaves five alarms, so the
        // type 3 alarm is replaced rather than added beside the old one.
        Preferences.putInt("lunch_reminder", 14 * 60);
        ActivityHelper.scheduleReminders(context);
        assertEquals(5, alarms.getScheduledAlarms().size());
        assertEquals(14, shadowOf(alarm(3).operation).getSavedIntent().getIntExtra("alarm_hour", -1));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void mealAlarmPostsTheMealReminderOpeningToday() {
        ActivityHelper.scheduleReminders(context);
        Notification notification = fire(1);
        assertEquals("Meal reminder", notification.extras.getString(Notification.EXTRA_TITLE));
        // 08:00 is the breakfast time used when no preference was set, shown in the text as hours
        // and minutes.
        assertEquals("Time for your meal (08:00)", notification.extras.getCharSequence(Notification.EXTRA_BIG_TEXT).toString());
        // Tapping the notification opens the app on the today tab via
        // NavigationHelper.EXTRA_NAVIGATION_ID.
        assertEquals(R.id.navigation_today, shadowOf(notification.contentIntent).getSavedIntent()
                .getIntExtra(NavigationHelper.EXTRA_NAVIGATION_ID, -1));
        assertNotNull(notification.getLargeIcon());
    }

    @Test
    public void noMealReminderWhenRemindersAreOffOrTheMealHasNoFoods() {
        ActivityHelper.scheduleReminders(context);
        // Today's list has no food for meal type 4, so its alarm fires but posts nothing.
        assertNull(fire(4));
        Preferences.putBoolean("reminders_enabled", false);
        // With "reminders_enabled" false, even meal type 1, which has foods, posts nothing.
        assertNull(fire(1));
    }

    @Test
    public void exerciseReminderOnlyWhenExercisesAreShownAndTodayIsAnExerciseDay() {
        ExerciseDay day = new ExerciseDay();
        day.date = DateConverter.format(System.currentTimeMillis());
        // An empty exercise list still makes today an exercise day for the reminder.
        day.exercises = new ArrayList<>();
        ExerciseDayManager.insert(day);
        ActivityHelper.scheduleReminders(context);
        // "show_exercises" defaults to false, so the first firing is silent. The preference is
        // read when the alarm fires, not when it is scheduled, so setting it afterwards is enough
        // for the second firing.
        assertNull(fire(11));

        Preferences.putBoolean("show_exercises", true);
        Notification notification = fire(11);
        assertEquals("Exercise reminder", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals(R.id.navigation_exercises, shadowOf(notification.contentIntent).getSavedIntent()
                .getIntExtra(NavigationHelper.EXTRA_NAVIGATION_ID, -1));
    }
}
