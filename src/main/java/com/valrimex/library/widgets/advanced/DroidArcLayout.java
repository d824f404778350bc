/*
 * RelativeLayout that gives its content a curved edge. It draws its children into an offscreen
 * layer and then erases the area outside an arc shape with a CLEAR-mode paint. onMeasure rebuilds
 * the erase path from the measured size, padding, curvature, gravity and alignment. The outline
 * provider builds a matching outline path from the same fields, so elevation shadows follow the
 * curve. In the layout editor the paths and paint are never created, and the children draw
 * unclipped.
 */
package com.valrimex.library.widgets.advanced;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Outline;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.RelativeLayout;

import androidx.core.view.ViewCompat;

import app.util.DimensionUtils;
import app.util.ThemeUtils;

import app.resources2.ColorRes;
import app.resources2.StyleableIds;

/**
 * Droid Framework's Arc Layout.
 *
 * @attr droid_gravity Decides the side and direction of the curvature
 * @attr droid_curvature Arc curvature
 */
public class DroidArcLayout extends RelativeLayout {

    /**
     * Erases destination pixels when the clip path is drawn.
     */
    private PorterDuffXfermode clearXfermode;
    Path clipPath;
    Path outlinePath;
    Paint paint;
    int measuredHeight = 0;
    int measuredWidth = 0;
    int gravity = 0;
    int alignment = 0;
    /**
     * Holds a raw 50 px until a droid_curvature attribute replaces it.
     */
    int curvature = 50;
    Context context;

