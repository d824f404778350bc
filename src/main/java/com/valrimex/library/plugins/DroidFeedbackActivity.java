/*
 * Feedback screen that sends the user's text by email to an address and subject taken from app
 * meta-data. When the text is filled in, the send button builds a block of diagnostic lines and
 * places it before the text in the email body. Some lines depend on the share-device-info checkbox
 * and others do not. The options menu opens the store listing of this package for rating.
 */
package com.valrimex.library.plugins;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import app.base.BaseActivity;

import com.valrimex.library.widgets.basic.DroidActionButton;
import com.valrimex.library.widgets.basic.DroidCheckBox;
import com.valrimex.library.widgets.basic.DroidEditText;
import com.google.firebase.auth.FirebaseAuth;

import java.util.Locale;

import prefs.Preferences;

import app.util.EmailIntents;
import app.util.MetaDataUtils;
import app.util.TextHelper;

import app.resources2.LayoutResourceIds;
import app.resources2.MenuResourceIds;
import app.resources2.StringResourceIds;
import app.resources2.ViewIds;

public class DroidFeedbackActivity extends BaseActivity {

    DroidActionButton sendButton;
    DroidEditText feedbackText;
    DroidCheckBox shareDeviceInfo;

    @Override
    public void setupListeners() {
        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Empty feedback only shows an error on the field, and nothing is sent.
                if (TextHelper.isEmpty(feedbackText))
                    feedbackText.setError(getString(StringResourceIds.error_enter_the_field));
                else {
                    final String[] emails = {
                            MetaDataUtils.getMetaDataString("com.valrimex.library.FEEDBACK_EMAIL_ID")
                    };
                    String subject = MetaDataUtils.getMetaDataString("com.valrimex.library.APP_NAME_ENGLISH");
                    String extra = "";
                    // Android version, device model and screen density are added only when the
                    // user agrees to share device info.
                    if (shareDeviceInfo.isChecked()) {
                        extra += "Android Version : " + Build.VERSION.RELEASE;
                        // Avoids repeating the maker: with manufacturer "abc" and model "ABC 5"
                        // the line reads "ABC 5", but model "Z9" gives "abc Z9".
                        if (Build.MODEL.toLowerCase().contains(Build.MANUFACTURER.toLowerCase()))
                            extra += "\nDevice Model : " + Build.MODEL;
                        else
                            extra += "\nDevice Model : " + Build.MANUFACTURER + " " + Build.MODEL;
                        extra += "\nDensity : " + getResources().getDisplayMetrics().density;
                    }
                    // The language line is added whether or not the box is checked, so an
                    // unchecked form starts its block with this newline.
                    extra += "\nLanguage : " + Locale.getDefault().getDisplayName();
                    // The user ID is added only for a signed-in Firebase user; any exception from
                    // the lookup is dropped so the email is still sent.
                    try {
                        if (FirebaseAuth.getInstance().getCurrentUser() != null)
                            extra += "\nUser ID : " + FirebaseAuth.getInstance().getCurrentUser().getUid() + "\n";
                    } catch (Exception ignored) {
                    }

                    // The stored stack trace is sent only with consent and when it is non-empty,
                    // cut to its first 200 characters: a 950-character trace sends 200, an
                    // 80-character one is sent whole.
                    if (shareDeviceInfo.isChecked() && !Preferences.getString("stack_trace", "").equals("")) {
                        String stackTrace = Preferences.getString("stack_trace", "");
                        extra += "\nLast Stack Trace : \n" + stackTrace.substring(0, Math.min(200, stackTrace.length()));
                    }

                    // If the package info lookup fails, the version line is left out and sending
                    // goes on.
                    try {
                        PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
                        String version = pInfo.versionName;
                        extra += "\nApp Version : " + version + "\n";
                    } catch (PackageManager.NameNotFoundException e) {
                        e.printStackTrace();
                    }
                    // The body is the diagnostic block, a blank line, then the user's text.
                    EmailIntents.sendEmail(getBaseActivity(), emails, subject, extra + "\n\n" + feedbackText.getText().toString());
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.initActivity(savedInstanceState, this);
        setContentView(LayoutResourceIds.layout_feedback);
        setupToolbar(ViewIds.app_toolbar, StringResourceIds.title_feedback, true);
        logScreenView("Feedback");
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(MenuResourceIds.menu_feedback, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == ViewIds.menu_rate_app) {
            Uri uri = Uri.parse("market://details?id=" + getApplicationContext().getPackageName());
            Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
            // The store link opens only when some activity can handle the market URI, so a device
            // without a store app does nothing instead of failing.
            if (getPackageManager().queryIntentActivities(goToMarket, 0).size() > 0) {
                startActivity(goToMarket);
            }
        }
        // The item is still passed to the base class after the rate handling.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void setupViews() {
        sendButton = findViewById(ViewIds.sendEmail);
        shareDeviceInfo = findViewById(ViewIds.shareDeviceInfo);
        feedbackText = findViewById(ViewIds.feedbackText);
        // Puts the cursor at the start of the feedback field.
        feedbackText.setSelection(0);
    }

    /**
     * Left empty: the screen loads nothing beyond its views.
     */
    @Override
    public void loadData() {

    }
}
