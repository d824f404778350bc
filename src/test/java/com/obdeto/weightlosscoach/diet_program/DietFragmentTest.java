/*
 * Robolectric tests of DietFragment shown inside TestHostActivity. Each test seeds a profile, a
 * starting weight and program days through ProgramDays, shows the fragment and idles the main
 * looper so the week pages and their grids are bound. It then checks the week header, the
 * ViewPager page and the cards in each week's RecyclerView. The first test also taps a card and
 * checks the day screen that is started for a result. The helpers find one week's grid among the
 * child fragments, read card text, compare status icons by resource id and send a touch tap.
 */
package com.obdeto.weightlosscoach.diet_program;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.obdeto.weightlosscoach.R;
import com.obdeto.weightlosscoach.database.managers.DietWeekDayManager;
import com.obdeto.weightlosscoach.models.DietWeekDay;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import app.base.TestHostActivity;

@RunWith(RobolectricTestRunner.class)
public class DietFragmentTest {

    @Test
    public void weeksShowDaysDoneMissedTodayAndLiquidAndOpenTheDay() {
        // Stores a non-vegetarian profile and an 80 kg entry ten days back, and makes AsyncTasks
        // run inline so loads finish before the looper is idled.
        ProgramDays.reset(false);
        // Today is day 9 (week 2); day 1 is done, the other past days are missed.
        for (int d = 1; d <= 14; d++) ProgramDays.store(d, d - 9, d == 1);
        TestHostActivity host = Robolectric.buildActivity(TestHostActivity.class).setup().get();
        DietFragment diet = new DietFragment();
        host.show(diet);
        // Lets the fragment's load and the adapter binding run before any view is queried.
        ShadowLooper.idleMainLooper();

        assertEquals("Week 2", ((TextView) host.findViewById(R.id.selected_week)).getText().toString());
        // The pager index is zero-based, so page 1 is the second week, which matches the "Week 2"
        // header.
        assertEquals(1, ((ViewPager) host.findViewById(R.id.sliding_pager)).getCurrentItem());

        RecyclerView week1 = grid(diet, 1), week2 = grid(diet, 2);
        // Week 2 holds days 8 to 14, which makes seven cards.
        assertEquals(7, week2.getAdapter().getItemCount());
        // Child 0 is day 1, which was stored completed. Child 1 is day 2, which is past and not
        // completed, so it shows the warning icon.
        assertStatus(week1.getChildAt(0), R.drawable.ic_done);    // day 1
        assertStatus(week1.getChildAt(1), R.drawable.ic_warning); // day 2
        // Index 6 is day 7, the only liquid day in week 1. Index 5 is day 6, an ordinary day.
        assertEquals(View.VISIBLE, week1.getChildAt(6).findViewById(R.id.liquid_day).getVisibility());
        assertEquals(View.GONE, week1.getChildAt(5).findViewById(R.id.liquid_day).getVisibility());
        // Week 2 starts at day 8, so index 1 is day 9, the day dated today, and its date label
        // reads "Today".
        View today = week2.getChildAt(1);                         // day 9
        assertEquals("Day 9", text(today, R.id.day_no));
        assertEquals("Today", text(today, R.id.date));
        // Day 10 is in the future, so its card shows no status icon at all.
        assertEquals(View.GONE, week2.getChildAt(2).findViewById(R.id.status).getVisibility());

        // A real touch sequence goes through the RecyclerView's item-click path, which a plain
        // performClick on the card would not use.
        tap(week2, today);
        ShadowActivity.IntentForResult started = shadowOf(host).getNextStartedActivityForResult();
        assertEquals(DietProgramDayActivity.class.getName(), started.intent.getComponent().getClassName());
        DietWeekDay opened = started.intent.getParcelableExtra("droid_intent_item");
        assertEquals(9, opened.getDayNo());

        // Whatever the day screen returns, the week is read again.
        opened.setDayCompleted(true);
        DietWeekDayManager.update(opened);
        shadowOf(host).receiveResult(started.intent, Activity.RESULT_CANCELED, null);
        ShadowLooper.idleMainLooper();
        assertStatus(week2.getChildAt(1), R.drawable.ic_done);
    }

    @Test
    public void beforeTheProgramStartsWeekOneIsShownWithoutAPreviousButton() {
        ProgramDays.reset(false);
        // The only day is dated tomorrow, so no stored day is today. The fragment falls back to
        // week 1 and hides the previous-week button.
        ProgramDays.store(1, 1, false);
        TestHostActivity host = Robolectric.buildActivity(TestHostActivity.class).setup().get();
        host.show(new DietFragment());
        ShadowLooper.idleMainLooper();
        assertEquals("Week 1", ((TextView) host.findViewById(R.id.selected_week)).getText().toString());
        assertEquals(View.GONE, host.findViewById(R.id.previous_week).getVisibility());
    }

    /**
     * Casts every child fragment to DietProgramContentFragment and returns the list of the page
     * whose weekNo matches. If no page matches it throws AssertionError.
     */
    private static RecyclerView grid(DietFragment diet, int week) {
        for (Fragment f : diet.getChildFragmentManager().getFragments()) {
            DietProgramContentFragment page = (DietProgramContentFragment) f;
            if (page.weekNo == week) return page.listView;
        }
        throw new AssertionError("no page for week " + week);
    }

    private static String text(View card, int id) {
        return ((TextView) card.findViewById(id)).getText().toString();
    }

    /**
     * The status icon must be visible, and its drawable must have been created from the expected
     * resource id, as read through the shadow.
     */
    private static void assertStatus(View card, int drawable) {
        ImageView status = card.findViewById(R.id.status);
        assertEquals(View.VISIBLE, status.getVisibility());
        assertEquals(drawable, shadowOf(status.getDrawable()).getCreatedFromResId());
    }

    /**
     * The child's left and top are relative to the list, so the centre point is already in the
     * list's coordinates. A DOWN and an UP at the same point 50 ms apart count as a tap.
     */
    private static void tap(RecyclerView list, View child) {
        float x = child.getLeft() + child.getWidth() / 2f, y = child.getTop() + child.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
    }
}
