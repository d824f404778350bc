/*
 * Hosts the main navigation screen and fills its end-side drawer with the current week's shopping
 * list. onCreate hands setup to setupNavigation with the today item preselected, and drawer clicks
 * go through onNavigationItemClick, which opens settings, links to companion apps or closes the
 * screen. showShoppingList looks up today's diet week, picks that week's stored list, parses its
 * category JSON and binds it to a two-level RecyclerView in which each category row nests an
 * ingredient list. The profile's vegetarian flag is read once per adapter and filters both
 * categories and ingredient description lines by type.
 */
package com.obdeto.weightlosscoach;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valrimex.library.permission.DroidPermissionManager;
import com.valrimex.library.widgets.basic.DroidCheckBox;
import com.valrimex.library.widgets.basic.DroidTextView;
import com.obdeto.weightlosscoach.database.managers.DietWeekDayManager;
import com.obdeto.weightlosscoach.database.managers.ProfileManager;
import com.obdeto.weightlosscoach.database.managers.ShoppingListManager;
import com.obdeto.weightlosscoach.diet_program.models.ShoppingListItem;
import com.obdeto.weightlosscoach.models.DietWeekDay;
import com.obdeto.weightlosscoach.models.ProfileDetails;
import com.obdeto.weightlosscoach.settings.SettingsActivity;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import app.activities.AppBaseActivity;
import app.common.DateConverter;
import app.ui.decoration.ItemSpacingDecoration;
import app.weight.NavigationItems;
import app.util.IntentUtils;
import json.JsonHelper;
import ui.dialog.ConfirmDialogs;
import callbacks.DialogCallback;
import app.navigation.NavigationItem;

/**
 * The settings request code 8987 is shared by onNavigationItemClick and onActivityResult, so both
 * must change together.
 */
public class WeightLossCoachActivity extends AppBaseActivity {

    /**
     * Asks for the notification-posting runtime permission, which exists only from API level 33;
     * on older devices the method does nothing. It runs at the end of every showShoppingList call,
     * whether or not the list loaded.
     */
    private void requestNotificationPermission() {
        if (Build.VERSION.SDK_INT >= 33) {
            DroidPermissionManager.from(this)
                    .withPermissions("android.permission.POST_NOTIFICATIONS")
                    .withCallback(new DroidPermissionManager.Callback() {
                        @Override
                        public void onGranted(List permissions) {
                        }

                        @Override
                        public void onDenied(List permissions) {
                        }
                    })
                    .request();
        }
    }

    @Override
    public void setupListeners() {

    }

    @Override
    protected ArrayList getNavigationItems() {
        return NavigationItems.buildNavigationItems(this);
    }

    @Override
    public View createDrawerHeader() {
        // Inflated without a parent; the returned view is handed back to the caller to attach.
        return LayoutInflater.from(this).inflate(R.layout.header_navigation_drawer, null);
    }

