/*
 * Checks where the splash screen sends the user. The use_new_version preference and the stored
 * profile choose the route. Without the flag, the migration screen opens, sets the flag and starts
 * the splash again. With the flag but no profile, the profile form opens. With both, the reminders
 * are scheduled at once and the main screen opens after a delay.
 */
package com.obdeto.weightlosscoach.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;

import com.obdeto.weightlosscoach.WeightLossCoachActivity;
import com.obdeto.weightlosscoach.database.managers.ProfileManager;
import com.obdeto.weightlosscoach.diet_program.TodayFragment;
import com.obdeto.weightlosscoach.migration.MigrationActivity;
import com.obdeto.weightlosscoach.models.ProfileDetails;
import com.obdeto.weightlosscoach.profile.CreateProfileActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import prefs.Preferences;

@RunWith(RobolectricTestRunner.class)
public class SplashScreenActivityTest {

    /**
     * getNextStartedActivity removes the intent from the shadow's queue, then its target class is
     * checked.
     */
    private static Intent next(Activity activity, Class<?> expected) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void firstStartGoesThroughTheMigrationAndBackWhenThereIsNoOlderData() {
        Activity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        Intent migration = next(splash, MigrationActivity.class);

        Activity migrationScreen = Robolectric.buildActivity(MigrationActivity.class, migration).setup().get();
        // With no older data, the migration screen sets the flag and starts the splash again.
        assertTrue(Preferences.getBoolean("use_new_version", false));
        next(migrationScreen, SplashScreenActivity.class);
    }

    @Test
    public void withoutAProfileTheProfileFormOpens() {
        Preferences.putBoolean("use_new_version", true);
        Activity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        next(splash, CreateProfileActivity.class);
    }

    @Test
    public void withAProfileTheRemindersAreSetAndTheMainScreenOpensOnTodayAfterThreeSeconds() {
        Preferences.putBoolean("use_new_version", true);
        ProfileDetails profile = new ProfileDetails();
        profile.displayName = "Ann";
        profile.initialWeight = 80;
        ProfileManager.insert(profile);

        Activity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        AlarmManager alarms = (AlarmManager) RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE);
        // All five reminder alarms are set while the splash starts, before any delay passes.
        assertEquals(5, shadowOf(alarms).getScheduledAlarms().size());
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        // Peeking leaves the queue unchanged. Nothing has started after two seconds, and one more
        // second starts the main screen, so the delay is over two and at most three seconds.
        assertNull(shadowOf(splash).peekNextStartedActivity());

        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        Intent main = next(splash, WeightLossCoachActivity.class);
        WeightLossCoachActivity mainScreen = Robolectric.buildActivity(WeightLossCoachActivity.class, main).setup().get();
        // The intent from the splash makes the main screen show TodayFragment.
        assertTrue(mainScreen.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof TodayFragment));
    }
}
