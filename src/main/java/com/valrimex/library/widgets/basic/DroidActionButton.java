/*
 * Builds a floating action button whose background tint, icon tint and enabled state come from
 * layout attributes, falling back to the tint the superclass already set and to theme colors. The
 * constructor runs applyAttributes once, after the superclass has applied its own styling.
 */
package com.valrimex.library.widgets.basic;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import app.resources2.DimensionIds;
import app.resources2.StyleableIds;
import app.util.ThemeUtils;

public class DroidActionButton extends FloatingActionButton {

	ColorStateList backgroundTintList;
	int iconColor;

	public DroidActionButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		applyAttributes(attrs);
	}

	void applyAttributes(AttributeSet attrs) {

		// Start from the tint the superclass resolved, so it survives when the layout gives no
		// background color.
		backgroundTintList = getBackgroundTintList();
		iconColor = ThemeUtils.getIconInverseColor(getContext());

		TypedArray a = getContext().obtainStyledAttributes(attrs, StyleableIds.ValriMex);
		iconColor = a.getColor(StyleableIds.ValriMex_droid_iconColor, iconColor);

		if (a.hasValue(StyleableIds.ValriMex_droid_backgroundColor)) {
			backgroundTintList = ColorStateList.valueOf(a.getColor(
					StyleableIds.ValriMex_droid_backgroundColor, ThemeUtils.getAccentColor(getContext())));
		}

		setEnabled(a.getBoolean(StyleableIds.ValriMex_android_enabled, isEnabled()));
		a.recycle();

		setBackgroundTintList(backgroundTintList);
		setImageTintList(ColorStateList.valueOf(iconColor));

		// Clickability follows the enabled state only as read here; later setEnabled calls do not
		// change it.
		setClickable(isEnabled());

		setElevation(getResources().getDimension(DimensionIds.utils_widget_elevation));
	}

}
