package app.chart.anim;

import android.view.View;

import e6.d_2;
import e6.e_2;
import e6.g_2;

public class PointAnimation extends ViewPointTask {

    /**
     * Set to null by clearPool; obtain rebuilds it on the next request.
     */
    private static d_2 pool;

    static {
        pool = d_2.a(2, new PointAnimation(null, 0f, 0f, null, null));
        pool.g(0.5f);
    }

    private PointAnimation(g_2 chart, float xValue, float yValue, e_2 trans,
                           View v) {
        super(chart, xValue, yValue, trans, v);
    }

    public static void clearPool() {
        if (pool != null && pool.b() != null)
            pool.c((PointAnimation) pool.b());
        pool = null;
    }

    public static PointAnimation obtain(g_2 chart, float xValue, float yValue,
                                        e_2 trans, View v) {
        if (pool == null) {
            pool = d_2.a(2, new PointAnimation(null, 0f, 0f, null, null));
            pool.g(0.5f);
        }

        // Every field is overwritten, so nothing from an earlier use carries over.
        PointAnimation result = (PointAnimation) pool.b();
        result.target = chart;
        result.pointX = xValue;
        result.pointY = yValue;
        result.transformer = trans;
        result.view = v;
        return result;
    }

    @Override
    protected d_2.a_2 a() {
        // Copies the current fields into a new instance.
        return new PointAnimation(target, pointX, pointY, transformer, view);
    }

    @Override
    public void run() {
        // Reloaded from the stored point each run, so earlier results in coords are discarded.
        coords[0] = pointX;
        coords[1] = pointY;
        transformer.h(coords);
        target.e(coords, view);
    }
}
