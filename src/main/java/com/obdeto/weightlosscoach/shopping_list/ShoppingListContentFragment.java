/*
 * Shows one week of the shopping list as a list of categories, each with a nested list of
 * ingredients. loadData takes the week item from the parent pager's weeks list by this page's
 * index, turns its categories JSON into category objects and binds them to CategoryAdapter. The
 * vegetarian checkbox sets a flag that the category and ingredient adapters read when deciding
 * which entries to hide. Ticking an ingredient changes its isCompleted flag in memory and sets
 * changed. onPause then writes the categories back as JSON and stores the week through
 * ShoppingListManager.
 */
package com.obdeto.weightlosscoach.shopping_list;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import app.base.BaseFragment;
import app.ui.decoration.ItemSpacingDecoration;
import app.util.DeviceUtils;

import com.valrimex.library.widgets.basic.DroidCheckBox;
import com.valrimex.library.widgets.basic.DroidTextView;
import com.obdeto.weightlosscoach.R;
import com.obdeto.weightlosscoach.database.managers.ProfileManager;
import com.obdeto.weightlosscoach.database.managers.ShoppingListManager;
import com.obdeto.weightlosscoach.diet_program.models.ShoppingListItem;
import com.obdeto.weightlosscoach.models.ProfileDetails;
import com.google.gson.reflect.TypeToken;

import json.JsonHelper;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import views.ViewUtils;

public class ShoppingListContentFragment extends BaseFragment {

    RecyclerView recyclerView;
    DroidCheckBox vegetarianCheckBox;
    /**
     * Null until loadData binds a week, which is why the checkbox listener checks it before use.
     */
    CategoryAdapter adapter;
    /**
     * The same object held in the parent's weeks list, so ingredient toggles change that shared
     * item; saveChanges serializes its categoryItems back into categories.
     */
    private ShoppingListItem currentItem;
    /**
     * Set by every ingredient checkbox callback; saveChanges writes nothing while it is false, so
     * just viewing a week stores nothing.
     */
    private boolean changed = false;
    /**
     * -1 means no index was passed in the arguments; loadData then leaves the list empty.
     */
    private int position = -1;

    /**
     * The index is kept in the arguments Bundle under "position" and read back in onCreate, so the
     * page still knows its week if the fragment is recreated.
     */
    public static ShoppingListContentFragment newInstance(int position) {
        ShoppingListContentFragment fragment = new ShoppingListContentFragment();
        Bundle args = new Bundle();
        args.putInt("position", position);
        fragment.setArguments(args);
        return fragment;

    }

    /**
     * Runs from onPause. It skips when no week was bound or nothing was toggled; otherwise it
     * serializes, stores, then logs with the week key.
     */
    private void saveChanges() {
        if (currentItem == null || !changed) {
            return;
        }
        // The anonymous TypeToken subclass keeps the generic element type, so Gson knows the list
        // holds ShoppingCategoryItem objects.
        Type categoryListType = new TypeToken<List<ShoppingListItem.ShoppingCategoryItem>>() {
        }.getType();
        // Overwrites the stored JSON with the current category objects, which include every
        // isCompleted flag changed in this page.
        currentItem.categories = JsonHelper.getInstance().toJson(currentItem.categoryItems, categoryListType);
        ShoppingListManager.update(currentItem);
        logEvent("Update_Item", "Shopping_Program", "Week - " + currentItem.key);
    }

    @Override
    public void setupListeners() {
        vegetarianCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // No adapter yet when loadData returned before binding.
                if (adapter == null) return;
                // The flag is read by bindItem, bindCategory and bindIngredient.
                // notifyDataSetChanged rebinds every category row, which also rebuilds each nested
                // ingredient adapter, so row visibility and ingredient descriptions both follow
                // the new setting.
                adapter.vegetarian = isChecked;
                adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Bundle.getInt gives 0 if the key is absent, so -1 stays only when there are no
            // arguments at all.
            position = getArguments().getInt("position");
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.layout_shopping_list_week;
    }

    @Override
    public void onPause() {
        // Saved before super.onPause so toggles are stored whenever the page or app leaves the
        // foreground.
        saveChanges();
        super.onPause();
    }

    @Override
    public void initViews(Bundle savedInstanceState) {

    }

