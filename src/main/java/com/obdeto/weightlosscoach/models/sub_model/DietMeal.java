package com.obdeto.weightlosscoach.models.sub_model;

import com.obdeto.weightlosscoach.models.DietFood;

import java.util.List;

/**
 * One meal section of a program day: its meal type (0 wake-up, 1 breakfast, 2 evening snack,
 * 3 lunch, 4 dinner), its title and the day's foods of that type.
 */
public class DietMeal {

    private final int mealType;
    private final String mealTitle;
    private final List<DietFood> dayFoodItems;

    public DietMeal(int mealType, String mealTitle, List<DietFood> dayFoodItems) {
        this.mealType = mealType;
        this.mealTitle = mealTitle;
        this.dayFoodItems = dayFoodItems;
    }

    public int getMealType() {
        return mealType;
    }

    public String getMealTitle() {
        return mealTitle;
    }

    public List<DietFood> getDayFoodItems() {
        return dayFoodItems;
    }
}
