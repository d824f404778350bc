/*
 * Reads the regular diet, liquid diet and shopping-list assets for one locale, turns them into
 * dated program days, and then replaces the stored profile, starting weight entry, shopping lists
 * and program days. Each day stores its foods as JSON twice, as a vegan list and a non-vegan list,
 * with a placeholder wake-up drink first. Every seventh day and the closing day are liquid days,
 * which hold the same list in both columns. The boolean result reaches onPostExecute, and
 * listeners are notified only when canProceed accepts it.
 */
package com.obdeto.weightlosscoach.diet_program.task;

import android.content.Context;
import android.telephony.TelephonyManager;

import app.base.BaseApplication;
import app.download.WeakContextTask;
import app.util.FileUtils;

import com.obdeto.weightlosscoach.R;
import com.obdeto.weightlosscoach.database.managers.DietWeekDayManager;
import com.obdeto.weightlosscoach.database.managers.ProfileManager;
import com.obdeto.weightlosscoach.database.managers.ShoppingListManager;
import com.obdeto.weightlosscoach.database.managers.WeightTrackerDao;
import com.obdeto.weightlosscoach.diet_program.models.ProgramDayFoodItem;
import com.obdeto.weightlosscoach.diet_program.models.ShoppingListItem;
import com.obdeto.weightlosscoach.models.DietFood;
import com.obdeto.weightlosscoach.models.DietWeekDay;
import com.obdeto.weightlosscoach.models.ProfileDetails;
import com.obdeto.weightlosscoach.models.WeightEntry;
import com.google.gson.reflect.TypeToken;

import app.common.DateConverter;
import json.JsonHelper;
import prefs.Preferences;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Builds the whole program from assets for one locale and replaces the stored profile, weight,
 * shopping list and program days. setLocale and setProfile must be called before running. setCalendar
 * is optional; it sets the start date and defaults to now.
 */
public class GenerateDietProgramTask extends WeakContextTask<Void, Void, Boolean> {

    /**
     * Stored as the profile and used as the source of the starting weight. If setProfile was never
     * called, the weight step throws, and the catch returns false.
     */
    private ProfileDetails profile;
    /**
     * Already resolved by setLocale. It is used in every asset path and in the placeholder string
     * lookup.
     */
    private String locale;
    /**
     * Date of day 1. It is advanced one day for each generated day, and a Calendar passed to
     * setCalendar is the same object, so that caller's instance is moved along too.
     */
    private Calendar calendar;

    public GenerateDietProgramTask(Context context) {
        super(context);
    }

