package app.chart;

import com.github.mikephil.charting.formatter.IValueFormatter;

/**
 * Adds no members; concrete subclasses supply every IValueFormatter method.
 */
public abstract class ChartValueFormatter implements IValueFormatter{
}
