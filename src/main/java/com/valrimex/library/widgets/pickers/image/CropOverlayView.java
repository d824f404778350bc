/*
 * Draws a dimmed frame around the crop window inside bounds, and on touch asks the handler for a
 * drag handle whose moves reshape the window. CropImageView calls setOptions once from its
 * constructor, then on each layout setCropPoints, setScaleFactors and resetCropWindow in that
 * order, since resetCropWindow reads the new bounds. The window rect itself is kept by
 * CropWindowHandler; this view holds only the bounds, the options and the current drag.
 */
package com.valrimex.library.widgets.pickers.image;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Draws the crop window over the image in {@link CropImageView}, dimming the image around it, and
 * lets the user drag its corners, edges or centre (through {@link CropWindowHandler}) inside the
 * image's bounds.
 */
public class CropOverlayView extends View {

    /**
     * Owns the crop window rect; getCropWindowRect and onDraw both read it from here.
     */
    private final CropWindowHandler cropWindowHandler = new CropWindowHandler();
    /** The image on screen: the window stays inside. */
    private final RectF bounds = new RectF();
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint backgroundPaint = new Paint();
    /**
     * 24 dp, passed to createHandle as how far a press may land from a handle.
     */
    private final float touchRadius;
    private CropImageOptions options = new CropImageOptions();
    private CropWindowMoveHandler moveHandler;

    public CropOverlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        touchRadius = 24 * density;
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(3 * density);
        borderPaint.setColor(Color.WHITE);
        // Alpha 119 of 255 dims the image around the window to about 47% black.
        backgroundPaint.setColor(Color.argb(119, 0, 0, 0));
    }

    void setOptions(CropImageOptions options) {
        this.options = options;
        cropWindowHandler.applyOptions(options);
    }

    /** See {@link CropWindowHandler#setScaleFactors}. */
    void setScaleFactors(float maxWidth, float maxHeight, float scaleX, float scaleY) {
        cropWindowHandler.setScaleFactors(maxWidth, maxHeight, scaleX, scaleY);
    }

    public RectF getCropWindowRect() {
        return cropWindowHandler.getRect();
    }

    public void setCropWindowRect(RectF rect) {
        cropWindowHandler.setCropRect(rect);
        invalidate();
    }

    /**
     * Takes the image's four corners on screen (x, y pairs); their bounding box, within the view,
     * bounds the window.
     */
    public void setCropPoints(float[] points, int viewWidth, int viewHeight) {
        bounds.set(Math.min(Math.min(points[0], points[2]), Math.min(points[4], points[6])),
                Math.min(Math.min(points[1], points[3]), Math.min(points[5], points[7])),
                Math.max(Math.max(points[0], points[2]), Math.max(points[4], points[6])),
                Math.max(Math.max(points[1], points[3]), Math.max(points[5], points[7])));
        bounds.intersect(0, 0, viewWidth, viewHeight);
        invalidate();
    }

    /** The largest window of the aspect ratio, centred in the bounds. */
    void resetCropWindow() {
        // Width is capped by both sides: bounds 1000 x 600 with ratio 16:9 (1.78) gives min(1000,
        // 1067) = 1000 wide and 562.5 high, centred.
        float width = Math.min(bounds.width(), bounds.height() * aspectRatio());
        float height = width / aspectRatio();
        setCropWindowRect(new RectF(bounds.centerX() - width / 2, bounds.centerY() - height / 2,
                bounds.centerX() + width / 2, bounds.centerY() + height / 2));
    }

    private float aspectRatio() {
        return options.aspectRatioX / (float) options.aspectRatioY;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        RectF rect = cropWindowHandler.getRect();
        // Top and bottom strips span the full bounds width; the side strips cover only the
        // window's height, so no area is painted twice.
        canvas.drawRect(bounds.left, bounds.top, bounds.right, rect.top, backgroundPaint);
        canvas.drawRect(bounds.left, rect.bottom, bounds.right, bounds.bottom, backgroundPaint);
        canvas.drawRect(bounds.left, rect.top, rect.left, rect.bottom, backgroundPaint);
        canvas.drawRect(rect.right, rect.top, bounds.right, rect.bottom, backgroundPaint);
        // The shape changes only the border; the dimming stays rectangular, so the corners outside
        // an oval are not darkened.
        if (options.cropShape == CropImageView.CropShape.OVAL) {
            canvas.drawOval(rect, borderPaint);
        } else {
            canvas.drawRect(rect, borderPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                moveHandler = cropWindowHandler.createHandle(event.getX(), event.getY(), touchRadius, options.cropShape);
                // Returning false when no handle was hit means this view receives no further
                // events of that gesture.
                return moveHandler != null;
            case MotionEvent.ACTION_MOVE:
                if (moveHandler != null) {
                    moveHandler.move(event.getX(), event.getY(), bounds, aspectRatio());
                    invalidate();
                }
                return true;
            default:
                // Up, cancel and any other action end the drag, so the next move needs a new
                // press.
                moveHandler = null;
                return true;
        }
    }
}
