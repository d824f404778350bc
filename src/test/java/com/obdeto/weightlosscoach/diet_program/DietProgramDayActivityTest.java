/*
 * Robolectric tests of DietProgramDayActivity, opened with a stored DietWeekDay in the
 * "droid_intent_item" extra. Each test builds the day through ProgramDays, edits it through the
 * screen (vegetarian switch, food ticks, notes, weight dialog) and leaves by the done menu, back
 * or the toolbar close button. It then reads the result code, the saved day, the weight entries
 * and the app's broadcasts. The helpers reach meal sections by RecyclerView child index and parse
 * the stored Gson food lists.
 */
package com.obdeto.weightlosscoach.diet_program;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.reflect.TypeToken;
import com.obdeto.weightlosscoach.R;
import com.obdeto.weightlosscoach.database.managers.DietWeekDayManager;
import com.obdeto.weightlosscoach.database.managers.WeightTrackerDao;
import com.obdeto.weightlosscoach.models.DietFood;
import com.obdeto.weightlosscoach.models.DietWeekDay;
import com.obdeto.weightlosscoach.models.WeightEntry;
import com.obdeto.weightlosscoach.widgets.ScaleView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;

import json.JsonHelper;

@RunWith(RobolectricTestRunner.class)
public class DietProgramDayActivityTest {

    /**
     * The broadcast action that noticeSent looks for among all of the application's sent
     * broadcasts.
     */
    private static final String NOTICE = "com.obdeto.weightlosscoach.update_views";

    @Test
    public void doneSavesTicksVegetarianChoiceWeightAndNotesAndSendsTheNotice() {
        ProgramDays.reset(false);
        // Day 3 dated today: not a liquid day, week 3 / 7 + 1 = 1.
        DietWeekDay day = ProgramDays.store(3, 0, false);
        DietProgramDayActivity screen = open(day);

        assertEquals("Week 1 - Day 3", ((TextView) screen.findViewById(R.id.toolbar_title)).getText().toString());
        // Index 1 is the breakfast section. The non-vegetarian list has "Eggs" for meal type 1,
        // and the vegetarian list has "Oats".
        assertEquals("Breakfast", ((TextView) meal(screen, 1).findViewById(R.id.meal_type)).getText().toString());
        assertEquals("Eggs", food(screen, 1).getText().toString());
        // Switching to vegetarian rebinds the list from the vegan column. The idle lets that
        // rebind finish.
        screen.findViewById(R.id.is_vegetarian).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("Oats", food(screen, 1).getText().toString());
        food(screen, 1).performClick();
        ((TextView) screen.findViewById(R.id.note_pad)).setText("Felt fine");
        // Opens the weight dialog, sets the scale to 78.5 and accepts it, so the screen holds a
        // new weight for this day.
        screen.findViewById(R.id.change_weight).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((ScaleView) dialog.findViewById(R.id.scale_view)).setValue(78.5f, true);
        dialog.findViewById(R.id.button_accept).performClick();

        shadowOf(screen).clickMenuItem(R.id.action_done);
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        DietWeekDay saved = DietWeekDayManager.getByDate(day.getDate());
        // The vegetarian field is an int. It is 1 after the switch here, and a later test expects
        // 0 and 2 in other cases.
        assertEquals(1, saved.getVegetarian());
        // Only one of the five foods is ticked, so the day is not completed.
        assertFalse(saved.isDayCompleted());
        // The tick is stored in the vegan column at meal index 1, the one shown after the switch.
        assertTrue(foods(saved.getDayVeganFoodItems()).get(1).isFoodCompleted());
        assertTrue(saved.getNotes().contains("Felt fine"));
        assertEquals(78.5f, WeightTrackerDao.getEntryByDate(day.getDate()).getWeight(), 0.01f);
        // The starting entry from ten days back keeps its 80 kg. Only the entry dated this day
        // takes the new weight.
        assertEquals(80f, WeightTrackerDao.getEntryByDate(ProgramDays.key(-10)).getWeight(), 0.01f);
        assertTrue(noticeSent());
    }

    @Test
    public void backSavesTheDaysOwnWeightEntry() {
        ProgramDays.reset(false);
        // Day 3 dated yesterday, with an 80 kg entry on the same date.
        DietWeekDay day = ProgramDays.store(3, -1, false);
        ProgramDays.weigh(-1, 80);
        DietProgramDayActivity screen = open(day);
        screen.findViewById(R.id.change_weight).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((ScaleView) dialog.findViewById(R.id.scale_view)).setValue(79f, true);
        dialog.findViewById(R.id.button_accept).performClick();

        // Back saves just as done does, and reports RESULT_OK.
        screen.onBackPressed();
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        // There were two entries before (the reset entry and yesterday's), and there are still
        // two. The day's existing entry is changed rather than a third one added.
        assertEquals(2, WeightTrackerDao.getCount());
        assertEquals(79f, WeightTrackerDao.getEntryByDate(day.getDate()).getWeight(), 0.01f);
    }

