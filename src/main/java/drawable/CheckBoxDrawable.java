/*
 * Paints a 24 dp check box that follows the checked state of the view it is set on. onStateChange
 * finds state_checked in the state array, records when the change happened and asks for a redraw.
 * draw turns the time since then into a fill fraction, and while the 150 ms fade runs it keeps
 * calling invalidateSelf, so each next frame gets drawn until the fraction reaches 1. The colours
 * are read from the theme once, in the constructor, and instances are made only through Builder.
 */
package drawable;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.util.AttributeSet;

import app.util.DimensionUtils;
import app.util.ThemeUtils;

/**
 * DroidCheckBox's box: an outlined rounded square that, when checked, fills with the accent colour
 * and shows a tick. With animation on, a change of state fades the fill in or out.
 */
public class CheckBoxDrawable extends Drawable {

    /**
     * The fade length in milliseconds; draw divides the elapsed time by this.
     */
    private static final long ANIM_DURATION = 150L;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path tick = new Path();
    private final RectF box = new RectF();
    private final int size;
    private final float strokeWidth;
    private final int boxColor;
    private final int checkedColor;
    private final int tickColor;

    /**
     * This alpha applies to every paint pass, and for the fill and the tick it is scaled further
     * by the fill fraction.
     */
    private int alpha = 255;
    private boolean checked;
    private boolean inEditMode;
    private boolean animEnabled = true;
    /**
     * A value of 0 means no fade is running, so draw shows the final state at once. That holds at
     * first and whenever animation is off or edit mode is on.
     */
    private long animStart;

    private CheckBoxDrawable(Context context) {
        size = DimensionUtils.dpToPx(24, context.getResources());
        strokeWidth = DimensionUtils.dpToPx(2, context.getResources());
        boxColor = ThemeUtils.getSecondaryTextColor(context);
        checkedColor = ThemeUtils.getAccentColor(context);
        tickColor = ThemeUtils.getIconInverseColor(context);
    }

    public void setInEditMode(boolean inEditMode) {
        this.inEditMode = inEditMode;
    }

    public void setAnimEnabled(boolean animEnabled) {
        this.animEnabled = animEnabled;
    }

    @Override
    public boolean isStateful() {
        // Returning true makes the view pass its drawable state on each change, which is how
        // onStateChange learns about checked.
        return true;
    }

    @Override
    protected boolean onStateChange(int[] state) {
        boolean nowChecked = false;
        for (int s : state) {
            if (s == android.R.attr.state_checked) nowChecked = true;
        }
        // Returning false tells the caller that nothing visible changed, as with a pressed or
        // focused change that keeps the checked flag.
        if (nowChecked == checked) return false;
        checked = nowChecked;
        // uptimeMillis counts from boot and ignores changes to the wall clock, so a clock change
        // during the fade cannot skew it.
        animStart = animEnabled && !inEditMode ? SystemClock.uptimeMillis() : 0L;
        invalidateSelf();
        return true;
    }

    @Override
    public int getIntrinsicWidth() {
        return size;
    }

    @Override
    public int getIntrinsicHeight() {
        return size;
    }

    @Override
    public void draw(Canvas canvas) {
        if (!isVisible()) return;
        Rect bounds = getBounds();
        // An 18 x 18 box in the middle of the bounds, as the platform check box has.
        float side = size * 0.75f;
        // Half of the spare width goes on each side, in floats, so an odd leftover splits into
        // half pixels.
        float left = bounds.left + (bounds.width() - side) / 2f;
        float top = bounds.top + (bounds.height() - side) / 2f;
        box.set(left, top, left + side, top + side);
        float radius = strokeWidth;

        float progress = 1f;
        if (animStart > 0L) {
            // For example, 75 ms after a change the progress is 0.5. At 150 ms or later it clamps
            // to 1, and from then on no further redraw is requested.
            progress = Math.min(1f, (SystemClock.uptimeMillis() - animStart) / (float) ANIM_DURATION);
            if (progress < 1f) invalidateSelf();
        }
        // Unchecking fades out: with checked false and progress 0.3, the fill is 0.7. Without a
        // fade the fill is simply 1 or 0.
        float fill = checked ? progress : 1f - progress;

        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);
        // The outline keeps the accent colour while any fill shows, so during a fade-out it turns
        // back to the box colour only at the end.
        paint.setColor(fill > 0f ? checkedColor : boxColor);
        paint.setAlpha(alpha);
        // Insetting by half the stroke keeps the outline within the 18 dp square. The fill reuses
        // this rect, so it reaches only to the middle of the stroke.
        box.inset(strokeWidth / 2f, strokeWidth / 2f);
        canvas.drawRoundRect(box, radius, radius, paint);

        if (fill > 0f) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(checkedColor);
            // At alpha 255 and fill 0.5 this gives 127.
            paint.setAlpha((int) (alpha * fill));
            canvas.drawRoundRect(box, radius, radius, paint);

            tick.reset();
            // The tick points are fractions of the box, so the tick scales with it: from 20%,50%
            // down to 42%,72%, then up to 80%,30%. It reuses the stroke width set for the outline.
            tick.moveTo(box.left + box.width() * 0.2f, box.top + box.height() * 0.5f);
            tick.lineTo(box.left + box.width() * 0.42f, box.top + box.height() * 0.72f);
            tick.lineTo(box.left + box.width() * 0.8f, box.top + box.height() * 0.3f);
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(tickColor);
            paint.setAlpha((int) (alpha * fill));
            canvas.drawPath(tick, paint);
        }
    }

    @Override
    public void setAlpha(int alpha) {
        this.alpha = alpha;
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        // TRANSLUCENT, because the corners and the area around the box are left unpainted and the
        // fill fades.
        return PixelFormat.TRANSLUCENT;
    }

    /**
     * Makes the drawable for a check box; the box takes its colours from the theme.
     */
    public static class Builder {

        private final Context context;

        /**
         * Only the context is kept. The attributes and style arguments are ignored, so XML cannot
         * change the size or the colours.
         */
        public Builder(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
            this.context = context;
        }

        public CheckBoxDrawable build() {
            return new CheckBoxDrawable(context);
        }
    }
}
