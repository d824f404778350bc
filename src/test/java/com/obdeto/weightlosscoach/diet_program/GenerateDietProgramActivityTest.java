/*
 * Robolectric tests of GenerateDietProgramActivity. Each test fills and submits
 * CreateProfileActivity and reuses the intent that the form starts. The screen runs with AsyncTask
 * work executed inline, and the main looper is idled. The success test checks the stored profile,
 * the starting weight, the shopping lists and the 35 program days. It also checks the navigation
 * to the main screen's diet tab. The failure test sets a language code that generation cannot use
 * and checks that accepting the error dialog finishes the screen.
 */
package com.obdeto.weightlosscoach.diet_program;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.obdeto.weightlosscoach.R;
import com.obdeto.weightlosscoach.WeightLossCoachActivity;
import com.obdeto.weightlosscoach.database.managers.DietWeekDayManager;
import com.obdeto.weightlosscoach.database.managers.ProfileManager;
import com.obdeto.weightlosscoach.database.managers.ShoppingListManager;
import com.obdeto.weightlosscoach.database.managers.WeightTrackerDao;
import com.obdeto.weightlosscoach.models.DietWeekDay;
import com.obdeto.weightlosscoach.profile.CreateProfileActivity;
import com.obdeto.weightlosscoach.models.WeightEntry;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.ArrayList;
import java.util.Calendar;

import app.common.DateConverter;
import app.resources2.ViewIds;
import navigation.NavigationHelper;
import prefs.Preferences;

@RunWith(RobolectricTestRunner.class)
public class GenerateDietProgramActivityTest {

    @Before
    public void runTasksInline() {
        // Runs each paused AsyncTask's background work synchronously on the calling thread, so the
        // generation completes inside setup and the idle.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    /** Fills the profile form, then runs the screen that the form starts. */
    private GenerateDietProgramActivity start() {
        CreateProfileActivity form = Robolectric.buildActivity(CreateProfileActivity.class).setup().get();
        ((TextView) form.findViewById(R.id.display_name)).setText("Ann");
        ((TextView) form.findViewById(R.id.weight)).setText("82.5");
        // Turns the vegetarian option on, which the success test reads back from the stored
        // profile.
        form.findViewById(R.id.vegetarian).performClick();
        form.findViewById(R.id.done).performClick();
        // The form's own intent is reused, so the profile data reaches the generating screen the
        // same way it does in the app.
        Intent intent = shadowOf(form).getNextStartedActivity();
        GenerateDietProgramActivity activity = Robolectric.buildActivity(GenerateDietProgramActivity.class, intent)
                .setup().get();
        // Delivers the posted result steps, such as starting the next screen or showing the error
        // dialog.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void storesTheProgramAndOpensTheDietTab() {
        // Taken before generation, so the first program day should carry today's date.
        Calendar date = Calendar.getInstance();
        GenerateDietProgramActivity activity = start();

        assertEquals("Ann", ProfileManager.getProfile().getDisplayName());
        assertTrue(ProfileManager.getProfile().isVegetarian());
        ArrayList<WeightEntry> weights = WeightTrackerDao.getAll();
        assertEquals(1, weights.size());
        assertEquals(82.5f, weights.get(0).getWeight(), 0);
        // The form's weight becomes the single weight entry, dated today with the note "Starting
        // weight".
        assertEquals(DateConverter.format(System.currentTimeMillis()), weights.get(0).getDate());
        assertEquals("Starting weight", weights.get(0).getNotes());
        assertEquals("Week 1", ShoppingListManager.getAll().get(0).week);
        // Five shopping lists are stored, and the first is labelled "Week 1".
        assertEquals(5, ShoppingListManager.getAll().size());

        // 35 consecutive days from today, weeks 1-5, every 7th day liquid
        ArrayList<DietWeekDay> days = DietWeekDayManager.getAll();
        assertEquals(35, days.size());
        for (int i = 0; i < 35; i++) {
            DietWeekDay day = days.get(i);
            // For i from 0 to 34, day i+1 falls in week i / 7 + 1 (i = 6 is week 1, i = 7 is week
            // 2). Days 7, 14 and so on up to 35 are liquid, and each day is dated one day after
            // the one before it.
            assertEquals(i + 1, day.getDayNo());
            assertEquals(i / 7 + 1, day.getWeekNo());
            assertEquals((i + 1) % 7 == 0, day.isLiquidDay());
            assertEquals(DateConverter.format(date.getTimeInMillis()), day.getDate());
            date.add(Calendar.DATE, 1);
        }
        // The food lists are stored as JSON text, so a plain contains finds the first wake-up food
        // of day 1.
        assertTrue(days.get(0).getDayVeganFoodItems().contains("Warm water with lime and honey"));

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(WeightLossCoachActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(R.id.navigation_diet, next.getIntExtra(NavigationHelper.EXTRA_NAVIGATION_ID, 0));
        // The flags must equal exactly NEW_TASK | CLEAR_TASK, so the main screen replaces the
        // task.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, next.getFlags());
        assertTrue(activity.isFinishing());
        assertTrue(Preferences.getBoolean("show_exercises", false));
    }

    @Test
    public void aFailureShowsTheErrorWhoseOkClosesTheScreen() {
        // With a language code that generation cannot use, no screen is started and an error
        // dialog is shown instead.
        Preferences.setString("program_language", "xx");
        GenerateDietProgramActivity activity = start();

        assertEquals(null, shadowOf(activity).getNextStartedActivity());
        ShadowDialog.getLatestDialog().findViewById(ViewIds.button_accept).performClick();
        assertTrue(activity.isFinishing());
    }
}
