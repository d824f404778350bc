/*
 * Stand-in for MPAndroidChart's ViewPortHandler (library not served): the stand-in charts have no
 * viewport matrix, so centering only redraws the view.
 */
package com.github.mikephil.charting.utils;

import android.view.View;

public class ViewPortHandler {

    public void centerViewPort(float[] transformedPts, View view) {
        view.invalidate();
    }
}
