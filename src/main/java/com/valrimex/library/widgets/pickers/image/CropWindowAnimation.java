package com.valrimex.library.widgets.pickers.image;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.ImageView;

/**
 * Animation to update the crop window precisely a change of crop window positions on UI action such
 * as rotation, resize, etc. Instead of a simple delta change of one point at a time, we can support
 * this case of multi point + translation changes.
 */
final class CropWindowAnimation extends Animation implements Animation.AnimationListener {

    // private members
    // --------------------------------------------------------------------------------------------

    /** The ImageView this animation is running on. */
    private final ImageView imageView;

    /** The overlay view of the crop window this animation is running on. */
    private final CropOverlayView cropOverlayView;

    /** The start 4 points coordinates of the crop window. */
    private final float[] startPoints = new float[8];

    /** The end 4 points coordinates of the crop window. */
    private final float[] endPoints = new float[8];

    /** The start rectangle of the crop window. */
    private final RectF startRect = new RectF();

    /** The end rectangle of the crop window. */
    private final RectF endRect = new RectF();

    /** The start matrix values of the crop window. */
    private final float[] startMatrix = new float[9];

    /** The end matrix values of the crop window. */
    private final float[] endMatrix = new float[9];

    /** The rectangle instance used internally for calculations to update values in on each animation increment. */
    private final RectF currentRect = new RectF();

    /** The points coordinates instance used internally for calculations to update values in on each animation increment. */
    private final float[] currentPoints = new float[8];

    /** The matrix values instance used internally for calculations to update values in on each animation increment. */
    private final float[] currentMatrix = new float[9];

    /**
     * Runs for 300 ms with ease-in/ease-out timing and keeps the final transformation. It listens
     * to itself so that it can detach from the image view when it ends.
     */
    public CropWindowAnimation(final ImageView imageView, final CropOverlayView cropOverlayView) {
        this.imageView = imageView;
        this.cropOverlayView = cropOverlayView;

        setDuration(300);
        setFillAfter(true);
        setInterpolator(new AccelerateDecelerateInterpolator());
        setAnimationListener(this);
    }

    /** Set the crop edge points and image matrix state at the end of the animation. */
    public void setEndState(final float[] points, final Matrix matrix) {

        // Exactly 8 floats are copied, i.e. four x,y pairs. The array passed in must hold at least
        // 8 entries, or arraycopy throws.
        System.arraycopy(points, 0, endPoints, 0, 8);
        // The end rectangle is read from the overlay when this is called, so the overlay must
        // already hold the final crop window by then.
        endRect.set(cropOverlayView.getCropWindowRect());
        // Stores the 9 values of the 3x3 matrix in row-major order.
        matrix.getValues(endMatrix);
    }

    /** update all animation parameters on each animation increment */
    @Override
    protected void applyTransformation(final float interpolatedTime, final Transformation t) {

        // update the animation  to modify the crop rectangle
        currentRect.left = startRect.left + ((endRect.left - startRect.left) * interpolatedTime);
        // Each edge is blended linearly as start + (end - start) * t. For example, left going from
        // 10 to 30 gives 20 at t = 0.5. The interpolator has already shaped t.
        currentRect.top = startRect.top + ((endRect.top - startRect.top) * interpolatedTime);
        currentRect.right = startRect.right + ((endRect.right - startRect.right) * interpolatedTime);
        currentRect.bottom = startRect.bottom + ((endRect.bottom - startRect.bottom) * interpolatedTime);

        // The overlay receives currentRect itself, and that object is overwritten on the next
        // frame.
        cropOverlayView.setCropWindowRect(currentRect);

        // update the animation for points to modify the crop polygon points
        for (int i = 0; i < currentPoints.length; i++) {
            // Every coordinate of the four corner points is blended on its own, with the same t as
            // the rectangle.
            currentPoints[i] = startPoints[i] + ((endPoints[i] - startPoints[i]) * interpolatedTime);
        }

        // The image view size is passed along with the points.
        cropOverlayView.setCropPoints(currentPoints, imageView.getWidth(), imageView.getHeight());

        // update the animation for the scale to modify the scale of the image in the crop window
        for (int i = 0; i < currentMatrix.length; i++) {
            // Matrix entries are blended one by one. For example, a scale entry going from 1 to 2
            // reads 1.5 at t = 0.5.
            currentMatrix[i] = startMatrix[i] + ((endMatrix[i] - startMatrix[i]) * interpolatedTime);
        }

        // The image view's current matrix object is overwritten with the blended values and handed
        // back so the new matrix is applied.
        final Matrix m = imageView.getImageMatrix();
        m.setValues(currentMatrix);
        imageView.setImageMatrix(m);

        // make sure the ImageView and CropOverlayView will be updated in screen
        imageView.invalidate();
        // Both views are invalidated on every frame, because each frame changes both the overlay
        // and the image matrix.
        cropOverlayView.invalidate();
    }

    @Override
    public void onAnimationEnd(final Animation animation) {
        // The last frame has already written the end state into the overlay and the matrix, so the
        // animation can be removed from the view.
        imageView.clearAnimation();
    }

    @Override
    public void onAnimationRepeat(final Animation animation) {
    }

    @Override
    public void onAnimationStart(final Animation animation) {
    }

    /** Set the crop edge points and image matrix (image scale and x,y offset) state at the start of the animation.  */
    public void setStartState(final float[] points, final Matrix matrix) {
        // Rewinds the animation so the same instance can be started again for every new UI action.
        reset();

        // As in setEndState, 8 floats are copied and the rectangle is taken from the overlay at
        // the time of the call.
        System.arraycopy(points, 0, startPoints, 0, 8);
        startRect.set(cropOverlayView.getCropWindowRect());
        matrix.getValues(startMatrix);
    }
}
