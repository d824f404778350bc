/*
 * The profile form a new user fills in before the diet program is made: name, gender, weight with
 * its unit, and whether to follow the vegetarian diet. A profile handed over in the intent (the
 * older version's data) prefills the form. Done checks the form and goes on to generate the
 * program, starting today.
 */
package com.obdeto.weightlosscoach.profile;

import android.content.Intent;
import android.os.Bundle;

import app.base.BaseActivity;
import app.util.FormValidator;
import app.util.TextHelper;
import app.weight.WeightValidator;

import com.obdeto.weightlosscoach.R;
import com.obdeto.weightlosscoach.diet_program.GenerateDietProgramActivity;
import com.obdeto.weightlosscoach.models.ProfileDetails;
import com.valrimex.library.widgets.basic.DroidCheckBox;
import com.valrimex.library.widgets.basic.DroidEditText;
import com.valrimex.library.widgets.basic.DroidSpinner;

import java.util.Calendar;

/**
 * loadData writes into the views that setupViews finds, so setupViews must have run before
 * loadData, or the prefill hits null fields.
 */
public class CreateProfileActivity extends BaseActivity {

    DroidEditText nameInput;
    DroidEditText weightInput;
    DroidSpinner genderSpinner;
    DroidSpinner weightUnitSpinner;
    DroidCheckBox vegetarianCheckBox;
    ProfileDetails profile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.initActivity(savedInstanceState, this);
        setContentView(R.layout.layout_create_profile);
        setupToolbar(R.id.app_toolbar, R.string.title_create_profile, false);
    }

    @Override
    public void setupViews() {
        nameInput = findViewById(R.id.display_name);
        weightInput = findViewById(R.id.weight);
        genderSpinner = findViewById(R.id.gender);
        weightUnitSpinner = findViewById(R.id.weight_unit);
        vegetarianCheckBox = findViewById(R.id.vegetarian);
        genderSpinner.setEntriesFromResource(R.array.gender);
        weightUnitSpinner.setEntriesFromResource(R.array.weight_unit_2);
    }

    @Override
    public void setupListeners() {
        findViewById(R.id.done).setOnClickListener(v -> onDone());
    }

    @Override
    public void loadData() {
        // The same "droid_intent_item" key carries the profile on to GenerateDietProgramActivity
        // in onDone. Without an intent profile, a blank ProfileDetails is made and the early
        // return leaves the form empty.
        profile = getIntent().getParcelableExtra("droid_intent_item");
        if (profile == null) {
            profile = new ProfileDetails();
            return;
        }
        nameInput.setText(profile.displayName);
        // Only a positive weight is prefilled, so an unset weight of 0 leaves the field empty
        // instead of showing "0".
        if (profile.initialWeight > 0) TextHelper.setFloatText(weightInput, profile.initialWeight);
        // Gender and weight unit are stored as spinner positions, so their values follow the order
        // of R.array.gender and R.array.weight_unit_2; onDone reads them back the same way.
        genderSpinner.setSelectedPosition(profile.gender);
        weightUnitSpinner.setSelectedPosition(profile.initialWeightUnit);
        vegetarianCheckBox.setChecked(profile.vegetarian);
    }

    private void onDone() {
        // Checks run in order: both fields present, then the weight in range for the chosen unit.
        // Each failure returns before any field of profile is changed.
        if (!FormValidator.validateRequired(this, nameInput, weightInput)) return;
        if (!WeightValidator.isWithinRange(weightInput, weightUnitSpinner)) {
            weightInput.setError(getString(R.string.error_enter_valid_value));
            return;
        }
        // The name is trimmed, so surrounding spaces are not stored.
        profile.displayName = nameInput.getText().toString().trim();
        profile.gender = genderSpinner.getSelectedPosition();
        profile.initialWeight = TextHelper.getTextAsFloat(weightInput);
        profile.initialWeightUnit = weightUnitSpinner.getSelectedPosition();
        profile.vegetarian = vegetarianCheckBox.isChecked();

        Intent intent = new Intent(getBaseActivity(), GenerateDietProgramActivity.class);
        intent.putExtra("droid_intent_item", profile);
        // Calendar.getInstance() is the current moment, which the next screen receives as the
        // program's start date.
        intent.putExtra("droid_intent_date", Calendar.getInstance());
        startActivity(intent);
        // finish removes the form from the back stack, so Back from the generation screen does not
        // return to it.
        finish();
    }
}
