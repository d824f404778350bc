/*
 * Chart marker view that shows its text in the TextView from the marker layout and sits centred
 * just above the selected point.
 */
package app.chart;

import android.content.Context;
import android.widget.TextView;

import com.obdeto.weightlosscoach.R;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.utils.MPPointF;

public abstract class ChartMarker extends MarkerView {

    MPPointF offsetCache;
    TextView markerText;

    public ChartMarker(Context context) {
        super(context, R.layout.widget_chart_marker);
        markerText = (TextView)findViewById(R.id.marker);
    }

    @Override
    public MPPointF getOffset() {
        // Computed once, on the first call: with width 100 and height 40 the offset is (-50, -44).
        // Later size changes are not picked up.
        if (offsetCache == null) {
            offsetCache = new MPPointF(-(getWidth() / 2f), -getHeight() * 1.1f);
        }
        return offsetCache;
    }

    public TextView getMarkerText() {
        return markerText;
    }
}
