/*
 * Drives the settings screen under Robolectric and checks what each control leaves behind. That
 * covers spinner picks saved to Preferences or the profile, the result code returned on back,
 * reminder alarms and times, and the reset-progress launch. It also covers the about links and the
 * Google sign-in flow. Setup stores a default profile for the screen to load. Teardown signs out
 * of FirebaseAuth so a sign-in in one test does not leak into the next. Each test opens a fresh
 * activity through open, then inspects views, started intents or the shadow alarm manager.
 */
package com.obdeto.weightlosscoach.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.ActionMenuView;
import androidx.fragment.app.DialogFragment;

import com.google.firebase.auth.FirebaseAuth;
import com.obdeto.weightlosscoach.R;
import com.obdeto.weightlosscoach.database.managers.ProfileManager;
import com.obdeto.weightlosscoach.diet_program.GenerateDietProgramActivity;
import com.obdeto.weightlosscoach.models.ProfileDetails;
import com.obdeto.weightlosscoach.misc.PrivacyPolicyActivity;
import com.valrimex.library.plugins.DroidFeedbackActivity;
import com.valrimex.library.widgets.basic.DroidSpinner;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.Calendar;

import app.base.BaseApplication;
import app.progress.LoadingDialog;
import app.resources2.ViewIds;
import prefs.Preferences;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

    @Before
    public void profile() {
        ProfileManager.insert(new ProfileDetails());
    }

    @After
    public void signOut() {
        FirebaseAuth.getInstance().signOut();
    }

    private SettingsActivity open() {
        return Robolectric.buildActivity(SettingsActivity.class).setup().get();
    }

    /**
     * Selects an entry without opening the popup, by calling the item-click handler with null
     * views and the position doubling as the id.
     */
    private static void pick(Activity activity, int spinner, int position) {
        ((DroidSpinner) activity.findViewById(spinner)).onItemClick(null, null, position, position);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void unitsDateFormatGenderAndDietAreSavedShownAgainAndBackReturnsOne() {
        SettingsActivity settings = open();
        pick(settings, R.id.weight_unit, 1);
        pick(settings, R.id.date_format, 1);
        pick(settings, R.id.gender, 1);
        pick(settings, R.id.diet_type, 1);
        // Index 1 of each spinner gives a stored unit of 1, the MM-dd-yyyy date pattern, gender 1
        // and a vegetarian diet.
        assertEquals(1, Preferences.getInt("default_weight_unit", 0));
        assertEquals("MM-dd-yyyy", BaseApplication.getInstance().getDateFormat().toPattern());
        ProfileDetails profile = ProfileManager.getProfile();
        assertEquals(1, profile.gender);
        assertTrue(profile.vegetarian);
        settings.onBackPressed();
        // Back returns result code 1 after these changes, a code of its own rather than RESULT_OK.
        assertEquals(1, shadowOf(settings).getResultCode());

        // A second, fresh screen shows each choice as its label, so the values come back from
        // storage, not from the first activity.
        SettingsActivity again = open();
        assertEquals("Pounds (lb)", text(again, R.id.weight_unit));
        assertEquals("MM-dd-yyyy", text(again, R.id.date_format));
        assertEquals("Male", text(again, R.id.gender));
        assertEquals("Vegetarian", text(again, R.id.diet_type));
    }

    @Test
    public void aGenderChangeAloneReturnsNoResult() {
        SettingsActivity settings = open();
        pick(settings, R.id.gender, 1);
        settings.onBackPressed();
        // Changing only the gender leaves RESULT_CANCELED, so the result 1 in the previous test
        // comes from the unit, date format or diet change.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(settings).getResultCode());
    }

    @Test
    public void remindersSwitchAndAPickedTimeSetTheAlarms() {
        SettingsActivity settings = open();
        ShadowAlarmManager alarms = shadowOf((AlarmManager) settings.getSystemService(AlarmManager.class));
        settings.findViewById(R.id.enable_reminders).performClick();
        // The first click turns reminders off; with a fallback of true, the assertion fails if the
        // key was never written.
        assertFalse(Preferences.getBoolean("reminders_enabled", true));
        assertEquals(View.GONE, settings.findViewById(R.id.reminder_settings).getVisibility());
        assertEquals(View.GONE, settings.findViewById(R.id.exercises_container).getVisibility());

        // Reminder times are stored as minutes after midnight: 19 * 60 = 1140 is 19:00. It is set
        // before re-enabling, so the dinner alarm, reminder type 4, is scheduled from it.
        Preferences.putInt("dinner_reminder", 19 * 60);
        settings.findViewById(R.id.enable_reminders).performClick();
        assertEquals(View.VISIBLE, settings.findViewById(R.id.reminder_settings).getVisibility());
        assertEquals(5, alarms.getScheduledAlarms().size());
        assertEquals(19, hourOfAlarm(alarms, 4));

        settings.findViewById(R.id.breakfast).performClick();
        // The picker is a DialogFragment, and idling lets its transaction commit so the tag lookup
        // finds it.
        ShadowLooper.idleMainLooper();
        DialogFragment picker = (DialogFragment) settings.getSupportFragmentManager().findFragmentByTag("DATE_TIME_PICKER");
        TimePickerDialog dialog = (TimePickerDialog) picker.getDialog();
        dialog.updateTime(13, 45);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // 13:45 is saved as 13 * 60 + 45 = 825 minutes; the 480 fallback is 8 * 60.
        assertEquals(825, Preferences.getInt("breakfast_reminder", 480));
        // The row shows the time with spaces around the colon, and the breakfast alarm, type 1,
        // moves to hour 13.
        assertEquals("13 : 45", text(settings, R.id.breakfast));
        assertEquals(13, hourOfAlarm(alarms, 1));
    }

    /**
     * Finds the alarm whose saved intent carries the given reminder_type and converts its trigger
     * time to a local hour. It also checks that the alarm_hour extra agrees. A return of -1 means
     * no alarm of that type, which fails the caller's hour assertion.
     */
    private static int hourOfAlarm(ShadowAlarmManager alarms, int type) {
        for (ShadowAlarmManager.ScheduledAlarm alarm : alarms.getScheduledAlarms()) {
            Intent intent = shadowOf(alarm.operation).getSavedIntent();
            if (intent.getIntExtra("reminder_type", -1) == type) {
                Calendar at = Calendar.getInstance();
                at.setTimeInMillis(alarm.triggerAtTime);
                assertEquals(at.get(Calendar.HOUR_OF_DAY), intent.getIntExtra("alarm_hour", -1));
                return at.get(Calendar.HOUR_OF_DAY);
            }
        }
        return -1;
    }

    @Test
    public void resetProgressAfterConfirmingStartsProgramGenerationFromToday() {
        SettingsActivity settings = open();
        settings.findViewById(R.id.reset_progress).performClick();
        // Accepting the confirm dialog starts diet program generation with the stored profile,
        // type 1 and a start date, and finishes the settings screen.
        ShadowDialog.getLatestDialog().findViewById(ViewIds.button_accept).performClick();
        Intent next = shadowOf(settings).getNextStartedActivity();
        assertEquals(GenerateDietProgramActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getParcelableExtra("droid_intent_item") instanceof ProfileDetails);
        assertEquals(1, next.getIntExtra("droid_intent_type", 0));
        Calendar date = (Calendar) next.getSerializableExtra("droid_intent_date");
        // Only the day of the year is compared, since the passed Calendar's exact time differs
        // from now.
        assertEquals(Calendar.getInstance().get(Calendar.DAY_OF_YEAR), date.get(Calendar.DAY_OF_YEAR));
        assertTrue(settings.isFinishing());
    }

    @Test
    public void aboutShowsTheVersionAndTheLinksOpenTheirPages() {
        SettingsActivity settings = open();
        assertEquals("Weight Loss Coach 1.0", text(settings, R.id.about_app));
        settings.findViewById(R.id.feedback).performClick();
        assertEquals(DroidFeedbackActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
        settings.findViewById(R.id.privacy_policy).performClick();
        assertEquals(PrivacyPolicyActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
        settings.findViewById(R.id.translate).performClick();
        // Accepting the translate dialog starts a chooser whose EXTRA_INTENT holds the email, with
        // its recipients in EXTRA_EMAIL; the second recipient is checked.
        ShadowDialog.getLatestDialog().findViewById(ViewIds.button_accept).performClick();
        Intent email = shadowOf(settings).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("developer@mail.example", email.getStringArrayExtra(Intent.EXTRA_EMAIL)[1]);
        ((ActionMenuView) settings.findViewById(R.id.action_view)).getMenu().performIdentifierAction(R.id.action_facebook, 0);
        assertEquals("https://www.facebook.com/weightlosscoach.example", shadowOf(settings).getNextStartedActivity().getDataString());
    }

    private static Intent signIn(SettingsActivity settings) {
        // Makes paused AsyncTask work run at once on the calling thread, so work started by these
        // clicks has finished before the dialog and the started activity are looked up.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        settings.findViewById(R.id.email_id).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.log_in).performClick();
        ShadowActivity.IntentForResult request = shadowOf(settings).getNextStartedActivityForResult();
        // The sign-in screen is started for a result with request code 9017, and its intent is
        // returned so the test can answer it.
        assertEquals(9017, request.requestCode);
        return request.intent;
    }

    @Test
    public void aGoogleAccountFromTheSignInResultIsShownWithItsBackupRows() {
        SettingsActivity settings = open();
        assertEquals("Sign in to back up your data", text(settings, R.id.email_id));
        assertEquals(View.GONE, settings.findViewById(R.id.backup_container).getVisibility());
        // The id extra of the result becomes the FirebaseAuth uid, and the email extra replaces
        // the sign-in prompt on the row.
        shadowOf(settings).receiveResult(signIn(settings), Activity.RESULT_OK,
                new Intent().putExtra("id", "g-7").putExtra("email", "ann@mail.example"));
        // Idling lets the posted sign-in completion update the views and close the loading dialog.
        ShadowLooper.idleMainLooper();
        assertEquals("ann@mail.example", text(settings, R.id.email_id));
        assertEquals(View.VISIBLE, settings.findViewById(R.id.backup_container).getVisibility());
        assertEquals("g-7", FirebaseAuth.getInstance().getCurrentUser().getUid());
        assertFalse(LoadingDialog.getInstance(settings).isShowing());
    }

    @Test
    public void aCancelledSignInShowsTheAuthenticationError() {
        SettingsActivity settings = open();
        // A cancelled result with no data shows the authentication error dialog and leaves no user
        // signed in.
        shadowOf(settings).receiveResult(signIn(settings), Activity.RESULT_CANCELED, null);
        ShadowLooper.idleMainLooper();
        assertEquals("Sign-in failed. Please try again.",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(ViewIds.content)).getText().toString());
        assertEquals(null, FirebaseAuth.getInstance().getCurrentUser());
    }
}
