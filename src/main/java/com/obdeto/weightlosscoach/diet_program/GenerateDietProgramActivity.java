/*
 * Generates a diet program from a profile and a start date, then restarts the main screen on its
 * diet tab. loadData reads the ProfileDetails and Calendar extras plus the "program_language"
 * preference, switches "show_exercises" on, and hands everything to GenerateDietProgramTask. A
 * result launches WeightLossCoachActivity in a fresh task and closes this screen. Any progress
 * callback is treated as a failure and shows an error dialog whose buttons both finish the
 * activity. Back is swallowed, so the screen closes only through one of these two paths.
 */
package com.obdeto.weightlosscoach.diet_program;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import app.base.BaseActivity;

import com.obdeto.weightlosscoach.R;
import com.obdeto.weightlosscoach.WeightLossCoachActivity;
import com.obdeto.weightlosscoach.diet_program.task.GenerateDietProgramTask;
import com.obdeto.weightlosscoach.models.ProfileDetails;
import app.download.WeakContextTask;
import dialog.SimpleAlertDialog;
import navigation.NavigationHelper;
import prefs.Preferences;
import callbacks.DialogCallback;

import java.util.Calendar;

public class GenerateDietProgramActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initActivity is handed this activity in place of a direct super.onCreate call; the
        // layout is set only after it returns.
        super.initActivity(savedInstanceState, this);
        setContentView(R.layout.layout_generate_diet_program);
        logScreenView("Generate Diet Program");
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public void setupViews() {

    }

    @Override
    public void setupListeners() {

    }

    @Override
    public void onBackPressed() {
        // An empty override, so the system back action never closes the screen while generation
        // runs.
        return;
    }

    @Override
    public void loadData() {
        // getParcelableExtra returns null when the extra is absent, and that null is passed to the
        // task unchanged.
        final ProfileDetails profile = getIntent().getParcelableExtra("droid_intent_item");
        final Calendar date = (Calendar) getIntent().getSerializableExtra("droid_intent_date");
        // Falls back to "en" when no program language has been saved.
        String language = Preferences.getString("program_language", "en");
        // Written before the task starts, so the exercise card on the Today screen is enabled even
        // if generation later fails.
        Preferences.putBoolean("show_exercises", true);
        new GenerateDietProgramTask(this)
                .setProfile(profile)
                .setCalendar(date)
                .setLocale(language)
                .setListener(new WeakContextTask.TaskListener() {
                    @Override
                    public void onResult(Object result) {
                        // The cast to Void means the task is expected to deliver null or nothing
                        // useful; only the callback itself matters.
                        onGenerated((Void) result);
                    }

                    @Override
                    public void onProgress(int progress) {
                        // The progress value is never read; any call at all shows the generation
                        // error.
                        SimpleAlertDialog.showMessageWithListener(
                                getBaseActivity(),
                                getString(R.string.error_diet_plan_generation),
                                new DialogCallback() {
                                    @Override
                                    public boolean onPositiveClick(Dialog dialog, View view) {
                                        // Either button closes the screen, as back is disabled.
                                        GenerateDietProgramActivity.this.finish();
                                        return false;
                                    }

                                    @Override
                                    public boolean onNegativeClick(Dialog dialog, View view) {
                                        GenerateDietProgramActivity.this.finish();
                                        return false;
                                    }
                                });
                    }

                    public void onGenerated(Void result) {
                        logEvent("Program Generated" , "Diet_Program", "");
                        // The intent targets the diet navigation item, so the main screen opens on
                        // the new program.
                        Intent intent = NavigationHelper.createIntent(getBaseActivity(), WeightLossCoachActivity.class, R.id.navigation_diet);
                        // NEW_TASK together with CLEAR_TASK wipes the existing task, so the
                        // relaunched main activity becomes the only entry in the back stack.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                        // Finished explicitly as well, in case the flags do not remove this
                        // instance before the new activity appears.
                        finish();
                    }
                })
                .execute();
    }

}
