/*
 * Reads and writes the WEIGHT_TRACKER table through static calls, each of which opens the database
 * via AppUtils with the application instance. Every read turns rows into WeightEntry objects
 * through one shared cursor mapper that looks columns up by name. getAll feeds getEntryBefore,
 * which re-sorts in memory with the entry comparator before scanning by parsed date. Inserts and
 * updates stamp KEY_LAST_MODIFIED_TIME with the current clock, and saveAll wraps repeated inserts
 * in one transaction.
 */
package com.obdeto.weightlosscoach.database.managers;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import app.base.BaseApplication;

import com.obdeto.weightlosscoach.models.WeightEntry;

import app.common.DateConverter;
import utils.AppUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;

public abstract class WeightTrackerDao {


    /**
     * Projection used by getAll; fromCursor reads each of these columns by name, so every column
     * it maps must stay listed here.
     */
    private static final String[] COLUMNS = {
            "WEIGHT_TRACKER_ID",
            "KEY_WEIGHT",
            "KEY_WEIGHT_UNIT",
            "KEY_WAIST",
            "KEY_WAIST_UNIT",
            "KEY_WEIGHT_DATE",
            "KEY_PHOTO",
            "KEY_COMMENTS",
            "KEY_LAST_MODIFIED_TIME"
    };


    /**
     * A null where clause removes every row; the result is the number of rows deleted, as
     * SQLiteDatabase.delete reports it.
     */
    public static long deleteAll() {
        return getDatabase().delete("WEIGHT_TRACKER", null, null);
    }


    public static int deleteById(int entityId) {
        // Returns the count of deleted rows, so 0 means no row matched the given id.
        return getDatabase().delete("WEIGHT_TRACKER", "WEIGHT_TRACKER_ID='" + entityId + "'", null);
    }


    /**
     * Fetched anew on each call; the transaction in saveAll covers its inserts only if these calls
     * yield the same database connection.
     */
    private static SQLiteDatabase getDatabase() {
        return AppUtils.openDatabase(BaseApplication.getInstance());
    }


    // Latest entry dated before the given date, or the last sorted entry if there is none; null
    // when the table is empty.
    public static WeightEntry getEntryBefore(String date) {
        ArrayList<WeightEntry> weightEntryPool = getAll();
        Collections.sort(weightEntryPool, WeightEntry.dateComparator);
        Date compareDate = new Date(DateConverter.toMillis(date));
        WeightEntry prevItem = null;
        for (WeightEntry weightEntry : weightEntryPool) {
            Date weightTrackerDate = new Date(DateConverter.toMillis(weightEntry.date));
            // The test is strict, so an entry dated exactly on the given date does not count as
            // before it. Each match overwrites prevItem, so the entry kept is the last match in
            // comparator order.
            if (compareDate.after(weightTrackerDate)) {
                prevItem = weightEntry;
            }
        }

        // With no earlier-dated entry, the fallback is whichever entry the comparator puts last;
        // an empty table gives null.
        if (prevItem == null && !weightEntryPool.isEmpty())
            return weightEntryPool.get(weightEntryPool.size() - 1);
        else
            return prevItem;
    }


    public static WeightEntry getEntryByDate(String date) {
        // The date is bound as an argument and matched exactly as stored. When several rows share
        // that date, LIMIT 1 keeps one, and the ordering cannot pick among them because they tie.
        Cursor cursor = getDatabase().rawQuery("SELECT * FROM WEIGHT_TRACKER WHERE KEY_WEIGHT_DATE = ?" + " ORDER BY KEY_WEIGHT_DATE DESC" + " LIMIT 1", new String[]{date});
        if (cursor.getCount() > 0) {
            cursor.moveToFirst();
            WeightEntry entity = fromCursor(cursor);
            cursor.close();
            return entity;
        } else {
            cursor.close();
            return null;
        }
    }


    public static int getCount() {
        // An aggregate COUNT always yields exactly one row, so moveToFirst needs no check. An
        // empty table gives 0.
        Cursor cursor = getDatabase().rawQuery("SELECT COUNT (WEIGHT_TRACKER_ID) FROM WEIGHT_TRACKER", null);
        cursor.moveToFirst();
        int count = cursor.getInt(0);
        cursor.close();
        return count;
    }


