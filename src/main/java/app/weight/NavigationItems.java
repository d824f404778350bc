/*
 * Builds a fresh, ordered list of navigation entries, each pairing an id, an icon resource and a
 * label resolved through the given Context with a target class or null. The top level runs: today,
 * diet, optional exercises, weight tracker, shopping list, a tools group holding four leaves,
 * settings, premium, contact and exit. Whether exercises appears depends on a stored preference
 * that is read on every call.
 */
package app.weight;

import android.content.Context;

import com.valrimex.library.plugins.DroidFeedbackActivity;
import com.obdeto.weightlosscoach.R;
import com.obdeto.weightlosscoach.diet_program.DietFragment;
import com.obdeto.weightlosscoach.diet_program.TodayFragment;
import com.obdeto.weightlosscoach.purchases.PurchasesActivity;
import com.obdeto.weightlosscoach.shopping_list.ShoppingListPagerFragment;

import java.util.ArrayList;

import app.trends.WeightTabsFragment;
import app.exercises.ExercisesFragment;
import app.notes.NotesFragment;
import app.navigation.NavigationItem;
import app.navigation.NavigationLeaf;

import prefs.Preferences;

public abstract class NavigationItems {

    /**
     * Returns a new raw ArrayList on each call, so each result reflects the preference value
     * current at that moment.
     */
    public static ArrayList buildNavigationItems(Context context) {
        ArrayList items = new ArrayList<>();
        // The order of the add calls fixes the list order.
        items.add(new NavigationItem(
                R.id.navigation_today, R.drawable.ic_date,
                context.getString(R.string.label_today), TodayFragment.class
        ));
        items.add(new NavigationItem(
                R.id.navigation_diet, R.drawable.ic_diet,
                context.getString(R.string.title_diet), DietFragment.class
        ));
        // The flag defaults to false when unset; the exercises entry is then left out, giving 9
        // top-level entries instead of 10.
        if (Preferences.getBoolean("show_exercises", false)) {
            items.add(new NavigationItem(
                    R.id.navigation_exercises, R.drawable.ic_exercises,
                    context.getString(R.string.title_exercises), ExercisesFragment.class
            ));
        }
        items.add(new NavigationItem(
                R.id.navigation_weight_tracker, R.drawable.ic_weight_tracker,
                context.getString(R.string.label_weight), WeightTabsFragment.class
        ));
        items.add(new NavigationItem(
                R.id.navigation_shopping_list, R.drawable.ic_shopping_list,
                context.getString(R.string.title_shopping_list), ShoppingListPagerFragment.class
        ));

        // The leaves are collected separately and passed whole into the tools group below, not
        // added to the top-level list.
        ArrayList subItems = new ArrayList<>();
        // Photo compare, health calculator and health infinity carry no target class; only notes
        // has one.
        subItems.add(new NavigationLeaf(
                R.id.navigation_compare_photo, R.drawable.ic_photo_compare,
                context.getString(R.string.title_photo_compare), null
        ));
        subItems.add(new NavigationLeaf(
                R.id.navigation_health_calculator, R.drawable.ic_health_calculator,
                context.getString(R.string.title_health_calculator), null
        ));
        subItems.add(new NavigationLeaf(
                R.id.navigation_health_infinity, R.drawable.ic_heart,
                context.getString(R.string.health_infinity), null
        ));
        subItems.add(new NavigationLeaf(
                R.id.navigation_notes, R.drawable.ic_notes,
                context.getString(R.string.title_notes), NotesFragment.class
        ));

        // Uses a five-argument constructor that takes the leaf list and a true flag, with -1 in
        // place of an icon resource id.
        items.add(new NavigationItem(
                R.id.navigation_group_tools, -1, context.getString(R.string.title_tools), subItems, true
        ));
        // Settings and exit also carry a null target class.
        items.add(new NavigationItem(
                R.id.navigation_settings, R.drawable.ic_settings,
                context.getString(R.string.title_settings), null
        ));
        // Entries here take PurchasesActivity and DroidFeedbackActivity as their target classes.
        items.add(new NavigationItem(
                R.id.navigation_purchase, R.drawable.ic_go_pro_white,
                context.getString(R.string.label_go_premium), PurchasesActivity.class
        ));
        items.add(new NavigationItem(
                R.id.navigation_feedback, R.drawable.ic_feedback,
                context.getString(R.string.label_contact_us), DroidFeedbackActivity.class
        ));
        items.add(new NavigationItem(
                R.id.navigation_exit, R.drawable.ic_exit,
                context.getString(R.string.title_exit), null
        ));
        return items;
    }

}
