/*
 * Stand-in for MPAndroidChart's XAxis (library not served).
 */
package com.github.mikephil.charting.components;

public class XAxis extends AxisBase {

    public enum XAxisPosition {
        BOTTOM
    }

    /**
     * Starts null here, unlike the library's XAxis, which defaults to TOP.
     */
    protected XAxisPosition mPosition;
    protected boolean mAvoidFirstLastClipping;

    public void setAvoidFirstLastClipping(boolean enabled) {
        mAvoidFirstLastClipping = enabled;
    }

    public void setPosition(XAxisPosition pos) {
        mPosition = pos;
    }
}
