/*
 * Stand-in for MPAndroidChart's AxisBase (library not served): keeps the range, label formatter
 * and drawing settings of an axis.
 */
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.IAxisValueFormatter;

public abstract class AxisBase extends ComponentBase {

    protected IAxisValueFormatter mAxisValueFormatter;
    protected float mAxisMaximum, mAxisMinimum, mAxisLineWidth = 1f;
    protected boolean mDrawAxisLine = true, mDrawGridLines = true, mDrawLabels = true;
    protected boolean mDrawLimitLineBehindData, mForceLabels;
    protected int mLabelCount = 6;

    /**
     * Does nothing, as this stub keeps no limit lines; MPAndroidChart clears its list.
     */
    public void removeAllLimitLines() {
    }

    public void setAxisLineWidth(float width) {
        mAxisLineWidth = width;
    }

    public float getAxisMaximum() {
        return mAxisMaximum;
    }

    /**
     * Only stores; MPAndroidChart also marks the maximum as custom.
     */
    public void setAxisMaximum(float max) {
        mAxisMaximum = max;
    }

    public float getAxisMinimum() {
        return mAxisMinimum;
    }

    public void setAxisMinimum(float min) {
        mAxisMinimum = min;
    }

    public void setDrawAxisLine(boolean enabled) {
        mDrawAxisLine = enabled;
    }

    public void setDrawGridLines(boolean enabled) {
        mDrawGridLines = enabled;
    }

    public void setDrawLabels(boolean enabled) {
        mDrawLabels = enabled;
    }

    public void setDrawLimitLinesBehindData(boolean enabled) {
        mDrawLimitLineBehindData = enabled;
    }

    public void setLabelCount(int count, boolean force) {
        mLabelCount = count;
        mForceLabels = force;
    }

    public IAxisValueFormatter getValueFormatter() {
        return mAxisValueFormatter;
    }

    public void setValueFormatter(IAxisValueFormatter f) {
        mAxisValueFormatter = f;
    }
}
