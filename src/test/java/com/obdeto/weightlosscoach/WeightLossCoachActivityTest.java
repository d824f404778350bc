/*
 * Drives WeightLossCoachActivity under Robolectric through its navigation drawer. Each test starts
 * a fresh activity over a stored profile, two weeks of shopping list and a diet day for today in
 * week 2. The tests cover the menu with and without exercises, fragment items against activity
 * items, the settings result that reloads the section, the prompt for an uninstalled companion
 * app, navigateTo, and the end drawer's list for standard and vegetarian diets.
 */
package com.obdeto.weightlosscoach;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;
import com.obdeto.weightlosscoach.database.managers.DietWeekDayManager;
import com.obdeto.weightlosscoach.database.managers.ProfileManager;
import com.obdeto.weightlosscoach.database.managers.ShoppingListManager;
import com.obdeto.weightlosscoach.diet_program.DietFragment;
import com.obdeto.weightlosscoach.diet_program.models.ShoppingListItem;
import com.obdeto.weightlosscoach.models.DietWeekDay;
import com.obdeto.weightlosscoach.models.ProfileDetails;
import com.obdeto.weightlosscoach.purchases.PurchasesActivity;
import com.obdeto.weightlosscoach.settings.SettingsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import app.base.BaseApplication;
import app.common.DateConverter;
import app.notes.NotesFragment;
import prefs.Preferences;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WeightLossCoachActivityTest {

    // vegetables for both diets, meat (type 1) only for the standard diet
    private static final String CATEGORIES = "[{'key':'vegetables','category':'Vegetables','type':0,'ingredients':"
            + "[{'type':0,'name':'Spinach','descriptions':[{'type':1,'name':'120 g'},{'type':2,'name':'200 g'}]}]},"
            + "{'key':'meat_seafood','category':'Meat','type':1,'ingredients':[]}]";

    /** A profile, two stored weeks of shopping list, and today in week 2 of the program. */
    private static WeightLossCoachActivity start(boolean vegetarian) {
        // All three tables are cleared, so each call sees exactly one profile, two list weeks and
        // one diet day, even when a test calls start twice.
        ProfileManager.deleteAll();
        ShoppingListManager.deleteAll();
        DietWeekDayManager.deleteAll();
        ProfileDetails profile = new ProfileDetails();
        profile.setVegetarian(vegetarian);
        ProfileManager.insert(profile);
        // Both weeks carry the same categories and differ only in key and title, so the drawer's
        // title shows which week was picked.
        for (int week = 1; week <= 2; week++) {
            ShoppingListItem item = new ShoppingListItem();
            item.key = "week_" + week;
            item.week = "Week " + week;
            item.categories = CATEGORIES;
            ShoppingListManager.insert(item);
        }
        DietWeekDay today = new DietWeekDay();
        today.weekNo = 2;
        // Storing today's date with weekNo 2 places the current day in week 2, and the end
        // drawer's title and list below follow from that.
        today.date = DateConverter.format(System.currentTimeMillis());
        DietWeekDayManager.insert(today);
        WeightLossCoachActivity activity = Robolectric.buildActivity(WeightLossCoachActivity.class).setup().get();
        // Runs pending main-thread work so the first section and the drawers are in place before
        // the caller reads them.
        idle();
        return activity;
    }

    private static void idle() {
        ShadowLooper.idleMainLooper();
    }

    /**
     * Fires a drawer menu item by id as a tap would, then runs what it posted, such as a fragment
     * transaction or an activity start.
     */
    private static void click(WeightLossCoachActivity activity, int id) {
        ((NavigationView) activity.findViewById(R.id.navigation_view)).getMenu().performIdentifierAction(id, 0);
        idle();
    }

    /**
     * Returns the fragment in the frame container, or null when none is attached.
     */
    private static Fragment section(WeightLossCoachActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.frame_container);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void drawerListsTheSectionsAndExercisesOnlyWhenShown() {
        NavigationView nav = start(false).findViewById(R.id.navigation_view);
        // Nine items by default; the exercises item is absent rather than hidden, since findItem
        // returns null.
        assertEquals(9, nav.getMenu().size());
        assertEquals("Notes", nav.getMenu().findItem(R.id.navigation_notes).getTitle().toString());
        assertNull(nav.getMenu().findItem(R.id.navigation_exercises));

        Preferences.putBoolean("show_exercises", true);
        nav = start(false).findViewById(R.id.navigation_view);
        // A second activity started after setting the flag has the exercises item as a tenth
        // entry.
        assertEquals(10, nav.getMenu().size());
        assertNotNull(nav.getMenu().findItem(R.id.navigation_exercises));
    }

    @Test
    public void fragmentItemsShowTheirSectionAndActivityItemsStart() {
        WeightLossCoachActivity activity = start(false);
        click(activity, R.id.navigation_diet);
        assertTrue(section(activity) instanceof DietFragment);
        assertEquals("Diet", text(activity.getRootContainer(), R.id.toolbar_title));

        // The purchase item starts PurchasesActivity instead of replacing the section.
        click(activity, R.id.navigation_purchase);
        assertEquals(PurchasesActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void settingsOpensForResultAndResultOneReloads() {
        WeightLossCoachActivity activity = start(false);
        click(activity, R.id.navigation_settings);
        ShadowActivity.IntentForResult settings = shadowOf(activity).getNextStartedActivityForResult();
        // Settings is started for result with request code 8987.
        assertEquals(8987, settings.requestCode);
        assertEquals(SettingsActivity.class.getName(), settings.intent.getComponent().getClassName());

        // The profile turns vegetarian before result code 1 arrives. The reload that follows must
        // read it again, giving a new section fragment and a drawer that reports a vegetarian
        // diet.
        Fragment before = section(activity);
        ProfileDetails profile = ProfileManager.getProfile();
        profile.setVegetarian(true);
        ProfileManager.update(profile);
        shadowOf(activity).receiveResult(settings.intent, 1, null);
        idle();
        assertNotSame(before, section(activity));
        assertEquals("Vegetarian diet", text(activity.findViewById(R.id.secondary_drawer), R.id.is_vegetarian));
    }

    @Test
    public void aCompanionAppNotInstalledIsConfirmedThenItsStorePageOpens() {
        WeightLossCoachActivity activity = start(false);
        click(activity, R.id.navigation_compare_photo);
        // With the companion app not installed, the item shows a confirmation dialog instead of
        // starting it.
        assertTrue(activity.dialog.isShowing());
        activity.dialog.findViewById(R.id.button_accept).performClick();
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // Accepting opens an ACTION_VIEW link naming the companion package and records the
        // Link_Clicked event in BaseApplication.lastEventName.
        assertTrue(store.getDataString().contains("id=com.example.compareapp"));
        assertEquals("Link_Clicked", BaseApplication.lastEventName);
    }

    @Test
    public void navigateToSelectsASection() {
        WeightLossCoachActivity activity = start(false);
        activity.navigateTo(R.id.navigation_notes);
        idle();
        assertTrue(section(activity) instanceof NotesFragment);
    }

    @Test
    public void endDrawerShowsThisWeeksListForTheDiet() {
        // Runs the whole flow once per diet, with start rebuilding all stored data each time.
        for (boolean vegetarian : new boolean[]{false, true}) {
            WeightLossCoachActivity activity = start(vegetarian);
            activity.onOptionsItemSelected(new org.robolectric.fakes.RoboMenuItem(R.id.action_shopping_list));
            DrawerLayout drawerLayout = activity.findViewById(R.id.drawer_layout);
            // One second of looper time lets the drawer's open request and its posted work run
            // before the slide is settled.
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            drawerLayout.computeScroll(); // ends the slide, as the next frame would
            assertTrue(drawerLayout.isDrawerVisible(GravityCompat.END));
            View drawer = activity.findViewById(R.id.secondary_drawer);
            assertEquals("Shopping list - Week 2", text(drawer, R.id.title));
            assertEquals(vegetarian ? "Vegetarian diet" : "Standard diet", text(drawer, R.id.is_vegetarian));
            RecyclerView list = drawer.findViewById(R.id.list_view);
            // The second row is hidden only for the vegetarian profile.
            assertEquals(vegetarian ? View.GONE : View.VISIBLE,
                    list.getLayoutManager().findViewByPosition(1).getVisibility());
            // The first row's description is the type 2 text (200 g) for vegetarians and the type
            // 1 text (120 g) otherwise, shown with a leading dash.
            assertEquals(vegetarian ? "-200 g" : "-120 g",
                    text(list.getLayoutManager().findViewByPosition(0), R.id.description));
        }
    }
}
