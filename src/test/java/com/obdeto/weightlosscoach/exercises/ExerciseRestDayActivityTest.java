/*
 * Builds ExerciseRestDayActivity with no extras and checks that the toolbar title reads "Rest
 * day".
 */
package com.obdeto.weightlosscoach.exercises;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.resources2.ViewIds;

@RunWith(RobolectricTestRunner.class)
public class ExerciseRestDayActivityTest {

    @Test
    public void showsTheRestDayUnderItsTitle() {
        // setup() runs the screen through resume, so the title is already set when it is read; the
        // literal relies on the default English resources Robolectric loads.
        ExerciseRestDayActivity a = Robolectric.buildActivity(ExerciseRestDayActivity.class).setup().get();
        assertEquals("Rest day", ((TextView) a.findViewById(ViewIds.toolbar_title)).getText().toString());
    }
}
