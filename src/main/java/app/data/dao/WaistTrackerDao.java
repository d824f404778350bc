/*
 * Reads all WAIST_TRACKER rows into WaistTrackerEntry objects in ascending KEY_WAIST_DATE_TIME
 * order, so the oldest measurement comes first. getAllWaistTrackers queries the database from
 * DatabaseHelper and advances the cursor row by row. It converts each row with readWaistTracker
 * and closes the cursor before returning the list. Waist and weight are floats paired with integer
 * unit columns, and the stored waist ratio is read as it is, not recomputed from them.
 */
package app.data.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import app.base.BaseApplication;
import database.DatabaseHelper;
import entity.WaistTrackerEntry;

import java.util.ArrayList;

public abstract class WaistTrackerDao {

    private static final String[] waistColumns = {
            "WAIST_TRACKER_ID",
            "KEY_WAIST",
            "KEY_WAIST_UNIT",
            "KEY_WEIGHT",
            "KEY_WEIGHT_UNIT",
            "KEY_WEEK",
            "KEY_WAIST_RATIO",
            "KEY_TAGS",
            "KEY_WAIST_DATE_TIME",
            "KEY_COMMENTS",
            "KEY_LAST_MODIFIED_TIME"
    };

    private static SQLiteDatabase getDatabase() {
        return DatabaseHelper.getDatabase(BaseApplication.getInstance());
    }

    /**
     * Reads columns by name from the row the cursor currently points at, and never moves the
     * cursor.
     */
    private static WaistTrackerEntry readWaistTracker(Cursor c) {
        WaistTrackerEntry item = new WaistTrackerEntry();

        item.setWaistTrackerId(c.getInt(c.getColumnIndex("WAIST_TRACKER_ID")));
        item.setWaist(c.getFloat(c.getColumnIndex("KEY_WAIST")));
        item.setWaistUnit(c.getInt(c.getColumnIndex("KEY_WAIST_UNIT")));
        item.setWeight(c.getFloat(c.getColumnIndex("KEY_WEIGHT")));
        item.setWeightUnit(c.getInt(c.getColumnIndex("KEY_WEIGHT_UNIT")));
        item.setWeek(c.getInt(c.getColumnIndex("KEY_WEEK")));
        item.setWaistRatio(c.getFloat(c.getColumnIndex("KEY_WAIST_RATIO")));
        item.setTags(c.getString(c.getColumnIndex("KEY_TAGS")));
        item.setComments(c.getString(c.getColumnIndex("KEY_COMMENTS")));
        // The date-time and last-modified values use getLong, so they are not cut to the int
        // range.
        item.setWaistDateTime(c.getLong(c.getColumnIndex("KEY_WAIST_DATE_TIME")));
        item.setLastModifiedTime(c.getLong(c.getColumnIndex("KEY_LAST_MODIFIED_TIME")));

        return item;
    }

    public static ArrayList getAllWaistTrackers() {
        ArrayList<WaistTrackerEntry> waistTrackerList = new ArrayList<>();

        Cursor c = getDatabase().query(
                "WAIST_TRACKER", // TABLE
                waistColumns,     // COLUMNS
                null,              // SELECTION
                null,               // SELECTION ARGS
                null,               // GROUP BY
                null,               // HAVING
                "KEY_WAIST_DATE_TIME"     // SORT ORDER
        );

        // On an empty table, moveToFirst leaves the cursor past the end, so the loop is skipped
        // and an empty list comes back.
        c.moveToFirst();

        while (!c.isAfterLast()) {

            WaistTrackerEntry item = readWaistTracker(c);
            waistTrackerList.add(item);
            c.moveToNext();
        }

        c.close();

        return waistTrackerList;
    }
}
