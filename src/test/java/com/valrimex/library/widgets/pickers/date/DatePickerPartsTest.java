/*
 * Tests two date-picker parts on their own. MonthGridView gets a month through an inline
 * MonthDataProvider, is laid out at 700 x 700 px and tapped, and onDateSelected collects the
 * reported day, month and year. YearAdapter gets a year range through YearDataSource, and its item
 * views are checked for text, colour and size.
 */
package com.valrimex.library.widgets.pickers.date;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.obdeto.weightlosscoach.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import app.base.TestHostActivity;

@RunWith(RobolectricTestRunner.class)
public class DatePickerPartsTest {

    private final Activity activity = Robolectric.buildActivity(TestHostActivity.class).setup().get();

    /**
     * A tap is a down followed by an up at the same point, both dispatched so the grid's touch
     * handling sees a complete press.
     */
    private static void tap(View view, float x, float y) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
    }

    @Test
    public void monthGridReportsTheTappedDay() {
        final List<Integer> picked = new ArrayList<>();
        MonthGridView grid = new MonthGridView(activity);
        // Calendar.FEBRUARY is 1, which is why the expected month is 1; the week starting on
        // Monday fixes the column of each weekday.
        grid.setMonth(0, new MonthGridView.MonthDataProvider() {
            public int getCircleColor() { return Color.RED; }
            public int getMonth(int position) { return Calendar.FEBRUARY; }
            public Date getSelectedDate() { return new Date(); }
            public int getFirstDayOfWeek() { return Calendar.MONDAY; }
            public int getTextColor() { return Color.BLACK; }
            public int getSelectedTextColor() { return Color.WHITE; }
            public int getWeekdayColor() { return Color.GRAY; }
            public int getTodayColor() { return Color.BLUE; }
            public int getYear(int position) { return 2024; }
            public void onDateSelected(int day, int month, int year) { picked.addAll(Arrays.asList(day, month, year)); }
        });
        // At 700 px wide, each of the seven columns is 100 px, so x 350 falls in column 3 and x 50
        // in column 0.
        grid.measure(View.MeasureSpec.makeMeasureSpec(700, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(700, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 700, 700);
        tap(grid, 350, 150); // first day row, Thursday column: 1 February 2024
        tap(grid, 50, 250);  // second day row, Monday column: 5 February
        tap(grid, 50, 150);  // blank cell before the 1st
        // Only two triples are expected, so the tap on the blank cell reported nothing.
        assertEquals(Arrays.asList(1, 1, 2024, 5, 1, 2024), picked);
    }

    @Test
    public void yearListMarksTheCurrentYear() {
        YearAdapter adapter = new YearAdapter(new YearAdapter.YearDataSource() {
            public int getPressedColor() { return Color.GRAY; }
            public int getSelectedColor() { return Color.RED; }
            public int getDefaultColor() { return Color.BLACK; }
            public int getMaxYear() { return 2010; }
            public int getMinYear() { return 2000; }
            public int getCurrentYear() { return 2005; }
        }, activity);
        FrameLayout parent = new FrameLayout(activity);
        // The range from 2000 to 2010 includes both ends, giving 11 rows.
        assertEquals(11, adapter.getCount());
        // Position 5 counts up from the minimum year, so it shows 2005, the current year.
        TextView current = (TextView) adapter.getView(5, null, parent);
        TextView other = (TextView) adapter.getView(4, null, parent);
        assertEquals("2005", current.getText().toString());
        // The current year takes the selected colour, red, while other years keep the default,
        // black.
        assertEquals(Color.RED, current.getCurrentTextColor());
        assertEquals(Color.BLACK, other.getCurrentTextColor());
        // The current year also uses the larger selected text size.
        assertEquals(activity.getResources().getDimension(R.dimen.utils_year_text_size_selected), current.getTextSize(), 0f);
    }
}
