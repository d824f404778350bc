/*
 * Applies one shared look to MPAndroidChart line and bar charts. The chart-level methods set
 * interaction and the visible x range, the data-set methods set theme colours and typefaces, and
 * the legend and axis methods finish the layout. Each data-set method stores the given Context in
 * a static weak reference. The legend, axis and save methods read that reference instead of taking
 * a Context, so styleBarDataSet or styleLineDataSet has to run before them. releaseCaches clears
 * that reference and drops the move-job pool.
 */
package app.chart;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;

import com.obdeto.weightlosscoach.R;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;

import java.lang.ref.WeakReference;

import app.chart.anim.MoveViewJob;
import app.util.ThemeUtils;

import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.LineDataSet;

public abstract class ChartStyler {

    /**
     * Four fixed colours, parsed once when the class loads.
     */
    public static final int[] CHART_COLORS = {
            Color.parseColor("#e74c3c"),
            Color.parseColor("#f1c40f"),
            Color.parseColor("#208d4e"),
            Color.parseColor("#2980b9")
    };

    /**
     * Shared by every call and replaced by each styleBarDataSet or styleLineDataSet call. It is
     * null until the first of those, so styleLegend, styleXAxis, styleYAxes and saveChartImage
     * throw a NullPointerException if they run before. Being weak, it does not keep the context
     * alive.
     */
    private static WeakReference contextRef;

    /**
     * Animates along the x axis over 2000 ms. The method is synchronized on the class, so
     * concurrent callers run one at a time.
     */
    public synchronized static void animateChart(Chart lineChart) {
        lineChart.animateX(2000);
    }

    /**
     * Each step has its own try, so a failure in the first step, or a null contextRef before any
     * data set was styled, cannot stop the other. Afterwards contextRef.get() returns null until a
     * data-set method runs again.
     */
    public static void releaseCaches() {
        try {
            MoveViewJob.clearPool();
        } catch (Exception e) {
            //IGNORE
        }

        try {
            contextRef.clear();
        } catch (Exception e) {
            //IGNORE
        }
    }

    /**
     * Maps a value count to an x range: -1 (as styleBarChart passes) and anything above 10 give 8,
     * counts below 4 are returned as they are, and 4 to 10 give 5. For example, 12 gives 8, 7
     * gives 5 and 3 gives 3.
     */
    public static int labelCountFor(int values) {
        return values == -1 ? 8 : values > 10 ? 8 : values < 4 ? values : 5;
    }

    public static BarChart styleBarChart(BarChart mChart) {
        Description description = new Description();
        description.setText("");

        // Shows at least 1 and at most labelCountFor(-1) = 8 x units at once. The rest is reached
        // by dragging, since scaling is turned off below.
        mChart.setVisibleXRange(1f, labelCountFor(-1));
        mChart.setHighlightPerDragEnabled(true);
        mChart.setDragEnabled(true);
        mChart.setScaleEnabled(false);
        mChart.setPinchZoom(true);
        mChart.setDrawGridBackground(false);
        mChart.setDrawBorders(false);
        mChart.setDescription(description);
        // Empty text, so nothing is drawn while the chart has no data.
        mChart.setNoDataText("");
        mChart.setLogEnabled(false);
        mChart.setHighlightPerTapEnabled(true);
        mChart.setDrawBarShadow(false);
        mChart.setDrawValueAboveBar(true);
        return mChart;
    }

    public static LineChart styleLineChart(LineChart lineChart, int minValues) {
        Description description = new Description();
        description.setText("");

        // minValues sets the visible x range through labelCountFor: a 3-point series shows at most
        // 3 x units, and a 20-point series at most 8.
        lineChart.setVisibleXRange(1f, labelCountFor(minValues));
        lineChart.setHighlightPerDragEnabled(true);
        lineChart.setDragEnabled(true);
        lineChart.setScaleEnabled(false);
        lineChart.setPinchZoom(true);
        lineChart.setDrawGridBackground(false);
        lineChart.setDrawBorders(false);
        lineChart.setDescription(description);
        lineChart.setNoDataText("");
        lineChart.setLogEnabled(false);
        lineChart.setHighlightPerTapEnabled(true);
        lineChart.setExtraBottomOffset(10f);
        return lineChart;
    }

    public static BarDataSet styleBarDataSet(Context context, BarDataSet barDataSet) {
        // Stores the context for the later legend, axis and save calls. The parameter still holds
        // it strongly, so get() on the next line returns the same object.
        contextRef = new WeakReference<Context>(context); //Create the cache
        context = (Context) contextRef.get();
        barDataSet.setColor(ThemeUtils.getPrimaryColor(context));
        // Values stay hidden, so the text size, typeface and colour set next only apply if drawing
        // is turned on later.
        barDataSet.setDrawValues(false);
        barDataSet.setValueTextSize(10f);
        barDataSet.setValueTypeface(ThemeUtils.getBoldTypeface(context));
        barDataSet.setValueTextColor(ThemeUtils.getPrimaryTextColor(context));
        // Highlighting is off, so taps highlight no bar.
        barDataSet.setHighlightEnabled(false);
        return barDataSet;
    }

