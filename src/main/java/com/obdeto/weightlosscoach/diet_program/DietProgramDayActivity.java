/*
 * Shows one diet program day, read from the intent's DietWeekDay parcel, as a two-page pager: the
 * meal plan and free-text notes. The plan page sets a vegetarian toggle, a liquid-day notice and
 * an optional weight, then loads meals through PopulateDietPlanTask into the shared dietItems
 * list, which DietDayAdapter reads. Ticking a food changes that DietFood in place. saveDay runs on
 * back or the done action and turns those objects into JSON, a vegetarian flag, a completion
 * state, a weight record and notes. Days after today are read-only, and an "update_views"
 * broadcast reloads the plan.
 */
package com.obdeto.weightlosscoach.diet_program;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.base.BaseActivity;
import broadcast.BroadcastHelper;
import app.download.WeakContextTask;
import app.ui.decoration.ItemSpacingDecoration;
import app.util.DateTimeUtils;
import app.util.DeviceUtils;
import app.util.DimensionUtils;
import app.util.TextHelper;
import app.util.ThemeUtils;
import app.weight.UnitConverter;

import app.common.DateConverter;

import com.valrimex.library.widgets.advanced.DroidValueUnitView;
import com.valrimex.library.widgets.basic.DroidButton;
import com.valrimex.library.widgets.basic.DroidCheckBox;
import com.valrimex.library.widgets.basic.DroidTextView;
import com.valrimex.library.widgets.complex.DroidNotepadView;
import com.obdeto.weightlosscoach.R;
import com.obdeto.weightlosscoach.database.managers.DietWeekDayManager;
import com.obdeto.weightlosscoach.database.managers.ProfileManager;
import com.obdeto.weightlosscoach.database.managers.WeightTrackerDao;
import com.obdeto.weightlosscoach.diet_program.task.PopulateDietPlanTask;
import com.obdeto.weightlosscoach.models.DietFood;
import com.obdeto.weightlosscoach.models.DietWeekDay;
import com.obdeto.weightlosscoach.models.ProfileDetails;
import com.obdeto.weightlosscoach.models.WeightEntry;
import com.obdeto.weightlosscoach.models.sub_model.DietMeal;
import com.obdeto.weightlosscoach.widgets.ScaleView;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.reflect.TypeToken;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

import dialog.SimpleAlertDialog;

import json.JsonHelper;

import views.ViewUtils;

import prefs.Preferences;

import helpers.ActivityHelper;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import core.ActivityUtils;

public class DietProgramDayActivity extends BaseActivity {

	ViewPager viewPager;

