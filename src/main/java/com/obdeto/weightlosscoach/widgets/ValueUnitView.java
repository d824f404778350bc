/*
 * Inflates a layout that holds a value label and a unit label and styles them from XML attributes.
 * The value label takes its pixel size from textSize, with a 16 dp default, and a light or bold
 * typeface from fontWeight. A themeMode of 0 gives both labels the primary text color and any
 * other value the inverse color. The unit text is applied when present, and callers reach the
 * value label through getValueView.
 */
package com.obdeto.weightlosscoach.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.valrimex.library.widgets.basic.DroidTextView;
import com.obdeto.weightlosscoach.R;
import app.resources2.StyleableIds;

import app.util.DimensionUtils;
import app.util.ThemeUtils;

/**
 * Inflates a value label and a unit label side by side. Attributes are read from the
 * ValriMex styleable by index.
 */
public class ValueUnitView extends LinearLayout {

    DroidTextView valueView;
    DroidTextView unitView;
    String valueText;
    String unitText;
    /**
     * Pixel size; setTextSize applies it with COMPLEX_UNIT_PX so it is not scaled again.
     */
    int valueTextSize;


    public ValueUnitView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context, attrs);
    }

    public DroidTextView getValueView() {
        return valueView;
    }

    void initViews(Context context, AttributeSet attrs) {
        // Without attributes both stay 0, giving a light typeface and the primary color.
        int fontWeight = 0;
        int colorMode = 0;
        setOrientation(HORIZONTAL);
        // attachToRoot is true, so the inflated views become children of this layout and the
        // lookups below search it.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.widget_label_unit_view, this, true);
        valueView = view.findViewById(R.id.value);
        unitView = view.findViewById(R.id.unit);
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, StyleableIds.ValriMex);
            valueText = typedArray.getString(StyleableIds.ValriMex_android_text);
            unitText = typedArray.getString(StyleableIds.ValriMex_droid_unitText);
            valueTextSize = typedArray.getDimensionPixelSize(StyleableIds.ValriMex_android_textSize, DimensionUtils.dpToPx(16.0F, getResources()));
            fontWeight = typedArray.getInt(StyleableIds.ValriMex_droid_fontWeight, 0);
            colorMode = typedArray.getInt(StyleableIds.ValriMex_droid_themeMode, 0);
            typedArray.recycle();
            valueView.setTextSize(TypedValue.COMPLEX_UNIT_PX, valueTextSize);
            // Without a unitText attribute the unit label keeps whatever the layout defines.
            if (unitText != null) {
                setUnitText(unitText);
            }
        }

        // The editor preview skips typefaces, but colors are still applied.
        if (!isInEditMode()) {
            if (fontWeight == 0) {
                valueView.setTypeface(ThemeUtils.getLightTypeface(getContext()));
            } else {
                valueView.setTypeface(ThemeUtils.getBoldTypeface(getContext()));
            }
        }
        if (colorMode == 0) {
            valueView.setTextColor(ThemeUtils.getPrimaryTextColor(getContext()));
            unitView.setTextColor(ThemeUtils.getPrimaryTextColor(getContext()));
        } else {
            valueView.setTextColor(ThemeUtils.getPrimaryTextInverseColor(getContext()));
            unitView.setTextColor(ThemeUtils.getPrimaryTextInverseColor(getContext()));
        }
    }

    /**
     * Changes only the unit label; the value label is reached through getValueView.
     */
    public void setUnitText(String unitText) {
        unitView.setText(unitText);
    }
}
