/*
 * Stand-in for MPAndroidChart's Transformer (library not served): the stand-in charts draw nothing,
 * so values map to pixels unchanged.
 */
package com.github.mikephil.charting.utils;

public class Transformer {

    public void pointValuesToPixel(float[] pts) {
    }
}
