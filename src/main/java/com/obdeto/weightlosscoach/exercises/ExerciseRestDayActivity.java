/*
 * Shows a static rest-day screen with a toolbar titled for a rest day, with no data or listeners
 * to set up.
 */
package com.obdeto.weightlosscoach.exercises;

import android.os.Bundle;

import app.base.BaseActivity;

import com.obdeto.weightlosscoach.R;

import app.util.ThemeUtils;

public class ExerciseRestDayActivity
        extends BaseActivity {
    @Override
    public void setupViews() {

    }

    @Override
    public void loadData() {

    }

    @Override
    public void setupListeners() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.initActivity(savedInstanceState, this);
        setContentView(R.layout.layout_rest_day);
        setupToolbar(R.id.app_toolbar, R.string.label_rest_day, true);
        logScreenView("Exercise Rest Day");
        // The toolbar is themed with the plain background color after the screen view is logged.
        ThemeUtils.applyToolbarThemeById(this, R.id.app_toolbar, ThemeUtils.getBackgroundColor(this), false);
    }
}
