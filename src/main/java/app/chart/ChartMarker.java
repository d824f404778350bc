package app.chart;

import android.content.Context;
import android.widget.TextView;

import com.obdeto.weightlosscoach.R;

import e6.c_2;

import v5.g_2;

public abstract class ChartMarker extends g_2 {

    c_2 offsetCache;
    TextView markerText;

    public ChartMarker(Context context) {
        super(context, R.layout.widget_chart_marker);
        markerText = (TextView)findViewById(R.id.marker);
    }

    /**
     * Built once from the first measured size and then reused, so later size changes are not
     * reflected. A 100×40 marker gives (-50, -44).
     */
    @Override
    public c_2 d() {
        if (offsetCache == null) {
            offsetCache = new c_2(-(getWidth() / 2f), -getHeight() * 1.1f);
        }
        return offsetCache;
    }

    public TextView getMarkerText() {
        return markerText;
    }
}
