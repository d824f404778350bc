package com.obdeto.weightlosscoach.shopping_list;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.reflect.TypeToken;
import com.obdeto.weightlosscoach.R;
import com.obdeto.weightlosscoach.database.managers.ProfileManager;
import com.obdeto.weightlosscoach.database.managers.ShoppingListManager;
import com.obdeto.weightlosscoach.diet_program.models.ShoppingListItem;
import com.obdeto.weightlosscoach.models.ProfileDetails;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import json.JsonHelper;

@RunWith(RobolectricTestRunner.class)
public class ShoppingListPagerFragmentTest {

    // One vegetable for both diets (its amount differs per diet) and a meat category for non-vegetarians
    private static final String CATEGORIES = "[{'key':'vegetables','category':'Vegetables','type':0,'ingredients':"
            + "[{'type':0,'name':'Spinach','descriptions':[{'type':1,'name':'120 g'},{'type':2,'name':'200 g'}]}]},"
            + "{'key':'meat_seafood','category':'Meat','type':1,'ingredients':"
            + "[{'type':1,'name':'Chicken','descriptions':[{'type':1,'name':'810 g'}]}]}]";

    private ShoppingListHostActivity show(boolean vegetarian) {
        ProfileManager.deleteAll();
        ShoppingListManager.deleteAll();
        ProfileDetails profile = new ProfileDetails();
        profile.setVegetarian(vegetarian);
        ProfileManager.insert(profile);
        ArrayList<ShoppingListItem> weeks = JsonHelper.getGson().fromJson("[{'key':'week_2','week':'Week 2',"
                + "'shopping_list':" + CATEGORIES + "},{'key':'week_1','week':'Week 1','shopping_list':" + CATEGORIES + "}]",
                new TypeToken<ArrayList<ShoppingListItem>>() {}.getType());
        for (ShoppingListItem week : weeks) week.categories = JsonHelper.getGson().toJson(week.categoryItems);
        ShoppingListManager.insertAll(weeks);
        ShoppingListHostActivity activity = Robolectric.buildActivity(ShoppingListHostActivity.class).setup().get();
        idle();
        return activity;
    }

    private static void idle() {
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    /** The category row at the given position of the page shown now. */
    private static View category(ShoppingListHostActivity activity, int position) {
        ViewPager pager = activity.findViewById(R.id.sliding_pager);
        View page = ((Fragment) pager.getAdapter().instantiateItem(pager, pager.getCurrentItem())).getView();
        return ((RecyclerView) page.findViewById(R.id.list_view)).getLayoutManager().findViewByPosition(position);
    }

    private static View ingredient(View category) {
        return ((RecyclerView) category.findViewById(R.id.meal_type_list)).getLayoutManager().findViewByPosition(0);
    }

    @Test
    public void showsOneTabPerStoredWeekInWeekOrder() {
        ShoppingListHostActivity activity = show(false);
        ViewGroup tabs = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.viewpager_pager_strip)).getChildAt(0);
        assertEquals(2, tabs.getChildCount());
        assertEquals("Week 1", ((TextView) tabs.getChildAt(0)).getText().toString());
        assertEquals("Week 2", ((TextView) tabs.getChildAt(1)).getText().toString());
        assertEquals("Vegetables", ((TextView) category(activity, 0).findViewById(R.id.meal_type)).getText().toString());
    }

    @Test
    public void aTickIsStoredWhenThePageIsLeft() {
        ShoppingListHostActivity activity = show(false);
        ingredient(category(activity, 0)).findViewById(R.id.food_desc).performClick();
        ((ViewPager) activity.findViewById(R.id.sliding_pager)).setCurrentItem(1);
        idle();

        ShoppingListItem week1 = ShoppingListManager.getAll().get(0);
        assertEquals("week_1", week1.key);
        assertTrue(week1.categories.contains("\"isCompleted\":true"));
        assertFalse(ShoppingListManager.getAll().get(1).categories.contains("true"));
    }

    @Test
    public void theVegetarianFilterStartsFromTheProfileAndHidesTheOtherDiet() {
        ShoppingListHostActivity activity = show(true);
        CompoundButton vegetarian = activity.findViewById(R.id.is_vegetarian);
        assertTrue(vegetarian.isChecked());
        assertEquals(View.GONE, category(activity, 1).getVisibility());
        assertEquals("-200 g", ((TextView) ingredient(category(activity, 0)).findViewById(R.id.description)).getText().toString());

        vegetarian.performClick();
        idle();
        assertEquals(View.VISIBLE, category(activity, 1).getVisibility());
        assertEquals("-120 g", ((TextView) ingredient(category(activity, 0)).findViewById(R.id.description)).getText().toString());
        assertTrue(ProfileManager.getProfile().isVegetarian());
    }
}
