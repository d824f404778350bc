/*
 * Edits one saved weight entry that arrives as an intent extra: loadData fills the form and the
 * scale from the record, and the save button validates the input, writes it back through
 * WeightTrackerDao and finishes with RESULT_OK. The scale and the weight field mirror each other,
 * and changing the unit spinner converts the typed value between kilograms and pounds. A photo is
 * cropped into a file under the app's private files directory, or viewed in a full-screen dialog
 * if one already exists. Its URI is kept across restarts via the saved instance state. The toolbar
 * menu deletes the record after confirmation, but only while more than one record exists.
 */
package com.obdeto.weightlosscoach.weight;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;

import app.base.BaseActivity;

import dialog.FullScreenDialog;
import dialog.SimpleAlertDialog;

import app.trends.WeightPhotoFragment;

import core.ActivityUtils;

import app.util.DateTimeUtils;
import app.util.FileUtils;
import app.util.TextHelper;

import app.common.DateConverter;

import app.weight.UnitConverter;
import app.weight.WeightValidator;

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

import java.io.File;
import java.util.Calendar;

import ui.dialog.ConfirmDialogs;
import callbacks.DialogCallback;

public class UpdateWeightActivity extends BaseActivity implements View.OnClickListener, DroidSpinner.OnSpinnerItemSelectedListener {

  // Unit currently shown in the weight field; shared by all instances of this screen
  private static boolean useKilograms = true;
  /**
   * Record being edited, read from the intent extra in loadData; the save path overwrites its
   * fields and passes the same object to the DAO.
   */
  WeightEntry weightRecord;
  /**
   * Date shown in the date field, built from the record in loadData and replaced by the date
   * picker; save refuses it when it lies in the future.
   */
  Calendar calendar;
  /**
   * Target file of the crop and the photo shown by the editor; null means no photo, which is what
   * the photo button label is chosen from.
   */
  Uri photoUri = null;
  /**
   * Non-null only while a crop is running, so onActivityResult forwards results to it only during
   * that time.
   */
  ImagePicker photoCropper;
  /**
   * Held so a back press can close the photo editor instead of leaving the screen.
   */
  FullScreenDialog photoEditorDialog;
  ScaleView scaleView;
  DroidEditText weightInput, waistInput, notesInput;
  DroidSpinner weightUnitSpinner, waistUnitSpinner;
  DroidNoKeyboardEditText dateInput;
  DroidActionButton actionButton;
  DroidButton photoButton;

  private void startPhotoCrop() {
    // Photos live in the app's private files directory; mkdirs creates any missing parent folders
    // before the picker writes there.
    String directoryPath = getFilesDir().toString() + "/WeightLossCoach/MyPhotos/";
    File parentDir = new File(directoryPath);
    if (!parentDir.exists()) {
       parentDir.mkdirs();
    }
    // An existing URI is reused, so re-cropping overwrites the same file instead of creating a new
    // one each time.
    if (photoUri == null) {
      File photoImage = new File(parentDir, FileUtils.generateUniqueFileName(getString(R.string.app_name), "jpeg"));
      photoUri = Uri.fromFile(photoImage);

    }
    photoCropper = new ImagePicker.Builder()
        .setAspectRatio(3, 4)
        .setCropShape(CropImageView.CropShape.RECTANGLE)
        .setOutputUri(photoUri)
        .build(getBaseActivity());
    photoCropper.start(new ImagePicker.Callback() {
      @Override
      public void onSuccess(Uri uri) {
        photoButton.setText(R.string.label_view);
        // The picker is released and cleared after success so onActivityResult stops forwarding to
        // it.
        photoCropper.release();
        photoCropper = null;
        showSnackbar(getString(R.string.info_photo_added));
      }

      @Override
      public void onFailure(Intent intent, Exception error) {
        // Clearing the URI makes the button open the cropper again on the next tap; the snackbar
        // is shown only when an exception was actually supplied.
        photoUri = null;
        if (error != null) {
          logException(error);
          showSnackbar(getString(R.string.error_general));
        }
      }
    });
  }

