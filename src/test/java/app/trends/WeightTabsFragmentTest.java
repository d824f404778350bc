/*
 * Shows WeightTabsFragment in TestHostActivity over three stored weight entries and one diet day.
 * The tests follow the add button to AddWeightActivity and check the trends figures, the daily
 * line chart, the monthly bar chart and the chart export. They also page to the history tab, check
 * its month groups and row figures, tap a row to open UpdateWeightActivity and fold a month.
 */
package app.trends;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.obdeto.weightlosscoach.R;
import com.obdeto.weightlosscoach.database.managers.DietWeekDayManager;
import com.obdeto.weightlosscoach.database.managers.WeightTrackerDao;
import com.obdeto.weightlosscoach.models.DietWeekDay;
import com.obdeto.weightlosscoach.models.WeightEntry;
import com.obdeto.weightlosscoach.weight.AddWeightActivity;
import com.obdeto.weightlosscoach.weight.UpdateWeightActivity;
import com.valrimex.library.widgets.advanced.DroidValueUnitView;
import com.valrimex.library.widgets.basic.DroidSpinner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.time.Duration;
import java.util.List;

import app.adapters.TimelineAdapter;
import app.base.TestHostActivity;
import app.common.DateConverter;
import app.util.DateTimeUtils;

@RunWith(RobolectricTestRunner.class)
public class WeightTabsFragmentTest {

    TestHostActivity host;

    /**
     * Two January entries in kg and one February entry in lb (76.2 kg), the second on diet day 3;
     * the section is shown once its entries have loaded.
     */
    @Before
    public void showSection() {
        // Both tables are cleared first so that entries from an earlier test cannot change the
        // counts and averages asserted below.
        WeightTrackerDao.deleteAll();
        DietWeekDayManager.deleteAll();
        store("2024-01-10", 80, 0);
        store("2024-01-20", 78, 0);
        // 168 × 0.4536 is about 76.2, the current weight and the last chart value asserted later.
        store("2024-02-05", 168, 1);
        DietWeekDay day = new DietWeekDay();
        day.dayNo = 3;
        day.date = "2024-01-20";
        DietWeekDayManager.insert(day);

        // AsyncTask work then runs inline on the calling thread, so the entries load without a
        // background executor.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        host = Robolectric.buildActivity(TestHostActivity.class).setup().get();
        host.show(new WeightTabsFragment());
        idle();
    }

    private static void store(String date, float weight, int unit) {
        WeightEntry entry = new WeightEntry();
        entry.date = date;
        entry.weight = weight;
        entry.weightUnit = unit;
        WeightTrackerDao.insert(entry);
    }