    @Override
    protected Boolean doInBackground(Void... params) {
        try {
            // All three assets are parsed before any delete below, so a missing file or bad JSON
            // returns false and leaves the stored data untouched.
            String dietPlanJson = FileUtils.readAssetAsString(buildDietPath(locale, false));
            String liquidDietPlanJson = FileUtils.readAssetAsString(buildDietPath(locale, true));
            String shoppingListJson = FileUtils.readAssetAsString(buildShoppingListPath(locale));

            Type progFoodType = new TypeToken<ArrayList<ProgramDayFoodItem>>() {
            }.getType();

            Type shoppingListType = new TypeToken<ArrayList<ShoppingListItem>>() {
            }.getType();

            ArrayList<ProgramDayFoodItem> dietProg = JsonHelper.getGson()
                    .fromJson(dietPlanJson, progFoodType);

            ProgramDayFoodItem liquidDay = JsonHelper.getGson()
                    .fromJson(liquidDietPlanJson, ProgramDayFoodItem.class);

            ArrayList<ShoppingListItem> shopList = JsonHelper.getGson()
                    .fromJson(shoppingListJson, shoppingListType);


            ArrayList<DietWeekDay> dietWeekList = new ArrayList<>();
            // This single List<DietFood> type serializes the food list of every day.
            Type type = new TypeToken<List<DietFood>>() {
            }.getType();

            int day = 1;

            // Every generated date comes from this calendar with its clock set to 01:00:00.000, so
            // only the date part changes as days are added.
            if (calendar == null) calendar = Calendar.getInstance();
            calendar.set(Calendar.HOUR_OF_DAY, 1);
            calendar.set(Calendar.MINUTE, 0);
            calendar.set(Calendar.SECOND, 0);
            calendar.set(Calendar.MILLISECOND, 0);


            for (ProgramDayFoodItem programDay : dietProg) {

                // Every seventh day of the program is a liquid diet day
                if ((day % 7) == 0) {
                    // The liquid day is inserted in front of the current program entry, which is
                    // shifted rather than skipped. After six entries day is 7, so day 7 becomes
                    // liquid and the seventh entry becomes day 8.
                    List<DietFood> foodList = new ArrayList<>();
                    DietWeekDay dietWeekDay = new DietWeekDay();
                    dietWeekDay.dayNo = day;

                    foodList.add(buildPlaceholderFood(contextRef.get(), locale));

                    for (ProgramDayFoodItem.ProgramMealFoodItem mealItem : liquidDay.meals) {

                        for (ProgramDayFoodItem.ProgramRecipesFoodItem recipesFoodItem : mealItem.recipes) {

                            DietFood dietFood = new DietFood();
                            dietFood.foodName = recipesFoodItem.name;
                            dietFood.mealType = mealItem.mealType;
                            dietFood.foodType = recipesFoodItem.type;

                            foodList.add(dietFood);
                        }

                    }

                    String foodItems = JsonHelper.getGson().toJson(foodList, type);
                    dietWeekDay.setDayVeganFoodItems(foodItems);
                    dietWeekDay.setDayNonVeganFoodItems(foodItems);
                    // A liquid day closes its week: day 7 / 7 gives week 1 and day 14 gives week
                    // 2, the same as the regular days before it.
                    dietWeekDay.setWeekNo(dietWeekDay.dayNo / 7);
                    dietWeekDay.date = DateConverter.format(calendar.getTimeInMillis());
                    dietWeekDay.liquidDay = true;

                    dietWeekList.add(dietWeekDay);

                    // The date and the counter advance here too, so the regular day built next
                    // gets the following date.
                    calendar.add(Calendar.DATE, 1);
                    day++;
                }

                DietWeekDay dietWeekDay = new DietWeekDay();
                dietWeekDay.dayNo = day;
                dietWeekDay.date = DateConverter.format(calendar.getTimeInMillis());

                List<DietFood> foodListVegan = new ArrayList<>();
                List<DietFood> foodListNonVegan = new ArrayList<>();

                // Both lists start with the same placeholder wake-up drink.
                foodListVegan.add(buildPlaceholderFood(contextRef.get(), locale));
                foodListNonVegan.add(buildPlaceholderFood(contextRef.get(), locale));

                for (ProgramDayFoodItem.ProgramMealFoodItem mealItem : programDay.meals) {

                    for (ProgramDayFoodItem.ProgramRecipesFoodItem recipesFoodItem : mealItem.recipes) {

                        DietFood dietFood = new DietFood();
                        dietFood.foodName = recipesFoodItem.name;
                        dietFood.mealType = mealItem.mealType;
                        dietFood.foodType = recipesFoodItem.type;

                        // A food with any type other than 0, 1 or 2 goes into neither list.
                        switch (dietFood.foodType) {

                            case 0:
                                foodListVegan.add(dietFood);
                                foodListNonVegan.add(dietFood);
                                break;

                            case 1:
                                foodListNonVegan.add(dietFood);
                                break;

                            case 2:
                                foodListVegan.add(dietFood);
                                break;
                        }
                    }

                }

                String foodItemsVegan = JsonHelper.getGson().toJson(foodListVegan, type);
                String foodItemsNonVegan = JsonHelper.getGson().toJson(foodListNonVegan, type);
                dietWeekDay.setDayVeganFoodItems(foodItemsVegan);
                dietWeekDay.setDayNonVeganFoodItems(foodItemsNonVegan);
                // Days 1 to 6 give 0 + 1 = 1 and day 8 gives 1 + 1 = 2, so weeks run over days
                // 1–7, 8–14 and so on, with the liquid day last.
                dietWeekDay.setWeekNo((dietWeekDay.dayNo / 7) + 1);

                // The date was taken at the top of this day, so advancing now prepares the next
                // day.
                calendar.add(Calendar.DATE, 1);
                day++;

                dietWeekList.add(dietWeekDay);
            }

            // The program ends with a liquid diet day
            List<DietFood> foodList = new ArrayList<>();
            // After the loop, day is already one past the last generated day and calendar holds
            // its date, so this closing liquid day follows directly. Its week is dayNo / 7; for
            // example, day 35 gives week 5.
            DietWeekDay dietWeekDay = new DietWeekDay();
            dietWeekDay.dayNo = day;

            foodList.add(buildPlaceholderFood(contextRef.get(),locale));

            for (ProgramDayFoodItem.ProgramMealFoodItem mealItem : liquidDay.meals) {

                for (ProgramDayFoodItem.ProgramRecipesFoodItem recipesFoodItem : mealItem.recipes) {

                    DietFood dietFood = new DietFood();
                    dietFood.foodName = recipesFoodItem.name;
                    dietFood.mealType = mealItem.mealType;
                    dietFood.foodType = recipesFoodItem.type;

                    foodList.add(dietFood);
                }

            }

            String foodItems = JsonHelper.getGson().toJson(foodList, type);
            dietWeekDay.setDayVeganFoodItems(foodItems);
            dietWeekDay.setDayNonVeganFoodItems(foodItems);
            dietWeekDay.setWeekNo(dietWeekDay.dayNo / 7);
            dietWeekDay.date = DateConverter.format(calendar.getTimeInMillis());
            dietWeekDay.liquidDay = true;

            dietWeekList.add(dietWeekDay);
            
            Type categoryListType = new TypeToken<ArrayList<ShoppingListItem
                    .ShoppingCategoryItem>>() {
            }.getType();

            // Each week's category list is stored as a JSON string in categories.
            for (ShoppingListItem shoppingListItem : shopList) {
                shoppingListItem.categories = JsonHelper.getGson().toJson(shoppingListItem.categoryItems, categoryListType);
            }

            WeightEntry entry = new WeightEntry();
            entry.weight = profile.initialWeight;
            entry.weightUnit = profile.initialWeightUnit;
            // The starting weight is dated today, whatever start date the calendar holds.
            entry.setDate(DateConverter.format(System.currentTimeMillis()));
            entry.setNotes(contextRef.get().getString(R.string.label_starting_weight));

            Preferences.putInt("default_weight_unit", entry.weightUnit);
            Preferences.putInt("default_height_unit", entry.weightUnit);
            Preferences.putInt("default_waist_unit", entry.weightUnit);

            // All four stores are cleared before any insert, so earlier program data is replaced
            // rather than merged.
            ProfileManager.deleteAll();
            WeightTrackerDao.deleteAll();
            ShoppingListManager.deleteAll();
            DietWeekDayManager.deleteAll();

            ProfileManager.insert(profile);
            WeightTrackerDao.insert(entry);
            ShoppingListManager.insertAll(shopList);
            DietWeekDayManager.insertAll(dietWeekList);

            // A successful result is returned only after a fixed five-second pause.
            Thread.sleep(5000);
            return true;
        } catch (Exception e) {
            BaseApplication.logException(e);
            return false;
        }
    }

