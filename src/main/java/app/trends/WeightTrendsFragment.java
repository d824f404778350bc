package app.trends;

import android.os.Bundle;
import android.view.View;

import app.base.BaseFragment;
import app.chart.AxisLabelFormatter;
import app.chart.ChartMarkerView;
import app.chart.ChartUtils;
import app.chart.ValueLabelFormatter;
import app.prefs.Preferences;
import app.time.DateConverter;
import app.ui.ActivityUtils;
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

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import w5.f_2;
import w5.l_2;

public class WeightTrendsFragment extends BaseFragment implements View.OnClickListener, DroidSpinner.OnItemSelectedListener {

    DroidSpinner chartTypeSpinner;
    LineChart dayChart;
    BarChart monthChart;
    View saveToGalleryView;
    ArrayList<WeightEntry> weightItems;
    DroidValueUnitView minimumView, maximumView, averageView, startingWeightView, currentWeightView;
    int weightUnitIndex;
    float maxWeight, minWeight;

    public static WeightTrendsFragment newInstance(ArrayList<WeightEntry> items) {
        WeightTrendsFragment fragment = new WeightTrendsFragment();
        Bundle bundle = new Bundle();
        // The same key is read back in L0, so both places must change together.
        bundle.putParcelableArrayList("droid_intent_items", items);
        fragment.T1(bundle);
        return fragment;
    }

    @Override
    public void setupListeners() {
        chartTypeSpinner.setOnItemSelectedListener(this);
        saveToGalleryView.setOnClickListener(this);
    }

    @Override
    public void L0(Bundle bundle) {
        super.L0(bundle);
        if (O() != null) {
            weightItems = O().getParcelableArrayList("droid_intent_items");
            // The unit index picks a label from R.array.weight_unit in loadData and
            // updateSummaryViews, so it must stay within that array's bounds.
            weightUnitIndex = Preferences.getInt("default_weight_unit", 0);
        }
    }

    @Override
    public void R0() {
        ChartUtils.releaseResources();
        super.R0();
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_weight_trends;
    }

    @Override
    public void l1(View view, Bundle savedInstanceState) {
        super.l1(view, savedInstanceState);
        ActivityUtils.setHomeButtonEnabled(getHostActivity(), true);
    }

