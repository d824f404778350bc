/*
 * Stores and reads the DIET_DAY table, one row per diet day, and maps each row to and from a
 * DietWeekDay through the shared column list and fromCursor. Food lists stay as JSON text in two
 * columns, vegan and non-vegan, and within this class only getTodayFoods parses them. It picks a
 * column from the profile and the day's own settings, then filters by meal type. Each method
 * fetches the database through getDatabase and keeps no state of its own, and insertAll wraps
 * repeated insert calls in one transaction.
 */
package com.obdeto.weightlosscoach.database.managers;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.obdeto.weightlosscoach.models.DietFood;
import com.obdeto.weightlosscoach.models.DietWeekDay;
import com.obdeto.weightlosscoach.models.ProfileDetails;
import com.google.gson.reflect.TypeToken;

import app.base.BaseApplication;
import json.JsonHelper;
import app.common.DateConverter;
import utils.AppUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public abstract class DietWeekDayManager {
    /**
     * Column order here only sets the projection; fromCursor looks each value up by name, so
     * reordering is harmless but every name must exist in DIET_DAY.
     */
    private final static String[] dietDayColumns = {
            "DIET_WEEK_ID",
            "KEY_WEEK_NO",
            "KEY_DAY_NO",
            "KEY_DATE",
            "KEY_VEGAN_FOODS",
            "KEY_NON_VEGAN_FOODS",
            "KEY_NOTES",
            "KEY_VEGETARIAN",
            "KEY_LIQUID_DAY",
            "KEY_DAY_COMPLETED",
            "KEY_LAST_MODIFIED_TIME"
    };

    private static SQLiteDatabase getDatabase() {
        return AppUtils.getDatabase(BaseApplication.getInstance());
    }

    /**
     * Returns today's foods of the given meal type, as stored in today's row, or null when there is
     * no row for today's date or the meal type is zero or negative.
     */
    public static ArrayList<DietFood> getTodayFoods(int mealType) {

        ProfileDetails profileDetails = ProfileManager.getProfile();
        // The lookup is an exact string match, so the format produced by DateConverter.format must
        // equal the one stored in KEY_DATE, or no day is found and null is returned.
        DietWeekDay weekDay = getByDate(DateConverter.format(System.currentTimeMillis()));
        if (weekDay == null)
            return null;

        ArrayList<DietFood> items;
        boolean isVegetarian = profileDetails.isVegetarian();

        // The day's own setting overrides the profile; liquid days always use the vegan foods
        if (weekDay.getVegetarian() != DietWeekDay.AS_IN_PROFILE) {
            // Any stored value other than AS_IN_PROFILE or NON_VEGETARIAN counts as vegetarian;
            // for example, a vegetarian profile with a day set to NON_VEGETARIAN gives false,
            // unless the day is also a liquid day.
            isVegetarian = weekDay.getVegetarian() != DietWeekDay.NON_VEGETARIAN;
        }

        if (weekDay.isLiquidDay()) {
            isVegetarian = true;
        }

        // The food column is chosen before this check, but JSON is parsed only for a positive meal
        // type, so zero or negative returns null without touching the stored text.
        if (mealType > 0) {
            Type type = new TypeToken<List<DietFood>>() {
            }.getType();
            if (isVegetarian)
                items = JsonHelper.getGson().fromJson(weekDay.getDayVeganFoodItems(), type);
            else
                items = JsonHelper.getGson().fromJson(weekDay.getDayNonVeganFoodItems(), type);

            ArrayList<DietFood> retValues = new ArrayList<>();
            // Items keep their stored order; a meal type with no matching items gives an empty
            // list, not null.
            for (DietFood item : items) {
                if (item.getMealType() == mealType) {
                    retValues.add(item);
                }
            }
            return retValues;
        }
        return null;
    }

    public static long deleteAll() {
        SQLiteDatabase db = getDatabase();
        return db.delete("DIET_DAY", null, null);
    }

    public static DietWeekDay getByDate(String date) {
        String where = "KEY_DATE= ?";
        String order = "KEY_DATE DESC";
        SQLiteDatabase db = getDatabase();
        DietWeekDay dietWeekDay = null;
        // If several rows share the date, only the first one returned is mapped.
        Cursor cursor = db.query("DIET_DAY", dietDayColumns, where, new String[]{String.valueOf(date)}, null, null, order);
        if (cursor != null) {
            cursor.moveToFirst();

            try {
                // With no matching row the cursor is empty, reading a column throws, and the
                // exception is swallowed, so the method returns null.
                dietWeekDay = fromCursor(cursor);
            } catch (Exception ignored) {
            }
            cursor.close();
        }
        return dietWeekDay;
    }

    private static DietWeekDay fromCursor(Cursor cursor) {
        DietWeekDay weekDay = new DietWeekDay();
        weekDay.setId(cursor.getInt(cursor.getColumnIndex("DIET_WEEK_ID")));
        weekDay.setWeekNo(cursor.getInt(cursor.getColumnIndex("KEY_WEEK_NO")));
        weekDay.setDayNo(cursor.getInt(cursor.getColumnIndex("KEY_DAY_NO")));
        weekDay.setDate(cursor.getString(cursor.getColumnIndex("KEY_DATE")));
        weekDay.setDayVeganFoodItems(cursor.getString(cursor.getColumnIndex("KEY_VEGAN_FOODS")));
        weekDay.setDayNonVeganFoodItems(cursor.getString(cursor.getColumnIndex("KEY_NON_VEGAN_FOODS")));
        weekDay.setNotes(cursor.getString(cursor.getColumnIndex("KEY_NOTES")));
        weekDay.setVegetarian(cursor.getInt(cursor.getColumnIndex("KEY_VEGETARIAN")));
        // Booleans are stored as 1 or 0, and any other stored number reads back as false;
        // KEY_VEGETARIAN stays an int because it holds the three-way day setting.
        weekDay.setLiquidDay(cursor.getInt(cursor.getColumnIndex("KEY_LIQUID_DAY")) == 1);
        weekDay.setDayCompleted(cursor.getInt(cursor.getColumnIndex("KEY_DAY_COMPLETED")) == 1);
        weekDay.setLastModifiedTime(cursor.getLong(cursor.getColumnIndex("KEY_LAST_MODIFIED_TIME")));
        return weekDay;
    }

    public static ArrayList<DietWeekDay> getAll() {
        ArrayList<DietWeekDay> items = new ArrayList<>();
        String order = "DIET_WEEK_ID";
        SQLiteDatabase db = getDatabase();
        // Rows come back in id order, which is insertion order when the database assigns ids.
        Cursor cursor = db.query("DIET_DAY", dietDayColumns, null, null, null, null, order);
        if (cursor != null) {
            cursor.moveToFirst();

            while (!cursor.isAfterLast()) {
                DietWeekDay weekDay = fromCursor(cursor);
                items.add(weekDay);
                cursor.moveToNext();
            }
            cursor.close();
        }
        return items;
    }

    public static ArrayList<DietWeekDay> getByWeekNo(int weekNo) {
        ArrayList<DietWeekDay> items = new ArrayList<>();
        // Rows for one week, sorted by day number so the caller gets that week's days in sequence.
        String where = "KEY_WEEK_NO = '" + weekNo + "'";
        String order = "KEY_DAY_NO";
        SQLiteDatabase db = getDatabase();
        Cursor cursor = db.query("DIET_DAY", dietDayColumns, where, null, null, null, order);
        if (cursor != null) {
            cursor.moveToFirst();

            while (!cursor.isAfterLast()) {
                DietWeekDay weekDay = fromCursor(cursor);
                items.add(weekDay);
                cursor.moveToNext();
            }
            cursor.close();
        }
        return items;
    }

    public static int insertAll(ArrayList<DietWeekDay> items) {
        SQLiteDatabase db = getDatabase();
        db.beginTransaction();
        try {
            for (DietWeekDay weekDay : items) {
                // SQLiteDatabase.insert reports a failed row as -1 rather than throwing, so here
                // only an exception makes the method return 0 and roll back.
                insert(weekDay);
            }
            db.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        } finally {
            db.endTransaction();
        }
        return 1;
    }

    public static long insert(DietWeekDay weekDay) {
        ContentValues values = new ContentValues();
        // DIET_WEEK_ID is not written, so the database fills it; the model's id is ignored on
        // insert.
        values.put("KEY_WEEK_NO", weekDay.getWeekNo());
        values.put("KEY_DAY_NO", weekDay.getDayNo());
        values.put("KEY_DATE", weekDay.getDate());
        values.put("KEY_VEGAN_FOODS", weekDay.getDayVeganFoodItems());
        values.put("KEY_NON_VEGAN_FOODS", weekDay.getDayNonVeganFoodItems());
        values.put("KEY_NOTES", weekDay.getNotes());
        values.put("KEY_VEGETARIAN", weekDay.getVegetarian());
        values.put("KEY_LIQUID_DAY", weekDay.isLiquidDay() ? 1 : 0);
        values.put("KEY_DAY_COMPLETED", weekDay.isDayCompleted() ? 1 : 0);
        // The modification time is stamped now, not copied from the model.
        values.put("KEY_LAST_MODIFIED_TIME", System.currentTimeMillis());
        SQLiteDatabase db = getDatabase();
        return db.insert("DIET_DAY", null, values);
    }

    /**
     * Only foods, notes, completion, vegetarian setting and modification time change; week, day,
     * date and liquid-day flag stay as inserted. Returns the number of rows matched by id.
     */
    public static long update(DietWeekDay weekDay) {
        ContentValues args = new ContentValues();
        args.put("KEY_VEGAN_FOODS", weekDay.getDayVeganFoodItems());
        args.put("KEY_NON_VEGAN_FOODS", weekDay.getDayNonVeganFoodItems());
        args.put("KEY_NOTES", weekDay.getNotes());
        args.put("KEY_DAY_COMPLETED", weekDay.isDayCompleted() ? 1 : 0);
        args.put("KEY_VEGETARIAN", weekDay.getVegetarian());
        args.put("KEY_LAST_MODIFIED_TIME", System.currentTimeMillis());
        SQLiteDatabase db = getDatabase();
        return db.update("DIET_DAY",
                args,
                "DIET_WEEK_ID='" + weekDay.getId() + "'",
                null);
    }
}