	DroidNotepadView notePad;
	ProfileDetails userProfile;
	/**
	 * True only when the day's date is today or earlier. It gates the food tick buttons, the
	 * weight row and everything saveDay writes except the notes.
	 */
	boolean editable = false;
	DietWeekDay dietWeekDay;
	DietDayAdapter dietAdapter;
	DroidCheckBox vegetarianCheckBox;
	View liquidDayView;
	RecyclerView recyclerView;
	DroidValueUnitView weightView;
	/**
	 * Set by any food checkbox change. A completed day logs "Day Completed" only when this is
	 * true, so reopening an already finished day and saving does not log again.
	 */
	boolean dataChanged = false;
	/**
	 * Set only by the weight dialog's done button. saveDay uses it to decide whether to insert a
	 * new weight entry when the shown weight came from an earlier date.
	 */
	boolean weightChanged = false;
	/**
	 * The adapter holds this same list instance, so reloads must clear and refill it rather than
	 * replace it.
	 */
	ArrayList dietItems;
	Dialog weightDialog;
	WeightEntry weightEntry;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		initActivity(savedInstanceState, this);
		setContentView(R.layout.layout_diet_program_day);
		logScreenView("Diet Program Day");
		// The toolbar's close button ends the screen with RESULT_CANCELED and skips saveDay, so
		// edits are dropped; only back and the done action save.
		setupToolbarWithListener(R.id.app_toolbar, -1, true, new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				setResult(Activity.RESULT_CANCELED);
				finish();
			}
		});
		getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_clear);
		dietWeekDay = (DietWeekDay) getIntent().getParcelableExtra("droid_intent_item");
		// Week 0 is the trial week. The Italian locale titles it as "week 0" instead of using the
		// trial-week label.
		if (dietWeekDay.getWeekNo() == 0) {
			if (Locale.getDefault().getLanguage().equalsIgnoreCase("it")) {
				setToolbarTitle(
						getString(R.string.label_week) + " 0 - " + getString(R.string.label_day) + " " + dietWeekDay.getDayNo());
			} else {
				setToolbarTitle(getString(R.string.label_trial_week) + " - " + getString(R.string.label_day) + " " + dietWeekDay.getDayNo());
			}
		} else {
			setToolbarTitle(getString(R.string.label_week) + " " + dietWeekDay.getWeekNo() + " - " + getString(R.string.label_day) + " " + dietWeekDay.getDayNo());
		}
		// A day is editable when its date is today or already past, e.g. yesterday's entry is
		// editable and tomorrow's is not.
		if (DateTimeUtils.isToday(DateConverter.toMillis(dietWeekDay.getDate())) || DateTimeUtils
				.isBeforeToday(DateConverter.toMillis(dietWeekDay.getDate()))) {
			editable = true;
		}
		// The back-button save hint is shown at most twice
		if (Preferences.getInt("back_button_close", 0) < 2 && editable) {
			showSnackbarWithDuration(getString(R.string.info_back_button_save), Snackbar.LENGTH_LONG);
			Preferences.putInt("back_button_close", Preferences.getInt("back_button_close", 0) + 1);
		}
		// Registered here and unregistered in onDestroy. While the screen is alive, each matching
		// broadcast re-runs populateDietPlan.
		BroadcastHelper.getInstance(this).register(updateReceiver, new IntentFilter("com.obdeto.weightlosscoach.update_views"));
		weightChanged = false;
	}

	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		ActivityUtils.setLightStatusBar(this.getBaseActivity(), true);
	}

	/**
	 * Depends on both pager pages having been created, since it reads vegetarianCheckBox,
	 * weightView and notePad. setOffscreenPageLimit keeps both pages alive.
	 */
	private void saveDay() {
		if (editable) {
			Type type = new TypeToken<List<DietFood>>() {
			}.getType();
			List<DietFood> dayFoods = new ArrayList<>();
			// Unchecked assignment: dietItems is raw but only ever filled with DietMeal objects
			// from the plan task.
			List<DietMeal> items = dietItems;
			// Starts true and turns false at the first unfinished food. A day with no foods at all
			// therefore counts as completed.
			boolean completedDay = true;
			for (DietMeal meal : items) {
				for (DietFood food : meal.getDayFoodItems()) {
					dayFoods.add(food);
					if (completedDay) {
						completedDay = food.isFoodCompleted();
					}
				}
			}
			String dietItemsJson = JsonHelper.getInstance().toJson(dayFoods, type);
			// The JSON is stored in the non-vegan slot only for a non-liquid day with the box
			// unchecked. Liquid days and vegetarian days both go to the vegan slot.
			if (!vegetarianCheckBox.isChecked() && !dietWeekDay.isLiquidDay()) {
				dietWeekDay.setDayNonVeganFoodItems(dietItemsJson);
			} else {
				dietWeekDay.setDayVeganFoodItems(dietItemsJson);
			}
			// 0 follows the profile's preference, 1 is vegetarian, 2 is non-vegetarian
			if (!userProfile.isVegetarian() || !vegetarianCheckBox.isChecked()) {
				if (userProfile.isVegetarian() || vegetarianCheckBox.isChecked()) {
					if (vegetarianCheckBox.isChecked()) {
						dietWeekDay.setVegetarian(DietWeekDay.VEGETARIAN);
					} else {
						dietWeekDay.setVegetarian(DietWeekDay.NON_VEGETARIAN);
					}
				} else {
					dietWeekDay.setVegetarian(DietWeekDay.AS_IN_PROFILE);
				}
			} else {
				dietWeekDay.setVegetarian(DietWeekDay.AS_IN_PROFILE);
			}
			// A completed day overrides the above with an explicit value, so later profile changes
			// no longer alter which diet the finished day shows.
			if (completedDay) {
				if (vegetarianCheckBox.isChecked()) {
					dietWeekDay.setVegetarian(DietWeekDay.VEGETARIAN);
				} else {
					dietWeekDay.setVegetarian(DietWeekDay.NON_VEGETARIAN);
				}
			}
			if (completedDay) {
				if (dataChanged) {
					logEvent("Day Completed", "Diet_Program", "Week - " + dietWeekDay.getWeekNo());
				}
			}
			dietWeekDay.setDayCompleted(completedDay);
		}
		// weightEntry is either this day's own entry or the latest earlier one, as chosen in
		// setupViews.
		if (editable && weightEntry != null) {
			// Same date: the existing record is overwritten with the shown value, even if the user
			// did not open the dialog.
			if (dietWeekDay.date.equalsIgnoreCase(weightEntry.date)) {
				weightEntry.weight = TextHelper.getTextAsFloat(weightView.getValueView());
				WeightTrackerDao.update(weightEntry);
			} else {
				// The shown weight belongs to an earlier date. A new record for this day is
				// inserted only if the user confirmed a value, and it keeps the earlier entry's
				// unit index.
				if (weightChanged) {
					WeightEntry entry = new WeightEntry();
					entry.date = dietWeekDay.date;
					entry.weight = TextHelper.getTextAsFloat(weightView.getValueView());
					entry.weightUnit = weightEntry.weightUnit;
					WeightTrackerDao.insert(entry);
				}
			}
		}
		// Notes are stored as HTML and saved on every call, so future, non-editable days can still
		// keep notes. DietWeekDayManager.update also always runs.
		dietWeekDay.setNotes(Html.toHtml(notePad.getText()).trim());
		DietWeekDayManager.update(dietWeekDay);
		if (editable) {
			ActivityHelper.notifyDataChanged(this);
		}
	}

	@Override
	public void setupViews() {
		viewPager = (ViewPager) findViewById(R.id.sliding_pager);
		viewPager.setAdapter(new PagerAdapter() {

			@Override
			public int getCount() {
				// Page 0 is the diet plan and page 1 the notes. getPageTitle uses the same order.
				return 2;
			}

			@Override
			public Object instantiateItem(ViewGroup container, int position) {
				ViewGroup pagerLayout;
				LayoutInflater inflater = LayoutInflater.from(getBaseActivity());
				if (position == 0) {
					pagerLayout = (ViewGroup) inflater.inflate(R.layout.layout_diet_program_day_plan, container, false);
					vegetarianCheckBox = (DroidCheckBox) pagerLayout.findViewById(R.id.is_vegetarian);
					liquidDayView = pagerLayout.findViewById(R.id.liquid_day);
					weightView = (DroidValueUnitView) pagerLayout.findViewById(R.id.weight);
					weightView.getValueView().setTypeface(ThemeUtils.getBoldTypeface(getBaseActivity()));
					recyclerView = (RecyclerView) pagerLayout.findViewById(R.id.list_view);
					ViewUtils.setScrollingEnabled(recyclerView, false);

					// Items are spaced by half the recycler margin dimension.
					recyclerView.addItemDecoration(new ItemSpacingDecoration(DimensionUtils
							.getDimensionPixels(R.dimen.utils_layout_recycler_view_margin, getBaseActivity()) / 2, 0));
					// Portrait gives a single-column list; any other result gives a two-column
					// staggered grid that can move items between spans.
					if (DeviceUtils.resolveOrientation(getBaseActivity(), Configuration.ORIENTATION_LANDSCAPE) == Configuration.ORIENTATION_PORTRAIT) {
						recyclerView.setLayoutManager(new LinearLayoutManager(getBaseActivity()));
					} else {
						StaggeredGridLayoutManager gridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
						gridLayoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_MOVE_ITEMS_BETWEEN_SPANS);
						gridLayoutManager.setItemPrefetchEnabled(true);
						gridLayoutManager.setSpanCount(2);
						recyclerView.setLayoutManager(gridLayoutManager);
					}
					// A fresh empty list backs the adapter. populateDietPlan fills it later.
					dietItems = new ArrayList<DietMeal>();
					dietAdapter = new DietDayAdapter(dietItems);
					recyclerView.setAdapter(dietAdapter);
					userProfile = UnitConverter.normalizeWeight(ProfileManager.getProfile());
					// Liquid days hide the vegetarian toggle and show a tappable notice instead.
					if (dietWeekDay.isLiquidDay()) {
						vegetarianCheckBox.setVisibility(View.GONE);
						liquidDayView.setVisibility(View.VISIBLE);
					} else {
						vegetarianCheckBox.setVisibility(View.VISIBLE);
						liquidDayView.setVisibility(View.GONE);

						// The checkbox is set before its listener is attached below, so this
						// initial state neither triggers a reload nor logs an event.
						if (dietWeekDay.getVegetarian() == DietWeekDay.AS_IN_PROFILE) {
							vegetarianCheckBox.setChecked(userProfile.isVegetarian());
						} else {
							if (dietWeekDay.getVegetarian() == DietWeekDay.VEGETARIAN) {
								vegetarianCheckBox.setChecked(true);
							} else {
								vegetarianCheckBox.setChecked(false);
							}
						}
					}
					if (editable) {
						// Lookup order: an entry on this exact date first, otherwise the closest
						// earlier one. Its date is shown in parentheses so the user can see which
						// day the weight belongs to.
						weightEntry = UnitConverter.normalizeMeasurements(WeightTrackerDao.getEntryByDate(dietWeekDay.date));
						if (weightEntry == null) {
							weightEntry = UnitConverter.normalizeMeasurements(WeightTrackerDao.getEntryBefore(dietWeekDay.date));
						}
						if (weightEntry != null) {
							// weightUnit is used as an index into the weight_unit string array to
							// get the unit label.
							weightView.setUnit(getResources().getStringArray(R.array.weight_unit)[weightEntry.weightUnit]);
							TextHelper.setFloatValue(weightView, weightEntry.weight);
							((DroidTextView) (pagerLayout.findViewById(R.id.date)))
									.setText("( " + DateTimeUtils.formatDateMillis(DateConverter.toMillis(weightEntry.date)) + " )");
							pagerLayout.findViewById(R.id.weight_container).setVisibility(View.VISIBLE);
						} else {
							pagerLayout.findViewById(R.id.weight_container).setVisibility(View.GONE);
						}
					} else {
						pagerLayout.findViewById(R.id.weight_container).setVisibility(View.GONE);
					}
					// Initial plan load for the checkbox state just set. Each later toggle reloads
					// the plan for the new diet type.
					refreshData(DietProgramDayActivity.this);
					vegetarianCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
						@Override
						public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
							refreshData(DietProgramDayActivity.this);
							if (vegetarianCheckBox.isChecked()) {
								logEvent("Vegetarian", "Diet_Program", "Week - " + dietWeekDay.getWeekNo());
							} else {
								logEvent("Non-Vegetarian", "Diet_Program", "Week - " + dietWeekDay.getWeekNo());
							}
						}
					});
					liquidDayView.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View view) {
							SimpleAlertDialog.showConfirmation(getBaseActivity(), getString(R.string.label_liquid_diet),
									getString(R.string.content_liquid_diet));
						}
					});
					pagerLayout.findViewById(R.id.change_weight).setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View view) {
							openChangeWeight(DietProgramDayActivity.this);
						}
					});
				} else {
					pagerLayout = (ViewGroup) inflater.inflate(R.layout.layout_diet_program_day_notes, container, false);
					notePad = (DroidNotepadView) pagerLayout.findViewById(R.id.note_pad);
					// Stored HTML is turned back into styled text, trailing whitespace is trimmed,
					// and the cursor is placed at the end of the text.
					if (dietWeekDay.getNotes() != null) {
						notePad.setText(TextHelper.trimTrailingWhitespace(Html.fromHtml(dietWeekDay.getNotes())));
						notePad.setSelection(TextHelper.getText(notePad).length());
					}
				}
				container.addView(pagerLayout);
				return pagerLayout;
			}

			@Override
			public void destroyItem(ViewGroup container, int position, Object object) {
				container.removeView((View) object);
			}

			@Override
			public boolean isViewFromObject(View view, Object object) {
				return view == object;
			}

			@Override
			public CharSequence getPageTitle(int position) {
				if (position == 0) {
					return getString(R.string.label_diet_plan);
				} else {
					return getString(R.string.title_notes);
				}
			}
		});
		// With only two pages, a limit of 2 keeps both pages created, which saveDay needs.
		viewPager.setOffscreenPageLimit(2);
		SmartTabLayout smartTabLayout = (SmartTabLayout) findViewById(R.id.viewpager_pager_strip);
		smartTabLayout.setViewPager(viewPager);
		ThemeUtils.applyBoldFont(smartTabLayout);
	}

	private BroadcastReceiver updateReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			refreshData(DietProgramDayActivity.this);
		}
	};

	/**
	 * Package-level static bridges so the anonymous listeners and the receiver reach the private
	 * instance methods through an explicit activity reference.
	 */
	static void refreshData(DietProgramDayActivity activity) {
		activity.populateDietPlan();
	}

	static void openChangeWeight(DietProgramDayActivity activity) {
		activity.showChangeWeightDialog();
	}

	private void populateDietPlan() {
		// Builds the plan for the current checkbox state and this day. The async result replaces
		// the list contents through populateList.
		new PopulateDietPlanTask(getBaseActivity()).setVegetarian(vegetarianCheckBox.isChecked()).setDietDay(dietWeekDay).setListener(new WeakContextTask.TaskListener() {
			@Override
			public void onProgress(int progress) {

			}

			@Override
			public void onResult(Object result) {
				populateList((ArrayList) result);
			}

			public void populateList(ArrayList<DietMeal> items) {
				// Clearing and refilling in place keeps the adapter's list reference valid.
				dietItems.clear();
				dietItems.addAll(items);
				dietAdapter.notifyDataSetChanged();
				recyclerView.setVisibility(View.VISIBLE);
				// Posted so it runs after the new data is laid out. The staggered grid then
				// recalculates span placement for the rows' new heights.
				recyclerView.post(new Runnable() {
					@Override
					public void run() {
						if (recyclerView.getLayoutManager() instanceof StaggeredGridLayoutManager) {
							((StaggeredGridLayoutManager) recyclerView.getLayoutManager()).invalidateSpanAssignments();
						}
					}
				});
			}
		}).execute();
	}

	@Override
	public void setupListeners() {
	}

	@Override
	public void loadData() {
	}

	@Override
	public void onBackPressed() {
		// Back saves first and reports RESULT_OK, unlike the toolbar close button.
		saveDay();
		setResult(Activity.RESULT_OK);
		super.onBackPressed();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.menu_done, menu);
		return true;
	}

	@Override
	public void onDestroy() {
		BroadcastHelper.getInstance(getBaseActivity()).unregister(updateReceiver);
		// Dropped after unregistering so the receiver no longer holds this activity.
		updateReceiver = null;
		super.onDestroy();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Same save-and-OK path as back. The item is still passed to super afterwards.
		if (item.getItemId() == R.id.action_done) {
			saveDay();
			setResult(Activity.RESULT_OK);
			finish();
		}
		return super.onOptionsItemSelected(item);
	}

	/**
	 * The dialog only edits the on-screen weight. Persisting happens later in saveDay, which reads
	 * weightView and weightChanged.
	 */
	private void showChangeWeightDialog() {
		weightDialog = new Dialog(this, R.style.ValriMexTheme_Dialog_Bottom);
		LayoutInflater inflater = LayoutInflater.from(this);
		View dialogView = inflater.inflate(R.layout.dialog_change_weight, null);
		weightDialog.setContentView(dialogView);
		// Not cancelable, so it can only be closed with the cancel or done buttons.
		weightDialog.setCancelable(false);

		final ScaleView scaleView = (ScaleView) dialogView.findViewById(R.id.scale_view);
		final DroidValueUnitView weightValueView = (DroidValueUnitView) dialogView.findViewById(R.id.weight);
		// Both the scale and its preview start from the weight shown on the plan page, not from
		// the stored record.
		scaleView.setValueSilently(TextHelper.getTextAsFloat(weightView.getValueView()));
		scaleView.setUnit(this.getResources().getStringArray(R.array.weight_unit)[weightEntry.weightUnit]);
		TextHelper.setFloatValue(weightValueView, TextHelper.getTextAsFloat(weightView.getValueView()));
		weightValueView.setUnit(this.getResources().getStringArray(R.array.weight_unit)[weightEntry.weightUnit]);

		// Moving the scale only updates the dialog's own preview. Cancel leaves weightView and
		// weightChanged untouched.
		scaleView.setOnValueChangeListener(new ScaleView.OnValueChangeListener() {
			@Override public void onValueChanged(float value) {
				TextHelper.setFloatValue(weightValueView, value);
			}
		});
		DroidButton cancelButton = (DroidButton) dialogView.findViewById(R.id.button_cancel);
		DroidButton doneButton = (DroidButton) dialogView.findViewById(R.id.button_accept);
		cancelButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				weightDialog.dismiss();
			}
		});
		// Confirming copies the scale value to the plan page and marks the weight as changed for
		// saveDay.
		doneButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				weightChanged = true;
				TextHelper.setFloatValue(weightView, scaleView.getValue());
				weightDialog.dismiss();
			}
		});
		// Shapes the dialog into a full-width sheet anchored to the bottom. A failure here is only
		// printed, and the dialog is still shown.
		try {
			weightDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			weightDialog.getWindow().setGravity(Gravity.BOTTOM);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		weightDialog.show();
	}

	class DietDayAdapter extends RecyclerView.Adapter {

		/**
		 * The activity's dietItems list itself, so refills through populateList are reflected
		 * after notifyDataSetChanged.
		 */
		List<DietMeal> items;

		DietDayAdapter(List<DietMeal> items) {
			this.items = items;
		}


		@Override
		public DietMealViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_diet_day_item, parent, false);
			return new DietMealViewHolder(v);
		}

		@Override
		public int getItemCount() {
			return items.size();
		}

		@Override
		public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
			bindItem((DietMealViewHolder) holder, position);
		}


		public void bindItem(DietMealViewHolder holder, int position) {
			// Guards against a negative position before indexing the list.
			if (position < 0) return;
			holder.bindMeal(items.get(position));
		}

		class DietMealViewHolder extends RecyclerView.ViewHolder {

			private final DroidTextView mealType;
			private final ImageView mealIcon;
			private final RecyclerView mealList;

			DietMealViewHolder(View itemView) {
				super(itemView);
				mealType = (DroidTextView) itemView.findViewById(R.id.meal_type);
				mealIcon = (ImageView) itemView.findViewById(R.id.meal_icon);
				mealList = (RecyclerView) itemView.findViewById(R.id.meal_type_list);
			}

			void bindMeal(DietMeal meal) {
				mealType.setText(meal.getMealTitle());
				// The nested list is given a manager and adapter only when the meal has food
				// items; otherwise a recycled row's previous adapter is cleared.
				if (meal.getDayFoodItems().size() > 0) {
					mealList.setLayoutManager(new LinearLayoutManager(getBaseActivity()));
					mealList.setAdapter(new DietFoodAdapter(meal.getDayFoodItems()));
				} else {
					mealList.setAdapter(null);
				}
				int mealTypeId = meal.getMealType();
				// Meal types 0 to 4 pick an icon. Any other value sets none, so a recycled row
				// keeps the icon it had before.
				switch (mealTypeId) {
					case 0:
						mealIcon.setImageResource(R.drawable.ic_as_soon_as_awake);
						break;
					case 1:
						mealIcon.setImageResource(R.drawable.ic_breakfast);
						break;
					case 2:
						mealIcon.setImageResource(R.drawable.ic_cookie);
						break;
					case 3:
						mealIcon.setImageResource(R.drawable.ic_lunch);
						break;
					case 4:
						mealIcon.setImageResource(R.drawable.ic_dinner);
						break;
				}
			}

			class DietFoodAdapter extends RecyclerView.Adapter {
				/**
				 * The meal's own list of DietFood objects. Checkbox changes write straight into
				 * these, and they are the same objects saveDay walks.
				 */
				private final List foods;

				DietFoodAdapter(List<DietFood> foods) {
					this.foods = foods;
				}

				@Override
				public DietFoodViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
					return new DietFoodViewHolder(
							LayoutInflater.from(parent.getContext()).inflate(R.layout.row_diet_food_item, parent, false));
				}


				@Override
				public int getItemCount() {
					return foods.size();
				}

				@Override
				public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
					bindFood((DietFoodViewHolder) holder, position);
				}

				public void bindFood(DietFoodViewHolder holder, int position) {
					DietFood food = ((DietFood) foods.get(position));
					holder.foodCheckBox.setText(food.getFoodName());
					holder.foodCheckBox.setCheckedQuietly(food.isFoodCompleted());
					// Future days get no tick button. Together with editable gating saveDay,
					// this means food completion is never recorded ahead of time.
					if (!editable) {
						holder.foodCheckBox.hideButton();
					}
				}


				class DietFoodViewHolder extends RecyclerView.ViewHolder {

					DroidCheckBox foodCheckBox;

					DietFoodViewHolder(View itemView) {
						super(itemView);
						this.foodCheckBox = (DroidCheckBox) itemView.findViewById(R.id.food_desc);
						this.foodCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
							@Override
							public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
								dataChanged = true;
								// getAdapterPosition looks up the row's current item, so a
								// recycled holder changes the food it now shows. The change marks
								// the day as edited for the completion log in saveDay.
								DietFood food = (DietFood) DietFoodAdapter.this.foods.get(getAdapterPosition());
								food.setFoodCompleted(isChecked);
								ActivityUtils.setLightStatusBar(DietProgramDayActivity.this.getBaseActivity(), true);
								if (isChecked) {
									logEvent("Food Completed", "Diet_Program", "Week - " + dietWeekDay.getWeekNo());
								}
							}
						});
					}
				}
			}
		}
	}
}
