/*
 * Runs the settings screen: it reads preferences and the stored profile into spinners, a switch
 * and reminder time fields, and writes each change back as soon as the user makes it. setupViews
 * binds the view fields and fills the spinner entries, setupListeners attaches handlers, and
 * loadData fills in values; the last two dereference fields that only setupViews assigns. Reminder
 * times are kept as minutes since midnight, converted with toMinutes and formatTime, and each edit
 * reschedules reminders through ActivityHelper. Unit, date format and diet type changes set
 * settingsChanged, which onBackPressed reports to the caller. A manual backup goes to
 * FirebaseBackupService with a SyncResultReceiver, which hides the progress view and shows the
 * outcome.
 */
package com.obdeto.weightlosscoach.settings;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import androidx.appcompat.widget.ActionMenuView;

import app.activities.SignInActivity;
import app.base.BaseActivity;
import app.base.BaseApplication;
import callbacks.DialogCallback;
import helpers.ActivityHelper;
import prefs.Preferences;
import app.util.DateTimeUtils;
import app.util.EmailIntents;
import app.util.IntentUtils;
import app.util.NetworkUtils;

import com.valrimex.library.plugins.DroidFeedbackActivity;
import com.valrimex.library.widgets.basic.DroidNoKeyboardEditText;
import com.valrimex.library.widgets.basic.DroidSpinner;
import com.valrimex.library.widgets.basic.DroidSwitch;
import com.valrimex.library.widgets.basic.DroidTextView;
import com.valrimex.library.widgets.progress.indeterminate.DroidSquareProgressView;
import com.obdeto.weightlosscoach.R;
import com.obdeto.weightlosscoach.database.managers.ProfileManager;
import com.obdeto.weightlosscoach.diet_program.GenerateDietProgramActivity;
import com.obdeto.weightlosscoach.misc.PrivacyPolicyActivity;
import com.obdeto.weightlosscoach.models.ProfileDetails;
import com.obdeto.weightlosscoach.services.FirebaseBackupService;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;

import dialog.SimpleAlertDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import ui.dialog.ConfirmDialogs;

/**
 * Serves as the click listener for the text rows and as the one listener for every spinner, so
 * onClick and onItemSelected both branch on the view id.
 */
public class SettingsActivity extends SignInActivity implements View.OnClickListener, DroidSpinner.OnSpinnerItemSelectedListener {

    /**
     * Set only by the weight unit, waist unit, date format and diet type selections; a gender
     * change saves the profile without setting it.
     */
    private boolean settingsChanged = false;

    /**
     * Shown when a manual sync or a Google sign-in starts, and hidden again by handleAuthError,
     * onSignedIn and SyncResultReceiver.
     */
    DroidSquareProgressView progressView;

    DroidSpinner weightUnitSpinner;
    DroidSpinner waistUnitSpinner;
    DroidSpinner dateFormatSpinner;
    DroidSpinner genderSpinner;
    DroidSpinner dietTypeSpinner;

    DroidNoKeyboardEditText breakfastEdit;
    DroidNoKeyboardEditText lunchEdit;
    DroidNoKeyboardEditText snacksEdit;
    DroidNoKeyboardEditText dinnerEdit;
    DroidNoKeyboardEditText exercisesEdit;

    DroidTextView syncNowText;
    DroidTextView emailText;
    DroidTextView lastBackupText;

    DroidTextView resetProgressText;
    DroidTextView installOldVersionText;
    DroidTextView rateAppText;
    DroidTextView privacyPolicyText;
    DroidTextView translateText;
    DroidTextView feedbackText;
    DroidTextView aboutAppText;

    DroidSwitch remindersSwitch;

    /**
     * Loaded in loadData; onItemSelected changes its gender or vegetarian field and saves it at
     * once with ProfileManager.update.
     */
    ProfileDetails profile;

    /**
     * Kept as a field so the log-in button's handler can cancel the dialog before sign-in starts;
     * each showLoginDialog call replaces it.
     */
    Dialog loginDialog;

