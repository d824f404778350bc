package com.obdeto.weightlosscoach.diet_program;

import com.obdeto.weightlosscoach.database.managers.DietWeekDayManager;
import com.obdeto.weightlosscoach.database.managers.ProfileManager;
import com.obdeto.weightlosscoach.database.managers.WeightTrackerDao;
import com.obdeto.weightlosscoach.models.DietFood;
import com.obdeto.weightlosscoach.models.DietWeekDay;
import com.obdeto.weightlosscoach.models.ProfileDetails;
import com.obdeto.weightlosscoach.models.WeightEntry;

import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.ArrayList;
import java.util.Calendar;

import app.common.DateConverter;
import json.JsonHelper;

/**
 * Test data: a profile and program days stored as GenerateDietProgramTask stores them (foods as
 * Gson lists in the vegan and non-vegan columns, day keys from DateConverter).
 */
final class ProgramDays {

    static final String[] VEG = {"Lime honey water", "Oats", "Apple", "Dal rice", "Paneer salad"};
    static final String[] NON_VEG = {"Lime honey water", "Eggs", "Apple", "Chicken rice", "Grilled fish"};

    /** Stores the profile and its starting weight, and runs the screens' tasks at once. */
    static void reset(boolean vegetarian) {
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        ProfileDetails profile = new ProfileDetails();
        profile.setInitialWeight(80);
        profile.setVegetarian(vegetarian);
        ProfileManager.insert(profile);
        weigh(-10, 80);
    }

    static void weigh(int daysFromToday, float kg) {
        WeightEntry entry = new WeightEntry();
        entry.setDate(key(daysFromToday));
        entry.setWeight(kg);
        WeightTrackerDao.insert(entry);
    }

    static String key(int daysFromToday) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, daysFromToday);
        return DateConverter.format(c.getTimeInMillis());
    }

    /** Stores program day dayNo (every 7th a liquid day) dated daysFromToday; returns it as read back. */
    static DietWeekDay store(int dayNo, int daysFromToday, boolean completed) {
        DietWeekDay day = new DietWeekDay();
        day.setDayNo(dayNo);
        day.setLiquidDay(dayNo % 7 == 0);
        day.setWeekNo(day.isLiquidDay() ? dayNo / 7 : dayNo / 7 + 1);
        day.setDate(key(daysFromToday));
        day.setDayVeganFoodItems(foods(VEG));
        day.setDayNonVeganFoodItems(foods(day.isLiquidDay() ? VEG : NON_VEG));
        day.setDayCompleted(completed);
        DietWeekDayManager.insert(day);
        return DietWeekDayManager.getByDate(day.getDate());
    }

    /** One food per meal type 0..4, in the order given. */
    static String foods(String... names) {
        ArrayList<DietFood> list = new ArrayList<>();
        for (int i = 0; i < names.length; i++) {
            DietFood food = new DietFood();
            food.foodName = names[i];
            food.mealType = i;
            list.add(food);
        }
        return JsonHelper.getGson().toJson(list);
    }
}
