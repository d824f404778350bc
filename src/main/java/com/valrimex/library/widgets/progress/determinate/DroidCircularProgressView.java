/*
 * Draws a progress ring behind a TextView's own label. Each setter stores the value, the maximum
 * or the suffix and rewrites the label. onDraw paints the arc first and then lets the text view
 * draw the label on top.
 */
package com.valrimex.library.widgets.progress.determinate;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Shows a value out of a maximum as a ring filled clockwise from the top, with the value and its
 * suffix (for example "66%") written in the middle.
 */
public class DroidCircularProgressView extends AppCompatTextView {

	private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final RectF ringBounds = new RectF();
	private float maxValue = 100f;
	private int value;
	private String suffix = "";

	public DroidCircularProgressView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setGravity(Gravity.CENTER);
		ringPaint.setStyle(Paint.Style.STROKE);
		// The stroke is 4 dp in pixels, so on a density of 2 it is 8 px wide. onDraw insets the
		// ring by half of this so the stroke stays inside the view.
		ringPaint.setStrokeWidth(4 * getResources().getDisplayMetrics().density);
		// The ring takes the text colour only here; a later setValueTextColor leaves the ring as
		// it is.
		ringPaint.setColor(getCurrentTextColor());
		showValue();
	}

	public void setMaxValue(float maxValue) {
		this.maxValue = maxValue;
		showValue();
	}

	public void setValue(int value) {
		this.value = value;
		showValue();
	}

	public void setSuffix(String suffix) {
		this.suffix = suffix;
		showValue();
	}

	public void setProgressColor(int color) {
		ringPaint.setColor(color);
		invalidate();
	}

	public void setValueTextColor(int color) {
		setTextColor(color);
	}

	private void showValue() {
		// The label shows the raw value plus the suffix, not a share of maxValue. For example, 66
		// with "%" shows "66%" whatever the maximum is.
		setText(value + suffix);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float inset = ringPaint.getStrokeWidth() / 2;
		ringBounds.set(inset, inset, getWidth() - inset, getHeight() - inset);
		// The arc starts at -90 degrees, which is the top, and sweeps clockwise by value/maxValue,
		// capped at a full turn. For example, 50 of 200 gives a 90 degree sweep, and 300 of 200
		// gives 360.
		canvas.drawArc(ringBounds, -90, 360 * Math.min(value / maxValue, 1f), false, ringPaint);
		super.onDraw(canvas);
	}
}
