/*
 * Fetches the stored profile from PROFILE_DETAILS as one ProfileDetails object. getProfile queries
 * the table with no filter or sort order and builds a new object for each row. The caller gets the
 * object built last, or null when the table is empty.
 */
package app.data.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import app.base.BaseApplication;
import database.DatabaseHelper;
import entity.ProfileDetails;

public abstract class ProfileDao {

    private static final String[] profileColumns = {
            "PROFILE_ID",
            "KEY_DISPLAY_NAME",
            "KEY_EMAIL_ID",
            "KEY_PROFILE_PICTURE",
            "KEY_PASSWORD",
            "KEY_INITIAL_WEIGHT",
            "KEY_WEIGHT_UNIT",
            "KEY_RECOMMENDED_WEIGHT",
            "KEY_RECOMMENDED_WEIGHT_UNIT",
            "KEY_VEGETARIAN",
            "KEY_WAKE_TIME",
            "KEY_PURCHASE_STATUS",
            "KEY_LAST_MODIFIED_TIME"
    };

    private static SQLiteDatabase getDatabase() {
        return DatabaseHelper.getDatabase(BaseApplication.getInstance());
    }

    public static ProfileDetails getProfile() {
        Cursor c = getDatabase().query(
                "PROFILE_DETAILS", // TABLE
                profileColumns,     // COLUMNS
                null,              // SELECTION
                null,               // SELECTION ARGS
                null,               // GROUP BY
                null,               // HAVING
                null     // SORT ORDER
        );

        // Stays null unless at least one row exists, so callers must handle a null profile.
        ProfileDetails item = null;

        if (c != null) {
            c.moveToFirst();

            // Each pass replaces item. With several rows, only the last row of this unordered
            // query survives, and which row that is depends on SQLite's natural row order.
            while (!c.isAfterLast()) {
                item = new ProfileDetails();

                item.setProfileId(c.getInt(c.getColumnIndex("PROFILE_ID")));
                item.setDisplayName(c.getString(c.getColumnIndex("KEY_DISPLAY_NAME")));
                item.setEmailId(c.getString(c.getColumnIndex("KEY_EMAIL_ID")));
                item.setProfilePicture(c.getString(c.getColumnIndex("KEY_PROFILE_PICTURE")));
                item.setInitialWeight(c.getFloat(c.getColumnIndex("KEY_INITIAL_WEIGHT")));
                // Each weight is paired with its own integer unit code, so the initial and
                // recommended weights can be in different units.
                item.setWeightUnit(c.getInt(c.getColumnIndex("KEY_WEIGHT_UNIT")));
                item.setRecommendedWeight(c.getFloat(c.getColumnIndex("KEY_RECOMMENDED_WEIGHT")));
                item.setRecommendedWeightUnit(c.getInt(c.getColumnIndex("KEY_RECOMMENDED_WEIGHT_UNIT")));
                item.setWakeTime(c.getInt(c.getColumnIndex("KEY_WAKE_TIME")));
                // True only for a stored 1; any other integer reads as false.
                item.setVegetarian(c.getInt(c.getColumnIndex("KEY_VEGETARIAN")) == 1);
                item.setPurchaseStatus(c.getInt(c.getColumnIndex("KEY_PURCHASE_STATUS")));
                item.setLastModifiedTime(c.getLong(c.getColumnIndex("KEY_LAST_MODIFIED_TIME")));

                c.moveToNext();
            }

            c.close();
        }

        return item;
    }
}
