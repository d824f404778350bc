/*
 * Robolectric tests for the Exercises tab inside TestHostActivity. setUp makes AsyncTask work run
 * inline and clears both tables. It stores a 35-day diet program whose day 2 is today and marks
 * the network as validated, so the tab builds its exercise plan from those dates on first use.
 * Tests tap list rows with synthetic touches, then read the started intents and the shown dialogs.
 */
package app.exercises;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obdeto.weightlosscoach.R;
import com.obdeto.weightlosscoach.database.managers.DietWeekDayManager;
import com.obdeto.weightlosscoach.database.managers.ExerciseDayManager;
import com.obdeto.weightlosscoach.exercises.ExerciseDayActivity;
import com.obdeto.weightlosscoach.exercises.ExerciseRestDayActivity;
import com.obdeto.weightlosscoach.models.DietWeekDay;
import com.obdeto.weightlosscoach.models.ExerciseDay;

import nl.dionsegijn.konfetti.xml.KonfettiView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.ArrayList;
import java.util.Calendar;

import app.base.TestHostActivity;
import app.common.DateConverter;
import app.resources2.ViewIds;

@RunWith(RobolectricTestRunner.class)
public class ExercisesFragmentTest {

    private TestHostActivity host;
    private ExercisesFragment tab;
    private RecyclerView list;

    /**
     * The day key for today shifted by the given number of days, in the format the stored dates
     * use; key(0) is today.
     */
    private static String key(int daysFromToday) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, daysFromToday);
        return DateConverter.format(c.getTimeInMillis());
    }

    @Before
    public void setUp() {
        // Each AsyncTask's background work runs inline. Its result still arrives through the main
        // looper, which is why the tests idle it.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // Both tables are emptied so that no earlier rows change the plan or the count of 35.
        ExerciseDayManager.deleteAll();
        DietWeekDayManager.deleteAll();
        // the diet program's 35 days, day 2 being today
        for (int d = 1; d <= 35; d++) {
            DietWeekDay day = new DietWeekDay();
            day.dayNo = d;
            // d - 2 puts day 1 on key(-1), day 2 on today and day 35 on key(33). These are the
            // dates the plan must copy.
            day.date = key(d - 2);
            DietWeekDayManager.insert(day);
        }
        ConnectivityManager network = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        NetworkCapabilities validated = ShadowNetworkCapabilities.newInstance();
        shadowOf(validated).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        // A validated active network lets the tab's network check pass until a test removes the
        // network.
        shadowOf(network).setNetworkCapabilities(network.getActiveNetwork(), validated);

        host = Robolectric.buildActivity(TestHostActivity.class).setup().get();
        tab = new ExercisesFragment();
        host.show(tab);
        ShadowLooper.idleMainLooper();
        // Taken after the idle, when the tab's first load has filled the list.
        list = host.findViewById(R.id.list_view);
    }

    private View row(int position) {
        // Returns null for a row that is not laid out, so tapped positions must be visible.
        return list.getLayoutManager().findViewByPosition(position);
    }

    private void tap(int position) {
        View row = row(position);
        // A down and an up 10 pixels inside the row's top-left corner, in list coordinates, count
        // as a tap on that row.
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            list.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, row.getX() + 10, row.getY() + 10, 0));
        }
        ShadowLooper.idleMainLooper();
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    @Test
    public void storesThePlanOnFirstUseWithTheDietDatesAndListsEachDay() {
        // The first load stored 35 plan days dated like the diet days: day 1 on key(-1), day 35 on
        // key(33).
        ArrayList<ExerciseDay> days = ExerciseDayManager.getAll();
        assertEquals(35, days.size());
        assertEquals(key(-1), days.get(0).date);
        assertEquals(key(33), days.get(34).date);
        // Two done on day 1 must read 40%. Day 3 is marked fully done, so its row shows the
        // completed mark instead of a percentage.
        days.get(0).completedCount = 2;
        ExerciseDayManager.update(days.get(0));
        days.get(2).completedCount = days.get(2).exercises.size();
        ExerciseDayManager.update(days.get(2));
        // Reloading and idling again makes the list show the updated rows.
        tab.loadData();
        ShadowLooper.idleMainLooper();

        assertEquals(35, list.getAdapter().getItemCount());
        assertEquals("Day 1", text(row(0), R.id.day_no));
        assertEquals("40%", text(row(0), R.id.day_progress));
        assertEquals("Today", text(row(1), R.id.date));
        assertEquals(View.VISIBLE, row(2).findViewById(R.id.day_completed).getVisibility());
        assertEquals(View.GONE, row(2).findViewById(R.id.day_progress).getVisibility());
        // Day 4 of the plan is a rest day, so its row shows the rest mark and no progress.
        assertEquals(View.VISIBLE, row(3).findViewById(R.id.rest_day).getVisibility());
        assertEquals(View.GONE, row(3).findViewById(R.id.day_progress).getVisibility());
    }

    @Test
    public void openingADayFollowsItsChecks() {
        // Row 3, the rest day, opens the rest-day screen.
        tap(3);
        assertEquals(ExerciseRestDayActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());

        // Row 1 is today. It opens the day screen with that ExerciseDay, day 2, under
        // droid_intent_item.
        tap(1);
        Intent today = shadowOf(host).getNextStartedActivity();
        assertEquals(ExerciseDayActivity.class.getName(), today.getComponent().getClassName());
        assertEquals(2, ((ExerciseDay) today.getParcelableExtra("droid_intent_item")).day);

        // future days stay closed while the remote flag (the stand-in's default) is off
        tap(2);
        // Row 2 is tomorrow, so nothing starts and the host's dialog shows the future-exercise
        // error.
        assertNull(shadowOf(host).getNextStartedActivity());
        assertEquals(host.getString(R.string.error_future_exercise), text(host.dialog.getWindow().getDecorView(), ViewIds.content));

        // With no active network, even the past day in row 0 is refused with the no-internet
        // error.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        tap(0);
        assertNull(shadowOf(host).getNextStartedActivity());
        assertEquals(host.getString(R.string.error_no_internet), text(host.dialog.getWindow().getDecorView(), ViewIds.content));
    }

    @Test
    public void aFinishedDayShowsTheConfettiDialogThenTheRatePrompt() {
        tap(1);
        // Returning RESULT_OK from the day screen makes the tab show the achievement dialog with
        // running confetti.
        shadowOf(host).receiveResult(shadowOf(host).getNextStartedActivityForResult().intent, Activity.RESULT_OK, null);
        Dialog achievement = ShadowDialog.getLatestDialog();
        assertTrue(achievement.isShowing());
        assertEquals(host.getString(R.string.label_day_completed), text(achievement.getWindow().getDecorView(), R.id.achievement_summary));
        assertTrue(((KonfettiView) achievement.findViewById(R.id.confetti)).isActive());

        // Closing the achievement dialog dismisses it, and a different dialog, the rate prompt,
        // must then be showing.
        achievement.findViewById(R.id.close_dialog).performClick();
        assertTrue(!achievement.isShowing() && ShadowDialog.getLatestDialog() != achievement);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}
