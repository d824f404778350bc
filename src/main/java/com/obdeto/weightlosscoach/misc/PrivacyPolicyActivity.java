/*
 * Shows the privacy policy screen: onCreate inflates the layout and a toolbar titled from a string
 * resource, and setupViews fills the label with the policy text rendered from HTML markup.
 */
package com.obdeto.weightlosscoach.misc;

import android.os.Bundle;
import android.text.Html;

import app.base.BaseActivity;

import com.valrimex.library.widgets.basic.DroidTextView;
import com.obdeto.weightlosscoach.R;

public class PrivacyPolicyActivity extends BaseActivity {

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.initActivity(savedInstanceState, this);
    setContentView(R.layout.layout_privacy_policy);
    setupToolbar(R.id.app_toolbar, R.string.title_privacy_policy, true);
  }

  @Override
  public void setupListeners() {

  }

  @Override
  public void setupViews() {
    DroidTextView privacyPolicyLabel = (DroidTextView) findViewById(R.id.label);
    // Html.fromHtml turns the tags in the string resource into styled text, so the label shows
    // formatting rather than raw markup.
    privacyPolicyLabel.setText(Html.fromHtml(getString(R.string.content_privacy_policy)));
  }

  @Override
  public void loadData() {

  }
}
