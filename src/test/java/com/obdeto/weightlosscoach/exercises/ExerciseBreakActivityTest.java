/*
 * Robolectric tests of ExerciseBreakActivity. The screen is opened with a type extra and one
 * exercise item, Squats for 20 seconds, built by ExerciseDayActivityTest.item. Text-to-speech is
 * reset before each test, and every sound gets a fixed media length. The tests advance the main
 * looper's clock to find when the screen finishes with RESULT_OK. Type 1 is a ten-second
 * preparation without a skip button. Type 0 is a thirty-second break that announces the next
 * exercise and that skip shortens.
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

import com.obdeto.weightlosscoach.R;
import com.obdeto.weightlosscoach.exercises.helper.ExerciseDayHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowTextToSpeech;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import app.resources2.ViewIds;

@RunWith(RobolectricTestRunner.class)
public class ExerciseBreakActivityTest {

    private final TimerHost timer = new TimerHost();

    @Before
    public void setUp() {
        // Releases the text-to-speech kept by ExerciseDayHelper before each test.
        ExerciseDayHelper.releaseTextToSpeech();
        // Every sound reports a 500 ms duration and no preparation delay, so playback can finish
        // as the looper clock advances.
        ShadowMediaPlayer.setMediaInfoProvider(sound -> new ShadowMediaPlayer.MediaInfo(500, 0));
    }

    private ExerciseBreakActivity open(int type) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ExerciseBreakActivity.class)
                .putExtra("droid_intent_type", type)
                .putExtra("droid_intent_item", ExerciseDayActivityTest.item(0, 20));
        ExerciseBreakActivity a = Robolectric.buildActivity(ExerciseBreakActivity.class, intent).setup().get();
        assertEquals("Squats", ((TextView) a.findViewById(R.id.exercise_title)).getText().toString());
        // Called after opening, and again after skip, before the clock is advanced.
        timer.runLatestStart();
        return a;
    }

    @Test
    public void preparesForTenSecondsWithoutSkip() {
        ExerciseBreakActivity a = open(1);
        assertEquals("Get ready", ((TextView) a.findViewById(R.id.pause_prepare)).getText().toString());
        assertEquals(View.GONE, a.findViewById(R.id.skip_pause).getVisibility());
        // Still open at 9.5 s and finished at 10.5 s: the preparation lasts ten seconds.
        ShadowLooper.idleMainLooper(9500, TimeUnit.MILLISECONDS);
        assertFalse(a.isFinishing());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertTrue(a.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
    }

    @Test
    public void breaksForThirtySecondsAnnouncingTheNextExerciseAndSkipLeavesSix() {
        ExerciseBreakActivity a = open(0);
        // Twenty seconds into the thirty-second break, the counter shows the 10 seconds left.
        ShadowLooper.idleMainLooper(20, TimeUnit.SECONDS);
        assertFalse(a.isFinishing());
        assertEquals("10", ((TextView) a.findViewById(ViewIds.seconds)).getText().toString());
        // The break announces itself, then the next exercise's title and length.
        assertTrue(shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getSpokenTextList()
                .containsAll(Arrays.asList("Take a break", "Next exercise ", " Squats ", " 20 seconds")));

        a.findViewById(R.id.skip_pause).performClick();
        timer.runLatestStart();
        // After skip the screen is still open at 5.5 s and finished at 6.5 s, so six seconds are
        // left.
        ShadowLooper.idleMainLooper(5500, TimeUnit.MILLISECONDS);
        assertFalse(a.isFinishing());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertTrue(a.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
    }
}
