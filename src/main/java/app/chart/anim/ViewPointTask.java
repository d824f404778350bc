package app.chart.anim;

import android.view.View;

import e6.d_2;
import e6.e_2;
import e6.g_2;

/**
 * Holds the point, chart, transformer and view read by subclass run(). coords is two-element
 * scratch, x at 0 and y at 1.
 */
public abstract class ViewPointTask extends d_2.a_2 implements Runnable {

    protected g_2 target;
    protected float pointX, pointY;
    protected float[] coords = new float[2];
    protected e_2 transformer;
    protected View view;

    public ViewPointTask(g_2 target, float xValue, float yValue, e_2 trans, View v) {

        this.target = target;
        this.pointX = xValue;
        this.pointY = yValue;
        this.transformer = trans;
        this.view = v;
    }
}
