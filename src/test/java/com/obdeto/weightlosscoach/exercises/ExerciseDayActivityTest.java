/*
 * Drives ExerciseDayActivity under Robolectric through an exercise day stored in the database.
 * setUp empties the stored days, calls ExerciseDayHelper.releaseTextToSpeech and gives every
 * shadow MediaPlayer a known length. storedDay inserts a day dated today, and open launches the
 * screen with that day as the "droid_intent_item" extra. Each test then answers the pause screen
 * the activity started for result. It uses TimerHost to run the countdown service the screen asked
 * for, and idles the main looper so countdown ticks pass. Together the tests cover saved progress,
 * pause, mute, the info pages, quitting and an exercise with no video.
 */
package com.obdeto.weightlosscoach.exercises;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.obdeto.weightlosscoach.R;
import com.obdeto.weightlosscoach.database.managers.ExerciseDayManager;
import com.obdeto.weightlosscoach.exercises.helper.ExerciseDayHelper;
import com.obdeto.weightlosscoach.models.ExerciseDay;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowTextToSpeech;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import app.common.DateConverter;
import app.resources2.ViewIds;
import dialog.FullScreenDialog;
import prefs.Preferences;

@RunWith(RobolectricTestRunner.class)
public class ExerciseDayActivityTest {

    /**
     * JUnit builds a new test instance for every test, so each test gets its own TimerHost, and a
     * service run by one test is never destroyed by another.
     */
    private final TimerHost timer = new TimerHost();

    @Before
    public void setUp() {
        // With no earlier rows left, ExerciseDayManager.getAll().get(0) in the tests reads the day
        // that the test itself stored.
        ExerciseDayManager.deleteAll();
        ExerciseDayHelper.releaseTextToSpeech();
        // Every data source reports a 500 ms length and no preparation delay, so the sounds the
        // screen plays can prepare and finish while the looper idles.
        ShadowMediaPlayer.setMediaInfoProvider(sound -> new ShadowMediaPlayer.MediaInfo(500, 0));
    }

    /** Squats at even positions, jumping jacks at odd ones, lasting the given seconds. */
    static ExerciseDay.ExerciseItem item(int position, int seconds) {
        ExerciseDay.ExerciseItem item = new ExerciseDay.ExerciseItem();
        // Even positions give squats with actionId 2 and odd positions give jumping jacks with
        // actionId 1. Position 0 is therefore the squats the first test expects as the opening
        // title.
        String name = position % 2 == 0 ? "exercise_squats" : "exercise_jumping_jacks";
        item.actionId = position % 2 == 0 ? 2 : 1;
        item.actionName = name;
        item.actionDesc = name + "_desc";
        item.actionTips = name + "_tips";
        item.time = seconds;
        return item;
    }

    /** A day of today stored with its exercises lasting the given seconds. */
    static ExerciseDay storedDay(int completed, int... seconds) {
        ExerciseDay day = new ExerciseDay();
        day.day = 3;
        day.date = DateConverter.format(System.currentTimeMillis());
        day.completedCount = completed;
        day.exercises = new ArrayList<>();
        for (int i = 0; i < seconds.length; i++) day.exercises.add(item(i, seconds[i]));
        // insert returns the new row id as a long. Storing it back on the day means the extra
        // passed by open names the row whose completedCount the tests later read.
        day.id = (int) ExerciseDayManager.insert(day);
        return day;
    }

    static ExerciseDayActivity open(ExerciseDay day) {
        // setup() takes the activity through create, start and resume, so the first pause screen
        // has already been started for result when open returns.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ExerciseDayActivity.class)
                .putExtra("droid_intent_item", day);
        return Robolectric.buildActivity(ExerciseDayActivity.class, intent).setup().get();
    }

