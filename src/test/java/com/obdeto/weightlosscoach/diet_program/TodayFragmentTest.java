/*
 * Robolectric tests of TodayFragment shown inside TestHostActivity. Program days and profile data
 * are stored through ProgramDays before the fragment loads today's entry. The tests cover the
 * empty state, today's meals, the vegetarian switch and the liquid-day info. They also cover
 * saving on pause with the update broadcast, reloading on the data-changed notice, and the
 * exercise card that needs a validated network. The last test runs the real
 * GenerateDietProgramTask and checks the main screen and its link to the diet tab. Food checkboxes
 * are reached by meal section index in the list_view RecyclerView.
 */
package com.obdeto.weightlosscoach.diet_program;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obdeto.weightlosscoach.R;
import com.obdeto.weightlosscoach.WeightLossCoachActivity;
import com.obdeto.weightlosscoach.database.managers.DietWeekDayManager;
import com.obdeto.weightlosscoach.database.managers.ExerciseDayManager;
import com.obdeto.weightlosscoach.diet_program.task.GenerateDietProgramTask;
import com.obdeto.weightlosscoach.exercises.ExerciseDayActivity;
import com.obdeto.weightlosscoach.models.DietWeekDay;
import com.obdeto.weightlosscoach.models.ExerciseDay;
import com.obdeto.weightlosscoach.models.ProfileDetails;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.ArrayList;

import app.base.TestHostActivity;
import helpers.ActivityHelper;
import prefs.Preferences;

@RunWith(RobolectricTestRunner.class)
public class TodayFragmentTest {

    @Test
    public void showsTheEmptyStateWhenNoProgramDayIsToday() {
        ProgramDays.reset(false);
        // The only stored day is dated tomorrow, so no day matches today and the empty state
        // replaces the container.
        ProgramDays.store(1, 1, false);
        TestHostActivity host = show().get();
        assertEquals(View.VISIBLE, host.findViewById(R.id.empty_state).getVisibility());
        assertEquals(View.GONE, host.findViewById(R.id.container).getVisibility());
    }

    @Test
    public void showsTodaysMealsSavesTicksOnPauseAndReloadsOnTheNotice() {
        // The profile is vegetarian, so the switch starts checked and the vegan list is shown.
        ProgramDays.reset(true);
        DietWeekDay day = ProgramDays.store(3, 0, false);
        ActivityController<TestHostActivity> controller = show();
        TestHostActivity host = controller.get();
        assertTrue(((CompoundButton) host.findViewById(R.id.is_vegetarian)).isChecked());
        assertEquals("Oats", food(host, 1).getText().toString());
        food(host, 1).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(food(host, 1).isChecked());

        // Pausing saves the day. The vegan JSON then carries a true "g" field from the tick, and
        // the update broadcast is sent.
        controller.pause();
        DietWeekDay saved = DietWeekDayManager.getByDate(day.getDate());
        assertTrue(saved.getDayVeganFoodItems().contains("\"g\":true"));
        // The save on pause leaves the vegetarian field at 0 here, even with a vegetarian profile.
        assertEquals(0, saved.getVegetarian());
        assertTrue(noticeSent(host));

        // The activity is resumed before the data changes, so the fragment is active when the
        // notice arrives.
        controller.resume();
        saved.setDayVeganFoodItems(ProgramDays.foods("Lime honey water", "Muesli", "Pear", "Rice", "Soup"));
        DietWeekDayManager.update(saved);
        // After this notice the fragment rereads the day from the database, which the changed
        // breakfast then shows.
        ActivityHelper.notifyDataChanged(host);
        ShadowLooper.idleMainLooper();
        assertEquals("Muesli", food(host, 1).getText().toString());
    }

    @Test
    public void aMealWithoutFoodsShowsNoneAfterTheDietIsSwitched() {
        ProgramDays.reset(false);
        DietWeekDay day = ProgramDays.store(3, 0, false);
        day.setDayVeganFoodItems(ProgramDays.foods("Lime honey water", "Oats", "Apple", "Dal rice"));
        // Unlike the day screen, which takes the day from its intent, this fragment loads from the
        // database, so the changed day has to be saved there.
        DietWeekDayManager.update(day);
        TestHostActivity host = show().get();
        assertEquals("Grilled fish", food(host, 4).getText().toString());
        host.findViewById(R.id.is_vegetarian).performClick();
        ShadowLooper.idleMainLooper();
        // Dinner is index 4. The vegan list has no meal type 4 food, so the section is empty after
        // the switch.
        View dinner = ((RecyclerView) host.findViewById(R.id.list_view)).getChildAt(4);
        assertEquals(0, ((ViewGroup) dinner.findViewById(R.id.meal_type_list)).getChildCount());
    }

