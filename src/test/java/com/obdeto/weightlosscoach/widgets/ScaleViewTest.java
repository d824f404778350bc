/*
 * Builds ScaleView instances inside a TestHostActivity from hand-made attribute sets. It checks
 * that the range attributes land in minValue and maxValue, and that a touch on the centre mark
 * reports the current value.
 */
package com.obdeto.weightlosscoach.widgets;

import static org.junit.Assert.assertEquals;

import android.view.MotionEvent;

import com.obdeto.weightlosscoach.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.base.TestHostActivity;

@RunWith(RobolectricTestRunner.class)
public class ScaleViewTest {

    /**
     * Each call builds a fresh host activity to serve as the view's context.
     */
    private static ScaleView scale(Robolectric.AttributeSetBuilder attrs) {
        return new ScaleView(Robolectric.buildActivity(TestHostActivity.class).setup().get(), attrs.build());
    }

    @Test
    public void readsItsRangeFromTheLayout() {
        ScaleView view = scale(Robolectric.buildAttributeSet()
                .addAttribute(R.attr.scaleMinValue, "300").addAttribute(R.attr.scaleMaxValue, "2000"));
        assertEquals(300, view.minValue);
        assertEquals(2000, view.maxValue);
    }

    @Test
    public void aTouchReportsTheValueUnderTheMarkAlsoNearTheStart() {
        // No attributes are given, so the view keeps its default range.
        ScaleView view = scale(Robolectric.buildAttributeSet());
        // The value is set before layout, so a touch on the mark should map back to the same
        // value, 1.
        view.setValueSilently(1f);
        // 500 px wide: ten ticks (one unit) are 100 px, and the mark sits at 250
        view.layout(0, 0, 500, 100);
        // A press at x 250 lands on the mark, so the reported value stays at 1 rather than moving
        // by a tick.
        view.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 250, 50, 0));
        assertEquals(1f, view.getValue(), 0.01f);
    }
}
