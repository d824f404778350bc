/*
 * Base axis formatter whose labels always request zero decimal digits.
 */
package app.chart;

import com.github.mikephil.charting.formatter.IAxisValueFormatter;

public abstract class ChartAxisFormatter implements IAxisValueFormatter {


    @Override
    public int getDecimalDigits() {
        return 0;
    }

}
