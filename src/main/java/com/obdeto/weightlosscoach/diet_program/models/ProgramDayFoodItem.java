/*
 * Gson models for the diet assets: the regular plan is read as a list of these days and the liquid
 * plan as a single day, each day holding meals whose recipes carry a name and a type.
 */
package com.obdeto.weightlosscoach.diet_program.models;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ProgramDayFoodItem {

    @SerializedName("day")
    public int day;

    @SerializedName("meals")
    public ArrayList<ProgramMealFoodItem> meals;


    public static class ProgramMealFoodItem {

        @SerializedName("mealType")
        public int mealType;

        @SerializedName("recipes")
        public ArrayList<ProgramRecipesFoodItem> recipes;
    }

    public static class ProgramRecipesFoodItem {

        @SerializedName("name")
        public String name;

        /**
         * GenerateDietProgramTask puts type 0 in both food lists, type 1 only in the non-vegan
         * list and type 2 only in the vegan list.
         */
        @SerializedName("type")
        public int type;

    }
}