    /**
     * Turns stored minutes into the label shown in the reminder fields, for example 750 becomes
     * "12 : 30".
     */
    static String formatTime(int totalTime){
        return formatTimeText(totalTime);
    }

    /**
     * Inverse of formatTime for picker output, for example hour 12 and minute 30 give 750; no
     * range check is made on the inputs.
     */
    static int toMinutes(int hour, int min){
        return computeMinutes(hour, min);
    }

    // Formats minutes since midnight as "HH : MM".
    private static String formatTimeText(int totalTime) {
        // Integer division and remainder split the total, for example 1230 gives hour 20 and
        // minute 30; there is no wrap at 24 hours, so 1500 would print "25 : 00".
        int hour = totalTime / 60;
        int min = totalTime % 60;
        return String.format(Locale.getDefault(), "%02d", hour) +
          " : " +
          String.format(Locale.getDefault(), "%02d", min);
    }

    private static int computeMinutes(int hour, int min) {
        return hour * 60 + min;
    }

    /**
     * Builds a new bottom-aligned log-in dialog on every call, inflated from dialog_login_user.
     */
    private void showLoginDialog() {
        loginDialog = new Dialog(this, R.style.ValriMexTheme_Dialog_Bottom);
        LayoutInflater inflater = LayoutInflater.from(this);
        View view = inflater.inflate(R.layout.dialog_login_user, null);
        // The privacy link inside the dialog goes to this activity's onClick, which opens
        // PrivacyPolicyActivity.
        view.findViewById(R.id.privacy_policy).setOnClickListener(this);
        View logInButton = view.findViewById(R.id.log_in);
        // The dialog's own progress view stays hidden; the activity's progressView is used while
        // sign-in runs.
        view.findViewById(R.id.progress_view).setVisibility(View.GONE);
        logInButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Shows the activity's progress, closes the dialog, then starts the base class's
                // Google sign-in; the result comes back through onSignedIn or handleAuthError, and
                // both hide the progress again.
                progressView.show();
                if (loginDialog != null) {
                    loginDialog.cancel();
                }
                startGoogleSignIn();
            }
        });
        loginDialog.setContentView(view);
        loginDialog.setCancelable(true);
        // getWindow can return null; any exception here is logged and the dialog is still shown
        // with its default layout.
        try {
            loginDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            loginDialog.getWindow().setGravity(Gravity.BOTTOM);
        } catch (Exception e) {
            e.printStackTrace();
        }
        loginDialog.show();
    }

    /**
     * Static and typed on BaseActivity so any screen can show it; the dialog is stored in
     * activity.dialog so the positive callback can reach it.
     */
    public static void showTranslateDialog(final BaseActivity activity) {
        Dialog alertDialog = new SimpleAlertDialog.AlertBuilder(activity)
          .setCancelable(true)
          .setShowNegativeButton(false)
          .setTitle(activity.getString(R.string.label_help_translate))
          .setMessage(activity.getString(R.string.info_help_translate))
          .setPositiveText(activity.getString(R.string.label_i_will_help))
          .build();
        ((SimpleAlertDialog) alertDialog).setDialogCallback(new DialogCallback() {
            @Override
            public boolean onPositiveClick(Dialog dialog, View view) {
                // Opens an email composer addressed to two fixed recipients, with the app name
                // plus " - Translation" as the subject and a body taken from a string resource.
                String[] developer = new String[]{"feedback@mail.example", "developer@mail.example"};
                EmailIntents.sendEmail(activity,
                  developer,
                  activity.getString(R.string.app_name) + " - Translation", activity.getString(R.string.content_help_translate)
                );
                activity.logEvent("Help_Translate", "Application", "");
                // activity.dialog refers to this alert, because it is assigned just before show at
                // the end of the method.
                activity.dialog.dismiss();
                return false;
            }

            @Override
            public boolean onNegativeClick(Dialog dialog, View view) {
                return false;
            }
        });
        activity.dialog = alertDialog;
        activity.dialog.show();
    }

    @Override
    protected boolean handleAuthError(String errorMessage) {
        progressView.hide();
        return FirebaseAuth.getInstance().getCurrentUser() != null;

    }

    @Override
    public void setupListeners() {
        // Saves the flag first. Turning it on schedules reminders and shows the time rows. Turning
        // it off only hides the rows; scheduleReminders is not called on that path.
        remindersSwitch.setOnSwitchChangedListener(new DroidSwitch.OnSwitchChangedListener() {
            @Override
            public void onSwitchChanged(DroidSwitch ds, boolean isChecked) {
                Preferences.putBoolean("reminders_enabled", isChecked);
                if (isChecked) {
                    ActivityHelper.scheduleReminders(getBaseActivity());
                    findViewById(R.id.reminder_settings).setVisibility(View.VISIBLE);
                } else {
                    findViewById(R.id.reminder_settings).setVisibility(View.GONE);
                }
            }
        });
        // All five spinners share onItemSelected, which tells them apart by view id.
        weightUnitSpinner.setOnSpinnerItemSelectedListener(this);
        waistUnitSpinner.setOnSpinnerItemSelectedListener(this);
        dateFormatSpinner.setOnSpinnerItemSelectedListener(this);
        genderSpinner.setOnSpinnerItemSelectedListener(this);
        dietTypeSpinner.setOnSpinnerItemSelectedListener(this);
        breakfastEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reminder times are minutes since midnight. The default 480 is 08:00. It must
                // match the default used in loadData, or the picker and the label would
                // disagree on a fresh install.
                int time = Preferences.getInt("breakfast_reminder", 480);
                // Splits the stored minutes into the picker's starting hour and minute, for
                // example 480 gives 8 and 0.
                int hour = time / 60;
                int min = time % 60;
                showTimePicker(hour, min, new com.valrimex.library.widgets.pickers.time.TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(com.valrimex.library.widgets.pickers.time.TimePickerDialog picker, int hour, int min) {
                        // Stores the picked time, reads it back to refresh the label, then
                        // reschedules so the new time takes effect; the default in the read-back
                        // cannot apply because the key was just written.
                        Preferences.putInt("breakfast_reminder", toMinutes(hour, min));
                        breakfastEdit.setText(formatTime(
                          Preferences.getInt("breakfast_reminder", 480)
                        ));
                        ActivityHelper.scheduleReminders(getBaseActivity());
                    }
                });
            }
        });
        lunchEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Default 750 is 12:30, the same default as in loadData.
                int time = Preferences.getInt("lunch_reminder", 750);
                // Same flow as breakfast; the default 750 opens the picker at 12 and 30.
                int hour = time / 60;
                int min = time % 60;
                showTimePicker(hour, min, new com.valrimex.library.widgets.pickers.time.TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(com.valrimex.library.widgets.pickers.time.TimePickerDialog picker, int hour, int min) {
                        Preferences.putInt("lunch_reminder", toMinutes(hour, min));
                        lunchEdit.setText(formatTime(
                          Preferences.getInt("lunch_reminder", 750)
                        ));
                        ActivityHelper.scheduleReminders(getBaseActivity());
                    }
                });
            }
        });
        snacksEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Default 1020 is 17:00, the same default as in loadData.
                int time = Preferences.getInt("snacks_reminder", 1020);
                // Same flow; the default 1020 opens the picker at 17 and 0.
                int hour = time / 60;
                int min = time % 60;
                showTimePicker(hour, min, new com.valrimex.library.widgets.pickers.time.TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(com.valrimex.library.widgets.pickers.time.TimePickerDialog picker, int hour, int min) {
                        Preferences.putInt("snacks_reminder", toMinutes(hour, min));
                        snacksEdit.setText(formatTime(
                          Preferences.getInt("snacks_reminder", 1020)
                        ));
                        ActivityHelper.scheduleReminders(getBaseActivity());
                    }
                });
            }
        });
        dinnerEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Default 1230 is 20:30, the same default as in loadData.
                int time = Preferences.getInt("dinner_reminder", 1230);
                // Same flow; the default 1230 opens the picker at 20 and 30.
                int hour = time / 60;
                int min = time % 60;
                showTimePicker(hour, min, new com.valrimex.library.widgets.pickers.time.TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(com.valrimex.library.widgets.pickers.time.TimePickerDialog picker, int hour, int min) {
                        Preferences.putInt("dinner_reminder", toMinutes(hour, min));
                        dinnerEdit.setText(formatTime(
                          Preferences.getInt("dinner_reminder", 1230)
                        ));
                        ActivityHelper.scheduleReminders(getBaseActivity());
                    }
                });
            }
        });
        exercisesEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Default 420 is 07:00, the same default as in loadData.
                int time = Preferences.getInt("exercises_reminder", 420);
                // Same flow; the default 420 opens the picker at 7 and 0.
                int hour = time / 60;
                int min = time % 60;
                showTimePicker(hour, min, new com.valrimex.library.widgets.pickers.time.TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(com.valrimex.library.widgets.pickers.time.TimePickerDialog picker, int hour, int min) {
                        Preferences.putInt("exercises_reminder", toMinutes(hour, min));
                        exercisesEdit.setText(formatTime(
                          Preferences.getInt("exercises_reminder", 420)
                        ));
                        ActivityHelper.scheduleReminders(getBaseActivity());
                    }
                });
            }
        });
        // These rows all go to onClick. aboutAppText gets no listener and only shows the version.
        resetProgressText.setOnClickListener(this);
        installOldVersionText.setOnClickListener(this);
        feedbackText.setOnClickListener(this);
        rateAppText.setOnClickListener(this);
        privacyPolicyText.setOnClickListener(this);
        translateText.setOnClickListener(this);
        emailText.setOnClickListener(this);
        syncNowText.setOnClickListener(this);
        lastBackupText.setOnClickListener(this);
    }

    @Override
    public void onBackPressed() {
        // Without a change, no result is set here and the back press goes straight to the base
        // behaviour.
        if (settingsChanged) {
            settingsChanged = false;
            // RESULT_FIRST_USER is set only when a unit, date format or diet type changed, so the
            // caller can tell that it should reload. The flag is cleared first so a later back
            // press does not report the same change again.
            setResult(RESULT_FIRST_USER);
        }
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Both backup rows start a manual sync. Without a network connection a message is shown,
        // and without the ad-free status the premium dialog is shown; either one stops here before
        // any progress is shown.
        if (id == R.id.sync_now || id == R.id.last_backup_time) {
            if (!NetworkUtils.isConnected()) {
                SimpleAlertDialog.showMessage(getBaseActivity(), getString(R.string.error_no_internet));
                return;
            }
            if (!BaseApplication.isAdFree()) {
                ConfirmDialogs.showPremiumFeatureDialog(this);
                return;
            }
            progressView.show();
            Intent intent = new Intent();
            // The receiver travels in the intent under "droid_intent_item" so the service can
            // report back. Its Handler is created in onClick, on the main thread, so results are
            // delivered there.
            intent.putExtra("droid_intent_item", new SyncResultReceiver(new Handler()));
            FirebaseBackupService.startBackup(this, intent);
            logEvent("Sync_Started", "Background_Sync", "Manual");
        } else if (id == R.id.email_id) {
            // Tapping the email row only opens the log-in dialog when nobody is signed in; for a
            // signed-in user it does nothing.
            FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
            if (user == null) {
                showLoginDialog();
            }
        } else if (id == R.id.reset_progress) {
            // After confirmation, the current profile, today's Calendar and type 1 are passed to
            // GenerateDietProgramActivity, and this screen finishes.
            ConfirmDialogs.showConfirmDialog(this, getString(R.string.info_are_you_sure), getString(R.string.info_reset_progress),
              new DialogCallback() {
                  @Override
                  public boolean onPositiveClick(Dialog dialog, View view) {
                      ProfileDetails profileDetails = ProfileManager.getProfile();
                      Intent intent = new Intent(getBaseActivity(), GenerateDietProgramActivity.class);
                      intent.putExtra("droid_intent_item", profileDetails);
                      intent.putExtra("droid_intent_date", Calendar.getInstance());
                      intent.putExtra("droid_intent_type", 1);
                      startActivity(intent);
                      SettingsActivity.this.finish();
                      return false;
                  }

                  @Override
                  public boolean onNegativeClick(Dialog dialog, View view) {
                      return false;
                  }
              });
        } else if (id == R.id.install_old_version) {
            // Logs the event and opens the store page or the installed app for a separate package;
            // setupViews hides this row, so it is normally not reachable.
            logEvent("Old Version", "Migration", "");
            IntentUtils.openPlayStoreOrApp(
              this,
              "com.obdeto.weightlosscoach.support",
              "Weight Loss Coach"
            );
        } else if (id == R.id.feedback) {
            startScreen(DroidFeedbackActivity.class);
        } else if (id == R.id.rate_app) {
            // The market URI is opened only if some installed activity resolves it; otherwise the
            // tap is logged and nothing else happens.
            Uri uri = Uri.parse("market://details?id=" + getApplicationContext().getPackageName());
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            logEvent("Rate_Application", "Application", "Settings");
            if (getPackageManager().queryIntentActivities(intent, 0).size() > 0)
                startActivity(intent);
        } else if (id == R.id.privacy_policy) {
            startScreen(PrivacyPolicyActivity.class);
            logEvent("Privacy_Policy", "Application", "Settings");
        } else if (id == R.id.translate) {
            showTranslateDialog(this);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Base-class setup runs before the layout is set; super.onCreate is not called directly in
        // this method.
        super.initActivity(savedInstanceState, this);
        setContentView(R.layout.layout_settings);
        setupToolbar(R.id.app_toolbar, R.string.title_settings, true);
        logScreenView("Settings");
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu into the toolbar's action menu view.
        ActionMenuView toolbar = (ActionMenuView) getBaseActivity().findViewById(R.id.action_view);
        toolbar.getMenu().clear();
        getMenuInflater().inflate(R.menu.menu_more_apps, toolbar.getMenu());
        toolbar.setOnMenuItemClickListener(new ActionMenuView.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                return onOptionsItemSelected(item);
            }
        });
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Without a network connection the no-internet dialog is shown and the web page is not
        // opened; any failure to start the browser intent is caught and ignored.
        if (id == R.id.action_more) {
            if (!NetworkUtils.isConnected()) {
                NetworkUtils.createNoInternetDialog(this);
                return super.onOptionsItemSelected(item);
            }
            try {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/dev?id=1234567890123456789&referrer=utm_source%3DWeightLossCoach"))
                );
            } catch (Exception e) {
            }
        } else if (id == R.id.action_facebook) {
            // Builds the page intent from the two string resources and logs a share event.
            startActivity(IntentUtils.createFacebookIntent(getString(R.string.facebook_page_url), getString(R.string.facebook_page_id)));
            logEvent("Share", "Application", "Facebook");
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void setupViews() {
        // Every view field used by setupListeners and loadData is assigned here, so this must run
        // before them.
        progressView = (DroidSquareProgressView) findViewById(R.id.progress_view);
        weightUnitSpinner = (DroidSpinner) findViewById(R.id.weight_unit);
        waistUnitSpinner = (DroidSpinner) findViewById(R.id.waist_unit);
        dateFormatSpinner = (DroidSpinner) findViewById(R.id.date_format);
        genderSpinner = (DroidSpinner) findViewById(R.id.gender);
        dietTypeSpinner = (DroidSpinner) findViewById(R.id.diet_type);

        remindersSwitch = (DroidSwitch) findViewById(R.id.enable_reminders);
        breakfastEdit = (DroidNoKeyboardEditText) findViewById(R.id.breakfast);
        lunchEdit = (DroidNoKeyboardEditText) findViewById(R.id.lunch);
        snacksEdit = (DroidNoKeyboardEditText) findViewById(R.id.snacks);
        dinnerEdit = (DroidNoKeyboardEditText) findViewById(R.id.dinner);
        exercisesEdit = (DroidNoKeyboardEditText) findViewById(R.id.exercises);

        syncNowText = (DroidTextView) findViewById(R.id.sync_now);
        emailText = (DroidTextView) findViewById(R.id.email_id);
        lastBackupText = (DroidTextView) findViewById(R.id.last_backup_time);

        resetProgressText = (DroidTextView) findViewById(R.id.reset_progress);
        installOldVersionText = (DroidTextView) findViewById(R.id.install_old_version);
        // Hidden from the start, although setupListeners still attaches a click handler to it.
        installOldVersionText.setVisibility(View.GONE);
        feedbackText = (DroidTextView) findViewById(R.id.feedback);
        rateAppText = (DroidTextView) findViewById(R.id.rate_app);
        privacyPolicyText = (DroidTextView) findViewById(R.id.privacy_policy);
        translateText = (DroidTextView) findViewById(R.id.translate);
        aboutAppText = (DroidTextView) findViewById(R.id.about_app);

        // Stored unit preferences are indexes into these arrays, so reordering the arrays changes
        // the meaning of saved values.
        weightUnitSpinner.setEntriesFromResource(R.array.weight_unit_2);
        waistUnitSpinner.setEntriesFromResource(R.array.waist_hip_unit_2);
        // Position 0 is "dd-MM-yyyy" and position 1 is "MM-dd-yyyy"; that index is what
        // onItemSelected stores as "date_format".
        List<String> dates = new ArrayList<>();
        dates.add("dd-MM-yyyy");
        dates.add("MM-dd-yyyy");
        ArrayAdapter<String> dateAdapter = new ArrayAdapter<String>(getBaseActivity(), R.layout.row_simple_spinner_item, dates);
        dateFormatSpinner.setAdapter(dateAdapter);
        genderSpinner.setEntriesFromResource(R.array.gender);
        dietTypeSpinner.setEntriesFromResource(R.array.diet_type);

        progressView.hide();

        // The translation row is hidden for these five language codes and stays visible for all
        // others.
        if (Locale.getDefault().getLanguage().equals("it") ||
          Locale.getDefault().getLanguage().equals("fr") ||
          Locale.getDefault().getLanguage().equals("es") ||
          Locale.getDefault().getLanguage().equals("ru") ||
          Locale.getDefault().getLanguage().equals("pt")) {
            translateText.setVisibility(View.GONE);
        }

        // The exercise reminder row is shown only when "show_exercises" is true; loadData still
        // fills in its time.
        if (!Preferences.getBoolean("show_exercises", false)) {
            findViewById(R.id.exercises_container).setVisibility(View.GONE);
        }
    }

    @Override
    public void onItemSelected(View view, int position) {

        int id = view.getId();
        // Each unit choice is saved as the spinner position and marks the settings as changed for
        // onBackPressed.
        if (id == R.id.weight_unit) {
            Preferences.putInt("default_weight_unit", position);
            settingsChanged = true;
        } else if (id == R.id.waist_unit) {
            Preferences.putInt("default_waist_unit", position);
            settingsChanged = true;
        } else if (id == R.id.date_format) {
            Preferences.putInt("date_format", position);
            // The preference is written before initDateFormats runs, so the app-wide date formats
            // are rebuilt from the new choice at once.
            BaseApplication.getInstance().initDateFormats();
            logEvent("Date_Format", "Application", dateFormatSpinner.getText().toString());
            settingsChanged = true;
        } else if (id == R.id.gender) {
            // Gender is saved to the profile immediately but does not set settingsChanged.
            profile.gender = position;
            ProfileManager.update(profile);
        } else if (id == R.id.diet_type) {
            // Position 1 of the diet_type array means vegetarian. loadData maps it back the
            // same way.
            profile.vegetarian = (position == 1);
            ProfileManager.update(profile);
            settingsChanged = true;
        } else if (id == R.id.sync_interval) {
            Preferences.putInt("app_value_5", position);
        }
    }

    @Override
    public void loadData() {
        // The profile must be loaded here, before the gender and diet spinners are set below,
        // because onItemSelected writes through profile and expects it to be non-null.
        profile = ProfileManager.getProfile();

        try {
            // A signed-in user sees the backup section, their email and the last backup time, and
            // container1 and container3 are hidden. "app_value_7" defaults to -1, so the time line
            // appears only when a positive value is stored.
            FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
            if (user != null) {
                findViewById(R.id.backup_container).setVisibility(View.VISIBLE);
                emailText.setText(user.getEmail());
                long lastBackupTime = Preferences.getLong("app_value_7", -1l);
                if (lastBackupTime > 0l) {
                    lastBackupText.setText(
                      getString(R.string.label_last_back_up) + " : " + DateTimeUtils.formatDateTime(lastBackupTime)
                    );
                    lastBackupText.setVisibility(View.VISIBLE);
                }
                findViewById(R.id.container1).setVisibility(View.GONE);
                findViewById(R.id.container3).setVisibility(View.GONE);
            } else {
                emailText.setText(R.string.info_not_logged_in_backup);
                findViewById(R.id.backup_container).setVisibility(View.GONE);
            }
        } catch (Exception ignored) {
            // Any exception while reading the user is handled the same way as being signed out.
            emailText.setText(R.string.info_not_logged_in_backup);
            findViewById(R.id.backup_container).setVisibility(View.GONE);
        }

        // Saved indexes select the spinner rows, defaulting to the first row; the diet spinner
        // maps vegetarian to 1 and everything else to 0.
        weightUnitSpinner.setSelectedPosition(Preferences.getInt("default_weight_unit", 0));
        waistUnitSpinner.setSelectedPosition(Preferences.getInt("default_waist_unit", 0));
        dateFormatSpinner.setSelectedPosition(Preferences.getInt("date_format", 0));
        genderSpinner.setSelectedPosition(profile.gender);
        dietTypeSpinner.setSelectedPosition(profile.vegetarian ? 1 : 0);

        // Reminders default to enabled, so on a fresh install the switch is on and the time rows
        // are shown.
        remindersSwitch.setChecked(
          Preferences.getBoolean("reminders_enabled", true)
        );
        breakfastEdit.setText(
          formatTime(
            Preferences.getInt("breakfast_reminder", 480)
          )
        );
        lunchEdit.setText(formatTime(
          Preferences.getInt("lunch_reminder", 750)
        ));
        snacksEdit.setText(formatTime(
          Preferences.getInt("snacks_reminder", 1020)
        ));
        dinnerEdit.setText(formatTime(
          Preferences.getInt("dinner_reminder", 1230)
        ));
        exercisesEdit.setText(formatTime(
          Preferences.getInt("exercises_reminder", 420)
        ));

        // Visibility follows the switch state after it has been set, matching what the switch
        // listener does on later changes.
        if (remindersSwitch.isChecked()) {
            findViewById(R.id.reminder_settings).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.reminder_settings).setVisibility(View.GONE);
        }

        try {
            // Shows the app name followed by the package version name; if the lookup fails the
            // about row keeps its previous text.
            PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            String version = pInfo.versionName;
            aboutAppText.setText(getString(R.string.app_name) + " " + version);
        } catch (Exception ignored) {
        }
    }

    @Override
    protected void onSignedIn(FirebaseUser user, Uri response) {
        progressView.hide();
        loadData();
    }

    /**
     * An inner class, so it can reach progressView and showSnackbar on the activity that started
     * the sync.
     */
    private class SyncResultReceiver extends ResultReceiver {

        SyncResultReceiver(Handler handler) {
            super(handler);
        }

        @Override
        protected void onReceiveResult(final int resultCode, Bundle resultData) {
            super.onReceiveResult(resultCode, resultData);
            // UI updates are wrapped in runOnUiThread, and any exception raised while updating is
            // logged and ignored.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        progressView.hide();
                        progressView.setVisibility(View.GONE);
                        // Only RESULT_OK counts as success; every other result code shows the
                        // general error message.
                        if (resultCode == RESULT_OK) {
                            showSnackbar(getString(R.string.info_backup_success));
                        } else {
                            showSnackbar(getString(R.string.error_general));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

        }
    }
}
