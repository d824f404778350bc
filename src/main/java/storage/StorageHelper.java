/*
 * A SQLiteOpenHelper kept as a single instance per application context. getInstance builds it, and
 * AppUtils hands out its writable database. The platform runs onCreate when a database is first
 * opened on a file that has none yet. onCreate creates the six tables of version 1; every table
 * but SHOPPING_LIST uses an autoincrement integer key.
 */
package storage;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Opens the app's database and creates its six tables: the program days, exercise days, notes,
 * profile, shopping weeks and weight entries. One instance serves the whole process.
 */
public class StorageHelper extends SQLiteOpenHelper {

    private static final String DATABASE_NAME = "weight_loss_coach.db";
    /**
     * Raising this makes the platform call onUpgrade on files made at version 1. onUpgrade changes
     * nothing, so a schema change needs its statements there.
     */
    private static final int DATABASE_VERSION = 1;

    private static StorageHelper instance;
    private static Context owner;

    private StorageHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    /**
     * Synchronized, so two threads asking at once share one helper instead of building two.
     */
    public static synchronized StorageHelper getInstance(Context context) {
        // One instance per application; a new application (as each test has) opens its own file.
        if (instance == null || owner != context.getApplicationContext()) {
            owner = context.getApplicationContext();
            // Built on the application context, so the helper never keeps an activity alive.
            instance = new StorageHelper(owner);
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE DIET_DAY (DIET_WEEK_ID INTEGER PRIMARY KEY AUTOINCREMENT, KEY_WEEK_NO INTEGER, "
                + "KEY_DAY_NO INTEGER, KEY_DATE TEXT, KEY_VEGAN_FOODS TEXT, KEY_NON_VEGAN_FOODS TEXT, KEY_NOTES TEXT, "
                + "KEY_VEGETARIAN INTEGER, KEY_LIQUID_DAY INTEGER, KEY_DAY_COMPLETED INTEGER, KEY_LAST_MODIFIED_TIME INTEGER)");
        db.execSQL("CREATE TABLE EXERCISES (EXERCISES_ID INTEGER PRIMARY KEY AUTOINCREMENT, KEY_DAY INTEGER, "
                + "KEY_WEEK INTEGER, KEY_DATE TEXT, KEY_COMPLETED INTEGER, KEY_EXERCISES TEXT)");
        db.execSQL("CREATE TABLE NOTES (NOTES_ID INTEGER PRIMARY KEY AUTOINCREMENT, KEY_NOTES TEXT, "
                + "KEY_CATEGORY INTEGER, KEY_PHOTO TEXT, KEY_NOTES_DATE_TIME INTEGER)");
        db.execSQL("CREATE TABLE PROFILE_DETAILS (PROFILE_ID INTEGER PRIMARY KEY AUTOINCREMENT, KEY_DISPLAY_NAME TEXT, "
                + "KEY_GENDER INTEGER, KEY_AGE INTEGER, KEY_PROFILE_PICTURE TEXT, KEY_WEIGHT REAL, KEY_WEIGHT_UNIT INTEGER, "
                + "KEY_HEIGHT REAL, KEY_HEIGHT_UNIT INTEGER, KEY_VEGETARIAN INTEGER, KEY_LAST_MODIFIED_TIME INTEGER)");
        // WEEK_ID is a text primary key, so inserting the same week id twice fails instead of
        // adding a second row.
        db.execSQL("CREATE TABLE SHOPPING_LIST (WEEK_ID TEXT PRIMARY KEY, KEY_WEEK_NAME TEXT, KEY_CATEGORIES TEXT)");
        db.execSQL("CREATE TABLE WEIGHT_TRACKER (WEIGHT_TRACKER_ID INTEGER PRIMARY KEY AUTOINCREMENT, KEY_WEIGHT REAL, "
                + "KEY_WEIGHT_UNIT INTEGER, KEY_WAIST REAL, KEY_WAIST_UNIT INTEGER, KEY_WEIGHT_DATE TEXT, KEY_PHOTO TEXT, "
                + "KEY_COMMENTS TEXT, KEY_LAST_MODIFIED_TIME INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
