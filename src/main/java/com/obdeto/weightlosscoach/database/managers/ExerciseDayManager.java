/*
 * Persists one row per exercise day in the EXERCISES table and converts rows to ExerciseDay
 * objects. The day's exercise list is stored as a JSON array in KEY_EXERCISES, written and read
 * with the same Gson type token, while day, week, date and completed count sit in their own
 * columns. getByDate, getAll, insert and update all map through fromCursor or the same JSON step,
 * and insertAll runs repeated inserts in one transaction.
 */
package com.obdeto.weightlosscoach.database.managers;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.obdeto.weightlosscoach.models.ExerciseDay;
import com.google.gson.reflect.TypeToken;

import app.base.BaseApplication;
import json.JsonHelper;
import utils.AppUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;

public abstract class ExerciseDayManager {
    private final static String[] exerciseDayColumns = {
            "EXERCISES_ID",
            "KEY_DAY",
            "KEY_WEEK",
            "KEY_DATE",
            "KEY_COMPLETED",
            "KEY_EXERCISES"
    };

    private static SQLiteDatabase getDatabase() {
        return AppUtils.getDatabase(BaseApplication.getInstance());
    }

    public static long deleteAll() {
        SQLiteDatabase db = getDatabase();
        return db.delete("EXERCISES", null, null);
    }

    public static ExerciseDay getByDate(String date) {
        String where = "KEY_DATE= ?";
        String order = "KEY_DATE DESC";
        SQLiteDatabase db = getDatabase();
        ExerciseDay exerciseDay = null;
        // Exact match on the date string; if several rows share it, only the first is used.
        Cursor cursor = db.query("EXERCISES", exerciseDayColumns, where, new String[]{String.valueOf(date)}, null, null, order);
        if (cursor != null) {
            cursor.moveToFirst();

            try {
                // An empty cursor makes the column read throw, which is caught, so a missing date
                // gives null.
                exerciseDay = fromCursor(cursor);
            } catch (Exception ignored) {
            }
            cursor.close();
        }
        return exerciseDay;
    }

    private static ExerciseDay fromCursor(Cursor cursor) {
        // The type token must match the one used by insert and update, or stored JSON would read
        // back as a different list type.
        Type type = new TypeToken<ArrayList<ExerciseDay.ExerciseItem>>() {
        }.getType();
        ExerciseDay exerciseDay = new ExerciseDay();
        exerciseDay.id = cursor.getInt(cursor.getColumnIndex("EXERCISES_ID"));
        exerciseDay.day = cursor.getInt(cursor.getColumnIndex("KEY_DAY"));
        exerciseDay.week = cursor.getInt(cursor.getColumnIndex("KEY_WEEK"));
        exerciseDay.date = cursor.getString(cursor.getColumnIndex("KEY_DATE"));
        exerciseDay.completedCount = cursor.getInt(cursor.getColumnIndex("KEY_COMPLETED"));
        // Gson returns null for a null string, so a row with no stored exercises yields a null
        // list rather than an empty one.
        exerciseDay.exercises = JsonHelper.getGson().fromJson(cursor.getString(cursor.getColumnIndex("KEY_EXERCISES")), type);
        return exerciseDay;
    }

    public static ArrayList<ExerciseDay> getAll() {
        ArrayList<ExerciseDay> items = new ArrayList<>();
        // Sorted by day number only, so rows from different weeks with the same day number sit
        // next to each other.
        String order = "KEY_DAY";
        SQLiteDatabase db = getDatabase();
        Cursor cursor = db.query("EXERCISES", exerciseDayColumns, null, null, null, null, order);
        if (cursor != null) {
            cursor.moveToFirst();

            while (!cursor.isAfterLast()) {
                ExerciseDay exerciseDay = fromCursor(cursor);
                items.add(exerciseDay);
                cursor.moveToNext();
            }
            cursor.close();
        }
        return items;
    }

    public static int insertAll(ArrayList<ExerciseDay> items) {
        SQLiteDatabase db = getDatabase();
        db.beginTransaction();
        try {
            for (ExerciseDay exerciseDay : items) {
                // A failed insert returns -1 without throwing and does not stop the batch; only an
                // exception returns 0 and rolls back.
                insert(exerciseDay);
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

    public static long insert(ExerciseDay exerciseDay) {
        ContentValues values = new ContentValues();
        Type type = new TypeToken<ArrayList<ExerciseDay.ExerciseItem>>() {
        }.getType();

        // EXERCISES_ID is left for the database to fill.
        values.put("KEY_DAY", exerciseDay.day);
        values.put("KEY_WEEK", exerciseDay.week);
        values.put("KEY_DATE", exerciseDay.date);
        values.put("KEY_COMPLETED", exerciseDay.completedCount);
        values.put("KEY_EXERCISES", JsonHelper.getGson().toJson(exerciseDay.exercises, type));

        SQLiteDatabase db = getDatabase();
        return db.insert("EXERCISES", null, values);
    }

    /**
     * Only the completed count and the exercise list are rewritten, matched by id; returns the
     * number of rows changed.
     */
    public static int update(ExerciseDay exerciseDay) {
        ContentValues args = new ContentValues();
        Type type = new TypeToken<ArrayList<ExerciseDay.ExerciseItem>>() {
        }.getType();
        args.put("KEY_COMPLETED", exerciseDay.completedCount);
        args.put("KEY_EXERCISES", JsonHelper.getGson().toJson(exerciseDay.exercises, type));
        SQLiteDatabase db = getDatabase();
        return db.update("EXERCISES",
                args,
                "EXERCISES_ID='" + exerciseDay.id + "'",
                null);
    }
}
