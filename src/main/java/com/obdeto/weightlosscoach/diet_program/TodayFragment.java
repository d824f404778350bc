/*
 * Shows today's diet plan along with a card for the next exercise. loadData looks up the
 * DietWeekDay for the current date and marks it editable when that date is today or yesterday. It
 * sets the vegetarian checkbox from the stored choice, then runs PopulateDietPlanTask to fill the
 * meals list and refreshes the exercise card. Each meal row nests its own FoodAdapter over that
 * meal's DietFood objects, and ticking a food writes completion straight into those shared
 * objects. onPause calls saveDietDay, which flattens the foods back to JSON, stores the vegetarian
 * mode and day completion, and persists the day. A broadcast receiver registered in setupViews
 * reloads the screen on each update signal until onDestroy.
 */
package com.obdeto.weightlosscoach.diet_program;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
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

import com.valrimex.library.widgets.basic.DroidCheckBox;
import com.valrimex.library.widgets.basic.DroidTextView;
import com.obdeto.weightlosscoach.R;
import com.obdeto.weightlosscoach.WeightLossCoachActivity;
import com.obdeto.weightlosscoach.database.managers.DietWeekDayManager;
import com.obdeto.weightlosscoach.database.managers.ExerciseDayManager;
import com.obdeto.weightlosscoach.database.managers.ProfileManager;
import com.obdeto.weightlosscoach.diet_program.task.PopulateDietPlanTask;
import com.obdeto.weightlosscoach.exercises.helper.ExerciseDayHelper;
import com.obdeto.weightlosscoach.models.DietFood;
import com.obdeto.weightlosscoach.models.DietWeekDay;
import com.obdeto.weightlosscoach.models.ExerciseDay;
import com.obdeto.weightlosscoach.models.ProfileDetails;
import com.obdeto.weightlosscoach.models.sub_model.DietMeal;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import broadcast.BroadcastHelper;
import app.download.WeakContextTask;
import app.common.DateConverter;
import app.util.DateTimeUtils;
import app.util.DeviceUtils;
import app.util.DimensionUtils;
import app.util.NetworkUtils;
import app.ui.decoration.ItemSpacingDecoration;
import dialog.SimpleAlertDialog;
import json.JsonHelper;
import views.ViewUtils;
import prefs.Preferences;
import core.ActivityUtils;
import helpers.ActivityHelper;

public class TodayFragment extends BaseFragment {

    DroidCheckBox vegetarianBox;
    RecyclerView listView;
    View liquidDayView;

    /**
     * Stays null when no diet day exists for today; the checkbox listener and saveDietDay both
     * return early on null.
     */
    DietWeekDay weekDay;
    ProfileDetails profile;

    /**
     * Meals in display order, refilled in place because DayAdapter holds this same list.
     */
    ArrayList meals;
    DayAdapter adapter;

    /**
     * Only loadData assigns it, setting it to true for today's or yesterday's date. It gates both
     * the save logic in saveDietDay and whether food checkboxes stay enabled.
     */
    boolean editable = false;
    /**
     * Set by any food checkbox change and read only to decide whether a completed day is logged.
     */
    boolean changed = false;

