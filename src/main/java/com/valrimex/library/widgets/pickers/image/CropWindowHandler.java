package com.valrimex.library.widgets.pickers.image;

import android.graphics.RectF;

/**
 * Holds the state of the crop window showed in {@link CropOverlayView}.
 * Also has methods for outside state changes like {@link #setCropRect(RectF)}
 * and {@link #setScaleFactors(float, float, float, float)}.<br>
 * Keeps the actual crop rectangle.
 */
final class CropWindowHandler {

    /**
     * The maximum width of the crop window in pixels.
     */
    private float maxWidthPx;

    /**
     * The maximum height of the crop window in pixels.
     */
    private float maxHeightPx;

    /**
     * The minimum width of the crop window in pixels.
     */
    private float minWidthPx;

    /**
     * The minimum height of the crop window in pixels.
     */
    private float minHeightPx;

    /**
     * The minimum width of the cropped image, in image pixels.
     */
    private float minCropResultWidth;

    /**
     * The minimum height of the cropped image, in image pixels.
     */
    private float minCropResultHeight;

    /**
     * The maximum width of the cropped image, in image pixels.
     */
    private float maxCropResultWidth;

    /**
     * The maximum height of the cropped image, in image pixels.
     */
    private float maxCropResultHeight;

    /**
     * Crop window rectangle.
     */
    private final RectF cropRect = new RectF();

    /**
     * Copy of the crop rectangle handed out by {@link #getRect()}.
     */
    private final RectF tempRect = new RectF();

    /**
     * Horizontal scale factor between the image and the crop window.
     */
    private float scaleX = 1f;

    /**
     * Vertical scale factor between the image and the crop window.
     */
    private float scaleY = 1f;

    // Public Methods //////////////////////////////////////////////////////////////////////////////

    /**
     * Creates a CropWindowMoveHandler representing which crop window edge/surface is being pressed and the pressed edge position
     * if an edge of the crop window is pressed (and not a surface). If the crop rectangle frame isn't pressed, null is returned.
     *
     * @param x the x-coordinate of the crop window area pressed
     * @param y the y-coordinate of the crop window area pressed
     * @param touchOffset the target size of surface touched device
     * @param shape the shape of the crop window
     *
     * @return the CropWindowMoveHandler representing which crop window edge/surface is being pressed
     *             based on the crop rectangle frame being pressed.
     */
    public CropWindowMoveHandler createHandle(final float x, final float y, final float touchOffset, final CropImageView.CropShape shape) {

        // A rectangle shape may yield no handle, and then null is returned. The oval grid always
        // yields a handle, so for an oval every touch produces a state, even one outside the
        // window.
        final CropWindowMoveHandler.Handle handle;
        if (shape == CropImageView.CropShape.OVAL) {
			/* CropShape.OVAL Creates a state representing which oval edge/surface is being pressed based on the oval
             * crop window frame being pressed. */
            handle = getOvalHandle(x, y);
        } else {
			/* Other shapes: creates a state representing which crop window edge/surface is being pressed and the
             * pressed edge position if an edge of the crop window is pressed (and not a surface). If the crop rectangle
             * frame isn't pressed, null is returned.*/
            handle = getRectHandle(x, y, touchOffset);
        }

        if (handle != null) {
            return new CropWindowMoveHandler(handle, this, x, y);
        } else {
            return null;
        }
    }

