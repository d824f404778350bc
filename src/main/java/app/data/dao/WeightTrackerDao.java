/*
 * Loads every WEIGHT_TRACKER row into WeightTrackerEntry objects, oldest first by
 * KEY_WEIGHT_DATE_TIME. getAllWeightTrackers queries the database from DatabaseHelper and hands
 * each row to readWeightTracker. It closes the cursor before returning the list. Each entry
 * carries the current and previous weight, height with its unit, BMI and fat mass exactly as
 * stored, so no body metrics are recalculated while reading.
 */
package app.data.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import app.base.BaseApplication;
import database.DatabaseHelper;
import entity.WeightTrackerEntry;

import java.util.ArrayList;

public abstract class WeightTrackerDao {

    /**
     * Column list for the query. readWeightTracker matches fields by name, so the order here need
     * not match the order of the setter calls, as BMI and fat mass show.
     */
    private static final String[] weightColumns = {
            "WEIGHT_TRACKER_ID",
            "KEY_WEIGHT",
            "KEY_WEIGHT_UNIT",
            "KEY_PREVIOUS_WEIGHT",
            "KEY_HEIGHT",
            "KEY_HEIGHT_UNIT",
            "KEY_WEEK",
            "KEY_FAT_MASS",
            "KEY_BMI",
            "KEY_TAGS",
            "KEY_WEIGHT_DATE_TIME",
            "KEY_COMMENTS",
            "KEY_PHOTO",
            "KEY_LAST_MODIFIED_TIME"
    };

    private static SQLiteDatabase getDatabase() {
        return DatabaseHelper.getDatabase(BaseApplication.getInstance());
    }

    private static WeightTrackerEntry readWeightTracker(Cursor c) {
        WeightTrackerEntry item = new WeightTrackerEntry();

        item.setWeightTrackerId(c.getInt(c.getColumnIndex("WEIGHT_TRACKER_ID")));
        item.setWeight(c.getFloat(c.getColumnIndex("KEY_WEIGHT")));
        item.setWeightUnit(c.getInt(c.getColumnIndex("KEY_WEIGHT_UNIT")));
        item.setPreviousWeight(c.getFloat(c.getColumnIndex("KEY_PREVIOUS_WEIGHT")));
        item.setHeight(c.getFloat(c.getColumnIndex("KEY_HEIGHT")));
        item.setHeightUnit(c.getInt(c.getColumnIndex("KEY_HEIGHT_UNIT")));
        item.setWeek(c.getInt(c.getColumnIndex("KEY_WEEK")));
        item.setBmi(c.getFloat(c.getColumnIndex("KEY_BMI")));
        item.setFatMass(c.getFloat(c.getColumnIndex("KEY_FAT_MASS")));
        item.setTags(c.getString(c.getColumnIndex("KEY_TAGS")));
        item.setComments(c.getString(c.getColumnIndex("KEY_COMMENTS")));
        item.setWeightDateTime(c.getLong(c.getColumnIndex("KEY_WEIGHT_DATE_TIME")));
        item.setLastModifiedTime(c.getLong(c.getColumnIndex("KEY_LAST_MODIFIED_TIME")));

        return item;
    }

    /**
     * Returns a raw ArrayList whose elements are WeightTrackerEntry objects, so callers need a
     * cast or an unchecked assignment.
     */
    public static ArrayList getAllWeightTrackers() {
        ArrayList<WeightTrackerEntry> weightTrackerList = new ArrayList<>();

        Cursor c = getDatabase().query(
                "WEIGHT_TRACKER", // TABLE
                weightColumns,     // COLUMNS
                null,              // SELECTION
                null,               // SELECTION ARGS
                null,               // GROUP BY
                null,               // HAVING
                "KEY_WEIGHT_DATE_TIME"     // SORT ORDER
        );

        // An empty table leaves the cursor past its end after moveToFirst, which gives an empty
        // list.
        c.moveToFirst();

        while (!c.isAfterLast()) {

            WeightTrackerEntry item = readWeightTracker(c);
            weightTrackerList.add(item);
            c.moveToNext();
        }

        c.close();

        return weightTrackerList;
    }
}