    @Test
    public void liquidDayShowsItsInfoInsteadOfTheVegetarianChoice() {
        ProgramDays.reset(false);
        ProgramDays.store(7, 0, false);
        TestHostActivity host = show().get();
        assertEquals(View.GONE, host.findViewById(R.id.is_vegetarian).getVisibility());
        host.findViewById(R.id.liquid_day).performClick();
        TextView content = host.dialog.findViewById(R.id.content);
        assertEquals(host.getString(R.string.content_liquid_diet), content.getText().toString());
    }

    @Test
    public void showsTheNextExerciseAndOpensTheExerciseDay() {
        ProgramDays.reset(false);
        ProgramDays.store(3, 0, false);
        // Turns the exercise section on.
        Preferences.putBoolean("show_exercises", true);
        ExerciseDay exercises = new ExerciseDay();
        exercises.date = ProgramDays.key(0);
        exercises.exercises = new ArrayList<>();
        // Two exercises with one already completed, so the next one is the second, whose title
        // reads "Squats".
        for (String name : new String[]{"exercise_jumping_jacks", "exercise_squats"}) {
            ExerciseDay.ExerciseItem item = new ExerciseDay.ExerciseItem();
            item.actionName = name;
            exercises.exercises.add(item);
        }
        exercises.completedCount = 1;
        ExerciseDayManager.insert(exercises);
        TestHostActivity host = show().get();
        assertEquals("Squats", ((TextView) host.findViewById(R.id.next_exercise)).getText().toString());

        // Only a network that reaches the internet lets the exercise day open.
        host.findViewById(R.id.exercises_container).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(host.getString(R.string.error_no_internet),
                ((TextView) host.dialog.findViewById(R.id.content)).getText().toString());
        ConnectivityManager network = host.getSystemService(ConnectivityManager.class);
        NetworkCapabilities validated = ShadowNetworkCapabilities.newInstance();
        // Marking the active network as validated lets the same click start ExerciseDayActivity
        // for a result.
        shadowOf(validated).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        shadowOf(network).setNetworkCapabilities(network.getActiveNetwork(), validated);
        host.findViewById(R.id.exercises_container).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(ExerciseDayActivity.class.getName(),
                shadowOf(host).getNextStartedActivityForResult().intent.getComponent().getClassName());
    }

    @Test
    public void onAGeneratedProgramTheMainScreenOpensOnTodayAndItsLinkOpensTheDietTab() {
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        ProfileDetails profile = new ProfileDetails();
        profile.setInitialWeight(80);
        // Generates the real program from today with English foods. Because tasks run inline, it
        // is stored before the main activity is built.
        new GenerateDietProgramTask(RuntimeEnvironment.getApplication()).setProfile(profile).setLocale("en").execute();
        WeightLossCoachActivity main = Robolectric.buildActivity(WeightLossCoachActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        // The main screen opens on today's meals, with the lime and honey drink as the first
        // wake-up food.
        assertEquals(main.getString(R.string.food_lime_honey_en), food(main, 0).getText().toString());

        // The diet link puts DietFragment in frame_container, and that fragment shows week 1.
        main.findViewById(R.id.diet_program).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.frame_container) instanceof DietFragment);
        assertEquals("Week 1", ((TextView) main.findViewById(R.id.selected_week)).getText().toString());
    }

    private static ActivityController<TestHostActivity> show() {
        // Returns the controller rather than the activity, so tests can pause and resume the host.
        ActivityController<TestHostActivity> controller = Robolectric.buildActivity(TestHostActivity.class).setup();
        controller.get().show(new TodayFragment());
        ShadowLooper.idleMainLooper();
        return controller;
    }

    /** The first food of the meal section at index (wake-up, breakfast, lunch, snack, dinner). */
    private static CompoundButton food(Activity host, int index) {
        // Takes the meal section at that list index and returns the first food view in its
        // meal_type_list.
        View meal = ((RecyclerView) host.findViewById(R.id.list_view)).getChildAt(index);
        return (CompoundButton) ((ViewGroup) meal.findViewById(R.id.meal_type_list)).getChildAt(0);
    }

    private static boolean noticeSent(TestHostActivity host) {
        // Scans every broadcast the application sent for the update action.
        for (Intent i : shadowOf(host.getApplication()).getBroadcastIntents())
            if ("com.obdeto.weightlosscoach.update_views".equals(i.getAction())) return true;
        return false;
    }
}
