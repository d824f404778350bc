/*
 * Keeps one SQLiteOpenHelper per application context for a fixed database file at schema version 1
 * and hands out its writable database. When the file is missing, the first open runs onCreate,
 * which builds eight tables. Each table has an autoincrementing integer key and KEY_ columns, and
 * each REAL measurement sits next to an INTEGER unit column. Raising DATABASE_VERSION makes
 * SQLiteOpenHelper call onUpgrade, which leaves the tables as they are.
 */
package database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Opens the database file of the older version of the app, which the migration and the ad checks
 * read. Its tables keep the older version's columns; on a fresh install they are created empty.
 */
public class DatabaseHelper extends SQLiteOpenHelper {

    /**
     * The name is public so other code can reach the same file. A different name makes the helper
     * open or create a separate, empty file.
     */
    public static final String DATABASE_NAME = "weight_loss_coach_v1.db";
    /**
     * SQLiteOpenHelper compares this with the version stored in the file to choose between
     * onCreate and onUpgrade.
     */
    private static final int DATABASE_VERSION = 1;

    private static DatabaseHelper instance;
    /**
     * This records which application context built the current instance, so a different
     * application gets its own helper.
     */
    private static Context owner;

    private DatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    /**
     * The method is synchronized so that concurrent first calls build only one helper.
     * getWritableDatabase opens the file on first use, runs onCreate if the file is new, and
     * throws SQLiteException if the file cannot be opened.
     */
    public static synchronized SQLiteDatabase getDatabase(Context context) {
        // One instance per application; a new application (as each test has) opens its own file.
        if (instance == null || owner != context.getApplicationContext()) {
            // The static fields hold the application context, not the caller's, so an activity
            // passed in is never held here.
            owner = context.getApplicationContext();
            instance = new DatabaseHelper(owner);
        }
        return instance.getWritableDatabase();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE CUSTOM_TAGS (TAG_ID INTEGER PRIMARY KEY AUTOINCREMENT, KEY_TITLE TEXT, KEY_ICON TEXT)");
        // The key column of DIET_DAY is named DIET_WEEK_ID, the same as in DIET_WEEK, so queries
        // on either table use that name.
        db.execSQL("CREATE TABLE DIET_DAY (DIET_WEEK_ID INTEGER PRIMARY KEY AUTOINCREMENT, KEY_WEEK_NO INTEGER, "
                + "KEY_DAY_NO INTEGER, KEY_DATE INTEGER, KEY_WAKE_UP_TIME INTEGER, KEY_VEGAN_FOODS TEXT, "
                + "KEY_NON_VEGAN_FOODS TEXT, KEY_NOTES TEXT, KEY_TAGS TEXT, KEY_VEGETARIAN INTEGER, KEY_LIQUID_DAY INTEGER, "
                + "KEY_LAST_DAY_WEEK INTEGER, KEY_DAY_COMPLETED INTEGER, KEY_LAST_MODIFIED_TIME INTEGER)");
        db.execSQL("CREATE TABLE DIET_WEEK (DIET_WEEK_ID INTEGER PRIMARY KEY AUTOINCREMENT, KEY_WEEK_NO INTEGER, "
                + "KEY_STARTING_WEIGHT REAL, KEY_STARTING_WEIGHT_UNIT INTEGER, KEY_LAST_WEEK_WEIGHT_LOSS REAL, "
                + "KEY_LAST_WEEK_WEIGHT_LOSS_UNIT INTEGER, KEY_CURRENT_WEEK_GOAL REAL, KEY_CURRENT_WEEK_GOAL_UNIT INTEGER, "
                + "KEY_WEEK_PHOTO TEXT, KEY_WEEK_ENDING_DATE INTEGER, KEY_VEGAN_FILE_NAME TEXT, KEY_NON_VEGAN_FILE_NAME TEXT)");
        db.execSQL("CREATE TABLE NOTES (NOTE_ID INTEGER PRIMARY KEY AUTOINCREMENT, KEY_TITLE TEXT, KEY_CATEGORY INTEGER, "
                + "KEY_PHOTO TEXT, KEY_DATE_TIME INTEGER)");
        // SQLite has no boolean type, so flags such as KEY_VEGETARIAN are INTEGER columns and must
        // be turned into booleans by whoever reads them.
        db.execSQL("CREATE TABLE PROFILE_DETAILS (PROFILE_ID INTEGER PRIMARY KEY AUTOINCREMENT, KEY_DISPLAY_NAME TEXT, "
                + "KEY_EMAIL_ID TEXT, KEY_PROFILE_PICTURE TEXT, KEY_PASSWORD TEXT, KEY_INITIAL_WEIGHT REAL, "
                + "KEY_WEIGHT_UNIT INTEGER, KEY_RECOMMENDED_WEIGHT REAL, KEY_RECOMMENDED_WEIGHT_UNIT INTEGER, "
                + "KEY_VEGETARIAN INTEGER, KEY_WAKE_TIME INTEGER, KEY_PURCHASE_STATUS INTEGER, KEY_LAST_MODIFIED_TIME INTEGER)");
        // The table stores the date of birth but no age, so UserDetails.age is not filled from
        // this table.
        db.execSQL("CREATE TABLE USER_DETAILS (USER_ID INTEGER PRIMARY KEY AUTOINCREMENT, KEY_NAME TEXT, KEY_GENDER INTEGER, "
                + "KEY_DATE_OF_BIRTH INTEGER, KEY_HEIGHT REAL, KEY_HEIGHT_UNIT INTEGER, KEY_WEIGHT_ID INTEGER, KEY_WEIGHT REAL, "
                + "KEY_WEIGHT_UNIT INTEGER, KEY_WAIST REAL, KEY_WAIST_UNIT INTEGER, KEY_HIP REAL, KEY_HIP_UNIT INTEGER, "
                + "KEY_ACTIVITY_LEVEL INTEGER, KEY_LAST_MODIFIED_TIME INTEGER)");
        db.execSQL("CREATE TABLE WAIST_TRACKER (WAIST_TRACKER_ID INTEGER PRIMARY KEY AUTOINCREMENT, KEY_WAIST REAL, "
                + "KEY_WAIST_UNIT INTEGER, KEY_WEIGHT REAL, KEY_WEIGHT_UNIT INTEGER, KEY_WEEK INTEGER, KEY_WAIST_RATIO REAL, "
                + "KEY_TAGS TEXT, KEY_WAIST_DATE_TIME INTEGER, KEY_COMMENTS TEXT, KEY_LAST_MODIFIED_TIME INTEGER)");
        // The KEY_PHOTO column here has no matching field in WeightTrackerEntry.
        db.execSQL("CREATE TABLE WEIGHT_TRACKER (WEIGHT_TRACKER_ID INTEGER PRIMARY KEY AUTOINCREMENT, KEY_WEIGHT REAL, "
                + "KEY_WEIGHT_UNIT INTEGER, KEY_PREVIOUS_WEIGHT REAL, KEY_HEIGHT REAL, KEY_HEIGHT_UNIT INTEGER, KEY_WEEK INTEGER, "
                + "KEY_FAT_MASS REAL, KEY_BMI REAL, KEY_TAGS TEXT, KEY_WEIGHT_DATE_TIME INTEGER, KEY_COMMENTS TEXT, "
                + "KEY_PHOTO TEXT, KEY_LAST_MODIFIED_TIME INTEGER)");
    }

    /**
     * An empty body means that a version bump changes no columns or tables.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
