/*
 * Holds shopping-list weeks in the nested shape that Gson reads from the asset file: weeks contain
 * categories, categories contain ingredients, and ingredients contain description entries and a
 * completion flag. Before the weeks are stored, the nested category list is also written as JSON
 * into the plain categories string.
 */
package com.obdeto.weightlosscoach.diet_program.models;

import com.google.gson.annotations.SerializedName;

import com.google.firebase.database.PropertyName;

import java.util.ArrayList;

/**
 * One shopping-list week. The SerializedName keys match the asset files. The one-letter PropertyName
 * keys are the field names Firebase uses.
 */
public class ShoppingListItem {

    @PropertyName("a")
    @SerializedName("key")
    public String key;

    @PropertyName("b")
    @SerializedName("week")
    public String week;

    @PropertyName("c")
    @SerializedName("shopping_list")
    public ArrayList<ShoppingCategoryItem> categoryItems;

    /**
     * Carries no annotations. GenerateDietProgramTask fills it with the Gson JSON of categoryItems
     * before insertAll, so it is still null on objects read straight from the asset.
     */
    public String categories;


    public static class ShoppingCategoryItem {

        @PropertyName("a")
        @SerializedName("key")
        public String key;

        @PropertyName("b")
        @SerializedName("category")
        public String category;

        @PropertyName("c")
        @SerializedName("type")
        public int type;

        @PropertyName("d")
        @SerializedName("ingredients")
        public ArrayList<IngredientsItem> ingredientItems;

    }

    public static class IngredientsItem {

        @PropertyName("a")
        @SerializedName("type")
        public int type;

        @PropertyName("b")
        @SerializedName("key")
        public String key;

        @PropertyName("c")
        @SerializedName("name")
        public String name;

        @PropertyName("d")
        @SerializedName("descriptions")
        public ArrayList<IngredientDescriptionItem> descriptionItems;

        /**
         * Starts false on a newly constructed ingredient.
         */
        @PropertyName("e")
        @SerializedName("isCompleted")
        public boolean isCompleted = false;


    }

    public static class IngredientDescriptionItem {

        @PropertyName("a")
        @SerializedName("type")
        public int type;

        @PropertyName("b")
        @SerializedName("name")
        public String name;

    }
}
