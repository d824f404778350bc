/*
 * Checks the manual backup from the settings screen end to end under Robolectric. Setup signs in
 * to FirebaseAuth and stores one row in each table, plus two small photo files. A test presses
 * sync_now, which enqueues JobIntentService work that the WorkRecorder shadow keeps in its static
 * field, and then runs that work by hand through run. Results are read back from the snackbar,
 * from Preferences and from the local files the test Firebase writes under the files dir. Teardown
 * signs out so no user carries over into the next test.
 */
package com.obdeto.weightlosscoach.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.job.JobInfo;
import android.app.job.JobWorkItem;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.ResultReceiver;
import android.widget.TextView;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.GoogleAuthProvider;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.obdeto.weightlosscoach.R;
import com.obdeto.weightlosscoach.database.managers.DietWeekDayManager;
import com.obdeto.weightlosscoach.database.managers.ExerciseDayManager;
import com.obdeto.weightlosscoach.database.managers.NotesManager;
import com.obdeto.weightlosscoach.database.managers.ProfileManager;
import com.obdeto.weightlosscoach.database.managers.ShoppingListManager;
import com.obdeto.weightlosscoach.database.managers.WeightTrackerDao;
import com.obdeto.weightlosscoach.diet_program.models.ShoppingListItem;
import com.obdeto.weightlosscoach.models.DietWeekDay;
import com.obdeto.weightlosscoach.models.ExerciseDay;
import com.obdeto.weightlosscoach.models.Note;
import com.obdeto.weightlosscoach.models.ProfileDetails;
import com.obdeto.weightlosscoach.models.WeightEntry;
import com.obdeto.weightlosscoach.settings.SettingsActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowJobScheduler;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.util.ArrayList;

import app.resources2.ViewIds;
import prefs.Preferences;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = FirebaseBackupServiceTest.WorkRecorder.class)
public class FirebaseBackupServiceTest {

    /** Keeps the work that JobIntentService hands to the job scheduler, which Robolectric never runs. */
    @Implements(className = "android.app.JobSchedulerImpl", isInAndroidSdk = false)
    public static class WorkRecorder extends ShadowJobScheduler.ShadowJobSchedulerImpl {
        /**
         * Static so the tests can read the last enqueued intent without a handle on the shadow
         * instance; null means nothing was enqueued since setup cleared it.
         */
        static Intent work;

        @Implementation
        @Override
        public int enqueue(JobInfo job, JobWorkItem item) {
            // Keeps the intent and still delegates, so the shadow scheduler records the job as it
            // would without this override.
            work = item.getIntent();
            return super.enqueue(job, item);
        }
    }

    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void signedInWithAProgram() throws Exception {
        // Cleared first so an intent left by an earlier test can't pass for this test's click,
        // which the null checks in syncNowNeedsPremiumAndANetwork rely on.
        WorkRecorder.work = null;
        FirebaseAuth.getInstance().signInWithCredential(
                GoogleAuthProvider.getCredential("{\"sub\":\"u1\",\"email\":\"ann@mail.example\"}", null));
        ProfileDetails profile = new ProfileDetails();
        // The profile picture and the weight entry's photo point at real cache files, so the
        // backup has something to upload.
        profile.profilePicture = photo("me.jpg").getPath();
        ProfileManager.insert(profile);
        WeightEntry entry = new WeightEntry();
        entry.photo = photo("day1.jpg").getPath();
        WeightTrackerDao.insert(entry);
        DietWeekDayManager.insert(new DietWeekDay());
        ShoppingListItem item = new ShoppingListItem();
        item.key = "1";
        ShoppingListManager.insert(item);
        ExerciseDayManager.insert(new ExerciseDay());
        NotesManager.insert(new Note());
    }

    @After
    public void signOut() {
        FirebaseAuth.getInstance().signOut();
    }

    /**
     * Writes the file's own name as its content, so each photo exists and is non-empty.
     */
    private File photo(String name) throws Exception {
        File file = new File(context.getCacheDir(), name);
        try (FileWriter writer = new FileWriter(file)) {
            writer.write(name);
        }
        return file;
    }