    private static WeightEntry fromCursor(Cursor cursor) {
        WeightEntry weightEntry = new WeightEntry();
        // Columns are found by name rather than position, so this works for both the COLUMNS
        // projection and SELECT * cursors.
        weightEntry.setId(cursor.getInt(cursor.getColumnIndex("WEIGHT_TRACKER_ID")));
        weightEntry.setWeight(cursor.getFloat(cursor.getColumnIndex("KEY_WEIGHT")));
        weightEntry.setWeightUnit(cursor.getInt(cursor.getColumnIndex("KEY_WEIGHT_UNIT")));
        weightEntry.setWaist(cursor.getFloat(cursor.getColumnIndex("KEY_WAIST")));
        weightEntry.setWaistUnit(cursor.getInt(cursor.getColumnIndex("KEY_WAIST_UNIT")));
        weightEntry.setPhoto(cursor.getString(cursor.getColumnIndex("KEY_PHOTO")));
        weightEntry.setNotes(cursor.getString(cursor.getColumnIndex("KEY_COMMENTS")));
        weightEntry.setDate(cursor.getString(cursor.getColumnIndex("KEY_WEIGHT_DATE")));
        weightEntry.setLastModifiedTime(cursor.getLong(cursor.getColumnIndex("KEY_LAST_MODIFIED_TIME")));
        return weightEntry;
    }


    public static ArrayList<WeightEntry> getAll() {
        ArrayList<WeightEntry> weightTrackerItemList = new ArrayList<>();
        // Rows come back ordered by KEY_WEIGHT_DATE in SQL. For an empty table the cursor starts
        // after the last row, so the loop is skipped and an empty list is returned.
        Cursor cursor = getDatabase().query("WEIGHT_TRACKER", COLUMNS, null, null, null, null, "KEY_WEIGHT_DATE");
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            WeightEntry weightTrackerItem = fromCursor(cursor);
            weightTrackerItemList.add(weightTrackerItem);
            cursor.moveToNext();
        }
        cursor.close();
        return weightTrackerItemList;
    }

    /**
     * Every insert runs in one transaction, so an exception or a failed insert rolls back the
     * whole batch. Returns 1 on success, 0 on failure, never a row count. An empty list commits
     * and returns 1.
     */
    public static int saveAll(ArrayList<WeightEntry> items) {
        getDatabase().beginTransaction();
        boolean success;
        try {
            for (WeightEntry item : items) {
                // Returning here still runs the finally block. That ends the transaction without
                // setTransactionSuccessful, so the earlier inserts of the batch are undone.
                if (insert(item) == -1) return 0;
            }
            getDatabase().setTransactionSuccessful();
            success = true;
        } catch (Exception e) {
            e.printStackTrace();
            success = false;
        } finally {
            getDatabase().endTransaction();
        }
        return success ? 1 : 0;
    }


    public static long insert(WeightEntry entity) {
        ContentValues values = new ContentValues();
        values.put("KEY_WEIGHT", entity.getWeight());
        values.put("KEY_WEIGHT_UNIT", entity.getWeightUnit());
        values.put("KEY_WAIST", entity.getWaist());
        values.put("KEY_WAIST_UNIT", entity.getWaistUnit());
        values.put("KEY_WEIGHT_DATE", entity.getDate());
        values.put("KEY_PHOTO", entity.getPhoto());
        values.put("KEY_COMMENTS", entity.getNotes());
        // The stored time comes from the wall clock in milliseconds, and any lastModifiedTime
        // already on the entity is ignored.
        values.put("KEY_LAST_MODIFIED_TIME", System.currentTimeMillis());
        return getDatabase().insert("WEIGHT_TRACKER", null, values);
    }


    /**
     * KEY_WEIGHT_DATE is not written, so update cannot move an entry to another date. The result
     * is the number of rows changed, which is 0 when the id is not found.
     */
    public static int update(WeightEntry weightEntry) {
        ContentValues values = new ContentValues();
        values.put("KEY_WEIGHT", weightEntry.getWeight());
        values.put("KEY_WEIGHT_UNIT", weightEntry.getWeightUnit());
        values.put("KEY_WAIST", weightEntry.getWaist());
        values.put("KEY_WAIST_UNIT", weightEntry.getWaistUnit());
        values.put("KEY_PHOTO", weightEntry.getPhoto());
        values.put("KEY_COMMENTS", weightEntry.getNotes());
        values.put("KEY_LAST_MODIFIED_TIME", System.currentTimeMillis());
        return getDatabase().update("WEIGHT_TRACKER", values, "WEIGHT_TRACKER_ID='" + weightEntry.getId() + "'", null);
    }


}
