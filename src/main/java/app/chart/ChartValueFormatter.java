package app.chart;

import x5.f_2;

/**
 * Adds no members; concrete subclasses supply every f_2 method.
 */
public abstract class ChartValueFormatter implements f_2{
}
