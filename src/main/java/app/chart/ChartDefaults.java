package app.chart;

import x5.d_2;

public abstract class ChartDefaults implements d_2 {


    /**
     * Returns 0 unless a subclass overrides it.
     */
    @Override
    public int b() {
        return 0;
    }

}