    private static void run(Intent work) throws Exception {
        FirebaseBackupService service = Robolectric.buildService(FirebaseBackupService.class).create().get();
        // Tasks.await must not run on the main thread, as on a device the job runs on a worker.
        Thread worker = new Thread(() -> service.onHandleWork(work));
        worker.start();
        worker.join();
        // Idling after the join delivers what the service posted to the main thread, such as the
        // snackbar result the first test reads.
        ShadowLooper.idleMainLooper();
    }

    private SettingsActivity syncNow() {
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        settings.findViewById(R.id.sync_now).performClick();
        return settings;
    }

    @Test
    public void syncNowBacksUpEveryTableAndThePhotosUnderTheUserAndReportsSuccess() throws Exception {
        // Without this flag the click shows the premium dialog and enqueues nothing, as the next
        // test shows.
        Preferences.putBoolean("app_value_1", true);
        SettingsActivity settings = syncNow();
        // The click only enqueued the work; it runs here because the scheduler never starts it.
        run(WorkRecorder.work);

        assertEquals("Backup complete", ((TextView) settings.findViewById(com.google.android.material.R.id.snackbar_text)).getText().toString());
        // app_value_7 must hold a positive long once the backup succeeds; the -1 fallback would
        // mean it was never written.
        assertTrue(Preferences.getLong("app_value_7", -1) > 0);
        JsonObject user;
        try (FileReader reader = new FileReader(new File(context.getFilesDir(), "firebase_database.json"))) {
            // The database writes are nested as app_data, then users, then the uid.
            user = JsonParser.parseReader(reader).getAsJsonObject().getAsJsonObject("app_data")
                    .getAsJsonObject("users").getAsJsonObject("u1");
        }
        // Setup stored exactly one row in each of these tables, so each backed-up array has size
        // 1; the table name serves as the assertion message.
        for (String table : new String[]{"WEIGHT_TRACKER", "DIET_DAY", "SHOPPING_LIST", "EXERCISES", "NOTES"}) {
            assertEquals(table, 1, user.getAsJsonArray(table).size());
        }
        File storage = new File(context.getFilesDir(), "firebase_storage/users/u1");
        assertTrue(new File(storage, "weight/day1.jpg").exists());
        // The stored profile picture is rewritten to a file URL for the uploaded copy under
        // profile/, while the weight photo lands under weight/ and keeps its file name.
        assertEquals("file://" + new File(storage, "profile/me.jpg").getPath(),
                user.getAsJsonObject("PROFILE_DETAILS").get("profilePicture").getAsString());
    }

    private static String dialogText() {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(ViewIds.content)).getText().toString();
    }

    @Test
    public void syncNowNeedsPremiumAndANetwork() {
        SettingsActivity settings = syncNow();
        assertNull(WorkRecorder.work);
        assertEquals(context.getString(R.string.info_premium_feature), dialogText());

        Preferences.putBoolean("app_value_1", true);
        // With the flag now set, clearing the active network makes the click fail the network
        // check instead, again without queuing work.
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        settings.findViewById(R.id.sync_now).performClick();
        assertNull(WorkRecorder.work);
        assertEquals(context.getString(R.string.error_no_internet), dialogText());
    }

    @Test
    public void withoutASignedInUserNothingIsWrittenAndNoResultIsSent() throws Exception {
        FirebaseAuth.getInstance().signOut();
        final int[] results = {0};
        // With a null handler, ResultReceiver calls onReceiveResult on the sending thread, so a
        // result sent from the worker would be counted before run returns; the one-element array
        // lets the anonymous class count.
        run(new Intent().putExtra("droid_intent_item", new ResultReceiver(null) {
            @Override
            protected void onReceiveResult(int resultCode, Bundle resultData) {
                results[0]++;
            }
        }));
        assertEquals(0, results[0]);
        // No database file means the service wrote nothing while no user was signed in.
        assertFalse(new File(context.getFilesDir(), "firebase_database.json").exists());
    }
}
