package com.obdeto.weightlosscoach.exercises.helper;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ExerciseDayHelperTest {

    @Test
    public void durationsReadInMinutesAndSeconds() {
        Context context = RuntimeEnvironment.getApplication();
        assertEquals("2 min 5 seconds", ExerciseDayHelper.formatDuration(context, 125));
        assertEquals("2 min", ExerciseDayHelper.formatDuration(context, 120));
        assertEquals("45 seconds", ExerciseDayHelper.formatDuration(context, 45));
    }
}
