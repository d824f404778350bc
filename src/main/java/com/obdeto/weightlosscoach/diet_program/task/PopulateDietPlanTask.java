/*
 * Turns one stored program day into five meal sections for display. On a background thread it
 * picks the vegan or non-vegan JSON list, parses it into DietFood objects and groups them by meal
 * type. setDietDay must be called before execution. setVegetarian is optional, and without it the
 * non-vegan list is used. The sections list reaches listeners from onPostExecute.
 */
package com.obdeto.weightlosscoach.diet_program.task;

import android.content.Context;

import app.download.WeakContextTask;

import com.obdeto.weightlosscoach.R;
import com.obdeto.weightlosscoach.models.DietFood;
import com.obdeto.weightlosscoach.models.DietWeekDay;
import com.obdeto.weightlosscoach.models.sub_model.DietMeal;
import com.google.gson.reflect.TypeToken;

import json.JsonHelper;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class PopulateDietPlanTask extends WeakContextTask<Void, Void, Boolean> {

    /**
     * Created once in the constructor and only appended to by doInBackground.
     */
    private final ArrayList sections;
    private boolean vegetarian;
    private DietWeekDay dietDay;

    public PopulateDietPlanTask(Context context) {
        super(context);
        sections = new ArrayList();
    }

    @Override
    protected Boolean doInBackground(Void... params) {

        Context context = contextRef.get();
        // The weak reference may already be cleared; in that case no work is done and the result
        // is false.
        if (context == null) return false;

        try {
            Type type = new TypeToken<List<DietFood>>() {
            }.getType();


            List<DietFood> foodItems;
            // Liquid days store the same list in both columns, so either column would do for them.
            // Otherwise the vegetarian flag picks the vegan list and the default is the non-vegan
            // list.
            if (vegetarian || dietDay.isLiquidDay()) {
                // A null dietDay fails on the condition above, and the catch returns false.
                foodItems = JsonHelper.getGson().fromJson(dietDay.getDayVeganFoodItems(), type);
            } else {
                foodItems = JsonHelper.getGson().fromJson(dietDay.getDayNonVeganFoodItems(), type);
            }

            List<DietFood> wakeUp = new ArrayList<>(), breakFast = new ArrayList<>(),
                    lunch = new ArrayList<>(), eveningSnack = new ArrayList<>(),
                    dinner = new ArrayList<>();

            // Meal types: 0 wake up, 1 breakfast, 3 lunch, 2 evening snack, 4 dinner
            for (DietFood foodItem : foodItems) {
                // A food with any other meal type is left out of every section.
                if (foodItem.getMealType() == 0) wakeUp.add(foodItem);
                else if (foodItem.getMealType() == 1) breakFast.add(foodItem);
                else if (foodItem.getMealType() == 3) lunch.add(foodItem);
                else if (foodItem.getMealType() == 2) eveningSnack.add(foodItem);
                else if (foodItem.getMealType() == 4) dinner.add(foodItem);
            }

            // All five sections are added even when empty, in the display order wake-up,
            // breakfast, lunch, evening snack and dinner. The first DietMeal argument repeats the
            // meal type code, e.g. 3 for lunch.
            sections.add(new DietMeal(0, context
                    .getString(R.string.label_as_soon_as_wake_up), wakeUp));
            sections.add(new DietMeal(1, context
                    .getString(R.string.label_breakfast), breakFast));
            sections.add(new DietMeal(3, context
                    .getString(R.string.label_lunch), lunch));
            sections.add(new DietMeal(2, context
                    .getString(R.string.label_evening_snack), eveningSnack));
            sections.add(new DietMeal(4, context
                    .getString(R.string.label_dinner), dinner));

            return true;

        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    @Override
    protected void onPostExecute(Boolean hasResult) {
        deliverResult(hasResult);
    }

    protected void deliverResult(Boolean hasResult) {
        super.onPostExecute(hasResult);

        if (!canProceed(hasResult, true)) return;

        notifyResult(sections);
    }

    public PopulateDietPlanTask setVegetarian(boolean vegetarian) {

        this.vegetarian = vegetarian;
        return this;
    }

    public PopulateDietPlanTask setDietDay(DietWeekDay dietDay) {

        this.dietDay = dietDay;
        return this;
    }
}