  private void showPhotoEditor() {
    if (photoUri != null) {
      Bundle bundle = new Bundle();
      // The fragment receives the photo URI under the same key the intent uses for the record.
      bundle.putParcelable("droid_intent_item", photoUri);
      photoEditorDialog = new FullScreenDialog.FullScreenDialogBuilder(this)
          .setTitle(R.string.title_edit_photo)
          .setCancelable(false)
          .setContent(WeightPhotoFragment.class, bundle)
          .build();
      photoEditorDialog.show(getSupportFragmentManager(), "WeightPhoto");
    } else {
      startPhotoCrop();
    }
    // onClick disables the photo button before calling here; it is re-enabled after one second,
    // which blocks double taps. The null checks stop it from touching a view after the activity is
    // gone.
    new Handler().postDelayed(new Runnable() {
      @Override
      public void run() {
        if (photoButton != null && getBaseActivity() != null) {
          photoButton.setEnabled(true);
        }
      }
    }, 1000);
  }

  @Override
  public void setupListeners() {
    scaleView.setOnValueChangeListener(new ScaleView.OnValueChangeListener() {
      @Override
      public void onValueChanged(float value) {
        // Scrolling to the top keeps the weight field visible while the scale is dragged, and the
        // value is then written into that field.
        DroidNestedScrollLayout droidNestedScrollLayout = (DroidNestedScrollLayout) findViewById(R.id.root_scroll_view);
        droidNestedScrollLayout.smoothScrollTo(0, 0);
        TextHelper.setFloatText(weightInput, value);
      }
    });
    weightUnitSpinner.setOnSpinnerItemSelectedListener(this);
    actionButton.setOnClickListener(this);
    photoButton.setOnClickListener(this);
    dateInput.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        showDatePicker(calendar, new DatePickerDialog.OnDateSetListener() {
          @Override
          public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
            // The picked date replaces the calendar object, so the save check uses the new date.
            calendar = DateTimeUtils.createCalendar(year, monthOfYear, dayOfMonth);
            dateInput.setText(DateTimeUtils.formatDate(calendar));
          }
        });
      }
    });
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent dataIntent) {
    super.onActivityResult(requestCode, resultCode, dataIntent);
    if (photoCropper != null) {
      photoCropper.onActivityResult(requestCode, resultCode, dataIntent);
    }
  }

  @Override
  public void onBackPressed() {
    // A visible photo editor is closed first; only when none is showing does back ask to discard
    // the edits.
    if (photoEditorDialog != null && photoEditorDialog.isAdded()) {
      photoEditorDialog.dismiss();
      photoEditorDialog = null;
    } else {
      DialogCallback dialogCallback = new DialogCallback() {
        @Override
        public boolean onPositiveClick(Dialog dialog, View v) {
          // The positive choice calls the superclass behaviour, skipping this override so the
          // prompt is not shown again.
          UpdateWeightActivity.super.onBackPressed();
          return false;
        }

        @Override
        public boolean onNegativeClick(Dialog dialog, View v) {
          return false;
        }
      };
      ConfirmDialogs.confirmDiscardChanges(this, dialogCallback);
    }
  }

  @Override
  public void onClick(View view) {
    int id = view.getId();
    if (id == R.id.action_button) {
      // The range check gets the spinner too, so the bounds follow the selected unit.
      if (!WeightValidator.isWithinRange(weightInput, weightUnitSpinner)) {
        weightInput.setError(getString(R.string.error_enter_valid_value));
        return;
      }
      if (DateTimeUtils.isFuture(calendar.getTimeInMillis())) {
        showSnackbarOn(actionButton, getString(R.string.error_future_date_selected));
        return;
      }
      // Disabled before the write so a second tap cannot save the record twice while the screen
      // finishes.
      actionButton.setEnabled(false);
      weightRecord.setWeight(TextHelper.getTextAsFloat(weightInput));
      weightRecord.setWeightUnit(weightUnitSpinner.getSelectedPosition());
      weightRecord.setWaist(TextHelper.getTextAsFloat(waistInput));
      weightRecord.setWaistUnit(waistUnitSpinner.getSelectedPosition());
      weightRecord.setNotes(TextHelper.getText(notesInput));
      // With no photo URI the record keeps whatever photo path it already had.
      if (photoUri != null) {
        weightRecord.setPhoto(photoUri.getPath());
      }
      // Updates the existing row; RESULT_OK then tells the caller that its data changed.
      WeightTrackerDao.update(weightRecord);
      logEvent("Add_Item", "Weight", "");
      setResult(RESULT_OK);
      finish();
    } else if (id == R.id.add_view_photo) {
      photoButton.setEnabled(false);
      showPhotoEditor();
    }
  }
  
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    initActivity(savedInstanceState, this);
    setContentView(R.layout.layout_add_update_weight);
    setupToolbar(R.id.app_toolbar, R.string.title_update_weight, true);
    logScreenView("Update Weight");
    // A URI from a crop made before a restart is restored here. loadData then keeps it in
    // place of the photo path stored on the record.
    if (savedInstanceState != null && savedInstanceState.containsKey("ss.key.photo_uri")) {
      photoUri = savedInstanceState.getParcelable("ss.key.photo_uri");
    }
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    getMenuInflater().inflate(R.menu.menu_delete, menu);
    return true;
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    if (item.getItemId() == R.id.action_delete) {
      // With a count of 1 only a message is shown, so the last remaining weight record cannot be
      // deleted from here.
      if (WeightTrackerDao.getCount() > 1) {
        DialogCallback dialogCallback = new DialogCallback() {
          @Override
          public boolean onPositiveClick(Dialog dialog, View v) {
            logEvent("Delete_Item", "Weight", "");
            WeightTrackerDao.deleteById(weightRecord.id);
            setResult(RESULT_OK);
            finish();
            return false;
          }

          @Override
          public boolean onNegativeClick(Dialog dialog, View v) {
            return false;
          }
        };
        ConfirmDialogs.confirmDelete(this, dialogCallback);
      } else {
        SimpleAlertDialog.showMessage(this,getString(R.string.error_min_weight_record));
      }
    }
    // Reached for every item, including after delete, so the base class still handles the others,
    // such as the toolbar's home button.
    return super.onOptionsItemSelected(item);
  }

  @Override
  protected void onPostCreate(Bundle savedInstanceState) {
    super.onPostCreate(savedInstanceState);
    ActivityUtils.setStatusBarPadding(getBaseActivity(), true);
  }

  @Override
  protected void onSaveInstanceState(Bundle outState) {
    // Only a non-null URI is stored; onCreate checks for the key before reading it.
    if (photoUri != null) {
      outState.putParcelable("ss.key.photo_uri", photoUri);
    }
    super.onSaveInstanceState(outState);
  }

  @Override
  public void setupViews() {
    scaleView = (ScaleView) findViewById(R.id.weight_scale);
    weightInput = (DroidEditText) findViewById(R.id.new_weight);
    weightUnitSpinner = (DroidSpinner) findViewById(R.id.new_weight_unit);
    waistInput = (DroidEditText) findViewById(R.id.waist);
    waistUnitSpinner = (DroidSpinner) findViewById(R.id.waist_unit);
    dateInput = (DroidNoKeyboardEditText) findViewById(R.id.date);
    notesInput = (DroidEditText) findViewById(R.id.notes);
    actionButton = (DroidActionButton) findViewById(R.id.action_button);
    photoButton = (DroidButton) findViewById(R.id.add_view_photo);

    // Spinner entries come from the weight_unit_2 and waist_hip_unit_2 arrays, while the scale's
    // unit label is taken from weight_unit at the same position.
    ArrayAdapter<CharSequence> weightAdapter = ArrayAdapter.createFromResource(this, R.array.weight_unit_2, R.layout.row_simple_spinner_item);
    weightUnitSpinner.setAdapter(weightAdapter);
    ArrayAdapter<CharSequence> waistAdapter = ArrayAdapter.createFromResource(this, R.array.waist_hip_unit_2, R.layout.row_simple_spinner_item);
    waistUnitSpinner.setAdapter(waistAdapter);
    // The unit and the date stay locked on this screen, so they normally keep the values loaded
    // from the record.
    weightUnitSpinner.setEnabled(false);
    dateInput.setEnabled(false);
  }

  @Override
  public void onItemSelected(View spinnerView, int itemPosition) {
    if (spinnerView.getId() == R.id.new_weight_unit) {
      // Syncs the scale with the text before any conversion.
      scaleView.setValue(TextHelper.getTextAsFloat(weightInput), false);
      // sameUnit is true when the picked position already matches the unit in useKilograms (0 with
      // kilograms, 1 with pounds). The field is converted only on a real change, so selecting the
      // same unit again never converts the value twice.
      boolean sameUnit = (useKilograms && itemPosition == 0) || (!useKilograms && itemPosition == 1);
      if (!sameUnit) {
        // Example: with useKilograms true and position 1 picked, the field value is converted by
        // kgToLb, the scale shows weight_unit[1], and the flag turns false; picking position 1
        // again then does nothing.
        String[] weightUnits = getResources().getStringArray(R.array.weight_unit);
        if (itemPosition == 0) {
          TextHelper.setFloatText(weightInput, UnitConverter.lbToKg(TextHelper.getTextAsFloat(weightInput)));
        } else {
          TextHelper.setFloatText(weightInput, UnitConverter.kgToLb(TextHelper.getTextAsFloat(weightInput)));
        }
        scaleView.setValue(TextHelper.getTextAsFloat(weightInput), false);
        scaleView.setUnit(weightUnits[itemPosition]);
        useKilograms = !useKilograms;
      }
    }
  }

  @Override
  public void loadData() {
    // True only when loadData runs again on an instance that already holds a record; the posted
    // runnable waits until the scale has been laid out before setting its value.
    if (weightRecord != null) {
      scaleView.post(new Runnable() {
        @Override
        public void run() {
          scaleView.setValue(TextHelper.getTextAsFloat(weightInput), false);
        }
      });
    }
    if (weightRecord == null) {
      weightRecord = getIntent().getParcelableExtra("droid_intent_item");
    }
    if (weightRecord != null) {
      TextHelper.setFloatText(weightInput, weightRecord.getWeight());
      weightUnitSpinner.setSelectedPosition(weightRecord.getWeightUnit());
      // Waist is optional: a value of zero or less leaves the waist field and its unit spinner at
      // their defaults.
      if (weightRecord.waist > 0) {
        TextHelper.setFloatText(waistInput, weightRecord.getWaist());
        waistUnitSpinner.setSelectedPosition(weightRecord.getWaistUnit());
      }
      // The record's unit index picks the scale's label, so it must be a valid index into the
      // weight_unit array.
      scaleView.setUnit(getResources().getStringArray(R.array.weight_unit)[weightRecord.weightUnit]);
      calendar = Calendar.getInstance();
      calendar.setTimeInMillis(DateConverter.toMillis(weightRecord.date));
      dateInput.setText(DateTimeUtils.formatDate(calendar));
      scaleView.setValueSilently(TextHelper.getTextAsFloat(weightInput));
      notesInput.setText(weightRecord.getNotes());

      // A URI restored in onCreate takes priority; otherwise an empty or null stored path counts
      // as no photo.
      if (photoUri == null && weightRecord.photo != null && weightRecord.photo.length() > 0) {
        photoUri = Uri.fromFile(new File(weightRecord.photo));
      }
      if (photoUri == null) {
        photoButton.setText(R.string.label_add);
      } else {
        photoButton.setText(R.string.label_view);
      }
    }
  }
}