    public static LineDataSet styleLineDataSet(Context context, LineDataSet lineDataSet) {
        contextRef = new WeakReference<Context>(context); //Create the cache
        context = (Context) contextRef.get();
        lineDataSet.setLineWidth(2f);
        lineDataSet.setColor(ThemeUtils.getPrimaryColor(context));
        // Overridden by setDrawValues(true) further down, so line values are drawn.
        lineDataSet.setDrawValues(false);
        lineDataSet.setDrawCircles(true);
        lineDataSet.setCircleRadius(6f);
        lineDataSet.setDrawCircleHole(true);
        lineDataSet.setValueTextSize(10f);
        lineDataSet.setValueTypeface(ThemeUtils.getBoldTypeface(context));
        lineDataSet.setValueTextColor(ThemeUtils.getPrimaryTextColor(context));
        lineDataSet.setDrawFilled(false);
        lineDataSet.setDrawValues(true);
        lineDataSet.setFillColor(ThemeUtils.getPrimaryColor(context));
        lineDataSet.setCircleHoleColor(ThemeUtils.getPrimaryColor(context));
        lineDataSet.setCircleColor(ThemeUtils.getPrimaryColor(context));
        // Highlighting stays on so a tapped point is selected. The transparent colour and disabled
        // indicators keep the highlight lines from showing.
        lineDataSet.setHighlightEnabled(true);
        lineDataSet.setHighLightColor(ThemeUtils.resolveColor(context, R.color.transparent));
        lineDataSet.setDrawHighlightIndicators(false);
        return lineDataSet;
    }

    public static void styleLegend(Chart chart) {
        // Like the other methods that read contextRef, this needs a data-set style call first.
        Context context = (Context) contextRef.get();
        Legend legend = chart.getLegend();

        // The legend form follows the chart type: a line for line charts, a square for bar charts
        // and a circle for any other chart.
        boolean lineChart = chart instanceof LineChart;
        boolean barChart = chart instanceof BarChart;


        if (lineChart) {
            legend.setForm(Legend.LegendForm.LINE);
        } else if (barChart) {
            legend.setForm(Legend.LegendForm.SQUARE);
        } else {
            legend.setForm(Legend.LegendForm.CIRCLE);
        }
        legend.setEnabled(true);
        legend.setDrawInside(false);
        legend.setFormSize(12f);
        legend.setFormToTextSpace(4f);
        legend.setTextSize(12f);
        legend.setTextColor(ThemeUtils.getPrimaryTextColor(context));
        legend.setXEntrySpace(16f);
        legend.setYEntrySpace(16f);
        legend.setWordWrapEnabled(true);
        legend.setTypeface(ThemeUtils.getLightTypeface(context));

        // Line and bar charts get a horizontal legend below the chart at the left. Other charts
        // get a vertical legend centred at the right.
        if (lineChart || barChart) {
            legend.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
            legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.LEFT);
            legend.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        } else {
            legend.setVerticalAlignment(Legend.LegendVerticalAlignment.CENTER);
            legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.RIGHT);
            legend.setOrientation(Legend.LegendOrientation.VERTICAL);
        }
    }

    public static void styleXAxis(Chart chart) {
        Context context = (Context) contextRef.get();
        XAxis xAxis = chart.getXAxis();
        xAxis.setDrawAxisLine(false);
        xAxis.setAxisLineWidth(2f);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawLabels(true);
        xAxis.setDrawGridLines(false);
        // The true flag forces exactly 4 evenly spaced labels, whatever the visible range.
        xAxis.setLabelCount(4, true);
        xAxis.setAvoidFirstLastClipping(true);
        xAxis.setTypeface(ThemeUtils.getLightTypeface(context));
        xAxis.setTextColor(ThemeUtils.getIconColor(context));
    }

    public static void styleYAxes(Chart chart) {
        Context context = (Context) contextRef.get();
        AxisBase rightAxis ;
        YAxis leftAxis ;

        // Only line and bar charts are handled here. Any other chart returns without changes.
        if (chart instanceof LineChart) {
            LineChart lineChart = (LineChart) chart;
             rightAxis = lineChart.getAxisRight();
            leftAxis = lineChart.getAxisLeft();
        } else if (chart instanceof BarChart) {
            BarChart barChart = (BarChart) chart;
             rightAxis = barChart.getAxisRight();
            leftAxis = barChart.getAxisLeft();
        } else {
            return;
        }

        // The right axis is hidden entirely: no limit lines, grid, axis line or labels.
        rightAxis.removeAllLimitLines();
        rightAxis.setDrawGridLines(false);
        rightAxis.setDrawAxisLine(false);
        rightAxis.setDrawLabels(false);

        leftAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        leftAxis.removeAllLimitLines();
        leftAxis.setDrawAxisLine(false);
        leftAxis.setDrawGridLines(false);
        leftAxis.setAxisLineWidth(2f);
        // Labels, axis line and grid are all off, so the label count, typeface and colour set next
        // only show if labels are turned on again.
        leftAxis.setDrawLabels(false);
        leftAxis.setLabelCount(5, true);
        leftAxis.setDrawLimitLinesBehindData(false);
        leftAxis.setTypeface(ThemeUtils.getLightTypeface(context));
        leftAxis.setTextColor(ThemeUtils.getSecondaryTextColor(context));
    }

    public static void saveChartImage(Chart chart, String name,String description) {
        Context context = (Context) contextRef.get();
        // Saved as a PNG at quality 100, with the app name string taken from the stored context.
        chart.saveToGallery(name, description, context.getString(R.string.app_name), Bitmap.CompressFormat.PNG, 100);
    }
}
