/*
 * Shows a list of weight entries, handed in as fragment arguments, as five summary figures plus
 * either a line chart with one point per entry or a bar chart of monthly averages, picked with a
 * spinner. onCreate reads the entries and the preferred unit index, setupViews binds the views and
 * hides both charts, and loadData fills the title and summary before drawing the selected chart.
 * updateSummaryViews must run before buildDayChart, because it sets minWeight and maxWeight, which
 * bound the line chart's value axis; a later spinner change reuses those stored values. The save
 * button writes whichever chart the spinner selects to a JPEG file.
 */
package app.trends;

import android.os.Bundle;
import android.view.View;

import app.base.BaseFragment;
import app.chart.ChartAxisFormatter;
import app.chart.ChartMarker;
import app.chart.ChartStyler;
import app.chart.ChartValueFormatter;
import prefs.Preferences;
import app.common.DateConverter;
import core.ActivityUtils;
import app.util.DateTimeUtils;
import app.util.FileUtils;
import app.util.TextHelper;

import com.valrimex.library.widgets.advanced.DroidValueUnitView;
import com.valrimex.library.widgets.basic.DroidSpinner;
import com.valrimex.library.widgets.basic.DroidTextView;
import com.obdeto.weightlosscoach.R;
import com.obdeto.weightlosscoach.models.WeightEntry;
import com.obdeto.weightlosscoach.models.sub_model.MonthlyWeight;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.BaseDataSet;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class WeightTrendsFragment extends BaseFragment implements View.OnClickListener, DroidSpinner.OnSpinnerItemSelectedListener {

    DroidSpinner chartTypeSpinner;
    LineChart dayChart;
    BarChart monthChart;
    View saveToGalleryView;
    /**
     * List order matters: index i is the line chart x value, the first and last items are the
     * starting and current weights, and month grouping merges only neighbouring items.
     */
    ArrayList<WeightEntry> weightItems;
    DroidValueUnitView minimumView, maximumView, averageView, startingWeightView, currentWeightView;
    /**
     * Index into R.array.weight_unit, used both for the unit labels and as the unit stored on each
     * monthly group.
     */
    int weightUnitIndex;
    /**
     * Set by updateSummaryViews and read by buildDayChart to bound the left axis.
     */
    float maxWeight, minWeight;

    public static WeightTrendsFragment newInstance(ArrayList<WeightEntry> items) {
        WeightTrendsFragment fragment = new WeightTrendsFragment();
        Bundle bundle = new Bundle();
        // The same key is read back in onCreate, so both places must change together.
        bundle.putParcelableArrayList("droid_intent_items", items);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void setupListeners() {
        chartTypeSpinner.setOnSpinnerItemSelectedListener(this);
        saveToGalleryView.setOnClickListener(this);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        if (getArguments() != null) {
            weightItems = getArguments().getParcelableArrayList("droid_intent_items");
            weightUnitIndex = Preferences.getInt("default_weight_unit", 0);
        }
    }

    @Override
    public void onDestroy() {
        // ChartStyler's static caches are released here, while the fragment is being destroyed, so
        // they do not outlive the screen.
        ChartStyler.releaseCaches();
        super.onDestroy();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.layout_weight_trends;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ActivityUtils.setHomeButtonEnabled(getHostActivity(), true);
    }

    @Override
    public void initViews(Bundle bundle) {
        logScreenView("Weight Trends");
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.save_to_gallery) {
            if (getContext() != null) {
                if (isAdded()) {
                    // Position 0 means the line chart, the same rule showSelectedChart uses, so
                    // the saved image matches the chart on screen.
                    if (chartTypeSpinner.getSelectedPosition() == 0) {
                        ChartStyler.saveChartImage(dayChart, FileUtils.generateUniqueFileName(getString(R.string.label_weight), "jpeg"), "/WeightTracker/Charts/");
                    } else {
                        ChartStyler.saveChartImage(monthChart, FileUtils.generateUniqueFileName(getString(R.string.label_weight), "jpeg"), "/WeightTracker/Charts/");
                    }
                    showSnackbar(getString(R.string.info_image_saved_to_gallery));
                }
            }
        }
    }


    @Override
    public void setupViews() {
        chartTypeSpinner = (DroidSpinner) findViewInLayout(R.id.chart_type);
        dayChart = (LineChart) findViewInLayout(R.id.day_chart);
        monthChart = (BarChart) findViewInLayout(R.id.month_chart);
        saveToGalleryView = findViewInLayout(R.id.save_to_gallery);
        minimumView = (DroidValueUnitView) findViewInLayout(R.id.minimum);
        maximumView = (DroidValueUnitView) findViewInLayout(R.id.maximum);
        averageView = (DroidValueUnitView) findViewInLayout(R.id.average);
        startingWeightView = (DroidValueUnitView) findViewInLayout(R.id.starting_weight);
        currentWeightView = (DroidValueUnitView) findViewInLayout(R.id.current_weight);
        chartTypeSpinner.setEntriesFromResource(R.array.chart_type);
        // Both charts start INVISIBLE until there is data; showSelectedChart later sets the
        // unselected one to GONE and the selected one to VISIBLE.
        dayChart.setVisibility(View.INVISIBLE);
        monthChart.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onItemSelected(View view, int position) {
        if (view.getId() == R.id.chart_type) {
            // With an empty list nothing is drawn, and both charts stay invisible.
            if (weightItems.size() > 0) {
                showSelectedChart();
            }
        }
    }

    /**
     * The chosen chart is rebuilt from weightItems on every call rather than reused, and then
     * animated.
     */
    private void showSelectedChart() {
        if (chartTypeSpinner.getSelectedPosition() == 0) {
            monthChart.setVisibility(View.GONE);
            buildDayChart();
            dayChart.setVisibility(View.VISIBLE);
            ChartStyler.animateChart(dayChart);
        } else {
            dayChart.setVisibility(View.GONE);
            buildMonthChart();
            monthChart.setVisibility(View.VISIBLE);
            ChartStyler.animateChart(monthChart);
        }
    }

    private void buildDayChart() {
        List<Entry> chartEntries = new ArrayList<>();
        List chartDataSets = new ArrayList<>();
        for (int i = 0; i < weightItems.size(); i++) {
            // The x value is the list index and the y value is the weight, so three items give
            // points at x = 0, 1 and 2.
            chartEntries.add(new Entry(i, weightItems.get(i).getWeight()));
        }
        LineDataSet chartDataSet = new LineDataSet(chartEntries, getString(R.string.label_weight));
        chartDataSets.add(ChartStyler.styleLineDataSet(getActivity(), chartDataSet));
        LineData chartData = new LineData(chartDataSets);
        dayChart.setData(chartData);
        // The chart returned by styleLineChart replaces the field, so the formatters below are
        // attached to that instance.
        ChartStyler.styleXAxis(dayChart = ChartStyler.styleLineChart(dayChart, weightItems.size()));
        ChartStyler.styleYAxes(dayChart);
        ChartStyler.styleLegend(dayChart);
        // The value axis is padded by 5 units each way; with weights from 70 to 82 it runs from 65
        // to 87.
        dayChart.getAxisLeft().setAxisMaximum(maxWeight + 5);
        dayChart.getAxisLeft().setAxisMinimum(minWeight - 5);
        dayChart.getAxisLeft().setValueFormatter(new ChartAxisFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                return TextHelper.formatFloat(value);
            }
        });
        dayChart.getLineData().setValueFormatter(new ChartValueFormatter() {
            @Override
            public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
                return TextHelper.formatFloat(value);
            }
        });
        dayChart.getXAxis().setValueFormatter(new ChartAxisFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                // Axis positions outside the item range get no label. Fractional positions are
                // truncated, so 2.6 reads item 2.
                if (value < 0 || value >= weightItems.size()) {
                    return "";
                } else {
                    // With exactly two items only position 0 is labelled, so the chart shows a
                    // single date.
                    if (weightItems.size() == 2) {
                        if (value == 0) {
                            return DateTimeUtils.formatDateMillis(DateConverter.toMillis(weightItems.get(0).getDate()));
                        } else {
                            return "";
                        }
                    }
                    return DateTimeUtils.formatDateMillis(DateConverter.toMillis(weightItems.get((int) value).getDate()));
                }
            }
        });
        dayChart.setMarker(new ChartMarker(getContext()) {
            @Override
            public void refreshContent(Entry entry, Highlight highlight) {
                super.refreshContent(entry, highlight);
                // The marker shows the weight of the item at the highlighted x index, found by
                // casting the entry's x back to a list index.
                TextHelper.setFloatText(getMarkerText(), weightItems.get((int) entry.getX()).getWeight());
            }
        });
        dayChart.setExtraTopOffset(50);
        // Scrolls the view to the last index, so the most recent item is in view.
        dayChart.moveViewToX(weightItems.size() - 1);
    }

    private void buildMonthChart() {
        Calendar calendar = Calendar.getInstance();
        List<BarEntry> chartEntries = new ArrayList<>();
        List<MonthlyWeight> monthlyWeights = new ArrayList<>();
        List chartDataSets = new ArrayList<>();
        MonthlyWeight monthlyWeight = null;
        // Month 0 with year 0 is the starting key, so the first entry normally opens a new group
        // in the loop.
        int currentMonth = 0, currentYear = 0;
        // Group consecutive entries by calendar month, summing weights and counts
        for (int i = 0; i < weightItems.size(); i++) {
            calendar.setTimeInMillis(DateConverter.toMillis(weightItems.get(i).getDate()));
            // A new group starts whenever the month or year differs from the previous entry's.
            // Dates Jan 5, Jan 20, Feb 3 and Jan 28 give three groups (Jan with 2 entries, Feb
            // with 1, Jan with 1), so a month that comes back later gets its own bar.
            if (calendar.get(Calendar.MONTH) != currentMonth || calendar.get(Calendar.YEAR) != currentYear) {
                if (monthlyWeight != null) {
                    monthlyWeights.add(monthlyWeight);
                }
                monthlyWeight = new MonthlyWeight();
                currentMonth = calendar.get(Calendar.MONTH);
                currentYear = calendar.get(Calendar.YEAR);
                // The group's timestamp is its first entry's time, which the x axis later formats
                // as month and year.
                monthlyWeight.setTimestamp(calendar.getTimeInMillis());
                monthlyWeight.setTotalWeight(weightItems.get(i).getWeight());
                monthlyWeight.setCount(1);
            } else {
                // The null check covers an entry that matches the starting month and year before
                // any group exists.
                if (monthlyWeight != null) {
                    monthlyWeight.setTotalWeight(monthlyWeight.getTotalWeight() + weightItems.get(i).getWeight());
                    monthlyWeight.setCount(monthlyWeight.getCount() + 1);
                }
            }
        }
        // The last open group is added after the loop, since the loop adds a group only when the
        // next one begins.
        if (monthlyWeight != null) {
            monthlyWeights.add(monthlyWeight);
        }
        for (int i = 0; i < monthlyWeights.size(); i++) {
            // Each group has a count of at least 1, so the division is defined; totals of 80, 82
            // and 84 give 246 / 3 = 82.
            monthlyWeights.get(i).setAverageWeight(monthlyWeights.get(i).getTotalWeight() / monthlyWeights.get(i).getCount());
            monthlyWeights.get(i).setWeightUnit(weightUnitIndex);
            // The bar x value is the month-group index, which the formatter below uses to look up
            // monthlyWeights.
            chartEntries.add(new BarEntry(i, monthlyWeights.get(i).getAverageWeight()));
        }
        BarDataSet chartDataSet = new BarDataSet(chartEntries, getString(R.string.label_average) + " " + getString(R.string.label_weight));
        BaseDataSet barDataSet = ChartStyler.styleBarDataSet(getActivity(), chartDataSet);
        // Bars show their average values as text, formatted by the value formatter set below.
        barDataSet.setDrawValues(true);
        chartDataSets.add(barDataSet);
        BarData chartData = new BarData(chartDataSets);
        monthChart.setData(chartData);
        // As with the line chart, the field is replaced by the styled chart before the axes,
        // legend and formatters are set.
        ChartStyler.styleXAxis(monthChart = ChartStyler.styleBarChart(monthChart));
        ChartStyler.styleYAxes(monthChart);
        ChartStyler.styleLegend(monthChart);
        monthChart.getAxisLeft().setValueFormatter(new ChartAxisFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                return TextHelper.formatFloat(value);
            }
        });
        monthChart.getBarData().setValueFormatter(new ChartValueFormatter() {
            @Override
            public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
                return TextHelper.formatFloat(value);
            }
        });
        monthChart.getXAxis().setValueFormatter(new ChartAxisFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                if (value < 0 || value >= monthlyWeights.size()) {
                    return "";
                } else {
                    // With one or two months only position 0 gets a label, while the line chart
                    // limits labels only at exactly two items.
                    if (monthlyWeights.size() <= 2) {
                        if (value == 0) {
                            return DateTimeUtils.formatMonthYear(monthlyWeights.get(0).getTimestamp());
                        } else {
                            return "";
                        }
                    }
                    return DateTimeUtils.formatMonthYear(monthlyWeights.get((int) value).getTimestamp());
                }
            }
        });
        // Scrolls to the last group, so the latest month is in view.
        monthChart.moveViewToX(monthlyWeights.size() - 1);
    }

    @Override
    public void loadData() {
        String[] weightUnits = getResources().getStringArray(R.array.weight_unit);
        DroidTextView titleView = (DroidTextView) findViewInLayout(R.id.title_view);
        // The title is the weight label followed by the unit name in parentheses and a trailing
        // space.
        titleView.setText(getString(R.string.label_weight) + " (" + weightUnits[weightUnitIndex] + ") ");
        // Summary figures come first because they set minWeight and maxWeight, which buildDayChart
        // uses for its axis.
        if (weightItems.size() > 0) {
            updateSummaryViews();
            showSelectedChart();
        }
    }

    private void updateSummaryViews() {
        // Starting min at Integer.MAX_VALUE and max at 0 lets the first item replace both; if
        // every weight is 0 or less, maxWeight stays 0.
        minWeight = Integer.MAX_VALUE;
        float weightSum = 0;
        maxWeight = 0;
        String[] weightUnits = getResources().getStringArray(R.array.weight_unit);
        if (weightItems.size() > 0) {
            for (int i = 0; i < weightItems.size(); i++) {
                WeightEntry entry = weightItems.get(i);
                float weight = entry.getWeight();
                if (weight < minWeight) {
                    minWeight = weight;
                }
                if (weight > maxWeight) {
                    maxWeight = weight;
                }
                weightSum += entry.getWeight();
            }
            // Starting and current weights are the first and last items in list order, not the
            // lightest and heaviest.
            float startingWeight = weightItems.get(0).weight;
            float currentWeight = weightItems.get(weightItems.size() - 1).weight;
            // The average is the plain mean over all items; weights 70, 72 and 77 give 219 / 3 =
            // 73.
            float averageWeight = weightSum / weightItems.size();
            TextHelper.setFloatText(minimumView.getValueView(), minWeight);
            TextHelper.setFloatText(maximumView.getValueView(), maxWeight);
            TextHelper.setFloatText(averageView.getValueView(), averageWeight);
            TextHelper.setFloatText(startingWeightView.getValueView(), startingWeight);
            TextHelper.setFloatText(currentWeightView.getValueView(), currentWeight);
        }
        // Unit labels are set outside the size check, so they appear even when there are no
        // values.
        minimumView.setUnit(weightUnits[weightUnitIndex]);
        maximumView.setUnit(weightUnits[weightUnitIndex]);
        averageView.setUnit(weightUnits[weightUnitIndex]);
        startingWeightView.setUnit(weightUnits[weightUnitIndex]);
        currentWeightView.setUnit(weightUnits[weightUnitIndex]);
    }

}