    /**
     * Creates a state representing which oval edge/surface is being pressed, dividing the crop window into a grid
     * with border columns and rows of one sixth of its size.
     */
    private CropWindowMoveHandler.Handle getOvalHandle(final float x, final float y) {

        // Splits the window into a 1/6, 4/6, 1/6 grid. For a width of 120 the offset is 20, so the
        // middle column runs from left+20 to left+100.
        final float leftOffset = cropRect.width() / 6;
        final float left = cropRect.left + leftOffset;

        final float right = cropRect.left + leftOffset * 5;

        final float topOffset = cropRect.height() / 6;
        final float top = cropRect.top + topOffset;

        final float bottom = cropRect.top + topOffset * 5;

        final CropWindowMoveHandler.Handle handle;

        // The bounds are strict. A touch exactly on left+offset falls in the middle column, and
        // touches outside the rectangle land in the border cells.
        if (x < left) { // left column
            if (y < top) {
                handle = CropWindowMoveHandler.Handle.TOP_LEFT;
            } else if (y < bottom) {
                handle = CropWindowMoveHandler.Handle.LEFT;
            } else {
                handle = CropWindowMoveHandler.Handle.BOTTOM_LEFT;
            }
        } else if (x < right) { // middle column
            if (y < top) {
                handle = CropWindowMoveHandler.Handle.TOP;
            } else if (y < bottom) {
                handle = CropWindowMoveHandler.Handle.CENTER;
            } else {
                handle = CropWindowMoveHandler.Handle.BOTTOM;
            }
        } else { // right column
            if (y < top) {
                handle = CropWindowMoveHandler.Handle.TOP_RIGHT;
            } else if (y < bottom) {
                handle = CropWindowMoveHandler.Handle.RIGHT;
            } else {
                handle = CropWindowMoveHandler.Handle.BOTTOM_RIGHT;
            }
        }

        return handle;
    }

    /**
     * Creates a state representing which crop window edge/surface is being pressed and the pressed edge position
     * if an edge of the crop window is pressed (and not a surface). If the crop rectangle
     * frame isn't pressed, null is returned.
     */
    private CropWindowMoveHandler.Handle getRectHandle(final float x, final float y, final float touchOffset) {

        final CropWindowMoveHandler.Handle handle;

        // The order of these checks sets priority. Corners come first, then the inside of a small
        // window, then the four edges, then the inside of a large window.
        if (isNearPoint(x, y, cropRect.left, cropRect.top, touchOffset)) {
            handle = CropWindowMoveHandler.Handle.TOP_LEFT;
        } else if (isNearPoint(x, y, cropRect.right, cropRect.top, touchOffset)) {
            handle = CropWindowMoveHandler.Handle.TOP_RIGHT;
        } else if (isNearPoint(x, y, cropRect.left, cropRect.bottom, touchOffset)) {
            handle = CropWindowMoveHandler.Handle.BOTTOM_LEFT;
        } else if (isNearPoint(x, y, cropRect.right, cropRect.bottom, touchOffset)) {
            handle = CropWindowMoveHandler.Handle.BOTTOM_RIGHT;
        } else if (isInside(x, y, cropRect.left, cropRect.top, cropRect.right, cropRect.bottom) && isSmall()) {
            handle = CropWindowMoveHandler.Handle.CENTER;
        } else if (isNearHorizontalEdge(x, y, cropRect.left, cropRect.right, cropRect.top, touchOffset)) {
            handle = CropWindowMoveHandler.Handle.TOP;
        } else if (isNearHorizontalEdge(x, y, cropRect.left, cropRect.right, cropRect.bottom, touchOffset)) {
            handle = CropWindowMoveHandler.Handle.BOTTOM;
        } else if (isNearVerticalEdge(x, y, cropRect.left, cropRect.top, cropRect.bottom, touchOffset)) {
            handle = CropWindowMoveHandler.Handle.LEFT;
        } else if (isNearVerticalEdge(x, y, cropRect.right, cropRect.top, cropRect.bottom, touchOffset)) {
            handle = CropWindowMoveHandler.Handle.RIGHT;
        } else if (isInside(x, y, cropRect.left, cropRect.top, cropRect.right, cropRect.bottom) && !isSmall()) {
            handle = CropWindowMoveHandler.Handle.CENTER;
        } else {
            // Reached when the touch is outside the window and beyond touchOffset from every edge
            // and corner.
            handle = null;
        }

        return handle;
    }

    /**
     * Checks if the x, y coordinate is between the left and right, top and bottom coordinates.
     */
    private static boolean isInside(final float x, final float y, final float left, final float top, final float right, final float bottom) {
        // Points exactly on the border are not inside.
        return x > left && x < right && y > top && y < bottom;
    }

    /**
     * Checks if the x, y coordinate are near the point (within a certain threshold).
     */
    private static boolean isNearPoint(final float x, final float y, final float pointX, final float pointY, final float targetRadius) {
        // The hit area is a square of side 2 * touchOffset around the point, not a circle.
        return Math.abs(x - pointX) <= targetRadius && Math.abs(y - pointY) <= targetRadius;
    }

