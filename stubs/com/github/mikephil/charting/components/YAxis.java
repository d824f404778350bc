/*
 * Stand-in for MPAndroidChart's YAxis (library not served).
 */
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {

    public enum YAxisLabelPosition {
        OUTSIDE_CHART
    }

    protected YAxisLabelPosition mPosition;

    public void setPosition(YAxisLabelPosition pos) {
        mPosition = pos;
    }
}