    @Override
    public int getLayoutResId() {
        return R.layout.layout_today;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {

        logScreenView("Today");

    }

    @Override
    public void setupViews() {
        vegetarianBox = (DroidCheckBox) findViewInLayout(R.id.is_vegetarian);
        liquidDayView = findViewInLayout(R.id.liquid_day);

        listView = (RecyclerView) findViewInLayout(R.id.list_view);
        // Nested scrolling is off so the list scrolls with its enclosing layout instead of on its
        // own.
        ViewUtils.setNestedScrollingEnabled(listView, false);
        // Item spacing is a quarter of the shared recycler margin.
        listView.addItemDecoration(new ItemSpacingDecoration(DimensionUtils.getDimension(R.dimen.utils_layout_recycler_view_margin, getHostActivity()) / 4, 0));
        int spanCount = 2;
        // A column count of 1 gives a plain vertical list; any other value gives a two-column
        // staggered grid, since meal cards differ in height.
        if (DeviceUtils.getColumnCount(getHostActivity(), 2) == 1) {
            listView.setLayoutManager(new LinearLayoutManager(getHostActivity()));
        } else {
            StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(spanCount, StaggeredGridLayoutManager.VERTICAL);
            // Lets the grid move items between spans to close gaps that uneven card heights leave.
            staggeredGridLayoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_MOVE_ITEMS_BETWEEN_SPANS);
            staggeredGridLayoutManager.setItemPrefetchEnabled(true);
            staggeredGridLayoutManager.setSpanCount(2);
            listView.setLayoutManager(staggeredGridLayoutManager);

        }
        meals = new ArrayList();
        adapter = new DayAdapter(meals);
        listView.setAdapter(adapter);


        // The receiver stays registered until onDestroy unregisters it, and reloads the whole screen on
        // each update broadcast.
        BroadcastHelper.getInstance(getHostActivity()).register(updateReceiver, new IntentFilter("com.obdeto.weightlosscoach.update_views"));

    }

