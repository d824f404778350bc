/*
 * Checks two static helpers of ExerciseDayHelper using the application context. One is the text a
 * seconds count is spelled out as. The other is that a one-off voice cue's MediaPlayer ends in the
 * released state once it has played.
 */
package com.obdeto.weightlosscoach.exercises.helper;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.obdeto.weightlosscoach.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class ExerciseDayHelperTest {

    @Test
    public void durationsReadInMinutesAndSeconds() {
        Context context = RuntimeEnvironment.getApplication();
        // 125 s splits into 2 minutes and 5 seconds. At 120 s the zero seconds part is left out,
        // and at 45 s the minutes part is left out.
        assertEquals("2 min 5 seconds", ExerciseDayHelper.formatDuration(context, 125));
        assertEquals("2 min", ExerciseDayHelper.formatDuration(context, 120));
        assertEquals("45 seconds", ExerciseDayHelper.formatDuration(context, 45));
    }

    @Test
    public void aVoiceCueReleasesItsPlayerOnceItHasPlayed() {
        // A 500 ms length means the one second of idling below is enough for playback to complete.
        ShadowMediaPlayer.setMediaInfoProvider(sound -> new ShadowMediaPlayer.MediaInfo(500, 0));
        List<ShadowMediaPlayer> players = new ArrayList<>();
        // The listener collects the shadow of every player created, because the helper keeps the
        // player it makes to itself.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        ExerciseDayHelper.playVoiceResource(R.raw.sound_ding);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // END is the state a MediaPlayer shadow reaches after release(), so the helper must
        // release the player once playback completes.
        assertEquals(ShadowMediaPlayer.State.END, players.get(0).getState());
    }
}
