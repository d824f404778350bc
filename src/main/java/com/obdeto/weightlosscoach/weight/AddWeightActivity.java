/*
 * Records one day's weight, with optional waist, notes and a cropped photo, and stores it as a
 * WeightEntry. setupViews binds the views and fills the unit spinners. loadData reads those views
 * to prefill the form from the WeightEntry in the "droid_intent_item" extra, so setupViews must
 * run first. The action button validates the input and then updates the stored entry for the
 * chosen date or inserts a new one. photoUri is shared by the picker, the photo dialog, the save
 * and the discard path. It survives recreation through the saved instance state.
 */
package com.obdeto.weightlosscoach.weight;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ArrayAdapter;

import ui.dialog.ConfirmDialogs;
import app.base.BaseActivity;
import callbacks.DialogCallback;
import core.ActivityUtils;
import app.common.DateConverter;
import app.trends.WeightPhotoFragment;
import prefs.Preferences;
import app.weight.UnitConverter;
import app.weight.WeightValidator;
import app.util.DateTimeUtils;
import app.util.FileUtils;
import app.util.TextHelper;

import com.valrimex.library.widgets.basic.DroidActionButton;
import com.valrimex.library.widgets.basic.DroidButton;
import com.valrimex.library.widgets.basic.DroidEditText;
import com.valrimex.library.widgets.basic.DroidNoKeyboardEditText;
import com.valrimex.library.widgets.basic.DroidSpinner;
import com.valrimex.library.widgets.complex.DroidNestedScrollLayout;
import com.valrimex.library.widgets.pickers.date.DatePickerDialog;
import com.valrimex.library.widgets.pickers.image.CropImageView;
import com.valrimex.library.widgets.pickers.image.ImagePicker;
import com.obdeto.weightlosscoach.R;
import com.obdeto.weightlosscoach.database.managers.WeightTrackerDao;
import com.obdeto.weightlosscoach.models.WeightEntry;
import com.obdeto.weightlosscoach.widgets.ScaleView;

import dialog.FullScreenDialog;

import java.io.File;
import java.util.Calendar;