    @Override
    public void setupListeners() {
        vegetarianBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Guards the listener firing from setCheckedQuietly before any day is loaded.
                if (weekDay == null) return;
                // Reloads the meals for the new vegetarian state; the choice itself is stored only
                // when saveDietDay runs on pause.
                loadDietPlan();
                if (vegetarianBox.isChecked())
                    logEvent("Vegetarian", "Diet_Program", "Week - " + weekDay.getWeekNo());
                else
                    logEvent("Non-Vegetarian", "Diet_Program", "Week - " + weekDay.getWeekNo());
            }
        });
        liquidDayView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              SimpleAlertDialog.showConfirmation(getHostActivity(), getString(R.string.label_liquid_diet), getString(R.string.content_liquid_diet));
            }
        });

        findViewInLayout(R.id.diet_program).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((WeightLossCoachActivity)getHostActivity()).navigateTo(R.id.navigation_diet);
            }
        });
        findViewInLayout(R.id.exercises_container).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Looks up the exercise day by the same formatted-date key that loadData uses;
                // with no exercise day, the tap does nothing.
                ExerciseDay exerciseDay = ExerciseDayManager.getByDate(DateConverter.format(System.currentTimeMillis()));
                if(exerciseDay != null) {
                    // A cheap offline check comes first; only when a network is present does the
                    // slower validation below run.
                    if(!NetworkUtils.isConnected()) {
                        NetworkUtils.createNoInternetDialog(getHostActivity());
                        return;
                    }
                    NetworkUtils.checkInternetValidated(getHostActivity(), new NetworkUtils.ConnectivityListener() {
                        @Override
                        public void onResult(boolean connected) {
                            // The connectivity answer may arrive after the fragment is detached;
                            // getActivity() being null means there is no host to start from.
                            if(getActivity() == null) return;

                            if (connected) {
                                // Request code 6942 is the one onActivityResult reacts to.
                                startActivityForResult(ExerciseDayHelper.createExerciseDayIntent(getHostActivity(), exerciseDay), 6942);
                            } else {
                                NetworkUtils.createNoInternetDialog(getHostActivity());
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * Any update broadcast reruns loadData, which reloads both the day and the exercise card.
     */
    private BroadcastReceiver updateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            loadData();
        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the exercise screen's request code refreshes the host and the card; other results
        // pass through untouched.
        if(requestCode == 6942) {
            ActivityUtils.refresh(getHostActivity(), true);
            updateExerciseCard();
        }
    }

    @Override
    public void onDestroy() {
        BroadcastHelper.getInstance(getHostActivity()).unregister(updateReceiver);
        // Cleared after unregistering, so the receiver instance is not used again.
        updateReceiver = null;
        super.onDestroy();
    }

    @Override
    public void loadData() {
        // Today's day is found by formatting the current time with DateConverter; a miss shows the
        // empty state instead of the content.
        weekDay = DietWeekDayManager.getByDate(DateConverter.format(System.currentTimeMillis()));
        if (weekDay != null) {
            profile = ProfileManager.getProfile();
            findViewInLayout(R.id.container).setVisibility(View.VISIBLE);
            findViewInLayout(R.id.empty_state).setVisibility(View.GONE);

            // Editing is allowed for the current date and the day before it; for example, a day
            // dated two days ago keeps editable false.
            if(DateTimeUtils.isToday(DateConverter.toCalendar(weekDay.getDate())) || DateTimeUtils.isYesterday(DateConverter.toCalendar(weekDay.getDate()))) {
                editable = true;
            }

            if(weekDay.isLiquidDay()) {
                vegetarianBox.setVisibility(View.GONE);
                liquidDayView.setVisibility(View.VISIBLE);
            } else {
                vegetarianBox.setVisibility(View.VISIBLE);
                liquidDayView.setVisibility(View.GONE);
                // AS_IN_PROFILE copies the profile's vegetarian flag, while VEGETARIAN and the
                // remaining value force the box on or off.
                if(weekDay.getVegetarian() == DietWeekDay.AS_IN_PROFILE)
                    vegetarianBox.setCheckedQuietly(profile.isVegetarian());
                else if(weekDay.getVegetarian() == DietWeekDay.VEGETARIAN)
                    vegetarianBox.setCheckedQuietly(true);
                else
                    vegetarianBox.setCheckedQuietly(false);
            }

            // Must run after the checkbox is set, because loadDietPlan reads isChecked to choose
            // the food set.
            loadDietPlan();
            updateExerciseCard();
        } else {
            findViewInLayout(R.id.container).setVisibility(View.GONE);
            findViewInLayout(R.id.empty_state).setVisibility(View.VISIBLE);
        }
    }

    /**
     * The next exercise is exercises[completedCount]. For example, with 5 exercises and
     * completedCount 2 the card shows the third one, while completedCount 5 hides the card. It
     * also stays hidden when show_exercises is off, the day is missing, or its list is empty.
     */
    private void updateExerciseCard() {
        try {
            if (Preferences.getBoolean("show_exercises", false)) {
                ExerciseDay d = ExerciseDayManager.getByDate(DateConverter.format(System.currentTimeMillis()));
                if(d!=null && d.exercises!=null && d.exercises.size() > 0) {
                    if (d.completedCount >= d.exercises.size()) {
                        findViewInLayout(R.id.exercises_container).setVisibility(View.GONE);
                    } else {
                        DroidTextView exerciseNameView = (DroidTextView) findViewInLayout(R.id.next_exercise);
                        ExerciseDay.ExerciseItem item = d.exercises.get(d.completedCount);
                        exerciseNameView.setText(ExerciseDayHelper.getLocalizedString(getHostActivity(), item.actionName));
                        findViewInLayout(R.id.exercises_container).setVisibility(View.VISIBLE);
                    }
                } else {
                    findViewInLayout(R.id.exercises_container).setVisibility(View.GONE);
                }
            } else {
                findViewInLayout(R.id.exercises_container).setVisibility(View.GONE);
            }
        } catch (Exception e) {
            findViewInLayout(R.id.exercises_container).setVisibility(View.GONE);
            e.printStackTrace();
        }
    }


    /**
     * Passes the current checkbox state and day to the task; the resulting meal list replaces the
     * contents of meals.
     */
    private void loadDietPlan() {
        new PopulateDietPlanTask(getHostActivity())
                .setVegetarian(vegetarianBox.isChecked())
                .setDietDay(weekDay)
                .setListener(new WeakContextTask.TaskListener() {
                    @Override
                    public void onResult(Object result) {
                        onLoaded((ArrayList) result);
                    }

                    @Override
                    public void onProgress(int progress) {

                    }

                    public void onLoaded(ArrayList result) {
                        if (isUnavailable()) return;
                        meals.clear();
                        meals.addAll(result);
                        adapter.notifyDataSetChanged();
                        listView.setVisibility(View.VISIBLE);
                        // Posted so it runs after the new rows are laid out; span assignments are
                        // recomputed because the new card heights differ.
                        listView.post(new Runnable() {
                            @Override
                            public void run() {
                                if (listView.getLayoutManager() instanceof StaggeredGridLayoutManager) {
                                    ((StaggeredGridLayoutManager) listView.getLayoutManager()).invalidateSpanAssignments();
                                }
                            }
                        });
                    }
                })
                .execute();
    }


    @Override
    public void onPause() {
        // Saved before super.onPause, while the views and meal list are still intact.
        saveDietDay();
        super.onPause();
    }

    /**
     * Flattens every meal's foods, in meal order, into one JSON list. completedDay stays true only
     * if every food is completed, so foods done as true, true, false give false. With no foods at
     * all, the loop never runs and the day counts as completed.
     */
    private void saveDietDay() {
        if (weekDay == null) return;
        if (editable) {
            Type type = new TypeToken<List<DietFood>>() {
            }.getType();
            List result = new ArrayList();
            boolean completedDay = true;
            for (Object meal : meals) {
                for (DietFood dietFood : (List<DietFood>) ((DietMeal) meal).getDayFoodItems()) {
                    result.add(dietFood);
                    if (completedDay) {
                        // Once one food is incomplete the flag stays false and later foods are no
                        // longer checked.
                        completedDay = dietFood.isFoodCompleted();
                    }
                }
            }
            String json = JsonHelper.getInstance().toJson(result, type);
            // Liquid days always go into the vegetarian food slot, whatever the checkbox shows.
            if (vegetarianBox.isChecked() || weekDay.isLiquidDay()) {
                weekDay.setDayVeganFoodItems(json);
            } else {
                weekDay.setDayNonVeganFoodItems(json);
            }
            // 0: follows the profile preference, 1: vegetarian, 2: non-vegetarian
            if(profile.isVegetarian() && vegetarianBox.isChecked() || !profile.isVegetarian() && !vegetarianBox.isChecked())
                weekDay.setVegetarian(DietWeekDay.AS_IN_PROFILE);
            else if(vegetarianBox.isChecked())
                weekDay.setVegetarian(DietWeekDay.VEGETARIAN);
            else
                weekDay.setVegetarian(DietWeekDay.NON_VEGETARIAN);
            // A completed day pins an explicit choice over AS_IN_PROFILE; for example, a
            // vegetarian profile with the box checked stores AS_IN_PROFILE above, then VEGETARIAN
            // here.
            if(completedDay) {
                if(vegetarianBox.isChecked())
                    weekDay.setVegetarian(DietWeekDay.VEGETARIAN);
                else
                    weekDay.setVegetarian(DietWeekDay.NON_VEGETARIAN);
            }
            // Logged only when a food checkbox changed since the fragment was created, so
            // reopening an already-finished day does not log again.
            if(completedDay && changed)
                logEvent("Day Completed", "Diet_Program", "Week - " + weekDay.getWeekNo());
            weekDay.setDayCompleted(completedDay);
        }
        // Runs even when the day is not editable, writing back the day as loaded.
        DietWeekDayManager.update(weekDay);
        if(editable)
            ActivityHelper.notifyDataChanged(getHostActivity());
    }

    /**
     * Renders one card per DietMeal, each holding its own nested list of foods.
     */
    class DayAdapter extends RecyclerView.Adapter {

        List items;

        DayAdapter(List items) {
            this.items = items;
        }

        @Override
        public DayAdapter.DayViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            View view = inflater.inflate(R.layout.row_diet_day_item, parent, false);
            return new DayAdapter.DayViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindDay((DayViewHolder) holder, position);
        }

        public void bindDay(DayViewHolder holder, int position) {
            // Negative positions bind nothing and leave the holder as it was.
            if (position < 0) return;
            DietMeal meal = (DietMeal) items.get(position);
            holder.bindMeal(meal);
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        class DayViewHolder extends RecyclerView.ViewHolder {

            private final RecyclerView foodList;
            private final DroidTextView mealTypeView;
            private final ImageView mealIconView;

            DayViewHolder(View view) {
                super(view);
                mealTypeView = (DroidTextView) view.findViewById(R.id.meal_type);
                mealIconView = (ImageView) view.findViewById(R.id.meal_icon);
                foodList = (RecyclerView) view.findViewById(R.id.meal_type_list);
            }

            /**
             * A new FoodAdapter is built on every bind, over the meal's own food list, so checkbox
             * changes edit the same DietFood objects that saveDietDay serializes.
             */
            void bindMeal(DietMeal meal) {
                mealTypeView.setText(meal.getMealTitle());
                // With no foods, the adapter a recycled holder had before is cleared.
                if(meal.getDayFoodItems().size() > 0){
                    foodList.setLayoutManager(new LinearLayoutManager(getHostActivity()));
                    FoodAdapter adapter = new FoodAdapter(meal.getDayFoodItems());
                    foodList.setAdapter(adapter);
                } else {
                    foodList.setAdapter(null);
                }
                // Meal types 0 to 4 pick an icon; any other value sets none, so a recycled holder
                // keeps its previous icon.
                switch(meal.getMealType()) {
                    case 0:
                        mealIconView.setImageResource(R.drawable.ic_as_soon_as_awake);
                        break;
                    case 1:
                        mealIconView.setImageResource(R.drawable.ic_breakfast);
                        break;
                    case 2:
                        mealIconView.setImageResource(R.drawable.ic_cookie);
                        break;
                    case 3:
                        mealIconView.setImageResource(R.drawable.ic_lunch);
                        break;
                    case 4:
                        mealIconView.setImageResource(R.drawable.ic_dinner);
                        break;
                }
            }


            /**
             * Lists the foods of one meal as checkboxes that read and write each food's completed
             * flag.
             */
            class FoodAdapter extends RecyclerView.Adapter {

                private final List items;

                FoodAdapter(List items) {
                    this.items = items;
                }

                @Override
                public FoodAdapter.FoodViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                    LayoutInflater inflater = LayoutInflater.from(parent.getContext());
                    View view = inflater.inflate(R.layout.row_diet_food_item, parent, false);
                    return new FoodAdapter.FoodViewHolder(view);
                }

                @Override
                public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                    bindFood((FoodViewHolder) holder, position);
                }

                public void bindFood(FoodViewHolder holder, int position) {
                    DietFood food = (DietFood) items.get(position);
                    holder.foodCheckBox.setText(food.getFoodName());
                    holder.foodCheckBox.setCheckedQuietly(food.isFoodCompleted());
                    // The box is only ever disabled here, for days outside the editable window; no
                    // branch enables it.
                    if(!editable)
                        holder.foodCheckBox.setEnabled(false);
                }

                @Override
                public int getItemCount() {
                    return items.size();
                }


                class FoodViewHolder extends RecyclerView.ViewHolder {

                    DroidCheckBox foodCheckBox;

                    FoodViewHolder(View itemView) {
                        super(itemView);
                        foodCheckBox = (DroidCheckBox) itemView.findViewById(R.id.food_desc);
                        foodCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                                // This also runs when bindFood calls setCheckedQuietly, if that
                                // fires the listener, so changed can be set without a user tap.
                                changed = true;
                                // getAdapterPosition() is the holder's position in this meal's own food list.
                                DietFood dietFood = (DietFood) FoodAdapter.this.items.get(getAdapterPosition());
                                // Mutates the shared DietFood, so the tick is persisted on the
                                // next saveDietDay call.
                                dietFood.setFoodCompleted(isChecked);
                                // Refreshes the host activity on every tick, whether it checks or
                                // clears the box.
                                ActivityUtils.refresh(getHostActivity(), true);
                                if(isChecked)
                                    logEvent("Food Completed", "Diet_Program", "Week - " + weekDay.getWeekNo());
                            }
                        });
                    }
                }

            }
        }
    }
}