    /**
     * For locale "de" this returns "plans/regular_diet/diet_de.json", or
     * "plans/liquid_diet/liquid_diet_de.json" when isLiquidDiet is true.
     */
    private String buildDietPath(String locale, boolean isLiquidDiet) {

        return (isLiquidDiet ? "plans/liquid_diet" : "plans/regular_diet") +
                "/" +
                (isLiquidDiet ? "liquid_diet_" + locale + ".json" : "diet_" + locale + ".json");
    }

    private String buildShoppingListPath(String locale) {

        // For locale "de" this returns "plans/shopping_list/recipes_shopping_list_de.json".
        return "plans/shopping_list" +
                "/" +
                "recipes_shopping_list_" + locale + ".json";
    }

    /**
     * Only "en" can change: on a GSM phone whose network country is IN it becomes "en_IN". Any
     * other locale, or a failure while reading telephony, returns the input unchanged.
     */
    private String resolveLocale(Context context, String locale) {
        try {
            if (locale.equalsIgnoreCase("en")) {
                TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                if (manager.getPhoneType() == TelephonyManager.PHONE_TYPE_GSM &&
                        manager.getNetworkCountryIso().equalsIgnoreCase("IN")) {

                    locale = "en_IN";
                }
            }
        } catch (Exception e) {
            BaseApplication.logException(e);
        }
        return locale;
    }

    /**
     * Meal type 0 is the wake-up slot, and food type 0 keeps the item in both lists. The name is
     * the string resource "food_lime_honey_" plus the locale, e.g. food_lime_honey_en_IN. When
     * getIdentifier finds no such resource it returns 0, and the English string is used instead.
     */
    private static DietFood buildPlaceholderFood(Context context, String locale) {
        DietFood dietFood = new DietFood();
        dietFood.mealType = 0;

        int id = context.getResources().getIdentifier("food_lime_honey_" + locale,
                "string", context.getPackageName());
        if (id == 0)
            dietFood.foodName = context.getString(R.string.food_lime_honey_en);
        else
            dietFood.foodName = context.getString(id);

        dietFood.foodType = 0;
        return dietFood;
    }

    @Override
    protected void onPostExecute(Boolean hasResult) {
        deliverResult(hasResult);
    }

    protected void deliverResult(Boolean hasResult) {
        super.onPostExecute(hasResult);

        // Listeners receive null, because the generated data is in the database rather than in the
        // result.
        if (!canProceed(hasResult, true)) return;

        notifyResult(null);
    }

    public GenerateDietProgramTask setLocale(String locale) {
        // Resolution happens here on the calling thread and needs the context still to be present.
        this.locale = resolveLocale(contextRef.get(), locale);
        return this;
    }

    public GenerateDietProgramTask setProfile(ProfileDetails profile) {
        this.profile = profile;
        return this;
    }

    public GenerateDietProgramTask setCalendar(Calendar calendar) {
        this.calendar = calendar;
        return this;
    }

}
