/*
 * Backs up the signed-in user's local app data to Firebase from a background work queue. onCreate
 * looks up the current user and points databaseReference at that user's node under app_data/users.
 * onHandleWork then uploads the profile, weight entries, diet days, shopping list, exercises and
 * notes, each under a fixed child key, records a timestamp preference and reports the outcome
 * through an optional ResultReceiver. Local image paths in the profile and weight entries are
 * first uploaded to Firebase Storage and swapped for download URLs before the database write.
 */
package com.obdeto.weightlosscoach.services;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.ResultReceiver;

import androidx.core.app.JobIntentService;

import com.obdeto.weightlosscoach.database.managers.DietWeekDayManager;
import com.obdeto.weightlosscoach.database.managers.ExerciseDayManager;
import com.obdeto.weightlosscoach.database.managers.NotesManager;
import com.obdeto.weightlosscoach.database.managers.ProfileManager;
import com.obdeto.weightlosscoach.database.managers.ShoppingListManager;
import com.obdeto.weightlosscoach.database.managers.WeightTrackerDao;
import com.obdeto.weightlosscoach.models.ProfileDetails;
import com.obdeto.weightlosscoach.models.WeightEntry;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;

import java.io.File;
import java.util.ArrayList;

import app.base.BaseApplication;
import helpers.BackupHelper;
import prefs.Preferences;
import app.util.TextHelper;

public class FirebaseBackupService extends JobIntentService {

    /**
     * Starts at the database root and is narrowed to the user's node in onCreate only when a user
     * is signed in; every upload writes relative to it.
     */
    private DatabaseReference databaseReference;
    private FirebaseUser currentUser;

    /**
     * JobIntentService expects one fixed job id per service class, so every enqueue of this class
     * uses 5408.
     */
    public static void startBackup(Context context, Intent backupIntent) {
        enqueueWork(context, FirebaseBackupService.class, 5408, backupIntent);
    }

    private void uploadDietDays() {
        ArrayList dietDays = DietWeekDayManager.getAll();
        // setValue replaces the whole DIET_DAY node, so entries deleted locally also vanish from
        // the backup; the write is handed to the Firebase client and not awaited here.
        databaseReference.child("DIET_DAY").setValue(dietDays);
    }

    private void uploadExercises() {
        ArrayList exerciseDays = ExerciseDayManager.getAll();
        databaseReference.child("EXERCISES").setValue(exerciseDays);
    }

    private void uploadNotes() {
        ArrayList notes = NotesManager.getAll();
        databaseReference.child("NOTES").setValue(notes);
    }

    private void uploadProfile() {
        ProfileDetails profileDetails = ProfileManager.getProfile();
        // Only a non-blank picture path is treated as a local file to upload.
        if (!TextHelper.isBlank(profileDetails.getProfilePicture())) {
            File imageFile = new File(profileDetails.getProfilePicture());

            // Upload the local image and replace it with its download URL
            StorageReference fileReference = FirebaseStorage.getInstance().getReference()
                    .child("users")
                    .child(this.currentUser.getUid())
                    .child("profile")
                    .child(imageFile.getName());
            try {
                // Tasks.await blocks this worker thread, which is allowed because onHandleWork
                // runs off the main thread; the saved profile then holds the download URL instead
                // of the device path.
                Tasks.await(fileReference.putFile(Uri.fromFile(imageFile)));
                profileDetails.setProfilePicture(Tasks.await(fileReference.getDownloadUrl()).toString());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        databaseReference.child("PROFILE_DETAILS").setValue(profileDetails);
    }

    private void uploadShoppingList() {
        ArrayList shoppingListItems = ShoppingListManager.getAll();
        databaseReference.child("SHOPPING_LIST").setValue(shoppingListItems);
    }

    private void uploadWeightTracker() {
        ArrayList<WeightEntry> weightEntries = WeightTrackerDao.getAll();
        for (WeightEntry weightEntry : weightEntries) {
            if (!TextHelper.isBlank(weightEntry.getPhoto())) {
                File imageFile = new File(weightEntry.getPhoto());
                // Objects are keyed by local file name, so two photos with the same name map to
                // the same storage object.
                StorageReference fileReference = FirebaseStorage.getInstance().getReference()
                        .child("users")
                        .child(this.currentUser.getUid())
                        .child("weight")
                        .child(imageFile.getName());
                try {
                    Tasks.await(fileReference.putFile(Uri.fromFile(imageFile)));
                    weightEntry.setPhoto(Tasks.await(fileReference.getDownloadUrl()).toString());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        databaseReference.child("WEIGHT_TRACKER").setValue(weightEntries);
    }

    @Override
    protected void onHandleWork(Intent intent) {
        // The caller may pass no receiver, so every send below is null-checked.
        ResultReceiver resultReceiver = intent.getParcelableExtra("droid_intent_item");

        try {
            // With no signed-in user nothing is uploaded and no result is sent.
            if (currentUser != null) {
                uploadProfile();
                uploadWeightTracker();
                uploadDietDays();
                uploadShoppingList();
                uploadExercises();
                uploadNotes();
                BackupHelper.update(databaseReference.child("PROFILE_DETAILS").getRef());
                // Stores the wall-clock time in milliseconds, reached only after every upload call
                // above has returned without throwing.
                Preferences.putLong("app_value_7", System.currentTimeMillis());
                if (resultReceiver != null) resultReceiver.send(Activity.RESULT_OK, null);
            }
        } catch (Exception e) {
            // Storage failures are caught inside the upload methods, so only other exceptions
            // reach here and report RESULT_CANCELED.
            BaseApplication.logException(e);
            if (resultReceiver != null) resultReceiver.send(Activity.RESULT_CANCELED, null);
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        databaseReference = FirebaseDatabase.getInstance().getReference();
        // Read once when the service is created, before onHandleWork runs, so each upload uses
        // this same user.
        currentUser = FirebaseAuth.getInstance().getCurrentUser();
        if (currentUser != null) {
            databaseReference = databaseReference.child("app_data")
                    .child("users")
                    .child(currentUser.getUid())
                    .getRef();
        }
    }

}
