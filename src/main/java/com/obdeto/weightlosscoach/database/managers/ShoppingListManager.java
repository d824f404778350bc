/*
 * Stores weekly shopping lists in the SHOPPING_LIST table, one row per week, keyed by the string
 * WEEK_ID that the caller supplies. Each row's categories are kept as one opaque string that this
 * class neither parses nor builds. getAll returns every week sorted by name, insert and insertAll
 * add rows, and update replaces only the categories of the row with the same key.
 */
package com.obdeto.weightlosscoach.database.managers;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.obdeto.weightlosscoach.diet_program.models.ShoppingListItem;

import app.base.BaseApplication;
import utils.AppUtils;

import java.util.ArrayList;

public abstract class ShoppingListManager {

    private static final String[] shoppingListColumns = {
            "WEEK_ID",
            "KEY_WEEK_NAME",
            "KEY_CATEGORIES"
    };

    private static SQLiteDatabase getDatabase() {
        return AppUtils.getDatabase(BaseApplication.getInstance());
    }

    public static long deleteAll() {
        SQLiteDatabase db = getDatabase();
        return db.delete("SHOPPING_LIST", null, null);
    }

    private static ShoppingListItem fromCursor(Cursor cursor) {
        ShoppingListItem item = new ShoppingListItem();
        // The key comes from WEEK_ID and is read as text, matching how insert and update write and
        // match it.
        item.key = cursor.getString(cursor.getColumnIndex("WEEK_ID"));
        item.week = cursor.getString(cursor.getColumnIndex("KEY_WEEK_NAME"));
        item.categories = cursor.getString(cursor.getColumnIndex("KEY_CATEGORIES"));
        return item;
    }

    public static ArrayList<ShoppingListItem> getAll() {
        ArrayList<ShoppingListItem> items = new ArrayList<>();
        // The sort is on text, so a week name such as "10" would sort before "2".
        String order = "KEY_WEEK_NAME";
        SQLiteDatabase db = getDatabase();
        Cursor cursor = db.query("SHOPPING_LIST", shoppingListColumns, null, null, null, null, order);
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            items.add(fromCursor(cursor));
            cursor.moveToNext();
        }
        cursor.close();
        return items;
    }

    /**
     * Batch insert in one transaction; returns 1 on commit, 0 after an exception or a failed
     * insert and rollback.
     */
    public static int insertAll(ArrayList<ShoppingListItem> items) {
        SQLiteDatabase db = getDatabase();
        db.beginTransaction();
        try {
            for (ShoppingListItem item : items) {
                if (insert(item) == -1) return 0;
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

    public static long insert(ShoppingListItem item) {
        ContentValues values = new ContentValues();
        // WEEK_ID is written from the item, so two items with the same key collide on whatever
        // constraint the table puts on that column.
        values.put("WEEK_ID", item.key);
        values.put("KEY_WEEK_NAME", item.week);
        values.put("KEY_CATEGORIES", item.categories);
        SQLiteDatabase db = getDatabase();
        return db.insert("SHOPPING_LIST", null, values);
    }

    /**
     * Only the categories string changes; the row is found by its key bound as a query argument,
     * and the return value is the number of rows changed.
     */
    public static int update(ShoppingListItem item) {
        ContentValues args = new ContentValues();
        args.put("KEY_CATEGORIES", item.categories);
        SQLiteDatabase db = getDatabase();
        return db.update("SHOPPING_LIST",
                args,
                "WEEK_ID= ?",
                new String[]{String.valueOf(item.key)});
    }
}