    @Test
    public void closeDiscardsTheChanges() {
        ProgramDays.reset(false);
        DietWeekDay day = ProgramDays.store(3, 0, false);
        DietProgramDayActivity screen = open(day);
        food(screen, 1).performClick();

        Toolbar toolbar = screen.findViewById(R.id.app_toolbar);
        // The toolbar's navigation icon is an ImageButton child. Clicking it is the close action,
        // which finishes the screen without saving.
        for (int i = 0; i < toolbar.getChildCount(); i++)
            if (toolbar.getChildAt(i) instanceof android.widget.ImageButton) toolbar.getChildAt(i).performClick();
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(screen).getResultCode());
        // The tick made on breakfast never reaches the non-vegan column in the database.
        assertFalse(foods(DietWeekDayManager.getByDate(day.getDate()).getDayNonVeganFoodItems()).get(1).isFoodCompleted());
        assertFalse(noticeSent());
    }

    @Test
    public void onlyTodayAndPastDaysTakeTicksAndWeight() {
        ProgramDays.reset(false);
        // Day 4 dated tomorrow.
        DietWeekDay future = ProgramDays.store(4, 1, false);
        DietProgramDayActivity screen = open(future);
        // A future day takes no ticks and shows no weight, but its notes are still saved by done.
        assertFalse(food(screen, 1).isClickable());
        assertEquals(View.GONE, screen.findViewById(R.id.weight_container).getVisibility());
        ((TextView) screen.findViewById(R.id.note_pad)).setText("Plan ahead");
        shadowOf(screen).clickMenuItem(R.id.action_done);
        DietWeekDay saved = DietWeekDayManager.getByDate(future.getDate());
        assertTrue(saved.getNotes().contains("Plan ahead"));
        // The vegetarian field stays 0 and no notice is sent for a future day.
        assertEquals(0, saved.getVegetarian());
        assertFalse(noticeSent());

        // A past day with every food ticked is completed and keeps the diet it was done on.
        DietWeekDay past = ProgramDays.store(2, -1, false);
        screen = open(past);
        for (int m = 0; m < 5; m++) food(screen, m).performClick();
        shadowOf(screen).clickMenuItem(R.id.action_done);
        saved = DietWeekDayManager.getByDate(past.getDate());
        assertTrue(saved.isDayCompleted());
        // The profile is non-vegetarian and no switch was made, so the day is saved with 2.
        assertEquals(2, saved.getVegetarian());
    }

    @Test
    public void liquidDayShowsItsInfoInsteadOfTheVegetarianChoice() {
        ProgramDays.reset(false);
        // Day 7 is a liquid day, and store gives it the vegetarian foods in both columns.
        DietProgramDayActivity screen = open(ProgramDays.store(7, 0, false));
        assertEquals(View.GONE, screen.findViewById(R.id.is_vegetarian).getVisibility());
        screen.findViewById(R.id.liquid_day).performClick();
        // The info dialog is kept in the activity's dialog field, so its content view can be read
        // directly.
        TextView content = screen.dialog.findViewById(R.id.content);
        assertEquals(screen.getString(R.string.content_liquid_diet), content.getText().toString());
    }

    @Test
    public void aMealWithoutFoodsShowsNoneAfterTheDietIsSwitched() {
        ProgramDays.reset(false);
        DietWeekDay day = ProgramDays.store(3, 0, false);
        // Only the day object sent in the intent loses its dinner. The database copy is not
        // changed, so the screen works from the intent's day.
        day.setDayVeganFoodItems(ProgramDays.foods("Lime honey water", "Oats", "Apple", "Dal rice"));
        DietProgramDayActivity screen = open(day);
        // Dinner is index 4. The non-vegan list still has a dinner, but after the switch the vegan
        // list has no food with meal type 4, so the section is empty.
        assertEquals("Grilled fish", food(screen, 4).getText().toString());
        screen.findViewById(R.id.is_vegetarian).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(0, ((ViewGroup) meal(screen, 4).findViewById(R.id.meal_type_list)).getChildCount());
    }

    @Test
    public void withNoWeightStoredTheWeightStaysHidden() {
        ProgramDays.reset(false);
        // Removes the starting entry that reset just stored, so no weight exists at all.
        WeightTrackerDao.deleteAll();
        DietProgramDayActivity screen = open(ProgramDays.store(3, 0, false));
        assertEquals(View.GONE, screen.findViewById(R.id.weight_container).getVisibility());
    }

    /**
     * Puts the day in the "droid_intent_item" extra, takes the activity through setup and idles so
     * the meal list is bound.
     */
    private static DietProgramDayActivity open(DietWeekDay day) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DietProgramDayActivity.class)
                .putExtra("droid_intent_item", day);
        DietProgramDayActivity screen = Robolectric.buildActivity(DietProgramDayActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        return screen;
    }

    private static View meal(DietProgramDayActivity screen, int index) {
        // Returns the meal section at that child index of the RecyclerView.
        return ((RecyclerView) screen.findViewById(R.id.list_view)).getChildAt(index);
    }

    /** The first food of the meal section at index (wake-up, breakfast, lunch, snack, dinner). */
    private static CompoundButton food(DietProgramDayActivity screen, int index) {
        return (CompoundButton) ((ViewGroup) meal(screen, index).findViewById(R.id.meal_type_list)).getChildAt(0);
    }

    private static List<DietFood> foods(String json) {
        // Parses a stored food column, which is a Gson list of DietFood, back into objects.
        return JsonHelper.getGson().fromJson(json, new TypeToken<List<DietFood>>() {}.getType());
    }

    private static boolean noticeSent() {
        for (Intent i : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents())
            if (NOTICE.equals(i.getAction())) return true;
        return false;
    }
}