    private static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    /**
     * The cast requires id to name a TextView under parent.
     */
    static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    @Test
    public void runsEachExerciseAfterItsBreakSavingProgressUntilTheDayIsDone() {
        // Two exercises of 5 s each, none completed yet, so the loop runs twice and the day ends
        // after the second exercise.
        ExerciseDayActivity a = open(storedDay(0, 5, 5));
        ShadowActivity screen = shadowOf(a);
        for (int i = 0; i < 2; i++) {
            // An exercise only begins after the pause screen returns RESULT_OK, so every round
            // first takes the next activity started for result and answers it.
            Intent pause = screen.getNextStartedActivityForResult().intent;
            // a 10 s prepare before the first exercise, a 30 s break before the others
            assertEquals(i == 0 ? 1 : 0, pause.getIntExtra("droid_intent_type", -1));
            screen.receiveResult(pause, Activity.RESULT_OK, null);
            assertEquals((i + 1) + "/2", text(a, R.id.exercise_count));
            assertEquals(i == 0 ? "Squats" : "Jumping jacks", text(a, R.id.exercise_title));

            // The screen asks for CountDownTimerService with startService, which Robolectric only
            // records, so TimerHost must run it before any idle time can tick.
            timer.runLatestStart();
            // After 4 s the 5 s exercise is still running, so the count must be unchanged. Two
            // more seconds take it past its end, so the count rises by one, for example from 0 to
            // 1 in the first round.
            ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS);
            assertEquals(i, ExerciseDayManager.getAll().get(0).completedCount);
            ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
            assertEquals(i + 1, ExerciseDayManager.getAll().get(0).completedCount);
        }
        // Once the last exercise is saved, the activity finishes on its own with RESULT_OK.
        assertTrue(a.isFinishing());
        assertEquals(Activity.RESULT_OK, screen.getResultCode());
    }

    @Test
    public void resumesAtTheFirstUndoneExercisePausesMutesAndAsksBeforeQuitting() {
        // completedCount 1 of two exercises, so the screen must resume at the second exercise and
        // show "2/2" instead of starting over.
        ExerciseDayActivity a = open(storedDay(1, 5, 5));
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivityForResult().intent, Activity.RESULT_OK, null);
        assertEquals("2/2", text(a, R.id.exercise_count));
        timer.runLatestStart();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);

        // The spoken text is read from the latest TextToSpeech shadow, so each click must speak
        // "Paused" or "Resumed" and stop or restart countDownView to match.
        a.findViewById(R.id.play_pause).performClick();
        assertFalse(a.countDownView.isRunning());
        assertEquals("Paused", shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getLastSpokenText());
        a.findViewById(R.id.play_pause).performClick();
        assertTrue(a.countDownView.isRunning());
        assertEquals("Resumed", shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getLastSpokenText());

        // Muting is kept in the "voice_feedback" preference, which defaults to true, so reading
        // false proves the click wrote it.
        a.findViewById(R.id.voice_feedback).performClick();
        assertFalse(Preferences.getBoolean("voice_feedback", true));

        // the info pages open on the current exercise and hold the count until Back closes them
        a.findViewById(R.id.info).performClick();
        ShadowLooper.idleMainLooper();
        FullScreenDialog info = (FullScreenDialog) a.getSupportFragmentManager().findFragmentByTag("ExerciseInfo");
        ViewPager pages = info.getContentFragment().getView().findViewById(R.id.view_pager);
        assertEquals(2, pages.getAdapter().getCount());
        // The pager shows every exercise of the day, and item 1 is the second, zero-based, which
        // is the exercise being done.
        assertEquals(1, pages.getCurrentItem());
        assertFalse(a.countDownView.isRunning());
        a.onBackPressed();
        ShadowLooper.idleMainLooper();
        assertFalse(info.isAdded());

        // With the info dialog already closed, Back brings up a confirmation dialog instead of
        // finishing, and only its accept button ends the screen.
        a.onBackPressed();
        assertFalse(a.isFinishing());
        a.dialog.findViewById(ViewIds.button_accept).performClick();
        assertTrue(a.isFinishing());
    }

    @Test
    public void anExerciseWithoutItsVideoFileStopsTheDayWithAMessage() {
        ExerciseDay day = storedDay(0, 5);
        // 99 matches neither id that item gives out, so no video file exists for this exercise.
        day.exercises.get(0).actionId = 99;
        ExerciseDayActivity a = open(day);
        timer.runLatestStart(); // the count the screen starts on resume, with nothing left to count
        ShadowLooper.idleMainLooper();
        // Answering the prepare screen is what tries to load the exercise, so the error dialog
        // with error_general appears only after this result, with the countdown left stopped.
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivityForResult().intent, Activity.RESULT_OK, null);
        assertEquals(a.getString(R.string.error_general), text(a.dialog.getWindow().getDecorView(), ViewIds.content));
        assertFalse(a.countDownView.isRunning());
        a.dialog.findViewById(ViewIds.button_accept).performClick();
        assertTrue(a.isFinishing());
    }
}