    private static void idle() {
        // Advances the paused main looper by one second, running every task that falls due in that
        // span, including delayed ones.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /**
     * Copies each chart entry's y value into an array, in entry order, so chart data can be
     * compared as plain numbers.
     */
    private static float[] values(List<? extends Entry> entries) {
        float[] values = new float[entries.size()];
        for (int i = 0; i < values.length; i++) values[i] = entries.get(i).getY();
        return values;
    }

    private String value(int id) {
        return ((DroidValueUnitView) host.findViewById(id)).getValueView().getText().toString();
    }

    @Test
    public void addButtonOpensAddWeightWithTheLatestEntry() {
        host.findViewById(R.id.action_button).performClick();
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(AddWeightActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("2024-02-05", ((WeightEntry) intent.getParcelableExtra("droid_intent_item")).date);
    }

    @Test
    public void trendsChartTheEntriesAndTheMonthlyAverages() {
        // Starting weight is the earliest entry (80) and current weight the latest in kg (76.2);
        // the average (80 + 78 + 76.2) / 3 = 78.07 is shown as 78.1.
        assertEquals("80", value(R.id.starting_weight));
        assertEquals("76.2", value(R.id.current_weight));
        assertEquals("78.1", value(R.id.average));

        LineChart dayChart = host.findViewById(R.id.day_chart);
        assertEquals(View.VISIBLE, dayChart.getVisibility());
        // Index 0 is the first January entry and index 2 the February one already in kg, so the
        // line has the entries in date order and in a single unit.
        assertEquals(80f, values(dayChart.getLineData().getDataSetByIndex(0).getValues())[0], 0.01f);
        assertEquals(76.2f, values(dayChart.getLineData().getDataSetByIndex(0).getValues())[2], 0.01f);
        assertEquals(DateTimeUtils.formatDateMillis(DateConverter.toMillis("2024-01-20")),
                dayChart.getXAxis().getValueFormatter().getFormattedValue(1, null));
        // The left axis maximum is 85 while the highest plotted weight is 80.
        assertEquals(85f, dayChart.getAxisLeft().getAxisMaximum(), 0.01f);

        ((DroidSpinner) host.findViewById(R.id.chart_type)).onItemClick(null, null, 1, 1);
        // Position 1 in the chart-type spinner switches to the monthly bar chart and hides the day
        // chart.
        BarChart monthChart = host.findViewById(R.id.month_chart);
        assertEquals(View.GONE, dayChart.getVisibility());
        float[] averages = values(monthChart.getBarData().getDataSetByIndex(0).getValues());
        // One bar per month: January averages (80 + 78) / 2 = 79, and February has its single
        // value of 76.2.
        assertEquals(2, averages.length);
        assertEquals(79f, averages[0], 0.01f);
        assertEquals(76.2f, averages[1], 0.01f);

        host.findViewById(R.id.save_to_gallery).performClick();
        String[] saved = new File(Environment.getExternalStorageDirectory(), "DCIM/WeightTracker/Charts").list();
        assertEquals(1, saved.length);
    }

    @Test
    public void historyGroupsByMonthAndOpensTheTappedEntry() {
        ((ViewPager) host.findViewById(R.id.sliding_pager)).setCurrentItem(1);
        idle();
        RecyclerView list = host.findViewById(R.id.list_view);
        List<?> groups = ((TimelineAdapter) list.getAdapter()).getGroups();
        // Groups run newest month first, February and then January with its two entries.
        assertEquals(2, groups.size());
        assertEquals(DateTimeUtils.formatMonthName(DateConverter.toMillis("2024-02-05")),
                ((TimelineAdapter.TimelineGroup) groups.get(0)).monthLabel);
        assertEquals(2, ((TimelineAdapter.TimelineGroup) groups.get(1)).entries.size());

        // rows: February header, its entry, January header, the 20th, the 10th
        View row = list.findViewHolderForAdapterPosition(3).itemView;
        // Position 3 is the 2024-01-20 entry. It shows diet day 3 after the day label, and its
        // change is (78 − 80) / 80 × 100 = −2.5.
        assertEquals(host.getString(R.string.label_day) + " 3",
                ((DroidValueUnitView) row.findViewById(R.id.day_no)).getValueView().getText().toString());
        // 78 kg against the first 80 kg
        assertEquals("-2.5", ((DroidValueUnitView) row.findViewById(R.id.change_percent)).getValueView().getText().toString());
        // Down and up events 50 ms apart at the row's centre send the tap through the
        // RecyclerView's touch dispatch, as a finger would.
        float x = row.getX() + row.getWidth() / 2f, y = row.getY() + row.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        idle();

        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(UpdateWeightActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("2024-01-20", ((WeightEntry) intent.getParcelableExtra("droid_intent_item")).date);

        // Position 2 is the January header; clicking it folds away its two entries, so five rows
        // drop to three.
        list.findViewHolderForAdapterPosition(2).itemView.performClick();
        assertEquals(3, list.getAdapter().getItemCount());
    }

    @Test
    public void historyOfNoEntriesHasNoGroups() {
        // An empty entry list yields zero groups.
        assertEquals(0, new TimelineAdapter(host, new java.util.ArrayList()).getGroupCount());
    }
}
