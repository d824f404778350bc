/*
 * Draws a circle in the theme's accent color holding either centered text or, when checked, a
 * centered check icon; setText and setChecked store the value and call invalidate so onDraw
 * repaints.
 */
package com.valrimex.library.widgets.advanced;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import app.util.ThemeUtils;

import app.resources2.DimensionIds;
import app.resources2.DrawableIds;

public class DroidNumberCheckBox extends View {
    Paint paint = new Paint(Paint.DITHER_FLAG);
    private String text;
    private int fillColor;
    private int checkColor;
    private boolean checked;

    public DroidNumberCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.fillColor = ThemeUtils.getAccentColor(getContext());
        this.checkColor = ThemeUtils.getPrimaryTextInverseColor(getContext());
        this.text = null;
        this.checked = false;
    }

    public void setText(String text) {
        this.text = text;
        invalidate();
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
        invalidate();
    }

    /**
     * The vector icon becomes a bitmap on every draw and is centered with integer division, so an
     * odd leftover pixel falls to the right and bottom.
     */
    private void drawCheckIcon(Canvas canvas) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(checkColor);
        Bitmap icon = ThemeUtils.toBitmap(VectorDrawableCompat.create(getResources(), DrawableIds.ic_done, getContext().getTheme()));
        canvas.drawBitmap(icon, (canvas.getWidth() - icon.getWidth()) / 2, (canvas.getHeight() - icon.getHeight()) / 2, paint);
    }

    /**
     * Centers the text box: on a 48 px wide view, text measuring 20 px starts at 14; the box
     * height is descent minus ascent, and the baseline sits one ascent below the box top.
     */
    private void drawText(Canvas canvas) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(getResources().getDimension(DimensionIds.utils_hint_text_size));
        Rect destBounds = new Rect(0, 0, canvas.getWidth(), canvas.getHeight());
        RectF bounds = new RectF(destBounds);
        bounds.right = paint.measureText(text, 0, text.length());
        bounds.bottom = paint.descent() - paint.ascent();
        bounds.left += (destBounds.width() - bounds.right) / 2.0f;
        bounds.top += (destBounds.height() - bounds.bottom) / 2.0f;
        paint.setColor(checkColor);
        canvas.drawText(text, bounds.left, bounds.top - paint.ascent(), paint);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
    }

    @Override
    protected void onDraw(Canvas canvas) {
        paint.setAntiAlias(true);
        paint.setFilterBitmap(true);
        paint.setDither(true);
        canvas.drawARGB(0, 0, 0, 0);
        paint.setColor(fillColor);
        // The radius comes from the width only, so the circle fills a square view; on a view wider
        // than tall it is cut at top and bottom.
        canvas.drawCircle(getWidth() / 2, getHeight() / 2, getWidth() / 2, paint);
        // Text shows only while unchecked and the icon only while checked with no text, so a
        // checked view that still has text shows just the circle.
        if (text != null && !checked) {
            drawText(canvas);
        }
        if (checked && text == null) {
            drawCheckIcon(canvas);
        }
    }
}
