/*
 * A checkbox whose box is a CheckBoxDrawable built from the layout attributes, with text and box
 * colors switched between enabled and disabled looks. The box drawable is cached by the
 * setButtonDrawable override. hideButton and setCheckedQuietly cast that cached drawable, so they
 * require it to be a CheckBoxDrawable.
 */
package com.valrimex.library.widgets.basic;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.CompoundButton;

import drawable.CheckBoxDrawable;

import app.util.DimensionUtils;
import app.util.ThemeUtils;

public class DroidCheckBox extends CompoundButton {

	private Drawable mButtonDrawable;

	public DroidCheckBox(Context context, AttributeSet attrs) {
		super(context, attrs);
		initButton(context, attrs, 0, 0);
	}

	private void updateColors(boolean enabled) {

		if (enabled) {

			if (getCheckDrawable() != null) {

				// A fully transparent filter color with SRC_ATOP leaves the box in its own colors.
				getCheckDrawable().setColorFilter(0, PorterDuff.Mode.SRC_ATOP);
			}

			setTextColor(ThemeUtils.getPrimaryTextColor(getContext()));
		}
		else {

			if(getCheckDrawable() != null){
				// Disabled checked and unchecked boxes use the same disabled color with different
				// blend modes.
				if (isChecked())
					getCheckDrawable().setColorFilter(ThemeUtils.getDisabledWidgetColor(getContext()), PorterDuff.Mode.DST_ATOP);
				else getCheckDrawable().setColorFilter(ThemeUtils.getDisabledWidgetColor(getContext()), PorterDuff.Mode.SRC_ATOP);
			}
			setTextColor(ThemeUtils.getDisabledTextColor(getContext()));
		}
		refreshDrawableState();
	}

	protected void initButton(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {

		setClickable(true);

		if (!isInEditMode()) {

			setPaintFlags(getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
			setTypeface(ThemeUtils.getLightTypeface(context));
		}

		CheckBoxDrawable c = new CheckBoxDrawable.Builder(context, attrs, defStyleAttr, defStyleRes).build();
		c.setInEditMode(isInEditMode());
		// Animation is off while the drawable is installed, so the initial state shows without
		// animating; it is turned back on for later toggles.
		c.setAnimEnabled(false);
		setButtonDrawable(c);
		c.setAnimEnabled(true);

		updateColors(isEnabled());
	}

	public Drawable getCheckDrawable() {

		return mButtonDrawable;
	}

	/**
	 * Изменить вид чекбокса, чтобы он не был виден
	 */
	public void hideButton() {

		((CheckBoxDrawable) mButtonDrawable).setVisible(false, true);
		setClickable(false);
		// A negative start padding of 24dp pulls the text left over the space the hidden box used.
		setPadding(DimensionUtils.dpToPx(-24, getResources()), getPaddingTop(), getPaddingEnd(), getPaddingBottom());
	}

	/**
	 * Установить значение без срабатывания анимации чекбокса
	 */
	public void setCheckedQuietly(boolean isChecked) {

		CheckBoxDrawable c = (CheckBoxDrawable) mButtonDrawable;
		// Animation is re-enabled right after, so only this one change skips it.
		c.setAnimEnabled(false);
		setChecked(isChecked);
		c.setAnimEnabled(true);
	}

	@Override
	public void setButtonDrawable(Drawable drawable) {

		// Cached so getCheckDrawable and the casts above see the drawable last installed.
		mButtonDrawable = drawable;
		super.setButtonDrawable(drawable);
	}

	@Override
	public void setEnabled(boolean enabled) {

		super.setEnabled(enabled);
		updateColors(enabled);
	}
}
