/*
 * Shows a value with its unit, plus an optional label and icon, inflated from a layout in vertical
 * orientation. The icon and label start hidden and appear when their setters run, whether called
 * from code or from XML attributes read in init. Text sizes are applied only for attributes that
 * are present, otherwise the layout's sizes stay. A theme mode that differs from the app-wide one
 * switches the three texts to inverse colors.
 */
package com.valrimex.library.widgets.advanced;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.base.BaseApplication;

import com.valrimex.library.widgets.basic.DroidTextView;

import app.util.DimensionUtils;
import app.util.ThemeUtils;

import app.resources2.LayoutResourceIds;
import app.resources2.StyleableIds;
import app.resources2.ViewIds;

public class DroidValueUnitView extends LinearLayout {

    DroidTextView labelView;
    ImageView iconView;
    DroidTextView valueView;
    DroidTextView unitView;

    public DroidValueUnitView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        init(attributeSet);
    }

    /**
     * The views are found right after inflating, and every later step and setter uses them, so
     * this order must stay.
     */
    private void init(AttributeSet attributeSet) {
        setOrientation(VERTICAL);
        LayoutInflater.from(getContext()).inflate(LayoutResourceIds.widget_value_unit_view, this, true);
        labelView = findViewById(ViewIds.label);
        valueView = findViewById(ViewIds.value);
        unitView = findViewById(ViewIds.unit);
        iconView = findViewById(ViewIds.icon_view);
        iconView.setVisibility(GONE);
        labelView.setVisibility(GONE);
        // Starts from the app-wide mode, so a missing attribute leaves the colors as the layout
        // sets them.
        int themeMode = BaseApplication.themeMode;
        if (attributeSet != null) {
            TypedArray styledAttrs = getContext().obtainStyledAttributes(attributeSet, StyleableIds.ValriMex);
            // Attributes go through the same setters as code, so a hint in XML makes the label
            // visible and an icon makes the icon visible.
            if (styledAttrs.hasValue(StyleableIds.ValriMex_android_text)) {
                setValue(styledAttrs.getString(StyleableIds.ValriMex_android_text));
            }
            if (styledAttrs.hasValue(StyleableIds.ValriMex_android_textSize)) {
                float textSize = styledAttrs.getDimensionPixelSize(StyleableIds.ValriMex_android_textSize,
                        DimensionUtils.dpToPx(16.0F, getResources()));
                valueView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            }
            if (styledAttrs.hasValue(StyleableIds.ValriMex_droid_icon)) {
                setIcon(styledAttrs.getDrawable(StyleableIds.ValriMex_droid_icon));
            }
            if (styledAttrs.hasValue(StyleableIds.ValriMex_droid_unitText)) {
                setUnit(styledAttrs.getString(StyleableIds.ValriMex_droid_unitText));
            }
            if (styledAttrs.hasValue(StyleableIds.ValriMex_droid_unitTextSize)) {
                float textSize = styledAttrs.getDimensionPixelSize(StyleableIds.ValriMex_droid_unitTextSize,
                        DimensionUtils.dpToPx(12.0F, getResources()));
                unitView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            }
            if (styledAttrs.hasValue(StyleableIds.ValriMex_android_hint)) {
                setLabel(styledAttrs.getString(StyleableIds.ValriMex_android_hint));
            }
            if (styledAttrs.hasValue(StyleableIds.ValriMex_android_labelTextSize)) {
                float textSize = styledAttrs.getDimensionPixelSize(StyleableIds.ValriMex_android_labelTextSize,
                        DimensionUtils.dpToPx(12.0F, getResources()));
                labelView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            }
            if (styledAttrs.hasValue(StyleableIds.ValriMex_droid_themeMode)) {
                // An attribute equal to the app-wide mode leaves the colors unchanged, just as a
                // missing one does.
                themeMode = styledAttrs.getInt(StyleableIds.ValriMex_droid_themeMode, themeMode);
            }
            styledAttrs.recycle();
        }
        // A non-default theme mode switches to the inverse text colors
        if (themeMode != BaseApplication.themeMode) {
            labelView.setTextColor(ThemeUtils.getSecondaryTextInverseColor(getContext()));
            valueView.setTextColor(ThemeUtils.getPrimaryTextInverseColor(getContext()));
            unitView.setTextColor(ThemeUtils.getSecondaryTextInverseColor(getContext()));
        }
    }

    /**
     * Exposes the value view so callers can style or read it directly.
     */
    public DroidTextView getValueView() {
        return valueView;
    }

    /**
     * The icon becomes visible even when icon is null, leaving an empty slot on screen.
     */
    public void setIcon(Drawable icon) {
        iconView.setImageDrawable(icon);
        iconView.setVisibility(VISIBLE);
    }

    public void setLabel(final String label) {
        labelView.setText(label);
        labelView.setVisibility(VISIBLE);
    }

    /**
     * Unlike setIcon and setLabel, setValue and setUnit do not change visibility.
     */
    public void setValue(final String value) {
        valueView.setText(value);
    }

    public void setUnit(final String unit) {
        unitView.setText(unit);
    }
}