public class AddWeightActivity extends BaseActivity
		implements View.OnClickListener,
		DroidSpinner.OnSpinnerItemSelectedListener {

	/**
	 * True while weightInput holds a value in the unit at spinner position 0, false for position
	 * 1. Being static, it outlives this activity instance, so loadData sets it from the unit the
	 * spinner starts at.
	 */
	private static boolean isMetricUnit = true;
	ScaleView scaleView;
	DroidEditText
			weightInput,
			waistInput,
			notesInput;
	DroidSpinner weightUnitSpinner, waistUnitSpinner;
	DroidNoKeyboardEditText dateInput;
	DroidActionButton actionButton;
	DroidButton addPhotoButton;
	FullScreenDialog photoDialog;
	ImagePicker cropImageDialog;
	Calendar calendar;
	/**
	 * Null means no photo is held. It is set when a crop starts or restored from saved state, and
	 * cleared again when a crop fails.
	 */
	Uri photoUri = null;

	private void startCropImage() {
		// Photos go under the app's internal files directory, and mkdirs creates any missing
		// parent folders.
		File file = new File(getFilesDir().toString() + "/WeightLossCoach/MyPhotos/");
		if (!file.exists()) {
			file.mkdirs();
		}

		// An existing URI is reused, so a repeated crop writes to the same file. A fresh unique
		// name is made only when none is held.
		if (photoUri == null) {
			photoUri = Uri.fromFile(
					new File(file, FileUtils.generateUniqueFileName(getString(R.string.app_name), "jpeg")));
		}

		// The crop is a 3:4 rectangle, written straight to photoUri.
		cropImageDialog = new ImagePicker.Builder()
				.setAspectRatio(3, 4)
				.setCropShape(CropImageView.CropShape.RECTANGLE)
				.setOutputUri(photoUri)
				.build(getBaseActivity());
		cropImageDialog.start(new ImagePicker.Callback() {
			@Override
			public void onSuccess(Uri uri) {
				addPhotoButton.setText(R.string.label_view);
				// Releasing and nulling the picker stops onActivityResult from forwarding further
				// results to it.
				cropImageDialog.release();
				cropImageDialog = null;
				showSnackbar(getString(R.string.info_photo_added));
			}

			@Override
			public void onFailure(Intent intent, Exception exception) {
				// Any failure drops the URI, so the next attempt gets a new file name. A snackbar
				// appears only when an exception is supplied.
				photoUri = null;
				if (exception != null) {
					logException(exception);
					showSnackbar(getString(R.string.error_general));
				}
			}
		});
	}

	private void showPhotoOptions() {
		// With a photo already held, the photo is shown in a full-screen dialog under the same
		// extra key used for intents. Otherwise the picker opens.
		if (photoUri != null) {
			Bundle bundle = new Bundle();
			bundle.putParcelable("droid_intent_item", photoUri);
			photoDialog = new FullScreenDialog.FullScreenDialogBuilder(this)
					.setTitle(R.string.title_edit_photo)
					.setShowPositiveButton(false)
					.setContent(WeightPhotoFragment.class, bundle)
					.build();
			photoDialog.show(getSupportFragmentManager(), "WeightPhoto");
		} else {
			startCropImage();
		}

		// Re-enable the photo button once the dialog or picker has had time to open
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				if (addPhotoButton != null && getBaseActivity() != null) {
					addPhotoButton.setEnabled(true);
				}
			}
		}, 1000);

	}

	@Override
	public void setupListeners() {
		scaleView.setOnValueChangeListener(new ScaleView.OnValueChangeListener() {
			@Override
			public void onValueChanged(float value) {
				((DroidNestedScrollLayout) findViewById(R.id.root_scroll_view)).smoothScrollTo(0, 0);
				TextHelper.setFloatText(weightInput, value);
			}
		});
		weightUnitSpinner.setOnSpinnerItemSelectedListener(this);
		actionButton.setOnClickListener(this);
		addPhotoButton.setOnClickListener(this);
		dateInput.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				showDatePicker(calendar, new DatePickerDialog.OnDateSetListener() {
					@Override
					public void onDateSet(DatePickerDialog picker, int year, int month, int dayOfMonth) {
						calendar = DateTimeUtils.createCalendar(year, month, dayOfMonth);
						dateInput.setText(DateTimeUtils.formatDate(calendar));
					}
				});
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Results are forwarded only while a crop picker is active.
		if (cropImageDialog != null) {
			cropImageDialog.onActivityResult(requestCode, resultCode, data);
		}
	}

	@Override
	public void onBackPressed() {
		// Back first closes an open photo dialog. Only when none is showing does it ask whether to
		// discard changes.
		if (photoDialog != null && photoDialog.isAdded()) {
			photoDialog.dismiss();
			photoDialog = null;
		} else {
			ConfirmDialogs.confirmDiscardChanges(this, new DialogCallback() {
				@Override
				public boolean onPositiveClick(Dialog dialog, View view) {
					// On discard, the photo file is deleted because no entry references it yet.
					// Any error during deletion is swallowed so that leaving still happens.
					try {
						if (photoUri != null) {
							File file = new File(photoUri.getPath());
							if (file.exists()) {
								file.delete();
							}
						}
					} catch (Exception ignored) {
					}
					AddWeightActivity.super.onBackPressed();
					return false;
				}

				@Override
				public boolean onNegativeClick(Dialog dialog, View view) {
					return false;
				}
			});
		}
	}

	@Override
	public void onClick(View view) {
		int id = view.getId();
		if (id == R.id.action_button) {
			// Checks run in this order: weight range, then a future date. Either failure returns
			// with the button still enabled, and only a passing form disables it against double
			// submission.
			if (!WeightValidator.isWithinRange(weightInput, weightUnitSpinner)) {
				weightInput.setError(getString(R.string.error_enter_valid_value));
				return;
			}
			if (DateTimeUtils.isFuture(calendar.getTimeInMillis())) {
				showSnackbarOn(actionButton, getString(R.string.error_future_date_selected));
				return;
			}
			actionButton.setEnabled(false);

			// Entries are looked up by formatted date, so there is one entry per day: saving a
			// date that already has an entry overwrites that entry's fields.
			WeightEntry weightEntry = WeightTrackerDao.getEntryByDate(DateConverter.format(calendar.getTimeInMillis()));
			if (weightEntry == null) {
				weightEntry = new WeightEntry();
			}
			weightEntry.setWeight(TextHelper.getTextAsFloat(weightInput));
			// Units are stored as spinner positions, not labels.
			weightEntry.setWeightUnit(weightUnitSpinner.getSelectedPosition());
			weightEntry.setWaist(TextHelper.getTextAsFloat(waistInput));
			weightEntry.setWaistUnit(waistUnitSpinner.getSelectedPosition());
			weightEntry.setDate(DateConverter.format(calendar.getTimeInMillis()));
			weightEntry.setNotes(TextHelper.getText(notesInput));
			// The photo is set only when one is held, so saving over an existing day keeps that
			// entry's stored photo if no new one was taken.
			if (photoUri != null) {
				weightEntry.setPhoto(photoUri.getPath());
			}
			// A positive id marks an entry loaded from storage. A new WeightEntry is inserted
			// instead.
			if (weightEntry.id > 0) {
				WeightTrackerDao.update(weightEntry);
			} else {
				WeightTrackerDao.insert(weightEntry);
			}
			logEvent("Add_Item", "Weight", "");
			// RESULT_OK tells the caller that an entry was written.
			setResult(RESULT_OK);
			AddWeightActivity.this.finish();
		} else if (id == R.id.add_view_photo) {
			addPhotoButton.setEnabled(false);
			showPhotoOptions();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.initActivity(savedInstanceState, this);
		setContentView(R.layout.layout_add_update_weight);
		setupToolbar(R.id.app_toolbar, R.string.title_add_weight, true);
		logScreenView("Add Weight");
		// Restores a cropped but unsaved photo after recreation. The key matches the one written
		// in onSaveInstanceState.
		if (savedInstanceState != null) {
			if (savedInstanceState.containsKey("ss.key.photo_uri")) {
				photoUri = savedInstanceState.getParcelable("ss.key.photo_uri");
			}
		}

	}

	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		ActivityUtils.setStatusBarPadding(getBaseActivity(), true);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		if (photoUri != null) {
			outState.putParcelable("ss.key.photo_uri", photoUri);
		}
		super.onSaveInstanceState(outState);
	}

	@Override
	public void setupViews() {
		scaleView = findViewById(R.id.weight_scale);
		// The default unit index selects the scale label from weight_unit, while the spinner uses
		// weight_unit_2. onItemSelected also indexes weight_unit by spinner position, so both
		// arrays must keep the same unit order.
		scaleView.setUnit(getResources().getStringArray(R.array.weight_unit)[Preferences.getInt("default_weight_unit", 0)]);
		weightInput = findViewById(R.id.new_weight);
		weightUnitSpinner = findViewById(R.id.new_weight_unit);

		waistInput = findViewById(R.id.waist);
		waistUnitSpinner = findViewById(R.id.waist_unit);

		dateInput = findViewById(R.id.date);
		notesInput = findViewById(R.id.notes);
		actionButton = findViewById(R.id.action_button);
		addPhotoButton = findViewById(R.id.add_view_photo);

		ArrayAdapter<CharSequence> unitAdapter = ArrayAdapter.createFromResource(this, R.array.weight_unit_2, R.layout.row_simple_spinner_item);
		weightUnitSpinner.setAdapter(unitAdapter);
		waistUnitSpinner.setAdapter(ArrayAdapter.createFromResource(this, R.array.waist_hip_unit_2, R.layout.row_simple_spinner_item));
		// The date defaults to now, so a form left untouched saves under today.
		calendar = Calendar.getInstance();
		dateInput.setText(DateTimeUtils.formatDate(calendar));

	}

	@Override
	public void onItemSelected(View view, int position) {
		if (view.getId() == R.id.new_weight_unit) {
			// The scale first takes the current text unchanged, which is the final state whenever
			// the chosen unit already matches.
			scaleView.setValue(TextHelper.getTextAsFloat(weightInput), false);
			// Convert the entered weight only when the selected unit differs from the current one
			if ((isMetricUnit && position != 0) || (!isMetricUnit && position != 1)) {
				String[] weightUnits = getResources().getStringArray(R.array.weight_unit);
				if (position == 0) {
					TextHelper.setFloatText(weightInput, UnitConverter.lbToKg(TextHelper.getTextAsFloat(weightInput)));
				} else {
					TextHelper.setFloatText(weightInput, UnitConverter.kgToLb(TextHelper.getTextAsFloat(weightInput)));
				}
				scaleView.setValue(TextHelper.getTextAsFloat(weightInput), false);
				scaleView.setUnit(weightUnits[position]);
				// The flag is toggled rather than derived from position, which works because only
				// positions 0 and 1 exist.
				isMetricUnit = !isMetricUnit;
			}
		}
	}

	@Override
	public void loadData() {
		// The entry is used without a null check, so callers must always pass one.
		WeightEntry weightEntry = getIntent().getParcelableExtra("droid_intent_item");
		int unit = Preferences.getInt("default_weight_unit", 0);
		// The spinner and the unit flag follow the default unit preference. The entry's weight is
		// shown as given, without reading its own weightUnit.
		weightUnitSpinner.setSelectedPosition(unit);
		isMetricUnit = unit == 0;
		scaleView.setValueSilently(weightEntry.weight);
		TextHelper.setFloatText(weightInput, weightEntry.weight);
		// Waist and its unit are prefilled only when positive. Otherwise the field and spinner
		// keep their layout defaults.
		if (weightEntry.waist > 0) {
			TextHelper.setFloatText(waistInput, weightEntry.getWaist());
			waistUnitSpinner.setSelectedPosition(weightEntry.getWaistUnit());
		}
		// The label reflects whether a photo is already held, for example one restored after
		// rotation.
		if (photoUri == null) {
			addPhotoButton.setText(R.string.label_add);
		} else {
			addPhotoButton.setText(R.string.label_view);
		}
	}
}
