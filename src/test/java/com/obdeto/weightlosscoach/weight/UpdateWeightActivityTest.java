/*
 * Exercises the weight-entry edit screen against the WeightTrackerDao store. Each test starts from
 * exactly two stored entries and opens UpdateWeightActivity with one of them in the
 * "droid_intent_item" extra. It then drives the screen's views or menu and checks the store, the
 * activity result or the fragments left in its fragment manager. Covered are saving edits, the
 * photo viewer keeping its toolbar colour across recreation, the viewer closing itself without a
 * photo, and a confirmed delete that refuses to remove the last entry.
 */
package com.obdeto.weightlosscoach.weight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.obdeto.weightlosscoach.R;
import com.obdeto.weightlosscoach.database.managers.WeightTrackerDao;
import com.obdeto.weightlosscoach.models.WeightEntry;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import app.trends.WeightPhotoFragment;
import dialog.FullScreenDialog;

@RunWith(RobolectricTestRunner.class)
public class UpdateWeightActivityTest {

    /**
     * Runs before every test so counts and indexes start from the same two-entry store;
     * deleteAll() first keeps entries from earlier tests out.
     */
    @Before
    public void storeTwoEntries() {
        WeightTrackerDao.deleteAll();
        for (String date : new String[]{"2024-01-10", "2024-01-20"}) {
            WeightEntry entry = new WeightEntry();
            // Both entries share one weight, so only the date tells them apart.
            entry.weight = 80;
            entry.date = date;
            WeightTrackerDao.insert(entry);
        }
    }

    /**
     * Passes the stored entry at the given getAll() position, so the index picks which entry the
     * screen edits; setup() takes the activity through create, start and resume.
     */
    private static UpdateWeightActivity open(int index) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UpdateWeightActivity.class)
                .putExtra("droid_intent_item", WeightTrackerDao.getAll().get(index));
        return Robolectric.buildActivity(UpdateWeightActivity.class, intent).setup().get();
    }

    @Test
    public void savesTheEditedEntry() {
        UpdateWeightActivity activity = open(1);
        ((EditText) activity.findViewById(R.id.new_weight)).setText("78.5");
        ((EditText) activity.findViewById(R.id.notes)).setText("after the run");
        activity.findViewById(R.id.action_button).performClick();

        // The entry is read back by the second inserted date, so this test relies on getAll()
        // listing that entry at index 1.
        WeightEntry saved = WeightTrackerDao.getEntryByDate("2024-01-20");
        assertEquals(78.5f, saved.weight, 0.01f);
        assertEquals("after the run", saved.notes);
        // Saving also sets RESULT_OK, which the screen that started this one can read.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }

    @Test
    public void showsTheEntryPhotoFullScreen() {
        WeightEntry entry = WeightTrackerDao.getAll().get(0);
        entry.photo = "/photos/entry.jpeg";
        // The photo path is stored through update() before the screen opens, so the entry passed
        // in has a photo.
        WeightTrackerDao.update(entry);
        ActivityController<UpdateWeightActivity> controller = Robolectric.buildActivity(UpdateWeightActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), UpdateWeightActivity.class).putExtra("droid_intent_item", entry)).setup();
        controller.get().findViewById(R.id.add_view_photo).performClick();
        // Idling the main looper lets the fragment transaction that shows the viewer run before
        // the viewer is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        // The viewer is found by the "WeightPhoto" tag, the same tag the next test uses when it
        // shows one by hand.
        FullScreenDialog viewer = (FullScreenDialog) controller.get().getSupportFragmentManager().findFragmentByTag("WeightPhoto");
        assertTrue(viewer.getContentFragment() instanceof WeightPhotoFragment);
        assertTrue(viewer.getContentFragment().isAdded());
        // The title colour is read before recreation so it can be compared with the rebuilt
        // viewer's.
        int titleColor = ((TextView) viewer.getView().findViewById(R.id.toolbar_title)).getCurrentTextColor();

        // turned while shown: the viewer comes back with its toolbar colours
        controller.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        // Recreation builds a new activity, so the viewer must be looked up again in the new
        // fragment manager.
        viewer = (FullScreenDialog) controller.get().getSupportFragmentManager().findFragmentByTag("WeightPhoto");
        assertEquals(titleColor, ((TextView) viewer.getView().findViewById(R.id.toolbar_title)).getCurrentTextColor());
    }

    @Test
    public void photoViewerWithNoPhotoClosesItself() {
        UpdateWeightActivity activity = open(0);
        // An empty Bundle gives the photo fragment no photo to show.
        new FullScreenDialog.FullScreenDialogBuilder(activity).setContent(WeightPhotoFragment.class, new Bundle()).build()
                .show(activity.getSupportFragmentManager(), "WeightPhoto");
        shadowOf(Looper.getMainLooper()).idle();
        // Once the looper has run, the tag finds nothing, so the viewer has removed itself.
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("WeightPhoto"));
    }

    @Test
    public void deletesAfterConfirmingButKeepsTheLastEntry() {
        UpdateWeightActivity activity = open(0);
        // The delete menu item only opens a confirmation dialog; the count is still 2 until the
        // accept button is pressed.
        shadowOf(activity).clickMenuItem(R.id.action_delete);
        assertEquals(2, WeightTrackerDao.getCount());
        ShadowDialog.getLatestDialog().findViewById(R.id.button_accept).performClick();
        assertEquals(1, WeightTrackerDao.getCount());
        // A confirmed delete also finishes the screen.
        assertTrue(activity.isFinishing());

        // Only one entry is left, so index 0 is the only valid position.
        activity = open(0);
        shadowOf(activity).clickMenuItem(R.id.action_delete);
        Dialog message = ShadowDialog.getLatestDialog();
        // With a single entry the dialog shows the error_min_weight_record message instead of
        // deleting, and the count stays 1.
        assertEquals(activity.getString(R.string.error_min_weight_record),
                ((TextView) message.findViewById(R.id.content)).getText().toString());
        assertEquals(1, WeightTrackerDao.getCount());
    }
}
