/*
 * Supplies pooled jobs that centre a chart's view port on a value point. obtain takes an instance
 * from a static pool and fills in its fields, and run converts the point to pixels and centres on
 * it. The pool is built when the class loads, dropped by clearPool and rebuilt by the next obtain.
 */
package app.chart.anim;

import android.view.View;

import com.github.mikephil.charting.utils.ObjectPool;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * Moves the chart's view port so that the given point is centred; instances come from a pool.
 */
public class MoveViewJob extends ViewPortJob {

    private static ObjectPool pool;

    static {
        // Capacity is 2. The template with null fields only serves to create new instances through
        // instantiate when the pool runs out.
        pool = ObjectPool.create(2, new MoveViewJob(null, 0f, 0f, null, null));
        pool.setReplenishPercentage(0.5f);
    }

    private MoveViewJob(ViewPortHandler viewPortHandler, float xValue, float yValue, Transformer trans,
                           View v) {
        super(viewPortHandler, xValue, yValue, trans, v);
    }

    /**
     * Hands one pooled object back, then drops the pool.
     */
    public static void clearPool() {
        if (pool != null && pool.get() != null)
            pool.recycle((MoveViewJob) pool.get());
        pool = null;
    }

    public static MoveViewJob obtain(ViewPortHandler viewPortHandler, float xValue, float yValue,
                                        Transformer trans, View v) {
        if (pool == null) {
            pool = ObjectPool.create(2, new MoveViewJob(null, 0f, 0f, null, null));
            pool.setReplenishPercentage(0.5f);
        }

        MoveViewJob result = (MoveViewJob) pool.get();
        result.viewPortHandler = viewPortHandler;
        result.pointX = xValue;
        result.pointY = yValue;
        result.transformer = trans;
        result.view = v;
        return result;
    }

    @Override
    protected ObjectPool.Poolable instantiate() {
        return new MoveViewJob(viewPortHandler, pointX, pointY, transformer, view);
    }

    @Override
    public void run() {
        coords[0] = pointX;
        coords[1] = pointY;
        // The point must be in pixels before centring, because centerViewPort works on pixel
        // coordinates.
        transformer.pointValuesToPixel(coords);
        viewPortHandler.centerViewPort(coords, view);
    }
}
