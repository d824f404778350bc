/*
 * Seeds the database opened by DatabaseHelper with rows in the older table layout and checks what
 * MigrationActivity makes of them. ShadowPausedAsyncTask.overrideExecutor runs the migration task
 * either inline or never. That lets the tests see a finished copy, a choice made while copying,
 * and a failed copy. The first test comes in through the splash screen, whose started intent is
 * handed to MigrationActivity; the other tests build MigrationActivity directly. The checks cover
 * the rows read back through the managers, the JSON file in the cache directory, the
 * "use_new_version" flag and the screen started next.
 */
package com.obdeto.weightlosscoach.migration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;

import com.obdeto.weightlosscoach.R;
import com.obdeto.weightlosscoach.database.managers.DietWeekDayManager;
import com.obdeto.weightlosscoach.database.managers.NotesManager;
import com.obdeto.weightlosscoach.database.managers.ProfileManager;
import com.obdeto.weightlosscoach.database.managers.WeightTrackerDao;
import com.obdeto.weightlosscoach.models.DietWeekDay;
import com.obdeto.weightlosscoach.models.ProfileDetails;
import com.obdeto.weightlosscoach.models.WeightEntry;
import com.obdeto.weightlosscoach.profile.CreateProfileActivity;
import com.obdeto.weightlosscoach.splash.SplashScreenActivity;

import java.io.File;
import java.nio.file.Files;
import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import database.DatabaseHelper;
import prefs.Preferences;

@RunWith(RobolectricTestRunner.class)
public class MigrationActivityTest {

    private static long at(int year, int month, int day) {
        Calendar calendar = Calendar.getInstance();
        // Calendar months are zero-based, hence month - 1, and noon keeps the local date the same
        // wherever the formatting happens. Milliseconds are not cleared, so the value varies
        // within one second.
        calendar.set(year, month - 1, day, 12, 0, 0);
        return calendar.getTimeInMillis();
    }

    /** The older version's database, as it left it: a profile, body details, a weight, a day, a note. */
    private static SQLiteDatabase putOlderData() {
        SQLiteDatabase db = DatabaseHelper.getDatabase(RuntimeEnvironment.getApplication());
        // Each table gets a new ContentValues, so keys meant for one table never reach the next
        // insert.
        ContentValues v = new ContentValues();
        v.put("KEY_DISPLAY_NAME", "Ann");
        v.put("KEY_INITIAL_WEIGHT", 80.5f);
        // Weight unit 1 is what the profile form must later receive as getInitialWeightUnit().
        v.put("KEY_WEIGHT_UNIT", 1);
        v.put("KEY_VEGETARIAN", 1);
        db.insert("PROFILE_DETAILS", null, v);
        v = new ContentValues();
        // Gender and height sit in their own table, apart from the name. The hand-over test
        // expects both to reach the same ProfileDetails.
        v.put("KEY_GENDER", 1);
        v.put("KEY_DATE_OF_BIRTH", at(1990, 1, 1));
        v.put("KEY_HEIGHT", 170f);
        v.put("KEY_HEIGHT_UNIT", 0);
        db.insert("USER_DETAILS", null, v);
        v = new ContentValues();
        v.put("KEY_WEIGHT", 79f);
        v.put("KEY_WEIGHT_DATE_TIME", at(2020, 3, 4));
        db.insert("WEIGHT_TRACKER", null, v);
        v = new ContentValues();
        v.put("KEY_WEEK_NO", 1);
        v.put("KEY_DAY_NO", 2);
        v.put("KEY_DATE", at(2020, 3, 5));
        v.put("KEY_VEGAN_FOODS", "[]");
        v.put("KEY_NON_VEGAN_FOODS", "[]");
        v.put("KEY_DAY_COMPLETED", 1);
        db.insert("DIET_DAY", null, v);
        v = new ContentValues();
        v.put("KEY_TITLE", "Drink water");
        v.put("KEY_DATE_TIME", 123L);
        db.insert("NOTES", null, v);
        // The database is returned so the failure test can drop a table after seeding it.
        return db;
    }

    @Test
    public void fromTheSplashOlderDataIsCopiedAndWrittenToTheMigrationFileThenTheSplashGoesOn() throws Exception {
        putOlderData();
        // Running tasks inline makes the whole migration finish during setup(), before any
        // assertion.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        // The intent the splash started is reused, so the test covers the splash routing older
        // data to MigrationActivity.
        MigrationActivity activity = Robolectric.buildActivity(MigrationActivity.class,
                shadowOf(splash).getNextStartedActivity()).setup().get();

        ProfileDetails profile = ProfileManager.getProfile();
        assertEquals("Ann", profile.getDisplayName());
        assertEquals(80.5f, profile.getInitialWeight(), 0f);
        assertTrue(profile.isVegetarian());
        WeightEntry weight = WeightTrackerDao.getAll().get(0);
        // Stored millisecond timestamps come back as year-month-day strings of the local date.
        assertEquals("2020-03-04", weight.getDate());
        assertEquals(79f, weight.getWeight(), 0f);
        DietWeekDay day = DietWeekDayManager.getAll().get(0);
        assertEquals("2020-03-05", day.getDate());
        assertEquals(2, day.getDayNo());
        assertTrue(day.isDayCompleted());
        assertEquals("Drink water", NotesManager.getAll().get(0).getNotes());

        // The file sits under the cache directory at Migration/Migration.json, the path
        // ShareMigrationDataActivity serves.
        File file = new File(activity.getCacheDir(), "Migration/Migration.json");
        String json = new String(Files.readAllBytes(file.toPath()), "UTF-8");
        assertTrue(json.contains("Ann") && json.contains("Drink water"));

        // After a successful copy the flag is set and the splash is started again, so the splash
        // can go on with the migrated data while this screen finishes.
        assertTrue(Preferences.getBoolean("use_new_version", false));
        assertEquals(SplashScreenActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void useNewVersionHandsTheOlderProfileToTheProfileForm() {
        putOlderData();
        ShadowPausedAsyncTask.overrideExecutor(task -> { }); // the migration is still running
        MigrationActivity activity = Robolectric.buildActivity(MigrationActivity.class).setup().get();
        // The migration has not run, so the profile in the form's intent can only come from the
        // older tables. Name and weight unit come from one table and gender and height from the
        // other.
        activity.findViewById(R.id.use_new_version).performClick();

        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(CreateProfileActivity.class.getName(), intent.getComponent().getClassName());
        ProfileDetails profile = intent.getParcelableExtra("droid_intent_item");
        assertEquals("Ann", profile.getDisplayName());
        assertEquals(1, profile.getGender());
        assertEquals(170f, profile.height, 0f);
        assertEquals(1, profile.getInitialWeightUnit());
        // Choosing the new version sets the flag even though the copy never finished.
        assertTrue(Preferences.getBoolean("use_new_version", false));
    }

    @Test
    public void failedMigrationLeavesTheFlagUnsetAndTheChoicesOnScreen() {
        // Without the NOTES table the copy cannot complete.
        putOlderData().execSQL("DROP TABLE NOTES");
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        MigrationActivity activity = Robolectric.buildActivity(MigrationActivity.class).setup().get();

        // After the failure the flag stays false, no screen is started, the activity stays open
        // and no profile is left stored.
        assertFalse(Preferences.getBoolean("use_new_version", false));
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.isFinishing());
        assertNull(ProfileManager.getProfile());
    }
}
