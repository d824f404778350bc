/*
 * Loads all DIET_WEEK rows into DietWeekEntry objects, sorted ascending by KEY_WEEK_NO, so week 1
 * comes before week 2 whatever the insertion order. getAllDietWeeks queries the database from
 * DatabaseHelper and steps through the cursor. It hands each row to readDietWeek, then closes the
 * cursor. Weights and goals are read as floats, each paired with a separate integer unit column,
 * so a value only has meaning together with its unit.
 */
package app.data.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import app.base.BaseApplication;
import database.DatabaseHelper;
import entity.DietWeekEntry;

import java.util.ArrayList;

public abstract class DietWeekDao {

    /**
     * Projection of the query. Every name here must exist in the table for the query to run, and
     * readDietWeek finds each one by name rather than by position.
     */
    private static final String[] dietWeekColumns = {
            "DIET_WEEK_ID",
            "KEY_WEEK_NO",
            "KEY_STARTING_WEIGHT",
            "KEY_STARTING_WEIGHT_UNIT",
            "KEY_LAST_WEEK_WEIGHT_LOSS",
            "KEY_LAST_WEEK_WEIGHT_LOSS_UNIT",
            "KEY_CURRENT_WEEK_GOAL",
            "KEY_CURRENT_WEEK_GOAL_UNIT",
            "KEY_WEEK_PHOTO",
            "KEY_WEEK_ENDING_DATE",
            "KEY_VEGAN_FILE_NAME",
            "KEY_NON_VEGAN_FILE_NAME"
    };

    private static SQLiteDatabase getDatabase() {
        return DatabaseHelper.getDatabase(BaseApplication.getInstance());
    }

    private static DietWeekEntry readDietWeek(Cursor c) {
        DietWeekEntry item = new DietWeekEntry();

        item.setDietWeekId(c.getInt(c.getColumnIndex("DIET_WEEK_ID")));
        item.setWeekNo(c.getInt(c.getColumnIndex("KEY_WEEK_NO")));
        item.setStartingWeight(c.getFloat(c.getColumnIndex("KEY_STARTING_WEIGHT")));
        item.setStartingWeightUnit(c.getInt(c.getColumnIndex("KEY_STARTING_WEIGHT_UNIT")));
        item.setLastWeekWeightLoss(c.getFloat(c.getColumnIndex("KEY_LAST_WEEK_WEIGHT_LOSS")));
        item.setLastWeekWeightLossUnit(c.getInt(c.getColumnIndex("KEY_LAST_WEEK_WEIGHT_LOSS_UNIT")));
        item.setCurrentWeekGoal(c.getFloat(c.getColumnIndex("KEY_CURRENT_WEEK_GOAL")));
        item.setCurrentWeekGoalUnit(c.getInt(c.getColumnIndex("KEY_CURRENT_WEEK_GOAL_UNIT")));
        item.setWeekPhoto(c.getString(c.getColumnIndex("KEY_WEEK_PHOTO")));
        // Read with getLong, so values beyond the int range are not truncated.
        item.setWeekEndingDate(c.getLong(c.getColumnIndex("KEY_WEEK_ENDING_DATE")));
        item.setVeganFileName(c.getString(c.getColumnIndex("KEY_VEGAN_FILE_NAME")));
        item.setNonVeganFileName(c.getString(c.getColumnIndex("KEY_NON_VEGAN_FILE_NAME")));

        return item;
    }

    public static ArrayList getAllDietWeeks() {
        ArrayList<DietWeekEntry> dietWeekList = new ArrayList<>();

        Cursor c = getDatabase().query(
                "DIET_WEEK", // TABLE
                dietWeekColumns,     // COLUMNS
                null,              // SELECTION
                null,               // SELECTION ARGS
                null,               // GROUP BY
                null,               // HAVING
                "KEY_WEEK_NO"     // SORT ORDER
        );

        // When no cursor comes back, the null check skips reading and the list stays empty.
        if (c != null) {
            c.moveToFirst();

            while (!c.isAfterLast()) {
                DietWeekEntry item = readDietWeek(c);

                dietWeekList.add(item);

                c.moveToNext();
            }

            c.close();
        }

        return dietWeekList;
    }
}