    public DroidArcLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        this.context = context;
        // The early return leaves paint and both paths null, which is why dispatchDraw checks edit
        // mode too.
        if (isInEditMode())
            return;
        clearXfermode = new PorterDuffXfermode(PorterDuff.Mode.CLEAR);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(ThemeUtils.resolveColor(getContext(), ColorRes.utils_background));
        clipPath = new Path();
        outlinePath = new Path();
        TypedArray typedArray = this.context.obtainStyledAttributes(attrs, StyleableIds.DroidArcLayout, 0, 0);
        // The dpToPx default is never used here, since hasValue already confirmed a value; without
        // the attribute, curvature stays 50 px.
        if (typedArray.hasValue(StyleableIds.DroidArcLayout_droid_curvature))
            curvature = (int) typedArray.getDimension(StyleableIds.DroidArcLayout_droid_curvature, DimensionUtils.dpToPx(curvature, getResources()));
        gravity = typedArray.getInt(StyleableIds.DroidArcLayout_droid_gravity, 0);
        // Reads the same attribute and default as gravity, so alignment and gravity always hold
        // equal values and the builders take only the both-zero or both-non-zero branches.
        alignment = typedArray.getInt(StyleableIds.DroidArcLayout_droid_gravity, 0);
        typedArray.recycle();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // The layout editor has no paint, so the children are drawn unclipped there.
        if (isInEditMode()) {
            super.dispatchDraw(canvas);
            return;
        }
        // The offscreen layer confines the CLEAR drawing to the children's pixels; erasing
        // straight onto the canvas would also punch through whatever lies beneath. restoreToCount
        // composites the result.
        int count = canvas.saveLayer(0.0f, 0.0f, getWidth(), getHeight(), null, Canvas.ALL_SAVE_FLAG);
        super.dispatchDraw(canvas);
        // Under CLEAR the paint colour has no effect; only the path's coverage matters.
        paint.setXfermode(clearXfermode);
        canvas.drawPath(clipPath, paint);
        canvas.restoreToCount(count);
    }

    private static abstract class ArcPathBuilder {
        static Path buildClipPath(int measuredWidth, int measuredHeight, int curvature, int alignment, int gravity, int paddingTop, int paddingBottom, int paddingLeft, int paddingRight) {
            return createClipPath(measuredWidth, measuredHeight, curvature, alignment, gravity, paddingTop, paddingBottom, paddingLeft, paddingRight);
        }

        static Path buildOutlinePath(int measuredWidth, int measuredHeight, int curvature, int alignment, int gravity, int paddingTop, int paddingBottom, int paddingLeft, int paddingRight) {
            return createOutlinePath(measuredWidth, measuredHeight, curvature, alignment, gravity, paddingTop, paddingBottom, paddingLeft, paddingRight);
        }

        /**
         * Builds the region to erase, not the region to keep.
         */
        private static Path createClipPath(int measuredWidth, int measuredHeight, int curvature, int alignment, int gravity, int paddingTop, int paddingBottom, int paddingLeft, int paddingRight) {
            Path path = new Path();
            if (alignment == 0) {
                if (gravity == 0) {
                    path.moveTo(0.0f, 0.0f);
                    path.lineTo(paddingLeft, paddingTop);
                    path.lineTo(paddingLeft, (measuredHeight - curvature) - paddingBottom);
                    // Example with width 400, height 300, curvature 50 and no padding: the sides
                    // stop at y 250 and the curve bows down to about y 272 at the middle. That
                    // region is kept, and everything below it is erased.
                    path.cubicTo(
                            paddingLeft, (measuredHeight - curvature) - paddingBottom,
                            (measuredWidth / 2) - paddingRight, measuredHeight - paddingBottom,
                            measuredWidth - paddingRight, (measuredHeight - curvature) - paddingBottom
                    );
                    path.lineTo(measuredWidth - paddingRight, paddingTop);
                    path.lineTo(paddingLeft, paddingTop);
                    path.lineTo(0.0f, 0.0f);
                    path.lineTo(measuredWidth, 0.0f);
                    path.lineTo(measuredWidth, measuredHeight);
                    path.lineTo(0.0f, measuredHeight);
                    // The inner shape and the outer rectangle run in opposite directions, so under
                    // the path's default winding fill the inner shape is left out and only the
                    // band between them is erased.
                    path.close();
                } else {
                    path.moveTo(0.0f, 0.0f);
                    path.lineTo(measuredWidth, 0.0f);
                    path.lineTo(measuredWidth, curvature);
                    path.cubicTo(
                            measuredWidth, curvature,
                            measuredWidth / 2, 0.0f,
                            0.0f, curvature
                    );
                    path.lineTo(0.0f, 0.0f);
                    path.close();
                }
            } else if (gravity == 0) {
                path.moveTo(0.0f, 0.0f);
                path.lineTo(paddingLeft, paddingTop);
                path.lineTo(paddingLeft, measuredHeight - paddingBottom);
                path.cubicTo(
                        paddingLeft, measuredHeight - paddingBottom,
                        (measuredWidth / 2) - paddingRight, (measuredHeight - curvature) - paddingBottom,
                        measuredWidth - paddingRight, measuredHeight - paddingBottom
                );
                path.lineTo(measuredWidth - paddingRight, paddingTop);
                path.lineTo(paddingLeft, paddingTop);
                path.lineTo(0.0f, 0.0f);
                path.lineTo(measuredWidth, 0.0f);
                path.lineTo(measuredWidth, measuredHeight);
                path.lineTo(0.0f, measuredHeight);
                path.close();
            } else {
                // Both non-zero: erases a scoop under the top edge, reaching about 0.44 ×
                // curvature deep mid-width (22 px at 50); padding is ignored here.
                path.moveTo(0.0f, 0.0f);
                path.lineTo(measuredWidth, 0.0f);
                path.cubicTo(
                        measuredWidth, 0.0f,
                        measuredWidth / 2, curvature,
                        0.0f, 0.0f
                );
                path.lineTo(0.0f, 0.0f);
                path.close();
            }
            return path;
        }

        /**
         * Builds the filled shape for the view outline, traced to match the kept area rather than
         * the erased one.
         */
        private static Path createOutlinePath(int measuredWidth, int measuredHeight, int curvature, int alignment, int gravity, int paddingTop, int paddingBottom, int paddingLeft, int paddingRight) {
            Path path = new Path();
            if (alignment == 0) {
                if (gravity == 0) {
                    // Traces the same arc shape as the inner outline of the both-zero clip path,
                    // so the shadow follows the visible curved bottom.
                    path.moveTo(paddingLeft, paddingTop);
                    path.lineTo(paddingLeft, (measuredHeight - curvature) - paddingBottom);
                    path.cubicTo(
                            paddingLeft, (measuredHeight - curvature) - paddingBottom,
                            (measuredWidth / 2) - paddingRight, measuredHeight - paddingBottom,
                            measuredWidth - paddingRight, (measuredHeight - curvature) - paddingBottom
                    );
                    path.lineTo(measuredWidth - paddingRight, paddingTop);
                    path.lineTo(measuredWidth - paddingRight, paddingTop);
                    path.lineTo(paddingLeft, paddingTop);
                    path.close();
                } else {
                    path.moveTo(0.0f, measuredHeight);
                    path.moveTo(0.0f, curvature);
                    path.cubicTo(
                            0.0f, curvature,
                            measuredWidth / 2, 0.0f,
                            measuredWidth, curvature
                    );
                    path.lineTo(measuredWidth, measuredHeight);
                    path.lineTo(0.0f, measuredHeight);
                    path.close();
                }
            } else if (gravity == 0) {
                path.moveTo(paddingLeft, paddingTop);
                path.lineTo(paddingLeft, measuredHeight - paddingBottom);
                path.cubicTo(
                        paddingLeft, measuredHeight - paddingBottom,
                        (measuredWidth / 2) - paddingRight, (measuredHeight - curvature) - paddingBottom,
                        measuredWidth - paddingRight, measuredHeight - paddingBottom
                );
                path.lineTo(measuredWidth - paddingRight, paddingTop);
                path.lineTo(measuredWidth - paddingRight, paddingTop);
                path.lineTo(paddingLeft, paddingTop);
                path.close();
            } else {
                // Fills from the bottom edge up to a top edge that curves from the top-left corner
                // down to the curvature height at the right.
                path.moveTo(0.0f, measuredHeight);
                path.lineTo(0.0f, 0.0f);
                path.cubicTo(
                        0.0f, 0.0f,
                        measuredWidth / 2, curvature,
                        measuredWidth, curvature
                );
                path.lineTo(measuredWidth, measuredHeight);
                path.lineTo(0.0f, measuredHeight);
                path.close();
            }
            return path;
        }
    }

    @Override
    public ViewOutlineProvider getOutlineProvider() {
        // Returns a new provider on each call that reads the fields when the outline is requested,
        // so it picks up values set by the latest onMeasure.
        return new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                // Any exception from building or setting the convex path is printed and ignored.
                try {
                    outline.setConvexPath(ArcPathBuilder.buildOutlinePath(measuredWidth, measuredHeight, curvature, alignment, gravity, getPaddingTop(), getPaddingBottom(), getPaddingLeft(), getPaddingRight()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Stored so the outline provider can rebuild its path outside of onMeasure.
        measuredWidth = getMeasuredWidth();
        measuredHeight = getMeasuredHeight();
        // Rebuilt on each measure pass, because the arc depends on the final size and padding.
        clipPath = ArcPathBuilder.buildClipPath(measuredWidth, measuredHeight, curvature, alignment, gravity, getPaddingTop(), getPaddingBottom(), getPaddingLeft(), getPaddingRight());
        ViewCompat.setElevation(this, ViewCompat.getElevation(this));
        try {
            // Installs a fresh provider so the outline tracks the new size; any exception here is
            // ignored.
            setOutlineProvider(getOutlineProvider());
        } catch (Exception ignored) {
        }
    }
}
