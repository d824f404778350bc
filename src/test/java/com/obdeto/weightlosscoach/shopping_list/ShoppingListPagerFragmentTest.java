/*
 * Opens the main activity on the shopping-list tab with two stored weeks and checks the pager's
 * pages. show stores the profile and the weeks before launching. page, categories, category, shown
 * and ingredient walk from the current page down to its category rows and their first ingredient.
 * The tests cover tab order, the saving of a tick when the page changes, and the vegetarian
 * filter, which starts from the profile.
 */
package com.obdeto.weightlosscoach.shopping_list;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.obdeto.weightlosscoach.R;
import com.obdeto.weightlosscoach.WeightLossCoachActivity;
import com.obdeto.weightlosscoach.database.managers.ProfileManager;
import com.obdeto.weightlosscoach.database.managers.ShoppingListManager;
import com.obdeto.weightlosscoach.diet_program.models.ShoppingListItem;
import com.obdeto.weightlosscoach.models.ProfileDetails;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import navigation.NavigationHelper;

@RunWith(RobolectricTestRunner.class)
public class ShoppingListPagerFragmentTest {

    // One vegetable for both diets (its amount differs per diet) and a meat category for non-vegetarians
    private static final String CATEGORIES = "[{'key':'vegetables','category':'Vegetables','type':0,'ingredients':"
            + "[{'type':0,'name':'Spinach','descriptions':[{'type':1,'name':'120 g'},{'type':2,'name':'200 g'}]}]},"
            + "{'key':'meat_seafood','category':'Meat','type':1,'ingredients':"
            + "[{'type':1,'name':'Chicken','descriptions':[{'type':1,'name':'810 g'}]}]}]";

    private Activity show(boolean vegetarian) {
        ProfileDetails profile = new ProfileDetails();
        profile.setVegetarian(vegetarian);
        ProfileManager.insert(profile);
        for (int week = 2; week >= 1; week--) { // stored out of order: the tab orders weeks by name
            ShoppingListItem item = new ShoppingListItem();
            // Both weeks share the same category JSON, so only the key and the week name tell them
            // apart.
            item.key = "week_" + week;
            item.week = "Week " + week;
            item.categories = CATEGORIES;
            ShoppingListManager.insert(item);
        }
        Intent tab = new Intent(RuntimeEnvironment.getApplication(), WeightLossCoachActivity.class)
                .putExtra(NavigationHelper.EXTRA_NAVIGATION_ID, R.id.navigation_shopping_list);
        Activity activity = Robolectric.buildActivity(WeightLossCoachActivity.class, tab).setup().get();
        idle();
        return activity;
    }

    private static void idle() {
        // Advancing the main looper by one second also runs delayed posts, so the pages and lists
        // are set up before the views are read.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    /** The page shown now. */
    private static View page(Activity activity) {
        ViewPager pager = activity.findViewById(R.id.sliding_pager);
        // Asks the adapter for the fragment at the current index to reach the view of the page on
        // screen.
        return ((Fragment) pager.getAdapter().instantiateItem(pager, pager.getCurrentItem())).getView();
    }

    private static RecyclerView categories(Activity activity) {
        return page(activity).findViewById(R.id.list_view);
    }

    /** The category row at the given position of the page shown now. */
    private static View category(Activity activity, int position) {
        // findViewByPosition gives null for a row that is not laid out.
        return categories(activity).getLayoutManager().findViewByPosition(position);
    }

    /** Titles of the category rows shown on the page shown now. */
    private static String shown(Activity activity) {
        StringBuilder titles = new StringBuilder();
        RecyclerView list = categories(activity);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            // Rows that are GONE or have zero height are skipped, so only categories actually on
            // screen are listed.
            if (row.getVisibility() == View.VISIBLE && row.getHeight() > 0)
                titles.append(((TextView) row.findViewById(R.id.meal_type)).getText()).append(';');
        }
        return titles.toString();
    }

    private static View ingredient(View category) {
        // The first ingredient of the category's nested list, which is Spinach for the vegetables
        // row.
        return ((RecyclerView) category.findViewById(R.id.meal_type_list)).getLayoutManager().findViewByPosition(0);
    }

    @Test
    public void showsOneTabPerStoredWeekInWeekOrder() {
        Activity activity = show(false);
        ViewGroup tabs = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.viewpager_pager_strip)).getChildAt(0);
        assertEquals(2, tabs.getChildCount());
        assertEquals("Week 1", ((TextView) tabs.getChildAt(0)).getText().toString());
        assertEquals("Week 2", ((TextView) tabs.getChildAt(1)).getText().toString());
        assertEquals("Vegetables;Meat;", shown(activity));
    }

    @Test
    public void aTickIsStoredWhenThePageIsLeft() {
        Activity activity = show(false);
        // Clicking Spinach's description on week 1 ticks it; moving to the second page is what
        // stores the tick.
        ingredient(category(activity, 0)).findViewById(R.id.food_desc).performClick();
        ((ViewPager) activity.findViewById(R.id.sliding_pager)).setCurrentItem(1);
        idle();

        // getAll lists week_1 first, as the key check confirms, although week 2 was inserted
        // first.
        ShoppingListItem week1 = ShoppingListManager.getAll().get(0);
        assertEquals("week_1", week1.key);
        // The stored categories come back as double-quoted JSON carrying an isCompleted flag; week
        // 2 was never ticked, so no true appears in its text.
        assertTrue(week1.categories.contains("\"isCompleted\":true"));
        assertFalse(ShoppingListManager.getAll().get(1).categories.contains("true"));
    }

    @Test
    public void theVegetarianFilterStartsFromTheProfileAndHidesTheOtherDiet() {
        Activity activity = show(true);
        CompoundButton vegetarian = page(activity).findViewById(R.id.is_vegetarian);
        assertTrue(vegetarian.isChecked());
        assertEquals("Vegetables;", shown(activity));
        // The meat category, type 1, is hidden, and Spinach shows its type 2 description, 200 g,
        // with a leading minus.
        assertEquals("-200 g", ((TextView) ingredient(category(activity, 0)).findViewById(R.id.description)).getText().toString());

        vegetarian.performClick();
        idle();
        // Unchecking shows the meat category again and switches Spinach to its type 1 amount, 120
        // g.
        assertEquals("Vegetables;Meat;", shown(activity));
        assertEquals("-120 g", ((TextView) ingredient(category(activity, 0)).findViewById(R.id.description)).getText().toString());
        // The switch only filters the list; the stored profile stays vegetarian.
        assertTrue(ProfileManager.getProfile().isVegetarian());
    }
}
