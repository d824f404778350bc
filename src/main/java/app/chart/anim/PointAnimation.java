package app.chart.anim;

import android.view.View;

import com.github.mikephil.charting.utils.ObjectPool;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;

public class PointAnimation extends ViewPointTask {

    /**
     * Set to null by clearPool; obtain rebuilds it on the next request.
     */
    private static ObjectPool pool;

    static {
        pool = ObjectPool.create(2, new PointAnimation(null, 0f, 0f, null, null));
        pool.setReplenishPercentage(0.5f);
    }

    private PointAnimation(ViewPortHandler chart, float xValue, float yValue, Transformer trans,
                           View v) {
        super(chart, xValue, yValue, trans, v);
    }

    public static void clearPool() {
        if (pool != null && pool.get() != null)
            pool.recycle((PointAnimation) pool.get());
        pool = null;
    }

    public static PointAnimation obtain(ViewPortHandler chart, float xValue, float yValue,
                                        Transformer trans, View v) {
        if (pool == null) {
            pool = ObjectPool.create(2, new PointAnimation(null, 0f, 0f, null, null));
            pool.setReplenishPercentage(0.5f);
        }

        // Every field is overwritten, so nothing from an earlier use carries over.
        PointAnimation result = (PointAnimation) pool.get();
        result.target = chart;
        result.pointX = xValue;
        result.pointY = yValue;
        result.transformer = trans;
        result.view = v;
        return result;
    }

    @Override
    protected ObjectPool.Poolable instantiate() {
        // Copies the current fields into a new instance.
        return new PointAnimation(target, pointX, pointY, transformer, view);
    }

    @Override
    public void run() {
        // Reloaded from the stored point each run, so earlier results in coords are discarded.
        coords[0] = pointX;
        coords[1] = pointY;
        transformer.pointValuesToPixel(coords);
        target.centerViewPort(coords, view);
    }
}
