/*
 * Marks the foods of one meal type in today's diet day as completed, then works out whether the
 * whole day is done and saves it. The meal type comes from the "droid_intent_type" extra, which
 * the meal reminder's mark-completed button sets. The food list is read as JSON from the
 * vegetarian or non-vegetarian column, changed, and written back to the same column. The diet
 * notification is then cancelled. ActivityHelper.notifyDataChanged follows unless no day exists
 * for today.
 */
package com.obdeto.weightlosscoach.receivers;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.obdeto.weightlosscoach.R;
import com.obdeto.weightlosscoach.database.managers.DietWeekDayManager;
import com.obdeto.weightlosscoach.database.managers.ProfileManager;
import com.obdeto.weightlosscoach.models.DietFood;
import com.obdeto.weightlosscoach.models.DietWeekDay;
import com.obdeto.weightlosscoach.models.ProfileDetails;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import app.base.BaseApplication;
import app.common.DateConverter;
import helpers.ActivityHelper;

public class MarkFoodCompletedReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            // Defaults to 0 when the extra is missing, so only foods with meal type 0 would then
            // be marked.
            int mealType = intent.getIntExtra("droid_intent_type", 0);
            ProfileDetails profile = ProfileManager.getProfile();
            DietWeekDay day = DietWeekDayManager.getByDate(DateConverter.format(System.currentTimeMillis()));

            if (day == null) {
                cancelNotification(context);
                return;
            }

            // 0 keeps the profile's choice, 2 forces the non-vegetarian list, any other value the vegetarian one
            boolean vegetarian = profile.isVegetarian();
            if (day.getVegetarian() != DietWeekDay.AS_IN_PROFILE) {
                if (day.getVegetarian() == DietWeekDay.NON_VEGETARIAN) {
                    vegetarian = false;
                } else {
                    vegetarian = true;
                }
            }
            // A liquid day always uses the vegetarian list, overriding both the profile and the
            // day's own setting.
            if (day.isLiquidDay())
                vegetarian = true;

            Gson gson = new Gson();
            Type listType = new TypeToken<List<DietFood>>() {
            }.getType();
            ArrayList<DietFood> dietFoodArrayList;
            if (vegetarian)
                dietFoodArrayList = gson.fromJson(day.getDayVeganFoodItems(), listType);
            else
                dietFoodArrayList = gson.fromJson(day.getDayNonVeganFoodItems(), listType);
            // Starts true and stays false from the first food not done, checked after that food's
            // own update. An empty list leaves the day completed. Example: meal types 1, 2 and 3,
            // where only meal 2 is open, with mealType 2: every food ends completed and the day is
            // set done.
            boolean completed = true;
            for (DietFood food : dietFoodArrayList) {
                if (food.getMealType() == mealType)
                    food.setFoodCompleted(true);
                if (completed)
                    completed = food.isFoodCompleted();
            }
            String dayFoodItems =  gson.toJson(dietFoodArrayList, listType);
            if (vegetarian)
                day.setDayVeganFoodItems(dayFoodItems);
            else
                day.setDayNonVeganFoodItems(dayFoodItems);
            day.setDayCompleted(completed);
            DietWeekDayManager.update(day);

            BaseApplication.logEvent("Food Completed","Diet_Program", "Week - " + day.getWeekNo());
        } catch (Exception e) {
            // Any failure reading or updating the day, such as a null food list from absent JSON,
            // is logged. The stored day is then left unchanged, and the notification is still
            // cancelled below.
            BaseApplication.logException(e);
        }
        cancelNotification(context);
        // Errors from the data-changed call are swallowed so they cannot escape the receiver.
        try {
            ActivityHelper.notifyDataChanged(context);
        } catch (Exception e) {
        }
    }

    /**
     * Cancels the notification posted under id R.drawable.ic_diet. ReminderActionReceiver posts
     * both its meal and exercise reminders under that id, so whichever is showing is removed.
     */
    private void cancelNotification(Context context) {
        try {
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.cancel(R.drawable.ic_diet);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
