/*
 * Builds the basic library widgets in code with hand-made attribute sets. It checks that
 * DroidActionButton turns its colour attributes into background and image tints. It also checks
 * that DroidSpinner falls back to its first entry when new entries no longer reach the selected
 * position.
 */
package com.valrimex.library.widgets.basic;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.graphics.Color;

import com.obdeto.weightlosscoach.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.base.TestHostActivity;

@RunWith(RobolectricTestRunner.class)
public class BasicWidgetsTest {

    private final Activity activity = Robolectric.buildActivity(TestHostActivity.class).setup().get();

    @Test
    public void actionButtonTakesItsBackgroundAndIconColorAttrs() {
        DroidActionButton button = new DroidActionButton(activity, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.droid_backgroundColor, "#ff00ff00").addAttribute(R.attr.droid_iconColor, "#ffff0000").build());
        // "#ff00ff00" and "#ffff0000" are the same ARGB values as Color.GREEN and Color.RED, so
        // the default tint colours can be compared directly.
        assertEquals(Color.GREEN, button.getBackgroundTintList().getDefaultColor());
        assertEquals(Color.RED, button.getImageTintList().getDefaultColor());
    }

    @Test
    public void spinnerShowsTheFirstEntryWhenShorterEntriesDropItsSelection() {
        DroidSpinner spinner = new DroidSpinner(activity, null);
        spinner.setEntries(new String[]{"a", "b", "c"});
        spinner.setSelectedPosition(2);
        // Position 2 no longer exists in a two-entry list, so the selection resets to 0 and the
        // shown text follows it.
        spinner.setEntries(new String[]{"x", "y"});
        assertEquals(0, spinner.getSelectedPosition());
        assertEquals("x", spinner.getText().toString());
    }
}
