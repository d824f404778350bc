package app.chart.anim;

import android.view.View;

import com.github.mikephil.charting.utils.ObjectPool;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * Holds the point, view port, transformer and view read by subclass run(). coords is two-element
 * scratch, x at 0 and y at 1.
 */
public abstract class ViewPortJob extends ObjectPool.Poolable implements Runnable {

    protected ViewPortHandler viewPortHandler;
    protected float pointX, pointY;
    protected float[] coords = new float[2];
    protected Transformer transformer;
    protected View view;

    public ViewPortJob(ViewPortHandler viewPortHandler, float xValue, float yValue, Transformer trans, View v) {

        this.viewPortHandler = viewPortHandler;
        this.pointX = xValue;
        this.pointY = yValue;
        this.transformer = trans;
        this.view = v;
    }
}