    @Override
    public void trackScreen(Bundle bundle) {
        logScreenView("Weight Trends");
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.save_to_gallery) {
            if (Q() != null) {
                if (x0()) {
                    // Index 0 of the chart-type spinner is the day line chart; any other index
                    // saves the monthly bar chart.
                    if (chartTypeSpinner.getSelectedIndex() == 0) {
                        ChartUtils.saveToGallery(dayChart, FileUtils.generateUniqueFileName(q0(R.string.label_weight), "jpeg"), "/WeightTracker/Charts/");
                    } else {
                        ChartUtils.saveToGallery(monthChart, FileUtils.generateUniqueFileName(q0(R.string.label_weight), "jpeg"), "/WeightTracker/Charts/");
                    }
                    showSnackbar(q0(R.string.info_image_saved_to_gallery));
                }
            }
        }
    }


    @Override
    public void initializeViews() {
        chartTypeSpinner = (DroidSpinner) findViewInLayout(R.id.chart_type);
        dayChart = (LineChart) findViewInLayout(R.id.day_chart);
        monthChart = (BarChart) findViewInLayout(R.id.month_chart);
        saveToGalleryView = findViewInLayout(R.id.save_to_gallery);
        minimumView = (DroidValueUnitView) findViewInLayout(R.id.minimum);
        maximumView = (DroidValueUnitView) findViewInLayout(R.id.maximum);
        averageView = (DroidValueUnitView) findViewInLayout(R.id.average);
        startingWeightView = (DroidValueUnitView) findViewInLayout(R.id.starting_weight);
        currentWeightView = (DroidValueUnitView) findViewInLayout(R.id.current_weight);
        chartTypeSpinner.setItems(R.array.chart_type);
        // Both charts start hidden, so an empty entry list leaves neither chart visible.
        dayChart.setVisibility(View.INVISIBLE);
        monthChart.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onItemSelected(View view, int position) {
        if (view.getId() == R.id.chart_type) {
            // With no entries, no chart is built, so changing the chart type leaves both charts
            // hidden.
            if (weightItems.size() > 0) {
                showSelectedChart();
            }
        }
    }

    private void showSelectedChart() {
        if (chartTypeSpinner.getSelectedIndex() == 0) {
            // GONE rather than INVISIBLE means the hidden chart takes no layout space.
            monthChart.setVisibility(View.GONE);
            buildDayChart();
            dayChart.setVisibility(View.VISIBLE);
            ChartUtils.animate(dayChart);
        } else {
            dayChart.setVisibility(View.GONE);
            buildMonthChart();
            monthChart.setVisibility(View.VISIBLE);
            ChartUtils.animate(monthChart);
        }
    }

    private void buildDayChart() {
        List<w5.j_2> chartEntries = new ArrayList<>();
        List chartDataSets = new ArrayList<>();
        for (int i = 0; i < weightItems.size(); i++) {
            // The x value is the list index, not the date, so points are evenly spaced however far
            // apart the entries are. The marker and the x-axis formatter below depend on this.
            chartEntries.add(new w5.j_2(i, weightItems.get(i).getWeight()));
        }
        l_2 chartDataSet = new l_2(chartEntries, q0(R.string.label_weight));
        chartDataSets.add(ChartUtils.styleLineDataSet(K(), chartDataSet));
        w5.k_2 chartData = new w5.k_2(chartDataSets);
        dayChart.Q(chartData);
        // The chart returned by setupLineChart replaces the field, so the formatters below are
        // attached to that instance.
        ChartUtils.applyChartStyle(dayChart = ChartUtils.setupLineChart(dayChart, weightItems.size()));
        ChartUtils.applyAxisStyle(dayChart);
        ChartUtils.applyLegendStyle(dayChart);
        // The y-axis bounds pad the data range by 5 units on each side. They use minWeight and
        // maxWeight from updateSummaryViews, which must run first. For example, weights from 68 to
        // 74 give an axis from 63 to 79.
        dayChart.i0().G(maxWeight + 5);
        dayChart.i0().H(minWeight - 5);
        dayChart.i0().Q(new AxisLabelFormatter() {
            @Override
            public String a(float value, v5.a_2 axis) {
                return TextHelper.formatFloat(value);
            }
        });
        dayChart.c().r(new ValueLabelFormatter() {
            @Override
            public String a(float value, w5.j_2 entry, int dataSetIndex, e6.g_2 viewPortHandler) {
                return TextHelper.formatFloat(value);
            }
        });
        dayChart.H().Q(new AxisLabelFormatter() {
            @Override
            public String a(float value, v5.a_2 axis) {
                // Axis positions outside the entry indices get no label.
                if (value < 0 || value >= weightItems.size()) {
                    return "";
                } else {
                    // With exactly two points, only the first date is labelled and the second
                    // position stays blank.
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
        dayChart.Y(new ChartMarkerView(Q()) {
            @Override
            public void b(w5.j_2 entry, y5.c_2 highlight) {
                super.b(entry, highlight);
                // The entry's x value is cast back to a list index, which is valid only because x
                // was set to i above.
                TextHelper.setFloatText(getLabelView(), weightItems.get((int) entry.e()).getWeight());
            }
        });
        dayChart.T(50);
        dayChart.v0(weightItems.size() - 1);
    }

    private void buildMonthChart() {
        Calendar calendar = Calendar.getInstance();
        List<w5.c_2> chartEntries = new ArrayList<>();
        List<MonthlyWeight> subEntries = new ArrayList<>();
        List chartDataSets = new ArrayList<>();
        MonthlyWeight subEntry = null;
        int currentMonth = 0, currentYear = 0;
        // Group consecutive entries by calendar month, summing weights and counts
        for (int i = 0; i < weightItems.size(); i++) {
            calendar.setTimeInMillis(DateConverter.toMillis(weightItems.get(i).getDate()));
            if (calendar.get(Calendar.MONTH) != currentMonth || calendar.get(Calendar.YEAR) != currentYear) {
                if (subEntry != null) {
                    subEntries.add(subEntry);
                }
                subEntry = new MonthlyWeight();
                currentMonth = calendar.get(Calendar.MONTH);
                currentYear = calendar.get(Calendar.YEAR);
                // The group keeps the first entry's time, and the x-axis label shows only its
                // month and year.
                subEntry.setTimestamp(calendar.getTimeInMillis());
                subEntry.setTotalWeight(weightItems.get(i).getWeight());
                subEntry.setCount(1);
            } else {
                if (subEntry != null) {
                    subEntry.setTotalWeight(subEntry.getTotalWeight() + weightItems.get(i).getWeight());
                    subEntry.setCount(subEntry.getCount() + 1);
                }
            }
        }
        // The last open group is never added inside the loop, so it is added here.
        if (subEntry != null) {
            subEntries.add(subEntry);
        }
        for (int i = 0; i < subEntries.size(); i++) {
            // The count starts at 1 for every group, so this division never divides by zero. For
            // example, 70, 71 and 72 in one month give 213 / 3 = 71.
            subEntries.get(i).setAverageWeight(subEntries.get(i).getTotalWeight() / subEntries.get(i).getCount());
            subEntries.get(i).setWeightUnit(weightUnitIndex);
            // The bar x value is the month-group index, which the formatter below uses to look up
            // subEntries.
            chartEntries.add(new w5.c_2(i, subEntries.get(i).getAverageWeight()));
        }
        w5.b_2 chartDataSet = new w5.b_2(chartEntries, q0(R.string.label_average) + " " + q0(R.string.label_weight));
        f_2 barDataSet = ChartUtils.styleBarDataSet(K(), chartDataSet);
        barDataSet.i0(true);
        chartDataSets.add(barDataSet);
        w5.a_2 chartData = new w5.a_2(chartDataSets);
        monthChart.Q(chartData);
        ChartUtils.applyChartStyle(monthChart = ChartUtils.setupBarChart(monthChart));
        ChartUtils.applyAxisStyle(monthChart);
        ChartUtils.applyLegendStyle(monthChart);
        monthChart.i0().Q(new AxisLabelFormatter() {
            @Override
            public String a(float value, v5.a_2 axis) {
                return TextHelper.formatFloat(value);
            }
        });
        monthChart.j().r(new ValueLabelFormatter() {
            @Override
            public String a(float value, w5.j_2 entry, int dataSetIndex, e6.g_2 viewPortHandler) {
                return TextHelper.formatFloat(value);
            }
        });
        monthChart.H().Q(new AxisLabelFormatter() {
            @Override
            public String a(float value, v5.a_2 axis) {
                if (value < 0 || value >= subEntries.size()) {
                    return "";
                } else {
                    // With one or two months, only the first month is labelled.
                    if (subEntries.size() <= 2) {
                        if (value == 0) {
                            return DateTimeUtils.formatMonthYear(subEntries.get(0).getTimestamp());
                        } else {
                            return "";
                        }
                    }
                    return DateTimeUtils.formatMonthYear(subEntries.get((int) value).getTimestamp());
                }
            }
        });
        monthChart.v0(subEntries.size() - 1);
    }

    @Override
    public void loadData() {
        String[] weightUnits = k0().getStringArray(R.array.weight_unit);
        DroidTextView titleView = (DroidTextView) findViewInLayout(R.id.title_view);
        titleView.setText(q0(R.string.label_weight) + " (" + weightUnits[weightUnitIndex] + ") ");
        // The summary and chart are filled only when entries exist. Otherwise the summary values
        // keep their layout defaults.
        if (weightItems.size() > 0) {
            updateSummaryViews();
            showSelectedChart();
        }
    }

    private void updateSummaryViews() {
        // Starting at Integer.MAX_VALUE lets the first weight always replace the minimum. The
        // maximum starts at 0, so it follows the data only for positive weights.
        minWeight = Integer.MAX_VALUE;
        float weightSum = 0;
        maxWeight = 0;
        String[] weightUnits = k0().getStringArray(R.array.weight_unit);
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
            // The starting and current weights are the first and last items in list order, not the
            // lowest and highest dates.
            float startingWeight = weightItems.get(0).weight;
            float currentWeight = weightItems.get(weightItems.size() - 1).weight;
            // The size is greater than zero here, so the average never divides by zero.
            float averageWeight = weightSum / weightItems.size();
            TextHelper.setFloatText(minimumView.getValueView(), minWeight);
            TextHelper.setFloatText(maximumView.getValueView(), maxWeight);
            TextHelper.setFloatText(averageView.getValueView(), averageWeight);
            TextHelper.setFloatText(startingWeightView.getValueView(), startingWeight);
            TextHelper.setFloatText(currentWeightView.getValueView(), currentWeight);
        }
        minimumView.setUnit(weightUnits[weightUnitIndex]);
        maximumView.setUnit(weightUnits[weightUnitIndex]);
        averageView.setUnit(weightUnits[weightUnitIndex]);
        startingWeightView.setUnit(weightUnits[weightUnitIndex]);
    }

}