    @Override
    protected Bundle onNavigationItemClick(NavigationItem item, int viewId) {
        // The click code is compared directly against menu resource ids, so callers must pass the
        // clicked item's id as viewId.
        if (viewId == R.id.navigation_settings) {
            // onActivityResult checks request code 8987 to refresh the screen and shopping list
            // after settings closes.
            startScreen(SettingsActivity.class, 8987);
        }
        else if (viewId == R.id.navigation_compare_photo) {
            // Each companion-app branch follows the same pattern: if the package is installed it
            // is opened at once and Link_Clicked is logged; otherwise a confirm dialog asks first,
            // its confirm does the same open-and-log, and its cancel logs Install_Cancelled. The
            // third trackEvent argument is the label and must match across all three calls in a
            // branch.
            if (IntentUtils.isPackageInstalled("com.example.compareapp")) {
                IntentUtils.openPlayStoreOrApp(getActivityContext(), "com.example.compareapp", "Weight Loss Coach");
                trackEvent("Link_Clicked", "Application", "CompareMe");
            }
            else {
                // The dialog does not block, so the method returns null before the user answers
                // and the outcome arrives only through the callbacks.
                ConfirmDialogs.showConfirmDialog(
                        getActivityContext(), getString(R.string.title_photo_compare),
                        getString(R.string.info_install_external_app), new DialogCallback() {
                            @Override
                            public boolean onPositiveClick(Dialog dialog, View v) {
                                IntentUtils.openPlayStoreOrApp(getActivityContext(), "com.example.compareapp", "Weight Loss Coach");
                                trackEvent("Link_Clicked", "Application", "CompareMe");
                                return false;
                            }

                            @Override
                            public boolean onNegativeClick(Dialog dialog, View v) {
                                trackEvent("Install_Cancelled", "Application", "CompareMe");
                                return false;
                            }
                        });
            }
        }
        else if (viewId == R.id.navigation_health_calculator) {
            if (IntentUtils.isPackageInstalled("com.example.healthcalculator")) {
                IntentUtils.openPlayStoreOrApp(getActivityContext(), "com.example.healthcalculator", "Weight Loss Coach");
                trackEvent("Link_Clicked", "Application", "Health Calculator");
            }
            else {
                ConfirmDialogs.showConfirmDialog(
                        getActivityContext(), getString(R.string.title_health_calculator),
                        getString(R.string.info_install_external_app), new DialogCallback() {
                            @Override
                            public boolean onPositiveClick(Dialog dialog, View v) {
                                IntentUtils.openPlayStoreOrApp(getActivityContext(), "com.example.healthcalculator", "Weight Loss Coach");
                                trackEvent("Link_Clicked", "Application", "Health Calculator");
                                return false;
                            }

                            @Override
                            public boolean onNegativeClick(Dialog dialog, View v) {
                                trackEvent("Install_Cancelled", "Application", "Health Calculator");
                                return false;
                            }
                        });
            }
        }
        else if (viewId == R.id.navigation_health_infinity) {
            if (IntentUtils.isPackageInstalled("com.example.healthplus")) {
                IntentUtils.openPlayStoreOrApp(getActivityContext(), "com.example.healthplus", "Weight Loss Coach");
                trackEvent("Link_Clicked", "Application", "Health Infinity");
            }
            else {
                ConfirmDialogs.showConfirmDialog(
                        getActivityContext(), getString(R.string.health_infinity),
                        getString(R.string.info_install_external_app), new DialogCallback() {
                            @Override
                            public boolean onPositiveClick(Dialog dialog, View v) {
                                IntentUtils.openPlayStoreOrApp(getActivityContext(), "com.example.healthplus", "Weight Loss Coach");
                                trackEvent("Link_Clicked", "Application", "Health Infinity");
                                return false;
                            }

                            @Override
                            public boolean onNegativeClick(Dialog dialog, View v) {
                                trackEvent("Install_Cancelled", "Application", "Health Infinity");
                                return false;
                            }
                        });
            }
        }
        else if (viewId == R.id.navigation_seven_workouts) {
            if (IntentUtils.isPackageInstalled("com.example.sevenminuteworkouts")) {
                IntentUtils.openPlayStoreOrApp(getActivityContext(), "com.example.sevenminuteworkouts", "Weight Loss Coach");
                trackEvent("Link_Clicked", "Application", "7 Minute Workouts");
            }
            else {
                ConfirmDialogs.showConfirmDialog(
                        getActivityContext(), getString(R.string.label_seven_minute_workouts),
                        getString(R.string.info_install_external_app), new DialogCallback() {
                            @Override
                            public boolean onPositiveClick(Dialog dialog, View v) {
                                IntentUtils.openPlayStoreOrApp(getActivityContext(), "com.example.sevenminuteworkouts", "Weight Loss Coach");
                                trackEvent("Link_Clicked", "Application", "7 Minute Workouts");
                                return false;
                            }

                            @Override
                            public boolean onNegativeClick(Dialog dialog, View v) {
                                trackEvent("Install_Cancelled", "Application", "7 Minute Workouts");
                                return false;
                            }
                        });
            }
        }
        else if (viewId == R.id.navigation_rate_app) {
            // Opens this app's own store page and then finishes the screen, so coming back from
            // the store does not return here.
            IntentUtils.openOwnStorePage(this);
            finish();
        }
        else if (viewId == R.id.navigation_exit) {
            finish();
        }
        // Every branch, including ids that match nothing, returns null.
        return null;
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 8987 is the request code used when opening the settings screen
        if (requestCode == 8987 && resultCode == RESULT_FIRST_USER) {
            // The fragment is reloaded first and then the drawer list is rebuilt, which re-reads
            // the profile and its vegetarian flag.
            updateFragment(showFutureItems, null, true);
            showShoppingList();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Initial setup is delegated to setupNavigation, with the today item as the starting
        // selection.
        super.setupNavigation(savedInstanceState, this, R.id.navigation_today);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_shopping_list, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        if (menuItem.getItemId() == R.id.action_shopping_list) {
            // The shopping-list action opens the drawer on the end side instead of starting a new
            // screen; the item is still passed on to super.
            drawerLayout.openDrawer(Gravity.END);
        }
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public void onDataChanged() {

    }

    @Override
    public void showShoppingList() {
        try {
            // The key is today's start-of-day timestamp, so any time during one day finds the same
            // DietWeekDay record.
            DietWeekDay day = DietWeekDayManager.getByDate(DateConverter.format(System.currentTimeMillis()));

            // When no record exists for today, week 1 is shown.
            int weekNo = 1;
            if (day != null) {
                weekNo = day.weekNo;
            }
            // Weeks are 1-based and the stored lists are 0-based, so weekNo 3 reads index 2; a
            // week past the end of the list throws and ends in handleError.
            ShoppingListItem item = ShoppingListManager.getAll().get(weekNo - 1);

            ProfileDetails profileDetails = ProfileManager.getProfile();

            // The anonymous TypeToken subclass keeps the full generic list type at runtime, which
            // erasure would otherwise lose, so the parsed list holds ShoppingCategoryItem objects.
            Type type = new TypeToken<ArrayList<ShoppingListItem.ShoppingCategoryItem>>() {
            }.getType();

            ArrayList<ShoppingListItem.ShoppingCategoryItem> categories = JsonHelper.getInstance().fromJson(item.categories, type);
            // The parsed list is also stored on the item, and the adapter below receives this same
            // list instance.
            item.categoryItems = categories;

            // The vegetarian flag is read once here, so a later change to it takes effect only
            // when showShoppingList runs again, as onActivityResult makes it do.
            ShoppingListAdapter adapter = new ShoppingListAdapter(categories, profileDetails.vegetarian);

            View rootView = LayoutInflater.from(this).
                    inflate(R.layout.drawer_shopping_list, null);

            RecyclerView
                    foodListView = rootView.findViewById(R.id.list_view);
            DroidTextView
                    titleText = rootView.findViewById(R.id.title),
                    vegetarianText = rootView.findViewById(R.id.is_vegetarian);

            // The title is the shopping list label, a dash, and then the item's week value.
            titleText.setText(getString(R.string.title_shopping_list) +
                    " - " + item.week);

            vegetarianText.setText(getString(profileDetails.vegetarian ?
                    R.string.label_vegetarian_diet :
                    R.string.label_standard_diet));

            foodListView.addItemDecoration(new ItemSpacingDecoration(0, 0));
            ViewCompat.setNestedScrollingEnabled(foodListView, false);
            foodListView.setLayoutManager(new LinearLayoutManager(getActivityContext()));
            setDrawerContent(rootView);
            foodListView.setAdapter(adapter);
        }
        catch (Exception e) {
            // Any failure in the lookup, indexing or parsing skips the rest of the block and goes
            // to handleError; the permission request below still runs.
            handleError(e);
        }
        requestNotificationPermission();
    }

    /**
     * Each row is one category whose view holds its own RecyclerView of ingredients. Rows are
     * filtered by type against the vegetarian flag: type 1 is hidden when the flag is true, type 2
     * when it is false, and any other type is always shown.
     */
    class ShoppingListAdapter extends RecyclerView.Adapter {
        List<ShoppingListItem.ShoppingCategoryItem> items;
        boolean vegetarian;

        ShoppingListAdapter(List<ShoppingListItem.ShoppingCategoryItem> items, boolean vegetarian) {
            this.items = items;
            this.vegetarian = vegetarian;
        }

        /**
         * A hidden row gets GONE plus a zero height, so a filtered category takes no space even
         * though it still counts in getItemCount.
         */
        private void hideView(View view) {
            view.setVisibility(View.GONE);
            view.setLayoutParams(new RecyclerView.LayoutParams(
                    RecyclerView.LayoutParams.MATCH_PARENT, 0));
        }

        /**
         * Restores full width and wrapped height, because a recycled holder may have been
         * collapsed by hideView for an earlier category.
         */
        private void showView(View view) {
            view.setVisibility(View.VISIBLE);
            view.setLayoutParams(new RecyclerView.LayoutParams(
                    RecyclerView.LayoutParams.MATCH_PARENT,
                    RecyclerView.LayoutParams.WRAP_CONTENT));
        }

        class CategoryViewHolder extends RecyclerView.ViewHolder {
            private final DroidTextView categoryText;
            private final RecyclerView ingredientList;
            private final ImageView icon;

            CategoryViewHolder(View itemView) {
                super(itemView);
                categoryText = itemView.findViewById(R.id.meal_type);
                icon = itemView.findViewById(R.id.meal_icon);
                ingredientList = itemView.findViewById(R.id.meal_type_list);
            }

            /**
             * Sets the text, nested list and icon for one category; its show/hide check matches
             * the one in bindCategory.
             */
            void bind(final ShoppingListItem.ShoppingCategoryItem item) {
                categoryText.setText(item.category);
                if (item.ingredientItems != null && item.ingredientItems.size() > 0) {
                    // A fresh layout manager and ingredient adapter are built on every bind; a
                    // null or empty ingredient list clears the nested list.
                    ingredientList.setLayoutManager(new LinearLayoutManager(getActivityContext()));
                    ingredientList.setAdapter(new IngredientAdapter(item.ingredientItems));
                } else {
                    ingredientList.setAdapter(null);
                }
                if ((vegetarian && item.type == 1) ||
                        (!vegetarian && item.type == 2)) {
                    hideView(itemView);
                }
                else {
                    showView(itemView);
                }

                // Keys match case-insensitively, so "Fresh_Fruits" gets the fruit icon; a key that
                // matches none of these leaves the icon unchanged.
                if (item.key.equalsIgnoreCase("baking_cookie")) {
                    icon.setImageResource(R.drawable.ic_cookie);
                }
                else if (item.key.equalsIgnoreCase("dairy_cheese_eggs")) {
                    icon.setImageResource(R.drawable.ic_cheese);
                }
                else if (item.key.equalsIgnoreCase("fresh_fruits")) {
                    icon.setImageResource(R.drawable.ic_fruit);
                }
                else if (item.key.equalsIgnoreCase("vegetables")) {
                    icon.setImageResource(R.drawable.ic_vegetables);
                }
                else if (item.key.equalsIgnoreCase("meat_seafood")) {
                    icon.setImageResource(R.drawable.ic_meat);
                }
                else if (item.key.equalsIgnoreCase("grains_cereal_rice")) {
                    icon.setImageResource(R.drawable.ic_rice);
                }

            }

            class IngredientAdapter extends RecyclerView.Adapter {

                private final List<ShoppingListItem.IngredientsItem> ingredients;

                IngredientAdapter(List<ShoppingListItem.IngredientsItem> ingredients) {
                    this.ingredients = ingredients;
                }

                class IngredientViewHolder extends RecyclerView.ViewHolder {
                    DroidCheckBox
                            checkBox;
                    DroidTextView
                            descriptionText;

                    IngredientViewHolder(View itemView) {
                        super(itemView);
                        checkBox = itemView.findViewById(R.id.food_desc);
                        descriptionText = itemView.findViewById(R.id.description);
                        checkBox.hideButton();
                    }
                }

                @Override
                public IngredientAdapter.IngredientViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                    View view = LayoutInflater.from(parent.getContext())
                            .inflate(R.layout.row_shopping_list_category_item, parent, false);
                    return new IngredientAdapter.IngredientViewHolder(view);
                }

                @Override
                public int getItemCount() {
                    return ingredients.size();
                }

                @Override
                public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                    bindIngredient((IngredientAdapter.IngredientViewHolder) holder, position);
                }

                public void bindIngredient(IngredientAdapter.IngredientViewHolder holder, int position) {
                    final ShoppingListItem.IngredientsItem ingredientsItem = ingredients.get(position);

                    holder.checkBox.setText(ingredientsItem.name);
                    // The check state comes from the item's stored isCompleted value.
                    holder.checkBox.setCheckedQuietly(ingredientsItem.isCompleted);

                    StringBuilder
                            builder = new StringBuilder();

                    // Builds one "-name" line per description entry, using the same type filter as
                    // the categories. For example, with vegetarian true and entries A (type 1), B
                    // (type 2) and C (type 0), the text is "-B\n-C": trim drops the trailing
                    // newline, and an entry list that is entirely filtered out gives an empty
                    // string.
                    for (ShoppingListItem.IngredientDescriptionItem descItem : ingredientsItem.descriptionItems) {
                        if ((vegetarian && descItem.type == 1) ||
                                (!vegetarian && descItem.type == 2)) {
                            continue;
                        }
                        builder.append("-")
                                .append(descItem.name)
                                .append("\n");
                    }
                    holder.descriptionText.setText(builder.toString().trim());

                }

            }
        }

        @Override
        public CategoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.row_shopping_list_item, parent, false);
            return new CategoryViewHolder(view);
        }

        @Override
        public int getItemCount() {
            // Counts every category, hidden ones included, so adapter positions always match list
            // indexes.
            return items.size();
        }

        public void bindCategory(CategoryViewHolder holder, int position) {
            // A negative position returns without binding, which leaves the holder's previous
            // content in place.
            if(position < 0) {
                return;
            }
            final ShoppingListItem.ShoppingCategoryItem category = items.get(position);
            holder.bind(category);
            // Type 1 items are hidden for vegetarian diets, type 2 items for standard diets
            if ((vegetarian && category.type == 1) ||
                    (!vegetarian && category.type == 2)) {
                hideView(holder.itemView);
            }
            else {
                showView(holder.itemView);
            }
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindCategory((CategoryViewHolder) holder, position);
        }
    }

}