    @Override
    public void setupViews() {
        vegetarianCheckBox = (DroidCheckBox) findViewInLayout(R.id.is_vegetarian);
        recyclerView = (RecyclerView) findViewInLayout(R.id.list_view);
        recyclerView.addItemDecoration(new ItemSpacingDecoration(0, 0));
        ViewUtils.setNestedScrollingEnabled(recyclerView, false);
        // Any orientation other than portrait gets a two-column staggered grid; portrait gets a
        // single column.
        if (DeviceUtils.resolveOrientation(getHostActivity(), Configuration.ORIENTATION_LANDSCAPE) != Configuration.ORIENTATION_PORTRAIT) {
            StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager
                    (2, StaggeredGridLayoutManager.VERTICAL);
            // Rows hidden at zero height leave gaps in a staggered grid; this strategy lets the
            // grid move items between the two columns to fill them.
            staggeredGridLayoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_MOVE_ITEMS_BETWEEN_SPANS);
            staggeredGridLayoutManager.setItemPrefetchEnabled(true);
            staggeredGridLayoutManager.setSpanCount(2);
            recyclerView.setLayoutManager(staggeredGridLayoutManager);
        } else {
            recyclerView.setLayoutManager(new LinearLayoutManager(getHostActivity()));
        }

    }

    @Override
    public void loadData() {
        if (position == -1) {
            return;
        }
        // This page must be a child of ShoppingListPagerFragment; the pager creates it with the
        // index it will look up here.
        ShoppingListPagerFragment parentFragment = (ShoppingListPagerFragment) getParentFragment();
        // The parent fills weeks in its own loadData, so it may still be null here; binding is
        // skipped rather than failing.
        if (parentFragment == null || parentFragment.weeks == null) {
            return;
        }
        // Example: position 2 takes the third week in the parent's list.
        currentItem = (ShoppingListItem) parentFragment.weeks.get(position);
        ProfileDetails profileDetails = ProfileManager.getProfile();
        Type categoryListType = new TypeToken<ArrayList<ShoppingListItem.ShoppingCategoryItem>>() {
        }.getType();
        // categoryItems is rebuilt from the stored JSON on every loadData, so toggles persist only
        // through saveChanges writing that JSON back.
        currentItem.categoryItems = (ArrayList<ShoppingListItem.ShoppingCategoryItem>) JsonHelper.getInstance
                ().fromJson(currentItem.categories, categoryListType);
        adapter = new CategoryAdapter(currentItem.categoryItems, vegetarianCheckBox.isChecked());
        recyclerView.setAdapter(adapter);
        // The checkbox starts from the profile setting. It is set once the adapter exists, since its
        // listener (attached before this runs) passes the state on to the adapter.
        vegetarianCheckBox.setCheckedQuietly(profileDetails.vegetarian);
    }

    /**
     * One row per category. Rows to hide stay in the list but are collapsed, so item positions
     * always match indexes in items.
     */
    class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.CategoryViewHolder> {

        List<ShoppingListItem.ShoppingCategoryItem> items;
        boolean vegetarian = false;

        CategoryAdapter(List<ShoppingListItem.ShoppingCategoryItem> items, boolean isVegetarian) {
            this.items = items;
            this.vegetarian = isVegetarian;
        }

        @Override
        public CategoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout
                    .row_shopping_list_item, parent, false);
            return new CategoryViewHolder(view);
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public void onBindViewHolder(CategoryViewHolder holder, int position) {
            bindItem(holder, position);
        }

        /**
         * Visibility rule, e.g. vegetarian true: type 1 hidden, type 2 shown; vegetarian false:
         * type 2 hidden, type 1 shown; any other type is always shown.
         */
        public void bindItem(CategoryViewHolder viewHolder, int position) {
            if (position < 0) {
                return;
            }
            ShoppingListItem.ShoppingCategoryItem item = items.get(position);
            viewHolder.bindCategory(item);
            // type 1 entries are hidden for vegetarians, type 2 entries otherwise
            if ((vegetarian && item.type == 1) || (!vegetarian && item.type == 2)) {
                hide(viewHolder.itemView);
            } else {
                show(viewHolder.itemView);
            }
        }

        /**
         * GONE alone would leave the row's layout params in place; replacing them with a zero
         * height collapses the row inside the RecyclerView.
         */
        private void hide(View view) {
            view.setVisibility(View.GONE);
            view.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, 0));
        }

        /**
         * Restores WRAP_CONTENT height, so a recycled holder that was hidden for an earlier
         * category shows at full size again.
         */
        private void show(View view) {
            view.setVisibility(View.VISIBLE);
            view.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView
                    .LayoutParams.WRAP_CONTENT));
        }

        /**
         * Inner class of the adapter, so bindCategory reads the adapter's current vegetarian flag
         * and calls its hide and show.
         */
        class CategoryViewHolder extends RecyclerView.ViewHolder {

            private final DroidTextView titleView;
            private final ImageView iconView;
            private final RecyclerView ingredientList;

            CategoryViewHolder(View v) {
                super(v);
                titleView = (DroidTextView) v.findViewById(R.id.meal_type);
                iconView = (ImageView) v.findViewById(R.id.meal_icon);
                ingredientList = (RecyclerView) v.findViewById(R.id.meal_type_list);
            }

            void bindCategory(ShoppingListItem.ShoppingCategoryItem item) {
                titleView.setText(item.category);
                // Ingredients are only bound when present; a recycled holder's previous
                // ingredient adapter is cleared when the list is null or empty.
                if (item.ingredientItems != null && item.ingredientItems.size() > 0) {
                    // A new layout manager and ingredient adapter are made on every bind, so the
                    // descriptions are re-filtered with the current vegetarian flag.
                    ingredientList.setLayoutManager(new LinearLayoutManager(getHostActivity()));
                    ingredientList.setAdapter(new IngredientAdapter(item.ingredientItems));
                } else {
                    ingredientList.setAdapter(null);
                }


                if ((vegetarian && item.type == 1) || (!vegetarian && item.type == 2)) {
                    hide(itemView);
                } else {
                    show(itemView);
                }

                // The icon is picked by a case-insensitive key match. For any other key the image
                // is not set here, so the view keeps whatever it showed before.
                if (item.key.equalsIgnoreCase("baking_cookie")) {
                    iconView.setImageResource(R.drawable.ic_cookie);
                } else if (item.key.equalsIgnoreCase("dairy_cheese_eggs")) {
                    iconView.setImageResource(R.drawable.ic_cheese);
                } else if (item.key.equalsIgnoreCase("fresh_fruits")) {
                    iconView.setImageResource(R.drawable.ic_fruit);
                } else if (item.key.equalsIgnoreCase("vegetables")) {
                    iconView.setImageResource(R.drawable.ic_vegetables);
                } else if (item.key.equalsIgnoreCase("meat_seafood")) {
                    iconView.setImageResource(R.drawable.ic_meat);
                } else if (item.key.equalsIgnoreCase("grains_cereal_rice")) {
                    iconView.setImageResource(R.drawable.ic_rice);
                }
            }

            /**
             * Holds the raw ingredient list of one category; entries are cast to IngredientsItem
             * where used.
             */
            class IngredientAdapter extends RecyclerView.Adapter<IngredientAdapter.IngredientViewHolder> {

                private final List ingredients;

                IngredientAdapter(List foodItems) {
                    this.ingredients = foodItems;
                }

                @Override
                public IngredientViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                    View view = LayoutInflater.from(parent.getContext()).inflate(R.layout
                            .row_shopping_list_category_item, parent, false);
                    return new IngredientViewHolder(view);
                }

                @Override
                public int getItemCount() {
                    return ingredients.size();
                }

                @Override
                public void onBindViewHolder(IngredientViewHolder holder, int position) {
                    bindIngredient(holder, position);
                }

                /**
                 * Sets the name and the completed state, then builds the description from the
                 * entries the vegetarian rule does not hide.
                 */
                public void bindIngredient(IngredientViewHolder viewHolder, int position) {
                    ShoppingListItem.IngredientsItem ingredient = (ShoppingListItem.IngredientsItem) ingredients
                            .get(position);
                    viewHolder.checkBox.setText(ingredient.name);
                    // setCheckedQuietly is used here, while the listener below reacts to changes; if
                    // that call fires the listener, binding alone marks the list changed.
                    viewHolder.checkBox.setCheckedQuietly(ingredient.isCompleted);

                    StringBuilder descriptionText = new StringBuilder();
                    ArrayList<ShoppingListItem.IngredientDescriptionItem> descriptionItems = ingredient
                            .descriptionItems;
                    // Each kept entry becomes a "-name" line. Example: entries A (type 0) and B
                    // (type 1) with vegetarian true give "-A\n", since B is skipped.
                    for (ShoppingListItem.IngredientDescriptionItem descriptionItem : descriptionItems) {
                        if ((vegetarian && descriptionItem.type == 1)
                                || (!vegetarian && descriptionItem.type == 2)) {
                            continue;
                        }
                        descriptionText
                                .append("-")
                                .append(descriptionItem.name)
                                .append("\n");
                    }
                    // trim drops the trailing newline left by the last line; with no kept entries
                    // the text is empty.
                    viewHolder.description.setText(descriptionText.toString().trim());
                }

                /**
                 * The checkbox listener is attached once in the constructor and stays with the
                 * holder across rebinds, writing into the ingredients list of the adapter that
                 * created it.
                 */
                class IngredientViewHolder extends RecyclerView.ViewHolder {

                    DroidCheckBox checkBox;
                    DroidTextView description;

                    IngredientViewHolder(View v) {
                        super(v);
                        checkBox = (DroidCheckBox) v.findViewById(R.id.food_desc);
                        description = (DroidTextView) v.findViewById(R.id.description);
                        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                                // getAdapterPosition() is taken as the holder's current position, so the toggle
                                // updates the ingredient this holder is bound to now.
                                changed = true;
                                ((ShoppingListItem.IngredientsItem) ingredients.get(getAdapterPosition())).isCompleted =
                                        isChecked;
                                // Only ticking is logged; unticking still clears isCompleted and
                                // marks the list changed.
                                if (isChecked) {
                                    // Logged with the key of the week this page shows.
                                    logEvent("Ingredient Purchased", "Shopping_Program", currentItem.key);
                                }
                            }
                        });
                    }

                }

            }

        }
    }
}
