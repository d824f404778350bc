/*
 * Keeps the user's profile in the PROFILE_DETAILS table and maps it to a ProfileDetails object.
 * getProfile reads whatever rows exist and hands back one object, insert writes a new row with a
 * fresh modification time, and update rewrites only a few fields of the row that matches the
 * profile's id. Other managers rely on getProfile, for example to learn whether the user is
 * vegetarian.
 */
package com.obdeto.weightlosscoach.database.managers;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.obdeto.weightlosscoach.models.ProfileDetails;

import app.base.BaseApplication;
import utils.AppUtils;

public abstract class ProfileManager {
    private static final String[] profileColumns = {
            "PROFILE_ID",
            "KEY_DISPLAY_NAME",
            "KEY_GENDER",
            "KEY_AGE",
            "KEY_PROFILE_PICTURE",
            "KEY_WEIGHT",
            "KEY_WEIGHT_UNIT",
            "KEY_HEIGHT",
            "KEY_HEIGHT_UNIT",
            "KEY_VEGETARIAN",
            "KEY_LAST_MODIFIED_TIME",
    };

    private static SQLiteDatabase getDatabase() {
        return AppUtils.getDatabase(BaseApplication.getInstance());
    }

    public static long deleteAll() {
        SQLiteDatabase db = getDatabase();
        return db.delete("PROFILE_DETAILS", null, null);
    }

    /**
     * Returns null when the table is empty; with several rows the loop overwrites the object each
     * time, so the last row read is returned.
     */
    public static ProfileDetails getProfile() {
        ProfileDetails profileDetails = null;
        SQLiteDatabase db = getDatabase();
        Cursor cursor = db.query("PROFILE_DETAILS", profileColumns, null, null, null, null, null);
        if (cursor != null) {
            cursor.moveToFirst();

            while (!cursor.isAfterLast()) {
                profileDetails = new ProfileDetails();
                profileDetails.setId(cursor.getInt(cursor.getColumnIndex("PROFILE_ID")));
                profileDetails.setDisplayName(cursor.getString(cursor.getColumnIndex("KEY_DISPLAY_NAME")));
                profileDetails.setProfilePicture(cursor.getString(cursor.getColumnIndex("KEY_PROFILE_PICTURE")));
                profileDetails.setGender(cursor.getInt(cursor.getColumnIndex("KEY_GENDER")));
                profileDetails.setInitialWeight(cursor.getFloat(cursor.getColumnIndex("KEY_WEIGHT")));
                profileDetails.setInitialWeightUnit(cursor.getInt(cursor.getColumnIndex("KEY_WEIGHT_UNIT")));
                // Vegetarian is stored as 1 or 0, and any other value reads as false.
                profileDetails.setVegetarian(cursor.getInt(cursor.getColumnIndex("KEY_VEGETARIAN")) == 1);
                profileDetails.setLastModifiedTime(cursor.getLong(cursor.getColumnIndex("KEY_LAST_MODIFIED_TIME")));
                cursor.moveToNext();
            }
            cursor.close();
        }
        return profileDetails;
    }

    public static long insert(ProfileDetails profileDetails) {
        ContentValues values = new ContentValues();
        values.put("KEY_DISPLAY_NAME", profileDetails.getDisplayName());
        values.put("KEY_GENDER", profileDetails.getGender());
        values.put("KEY_PROFILE_PICTURE", profileDetails.getProfilePicture());
        values.put("KEY_WEIGHT", profileDetails.getInitialWeight());
        values.put("KEY_WEIGHT_UNIT", profileDetails.getInitialWeightUnit());
        values.put("KEY_VEGETARIAN", profileDetails.isVegetarian() ? 1 : 0);
        // The stored time is always the moment of insert, whatever the object holds.
        values.put("KEY_LAST_MODIFIED_TIME", System.currentTimeMillis());
        SQLiteDatabase db = getDatabase();
        return db.insert("PROFILE_DETAILS", null, values);
    }

    /**
     * Writes only the vegetarian flag, gender and modification time, so name, picture and weight
     * fields keep their inserted values; returns the number of rows changed.
     */
    public static int update(ProfileDetails profileDetails) {
        ContentValues args = new ContentValues();
        args.put("KEY_VEGETARIAN", profileDetails.vegetarian ? 1 : 0);
        args.put("KEY_GENDER", profileDetails.gender);
        args.put("KEY_LAST_MODIFIED_TIME", System.currentTimeMillis());
        SQLiteDatabase db = getDatabase();
        return db.update("PROFILE_DETAILS",
                args,
                "PROFILE_ID= '" + profileDetails.getId() + "'",
                null);
    }
}
