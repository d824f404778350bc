package com.obdeto.weightlosscoach.diet_program.models;

import torvitix.JsonName;

import com.google.firebase.database.PropertyName;

import java.util.ArrayList;

/**
 * One shopping-list week. The JsonName keys match the asset files. The one-letter PropertyName
 * keys are the field names Firebase uses.
 */
public class ShoppingListItem {

    @PropertyName("a")
    @JsonName("key")
    public String key;

    @PropertyName("b")
    @JsonName("week")
    public String week;

    @PropertyName("c")
    @JsonName("shopping_list")
    public ArrayList<ShoppingCategoryItem> categoryItems;

    /**
     * Not read from the assets: GenerateDietProgramTask fills it with the JSON of categoryItems,
     * so the list can be stored as one string.
     */
    public String categories;


    public static class ShoppingCategoryItem {

        @PropertyName("a")
        @JsonName("key")
        public String key;

        @PropertyName("b")
        @JsonName("category")
        public String category;

        @PropertyName("c")
        @JsonName("type")
        public int type;

        @PropertyName("d")
        @JsonName("ingredients")
        public ArrayList<IngredientsItem> ingredientItems;

    }

    public static class IngredientsItem {

        @PropertyName("a")
        @JsonName("type")
        public int type;

        @PropertyName("b")
        @JsonName("key")
        public String key;

        @PropertyName("c")
        @JsonName("name")
        public String name;

        @PropertyName("d")
        @JsonName("descriptions")
        public ArrayList<IngredientDescriptionItem> descriptionItems;

        /**
         * Defaults to false when the asset JSON leaves it out.
         */
        @PropertyName("e")
        @JsonName("isCompleted")
        public boolean isCompleted = false;


    }

    public static class IngredientDescriptionItem {

        @PropertyName("a")
        @JsonName("type")
        public int type;

        @PropertyName("b")
        @JsonName("name")
        public String name;

    }
}
