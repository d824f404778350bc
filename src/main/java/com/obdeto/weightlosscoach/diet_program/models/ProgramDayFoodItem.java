package com.obdeto.weightlosscoach.diet_program.models;

import torvitix.JsonName;

import java.util.ArrayList;

/**
 * One day of a plan, parsed from asset JSON. A recipe's type of 0, 1 or 2 decides which day lists
 * it lands in.
 */
public class ProgramDayFoodItem {

    @JsonName("day")
    public int day;

    @JsonName("meals")
    public ArrayList<ProgramMealFoodItem> meals;


    public static class ProgramMealFoodItem {

        @JsonName("mealType")
        public int mealType;

        @JsonName("recipes")
        public ArrayList<ProgramRecipesFoodItem> recipes;
    }

    public static class ProgramRecipesFoodItem {

        @JsonName("name")
        public String name;

        @JsonName("type")
        public int type;

    }
}
