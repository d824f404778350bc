/*
 * Loads the stored user record from USER_DETAILS into a UserDetails object. getUser queries the
 * table without filter or ordering, fills a fresh object for each row and returns the last one
 * built, or null when there are no rows. Besides copying columns, it derives the age from the
 * stored date of birth through AgeUtils.getAge. The age is therefore computed on every read and
 * not read from a column.
 */
package app.data.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import app.base.BaseApplication;
import app.util.AgeUtils;
import database.DatabaseHelper;
import entity.UserDetails;

public abstract class UserDao {

    /**
     * Public, so code outside this class can reuse the same projection for USER_DETAILS.
     */
    public static final String[] userColumns = {
            "USER_ID",
            "KEY_NAME",
            "KEY_GENDER",
            "KEY_DATE_OF_BIRTH",
            "KEY_HEIGHT",
            "KEY_HEIGHT_UNIT",
            "KEY_WEIGHT_ID",
            "KEY_WEIGHT",
            "KEY_WEIGHT_UNIT",
            "KEY_WAIST",
            "KEY_WAIST_UNIT",
            "KEY_HIP",
            "KEY_HIP_UNIT",
            "KEY_ACTIVITY_LEVEL",
            "KEY_LAST_MODIFIED_TIME"
    };

    private static SQLiteDatabase getDatabase() {
        return DatabaseHelper.getDatabase(BaseApplication.getInstance());
    }

    public static UserDetails getUser() {
        Cursor c = getDatabase().query(
                "USER_DETAILS", // TABLE
                userColumns,     // COLUMNS
                null,              // SELECTION
                null,               // SELECTION ARGS
                null,               // GROUP BY
                null,               // HAVING
                null     // SORT ORDER
        );

        // Null is returned when the cursor is null or the table has no rows.
        UserDetails item = null;

        if (c != null) {
            c.moveToFirst();

            // With more than one row, each pass overwrites item, so only the last row read is
            // returned.
            while (!c.isAfterLast()) {
                item = new UserDetails();

                item.setUserId(c.getInt(c.getColumnIndex("USER_ID")));
                item.setName(c.getString(c.getColumnIndex("KEY_NAME")));
                item.setGender(c.getInt(c.getColumnIndex("KEY_GENDER")));
                // The birth date must be set before the age line below, because getAge reads it
                // back through getDateOfBirth.
                item.setDateOfBirth(c.getLong(c.getColumnIndex("KEY_DATE_OF_BIRTH")));
                item.setAge(AgeUtils.getAge(item.getDateOfBirth()));
                item.setHeight(c.getFloat(c.getColumnIndex("KEY_HEIGHT")));
                item.setHeightUnit(c.getInt(c.getColumnIndex("KEY_HEIGHT_UNIT")));
                item.setWeight(c.getFloat(c.getColumnIndex("KEY_WEIGHT")));
                item.setWeightUnit(c.getInt(c.getColumnIndex("KEY_WEIGHT_UNIT")));
                item.setWeightId(c.getInt(c.getColumnIndex("KEY_WEIGHT_ID")));
                item.setWaist(c.getFloat(c.getColumnIndex("KEY_WAIST")));
                item.setWaistUnit(c.getInt(c.getColumnIndex("KEY_WAIST_UNIT")));
                item.setHip(c.getFloat(c.getColumnIndex("KEY_HIP")));
                item.setHipUnit(c.getInt(c.getColumnIndex("KEY_HIP_UNIT")));
                item.setActivityLevel(c.getInt(c.getColumnIndex("KEY_ACTIVITY_LEVEL")));
                item.setLastModifiedTime(c.getLong(c.getColumnIndex("KEY_LAST_MODIFIED_TIME")));
                item.setAge(AgeUtils.getAge(item.getDateOfBirth()));


                c.moveToNext();
            }

            c.close();
        }

        return item;
    }
}
