/*
 * Shows the terms and conditions screen by inflating its layout and a toolbar titled from a string
 * resource; no view content is set in code, so all text comes from the layout itself.
 */
package com.obdeto.weightlosscoach.misc;

import android.os.Bundle;

import app.base.BaseActivity;

import com.obdeto.weightlosscoach.R;

public class TermsAndConditionsActivity extends BaseActivity {

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.initActivity(savedInstanceState, this);
    setContentView(R.layout.layout_terms_and_conditions);
    setupToolbar(R.id.app_toolbar, R.string.title_terms_and_conditions, true);
  }

  @Override
  public void setupListeners() {

  }

  @Override
  public void setupViews() {

  }

  @Override
  public void loadData() {

  }
}
