/*
 * Hands out the writable database of the StorageHelper that belongs to the context's application;
 * openDatabase returns that same database.
 */
package utils;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import storage.StorageHelper;

/**
 * Gives the managers the app's one shared database.
 */
public abstract class AppUtils {

    public static SQLiteDatabase getDatabase(Context context) {
        return StorageHelper.getInstance(context).getWritableDatabase();
    }

    public static SQLiteDatabase openDatabase(Context context) {
        return getDatabase(context);
    }
}
