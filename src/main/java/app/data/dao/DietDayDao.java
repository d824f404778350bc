/*
 * Reads all rows of the DIET_DAY table into DietDayEntry objects, ordered by DIET_WEEK_ID.
 * getAllDietDays queries the database that DatabaseHelper returns for the application instance and
 * walks the cursor from the first row to the last. It passes each row to readDietDay, which copies
 * the columns into the entry by name. Flag columns stored as integers become booleans, except the
 * vegetarian column, which is kept as an int.
 */
package app.data.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import app.base.BaseApplication;
import database.DatabaseHelper;
import app.model.DietDayEntry;

import java.util.ArrayList;

public abstract class DietDayDao {

    private static final String[] dietDayColumns = {
            "DIET_WEEK_ID",
            "KEY_WEEK_NO",
            "KEY_DAY_NO",
            "KEY_DATE",
            "KEY_WAKE_UP_TIME",
            "KEY_VEGAN_FOODS",
            "KEY_NON_VEGAN_FOODS",
            "KEY_NOTES",
            "KEY_TAGS",
            "KEY_VEGETARIAN",
            "KEY_LIQUID_DAY",
            "KEY_LAST_DAY_WEEK",
            "KEY_DAY_COMPLETED",
            "KEY_LAST_MODIFIED_TIME"
    };

    private static SQLiteDatabase getDatabase() {
        return DatabaseHelper.getDatabase(BaseApplication.getInstance());
    }

    /**
     * Called with the cursor already on a row. It never moves the cursor, so advancing and closing
     * it stay with the caller's loop.
     */
    private static DietDayEntry readDietDay(Cursor c) {
        DietDayEntry item = new DietDayEntry();

        item.setId(c.getInt(c.getColumnIndex("DIET_WEEK_ID")));
        item.setWeekNo(c.getInt(c.getColumnIndex("KEY_WEEK_NO")));
        item.setDayNo(c.getInt(c.getColumnIndex("KEY_DAY_NO")));
        item.setDate(c.getLong(c.getColumnIndex("KEY_DATE")));
        item.setWakeUpTime(c.getInt(c.getColumnIndex("KEY_WAKE_UP_TIME")));
        item.setVeganFoods(c.getString(c.getColumnIndex("KEY_VEGAN_FOODS")));
        item.setNonVeganFoods(c.getString(c.getColumnIndex("KEY_NON_VEGAN_FOODS")));
        item.setNotes(c.getString(c.getColumnIndex("KEY_NOTES")));
        item.setTags(c.getString(c.getColumnIndex("KEY_TAGS")));
        item.setVegetarian(c.getInt(c.getColumnIndex("KEY_VEGETARIAN")));
        // Only a stored value of exactly 1 becomes true; 0, 2 or any other value reads as false.
        // The last-day and completed flags below follow the same rule.
        item.setLiquidDay(c.getInt(c.getColumnIndex("KEY_LIQUID_DAY")) == 1);
        item.setLastDayOfWeek(c.getInt(c.getColumnIndex("KEY_LAST_DAY_WEEK")) == 1);
        item.setDayCompleted(c.getInt(c.getColumnIndex("KEY_DAY_COMPLETED")) == 1);
        item.setLastModifiedTime(c.getLong(c.getColumnIndex("KEY_LAST_MODIFIED_TIME")));

        return item;
    }

    /**
     * An empty table gives an empty list: moveToFirst on a cursor with no rows leaves isAfterLast
     * true, so the loop body never runs.
     */
    public static ArrayList getAllDietDays() {
        ArrayList<DietDayEntry> dietDayList = new ArrayList<>();

        Cursor c = getDatabase().query(
                "DIET_DAY", // TABLE
                dietDayColumns,     // COLUMNS
                null,              // SELECTION
                null,               // SELECTION ARGS
                null,               // GROUP BY
                null,               // HAVING
                "DIET_WEEK_ID"     // SORT ORDER
        );

        if (c != null) {
            c.moveToFirst();

            while (!c.isAfterLast()) {
                DietDayEntry item = readDietDay(c);

                dietDayList.add(item);

                c.moveToNext();
            }

            // The cursor is closed only after every row has been copied, so each entry must be
            // fully built inside the loop.
            c.close();
        }

        return dietDayList;
    }
}