    /**
     * Checks if the x-coordinate lies between left and right, and the y-coordinate is within the targetRadius to top (vertical proximity).
     */
    private static boolean isNearHorizontalEdge(final float x, final float y, final float left, final float right, final float top, final float targetRadius) {
        // The parameter named top is whichever horizontal edge the caller passes, including the
        // bottom one.
        return x > left && x < right && Math.abs(y - top) <= targetRadius;
    }

    /**
     * Checks if the y-coordinate lies between top and bottom, and the x-coordinate is within the targetRadius to left (horizontal proximity).
     */
    private static boolean isNearVerticalEdge(final float x, final float y, final float left, final float top, final float bottom, final float targetRadius) {
        // The parameter named left is whichever vertical edge the caller passes, including the
        // right one.
        return Math.abs(x - left) <= targetRadius && y > top && y < bottom;
    }

    /**
     * Checks if the crop window has a small dimension
     */
    private boolean isSmall() {
        return !isLargeEnough();
    }

    /**
     * the crop window is at least 100x100 pixels big
     */
    public boolean isLargeEnough() {
        // The test is strict, so a 100x100 window counts as large enough. Units are those of
        // cropRect.
        if (cropRect.width() < 100 || cropRect.height() < 100) { // both height and width must be at least 100 pix
            return false;
        } else {
            return true;
        }
    }

    /**
     * Set the max sizes and the scale factors.
     */
    public void setScaleFactors(final float maxWidthPx, final float maxHeightPx, final float scaleX, final float scaleY) {

        // The pixel maxima and scale factors are set together, because the max getters combine
        // both.
        this.maxWidthPx = maxWidthPx;
        this.maxHeightPx = maxHeightPx;

        this.scaleX = scaleX;
        this.scaleY = scaleY;
    }

    /**
     * Set the crop window rectangle.
     */
    public void setCropRect(final RectF cropRect) {
        this.cropRect.set(cropRect);
    }

    /**
     * Copies the pixel minima and the result-size limits. The getters below divide the result-size
     * limits by the scale factors.
     */
    public void applyOptions(final CropImageOptions options) {

        minWidthPx = options.minCropWindowWidth;
        minHeightPx = options.minCropWindowHeight;
        minCropResultWidth = options.minCropResultWidth;
        minCropResultHeight = options.minCropResultHeight;
        maxCropResultWidth = options.maxCropResultWidth;
        maxCropResultHeight = options.maxCropResultHeight;
    }

    /**
     * Minimum crop window height in pixels
     */
    public float getMinHeight() {
        // Takes the larger of the two. For example, minHeightPx 40, minCropResultHeight 100 and scaleY
        // 2 give max(40, 50) = 50. A scaleY of 0 makes the quotient infinite, or NaN for 0/0.
        return Math.max(minHeightPx, minCropResultHeight / scaleY);
    }

    /**
     * Minimum crop window width in pixels
     */
    public float getMinWidth() {
        // Same rule as getMinHeight, using the widths and scaleX.
        return Math.max(minWidthPx, minCropResultWidth / scaleX);
    }

    /**
     * Maximum crop window height in pixels
     */
    public float getMaxHeight() {
        // Takes the smaller of the two. For example, maxHeightPx 800, maxCropResultHeight 1000 and
        // scaleY 2 give min(800, 500) = 500.
        return Math.min(maxHeightPx, maxCropResultHeight / scaleY);
    }

    /**
     * Maximum crop window width in pixels
     */
    public float getMaxWidth() {
        return Math.min(maxWidthPx, maxCropResultWidth / scaleX);
    }

    /**
     * Returns a copy of the crop window rectangle.
     */
    public RectF getRect() {
        // Returns the same shared tempRect on every call. A held reference is overwritten by the
        // next call, and editing it does not change cropRect.
        tempRect.set(cropRect);
        return tempRect;
    }

    /**
     * Used to convert between image and cropwindow rectangle.
     */
    public float getScaleX() {
        return scaleX;
    }

    /**
     * Used to convert between image and cropwindow rectangle.
     */
    public float getScaleY() {
        return scaleY;
    }
}
