package app.chart;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;

import com.obdeto.weightlosscoach.R;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;

import java.lang.ref.WeakReference;

import app.chart.anim.PointAnimation;
import app.util.ThemeUtils;

import v5.e_2;
import v5.h_2;
import v5.i_2;

import w5.l_2;

/**
 * Static helpers that share one context. styleBarDataSet or styleLineDataSet must run first,
 * because the legend, axis and save methods read contextRef. Before either runs, contextRef is
 * null and they throw NullPointerException.
 */
public abstract class ChartStyler {

    public static final int[] CHART_COLORS = {
            Color.parseColor("#e74c3c"),
            Color.parseColor("#f1c40f"),
            Color.parseColor("#208d4e"),
            Color.parseColor("#2980b9")
    };

    private static WeakReference contextRef;

    /**
     * Locks on ChartStyler.class, so concurrent callers run this one at a time.
     */
    public synchronized static void animateChart(u5.b_2 lineChart) {
        lineChart.o(2000);
    }

    /**
     * Each step has its own try, so a failure in the first still lets the second run. contextRef
     * is still null if no data set was styled yet.
     */
    public static void releaseCaches() {
        try {
            PointAnimation.clearPool();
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
     * Worked values: -1 gives 8, 11 gives 8, 3 gives 3, and 4 to 10 give 5. Zero and negatives
     * other than -1 come back unchanged.
     */
    public static int labelCountFor(int values) {
        return values == -1 ? 8 : values > 10 ? 8 : values < 4 ? values : 5;
    }

    public static BarChart styleBarChart(BarChart mChart) {
        v5.c_2 description = new v5.c_2();
        description.n("");

        // labelCountFor(-1) always gives 8 here, whatever the data.
        mChart.E0(1f, labelCountFor(-1));
        mChart.B0(true);
        mChart.y0(true);
        mChart.D0(false);
        mChart.C0(true);
        mChart.A0(false);
        mChart.z0(false);
        mChart.R(description);
        mChart.Z("");
        mChart.X(false);
        mChart.U(true);
        mChart.G0(false);
        mChart.H0(true);
        return mChart;
    }

    public static LineChart styleLineChart(LineChart lineChart, int minValues) {
        v5.c_2 description = new v5.c_2();
        description.n("");

        lineChart.E0(1f, labelCountFor(minValues));
        lineChart.B0(true);
        lineChart.y0(true);
        lineChart.D0(false);
        lineChart.C0(true);
        lineChart.A0(false);
        lineChart.z0(false);
        lineChart.R(description);
        lineChart.Z("");
        lineChart.X(false);
        lineChart.U(true);
        lineChart.S(10f);
        return lineChart;
    }

    public static w5.b_2 styleBarDataSet(Context context, w5.b_2 lineDataSet) {
        // Replaced on every call, so only the most recent context is kept. It is held weakly, so a
        // later get() may return null once the context is collected.
        contextRef = new WeakReference<Context>(context); //Create the cache
        // Reading it back into the local keeps a strong reference for the rest of this method.
        context = (Context) contextRef.get();
        lineDataSet.h0(ThemeUtils.getPrimaryColor(context));
        lineDataSet.i0(false);
        lineDataSet.l0(10f);
        lineDataSet.m0(ThemeUtils.getBoldTypeface(context));
        lineDataSet.k0(ThemeUtils.getPrimaryTextColor(context));
        lineDataSet.j0(false);
        return lineDataSet;
    }

    /**
     * Sets the same shared context as styleBarDataSet.
     */
    public static l_2 styleLineDataSet(Context context, l_2 lineDataSet) {
        contextRef = new WeakReference<Context>(context); //Create the cache
        context = (Context) contextRef.get();
        lineDataSet.x0(2f);
        lineDataSet.h0(ThemeUtils.getPrimaryColor(context));
        lineDataSet.i0(false);
        lineDataSet.D0(true);
        lineDataSet.B0(6f);
        lineDataSet.C0(true);
        lineDataSet.l0(10f);
        lineDataSet.m0(ThemeUtils.getBoldTypeface(context));
        lineDataSet.k0(ThemeUtils.getPrimaryTextColor(context));
        lineDataSet.v0(false);
        lineDataSet.i0(true);
        lineDataSet.w0(ThemeUtils.getPrimaryColor(context));
        lineDataSet.A0(ThemeUtils.getPrimaryColor(context));
        lineDataSet.z0(ThemeUtils.getPrimaryColor(context));
        lineDataSet.j0(true);
        lineDataSet.t0(ThemeUtils.resolveColor(context, R.color.transparent));
        lineDataSet.u0(false);
        return lineDataSet;
    }

    /**
     * Uses the context from the last data-set styling call. After releaseCaches or collection,
     * this hands null to ThemeUtils.
     */
    public static void styleLegend(u5.b_2 chart) {
        Context context = (Context) contextRef.get();
        e_2 legend = chart.D();

        // Line charts get LINE, bar charts SQUARE, and any other chart CIRCLE with a right-hand
        // vertical layout.
        boolean lineChart = chart instanceof LineChart;
        boolean barChart = chart instanceof BarChart;


        if (lineChart) {
            legend.J(e_2.b_2.LINE);
        } else if (barChart) {
            legend.J(e_2.b_2.SQUARE);
        } else {
            legend.J(e_2.b_2.CIRCLE);
        }
        legend.g(true);
        legend.H(false);
        legend.K(12f);
        legend.L(4f);
        legend.i(12f);
        legend.h(ThemeUtils.getPrimaryTextColor(context));
        legend.Q(16f);
        legend.R(16f);
        legend.P(true);
        legend.j(ThemeUtils.getLightTypeface(context));

        if (lineChart || barChart) {
            legend.O(e_2.e_3.BOTTOM);
            legend.M(e_2.c_2.LEFT);
            legend.N(e_2.d_2.HORIZONTAL);
        } else {
            legend.O(e_2.e_3.CENTER);
            legend.M(e_2.c_2.RIGHT);
            legend.N(e_2.d_2.VERTICAL);
        }
    }

    public static void styleXAxis(u5.b_2 chart) {
        Context context = (Context) contextRef.get();
        h_2 xAxis = chart.H();
        xAxis.I(false);
        xAxis.F(2f);
        xAxis.V(h_2.a_2.BOTTOM);
        xAxis.K(true);
        xAxis.J(false);
        xAxis.N(4, true);
        xAxis.U(true);
        xAxis.j(ThemeUtils.getLightTypeface(context));
        xAxis.h(ThemeUtils.getIconColor(context));
    }

    public static void styleYAxes(u5.b_2 chart) {
        Context context = (Context) contextRef.get();
        v5.a_2 leftAxis ;
        i_2 rightAxis ;

        // Only line and bar charts are handled; any other chart returns with its axes untouched.
        if (chart instanceof LineChart) {
            LineChart lineChart = (LineChart) chart;
             leftAxis = lineChart.j0();
            rightAxis = lineChart.i0();
        } else if (chart instanceof BarChart) {
            BarChart lineChart = (BarChart) chart;
             leftAxis = lineChart.j0();
            rightAxis = lineChart.i0();
        } else {
            return;
        }

        leftAxis.E();
        leftAxis.J(false);
        leftAxis.I(false);
        leftAxis.K(false);

        rightAxis.e0(i_2.b_2.OUTSIDE_CHART);
        rightAxis.E();
        rightAxis.I(false);
        rightAxis.J(false);
        rightAxis.F(2f);
        rightAxis.K(false);
        rightAxis.N(5, true);
        rightAxis.L(false);
        rightAxis.j(ThemeUtils.getLightTypeface(context));
        rightAxis.h(ThemeUtils.getSecondaryTextColor(context));
    }

    /**
     * Throws NullPointerException if the stored context was cleared or collected.
     */
    public static void saveChartImage(u5.b_2 chart, String name,String description) {
        Context context = (Context) contextRef.get();
        chart.P(name, description, context.getString(R.string.app_name), Bitmap.CompressFormat.PNG, 100);
    }
}
