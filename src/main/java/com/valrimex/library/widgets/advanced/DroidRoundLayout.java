/*
 * Draws the children into an offscreen bitmap, clears its corners with a cached alpha mask and
 * copies the result to the real canvas, so the content appears with rounded corners. The radius
 * comes from the cornerRadius attribute, defaulting to 40 converted by DimensionUtils.toPixels.
 */
package com.valrimex.library.widgets.advanced;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import app.util.DimensionUtils;

import app.resources2.StyleableIds;

/*
 * Frame layout whose content is clipped to rounded corners.
 */
public class DroidRoundLayout extends FrameLayout {
    /**
     * CLEAR mode erases offscreen pixels wherever the mask is opaque, that is, outside the rounded
     * rectangle.
     */
    private Paint maskPaint;
    private Paint layerPaint;
    private float cornerRadius;
    private Bitmap mask;

    public DroidRoundLayout(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    // Opaque everywhere except inside the rounded rectangle
    private Bitmap createMask(final int width, final int height) {
        final Bitmap mask = Bitmap.createBitmap(width, height, Bitmap.Config.ALPHA_8);

        final Canvas canvas = new Canvas(mask);

        final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.WHITE);
        canvas.drawRect(0, 0, width, height, paint);

        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        canvas.drawRoundRect(new RectF(0, 0, width, height), cornerRadius, cornerRadius, paint);

        return mask;
    }

    private void init(final Context context, final AttributeSet attrs) {
        final TypedArray styledAttrs = context.obtainStyledAttributes(attrs, StyleableIds.ValriMex);
        cornerRadius = styledAttrs.getDimensionPixelSize(StyleableIds.ValriMex_droid_cornerRadius,
                DimensionUtils.toPixels(40.0F, getResources()));
        styledAttrs.recycle();

        layerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));

        // Without this, a layout that does not draw itself may have draw() skipped in favor of
        // dispatchDraw, which would bypass the clipping.
        setWillNotDraw(false);
    }

    @Override
    public void draw(final Canvas canvas) {
        // A new bitmap the size of the target canvas is allocated on each draw and receives the
        // normal drawing of background and children.
        final Bitmap offscreenBitmap = Bitmap.createBitmap(canvas.getWidth(), canvas.getHeight(), Bitmap.Config.ARGB_8888);
        final Canvas offscreenCanvas = new Canvas(offscreenBitmap);
        super.draw(offscreenCanvas);

        // The mask is built at the size of the first draw, and again whenever the size changes.
        if (mask == null || mask.getWidth() != canvas.getWidth() || mask.getHeight() != canvas.getHeight()) {
            mask = createMask(canvas.getWidth(), canvas.getHeight());
        }
        offscreenCanvas.drawBitmap(mask, 0f, 0f, maskPaint);

        // layerPaint uses the default mode, so the clipped layer is drawn over whatever is already
        // on the canvas.
        canvas.drawBitmap(offscreenBitmap, 0f, 0f, layerPaint);
    }
}
