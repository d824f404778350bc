/*
 * Posts a reminder notification when a scheduled broadcast arrives, choosing exercise or meal by
 * the "reminder_type" extra. Nothing is posted while the "reminders_enabled" preference is false.
 * Each kind appears only when something is due today: an exercise day dated today, or a non-empty
 * food list for the meal. The alarm hour and minute extras become minutes of the day for the
 * displayed time. Android 12 and later use the standard notification text, while older versions
 * get custom RemoteViews layouts. Both kinds post under one notification id, so a new reminder
 * replaces the one already shown.
 */
package com.obdeto.weightlosscoach.receivers;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import com.obdeto.weightlosscoach.R;
import com.obdeto.weightlosscoach.WeightLossCoachActivity;
import com.obdeto.weightlosscoach.database.managers.DietWeekDayManager;
import com.obdeto.weightlosscoach.database.managers.ExerciseDayManager;
import com.obdeto.weightlosscoach.models.DietFood;
import com.obdeto.weightlosscoach.models.ExerciseDay;

import java.util.ArrayList;

import navigation.NavigationHelper;
import prefs.Preferences;
import app.util.DateTimeUtils;
import app.base.BaseApplication;
import app.common.DateConverter;

public class ReminderActionReceiver extends BroadcastReceiver {

    /**
     * Registers a channel only on Android 8.0 and later, where channels exist; earlier versions
     * skip this. The channel id is the group string, and its name is the app name joined to the
     * group with " - ". It starts at default importance and is then set to the importance passed
     * in before registration.
     */
    public static void createNotificationChannel(Context context, int importance, String group) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = NotificationChannelFactory.createChannel(group, context.getString(R.string.app_name) + " - " + group, NotificationManager.IMPORTANCE_DEFAULT);
            // Configure the notification channel.
            notificationChannel.setLightColor(Color.RED);
            notificationChannel.setImportance(importance);
            notificationChannel.enableLights(true);
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            if (notificationManager != null)
                notificationManager.createNotificationChannel(notificationChannel);
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Reminders count as enabled when the preference has never been written.
        if (!Preferences.getBoolean("reminders_enabled", true))
            return;
        try {
            int reminderType = intent.getIntExtra("reminder_type", -1);
            int hours = intent.getIntExtra("alarm_hour", -1);
            // Missing time extras default to -1. Hour and minute are joined as hours * 60 + min,
            // widened to long first. Example: 7 and 30 give 7 * 60 + 30 = 450, which is what
            // formatHourMinute receives. Both missing give -1 * 60 + -1 = -61.
            int min = intent.getIntExtra("alarm_minute", -1);
            // Type 11 is the exercise reminder, every other type is a meal
            if (reminderType == 11) {
                // Exercise reminders also need "show_exercises", which defaults to off when never
                // written.
                if (!Preferences.getBoolean("show_exercises", false)) {
                    return;
                }
                // Every exercise day is loaded and its date string compared, ignoring case, with
                // today's formatted date. Only the first match posts a notification; no match ends
                // without one.
                ArrayList<ExerciseDay> list = ExerciseDayManager.getAll();
                if (list == null || list.size() == 0) {
                    return;
                }
                for (ExerciseDay item : list) {
                    if (item.date.equalsIgnoreCase(DateConverter.format(System.currentTimeMillis()))) {
                        // Request code R.string.title_exercises keeps this pending intent apart
                        // from the meal reminder's, which uses R.string.title_reminder.
                        // FLAG_UPDATE_CURRENT therefore only refreshes an intent of the same kind.
                        // The intent targets WeightLossCoachActivity with
                        // R.id.navigation_exercises.
                        PendingIntent pi = PendingIntent.getActivity(context, R.string.title_exercises,
                                NavigationHelper.createIntent(context, WeightLossCoachActivity.class, R.id.navigation_exercises),
                                PendingIntent.FLAG_UPDATE_CURRENT |
                                        PendingIntent.FLAG_IMMUTABLE);
                        // The channel id is the title_reminder string, and the builder below uses
                        // the same string, so the channel is registered before anything is posted
                        // to it.
                        createNotificationChannel(context, NotificationManager.IMPORTANCE_DEFAULT, context.getString(R.string.title_reminder));
                        NotificationCompat.Builder builder = new NotificationCompat
                                .Builder(context, context.getString(R.string.title_reminder))
                                .setSmallIcon(R.drawable.ic_exercise_notification)
                                .setContentIntent(pi)
                                .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher))
                                .setContentTitle(context.getString(R.string.label_exercise_reminder))
                                .setContentText(context.getString(R.string.info_exercise_reminder)+ " ("+ DateTimeUtils.formatHourMinute(((long)hours) * 60 + min)+")")
                                .setCategory("reminder")
                                .setAutoCancel(true)
                                .setPriority(Notification.PRIORITY_DEFAULT);

                        // On Android 12 and later the same title and text are set again, and the
                        // standard template is kept. Older versions replace the collapsed body
                        // with the custom widget_notification_foods layout.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                            builder.setContentTitle(context.getString(R.string.label_exercise_reminder));
                            builder.setContentText(context.getString(R.string.info_exercise_reminder)+ " (" + DateTimeUtils.formatHourMinute(((long)hours) * 60 + min)+")");
                        } else {
                            RemoteViews contentView = new RemoteViews(context.getPackageName(), R.layout.widget_notification_foods);
                            contentView.setTextViewText(R.id.title, context.getString(R.string.label_exercise_reminder));
                            contentView.setTextViewText(R.id.description1, context.getString(R.string.info_exercise_reminder)+ " (" + DateTimeUtils.formatHourMinute(((long)hours) * 60 + min)+")");
                            contentView.setImageViewBitmap(R.id.small_icon, BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_exercise_notification));
                            contentView.setImageViewBitmap(R.id.icon, BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher));
                            builder.setCustomContentView(contentView);
                        }
                        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                        Notification notification = builder.build();
                        // R.drawable.ic_diet is shared with the meal reminder and with
                        // MarkFoodCompletedReceiver's cancel, so this replaces any reminder
                        // already showing.
                        notificationManager.notify(R.drawable.ic_diet, notification);
                        return;
                    }
                }
                return;
            }
            // The reminder type is used as the meal type for today's foods. A null or empty list
            // means nothing is planned, and no notification is posted.
            ArrayList<DietFood> list = DietWeekDayManager.getTodayFoods(reminderType);
            if (list == null || list.size() == 0) {
                return;
            }

            // The request code differs from the exercise reminder's, so these two pending intents
            // do not overwrite each other. This one targets WeightLossCoachActivity with
            // R.id.navigation_today.
            PendingIntent pi = PendingIntent.getActivity(context, R.string.title_reminder,
                    NavigationHelper.createIntent(context, WeightLossCoachActivity.class, R.id.navigation_today),
                    PendingIntent.FLAG_UPDATE_CURRENT |
                            PendingIntent.FLAG_IMMUTABLE);

            createNotificationChannel(context, NotificationManager.IMPORTANCE_DEFAULT, context.getString(R.string.title_reminder));

            NotificationCompat.Builder builder = new NotificationCompat
                    .Builder(context, context.getString(R.string.title_reminder))
                    .setSmallIcon(R.drawable.ic_food_notification)
                    .setContentIntent(pi)
                    .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher))
                    .setContentTitle(context.getString(R.string.label_meal_reminder))
                    .setContentText(context.getString(R.string.label_meal_reminder_desc, DateTimeUtils.formatHourMinute(((long)hours) * 60 + min)))
                    .setCategory("reminder")
                    .setAutoCancel(true)
                    .setPriority(Notification.PRIORITY_DEFAULT);

            // On Android 12 and later the collapsed text is the swipe-down hint. The expanded
            // BigTextStyle shows the meal description with the time. This branch has no food rows
            // and no mark-completed button.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                builder.setContentTitle(context.getString(R.string.label_meal_reminder));
                builder.setContentText(context.getString(R.string.info_notification_swipe_down));
                builder.setStyle(new NotificationCompat.BigTextStyle()
                        .bigText(context.getString(R.string.label_meal_reminder_desc, DateTimeUtils.formatHourMinute(((long)hours) * 60 + min))));
            } else {
                // The collapsed custom layout shows the same two parts as the standard template:
                // the title and the swipe-down hint.
                RemoteViews contentView = new RemoteViews(context.getPackageName(), R.layout.widget_notification_foods);
                contentView.setTextViewText(R.id.title, context.getString(R.string.label_meal_reminder));
                contentView.setTextViewText(R.id.description1, context.getString(R.string.info_notification_swipe_down));
                contentView.setImageViewBitmap(R.id.small_icon, BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_food_notification));
                contentView.setImageViewBitmap(R.id.icon, BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher));
                builder.setCustomContentView(contentView);


                // The expanded layout shows the time description and up to three foods. The first
                // row is always filled, since the list is non-empty here. The second and third
                // rows are hidden when the list is shorter or the entry is null. Example: with two
                // foods, food1 and food2 are shown and food3 is GONE.
                RemoteViews bigContentView = new RemoteViews(context.getPackageName(), R.layout.widget_notification_foods_big);
                bigContentView.setTextViewText(R.id.title, context.getString(R.string.label_meal_reminder));
                bigContentView.setTextViewText(R.id.description1, context.getString(R.string.label_meal_reminder_desc, DateTimeUtils.formatHourMinute(((long)hours) * 60 + min)));
                bigContentView.setImageViewBitmap(R.id.small_icon, BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_food_notification));
                bigContentView.setImageViewBitmap(R.id.icon, BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher));

                bigContentView.setTextViewText(R.id.food1, list.get(0).getFoodName());
                if (list.size() >= 2 && list.get(1) != null) {
                    DietFood food = list.get(1);
                    bigContentView.setViewVisibility(R.id.food2, View.VISIBLE);
                    bigContentView.setTextViewText(R.id.food2, food.getFoodName());
                } else {
                    bigContentView.setViewVisibility(R.id.food2, View.GONE);
                }
                if (list.size() >= 3 && list.get(2) != null) {
                    DietFood food = list.get(2);
                    bigContentView.setViewVisibility(R.id.food3, View.VISIBLE);
                    bigContentView.setTextViewText(R.id.food3, food.getFoodName());
                } else {
                    bigContentView.setViewVisibility(R.id.food3, View.GONE);
                }
                // The mark-completed button sends the reminder type as "droid_intent_type", which
                // MarkFoodCompletedReceiver reads as the meal type to mark.
                Intent intentDone = new Intent(context, MarkFoodCompletedReceiver.class);
                intentDone.putExtra("droid_intent_type", reminderType);

                // FLAG_CANCEL_CURRENT drops any earlier pending intent with this request code, so
                // a tap delivers only the latest reminder's type.
                PendingIntent doneIntent = PendingIntent.getBroadcast(
                        context,
                        R.string.label_mark_completed,
                        intentDone,
                        PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE
                );

                bigContentView.setOnClickPendingIntent(R.id.mark_completed, doneIntent);
                builder.setCustomBigContentView(bigContentView);
            }
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            Notification notification = builder.build();
            notificationManager.notify(R.drawable.ic_diet, notification);
        } catch (Exception e) {
            // Any exception from loading data or building the notification is logged, and nothing
            // is posted for this broadcast.
            BaseApplication.logException(e);
        }
    }
}
