package com.valrimex.library.widgets.pickers.image;

import android.graphics.RectF;

/**
 * One drag of the crop window, made by {@link CropWindowHandler#createHandle}: the pressed corner
 * or edge follows the finger while the opposite side stays put and the window keeps its aspect
 * ratio, between the handler's size limits and inside the image; the centre moves the whole
 * window.
 */
final class CropWindowMoveHandler {

    /** The pressed part; x and y tell which side moves (-1 left/top, 1 right/bottom, 0 neither). */
    enum Handle {
        TOP_LEFT(-1, -1), TOP_RIGHT(1, -1), BOTTOM_LEFT(-1, 1), BOTTOM_RIGHT(1, 1),
        LEFT(-1, 0), TOP(0, -1), RIGHT(1, 0), BOTTOM(0, 1), CENTER(0, 0);

        final int x;
        final int y;

        Handle(int x, int y) {
            this.x = x;
            this.y = y;
        }
    }

    private final Handle handle;
    private final CropWindowHandler cropWindowHandler;

    /** From the touch point to the moving edges (or the centre), so the window does not jump. */
    private final float offsetX;
    private final float offsetY;

    CropWindowMoveHandler(Handle handle, CropWindowHandler cropWindowHandler, float touchX, float touchY) {
        this.handle = handle;
        this.cropWindowHandler = cropWindowHandler;
        RectF rect = cropWindowHandler.getRect();
        offsetX = edge(handle.x, rect.left, rect.right) - touchX;
        offsetY = edge(handle.y, rect.top, rect.bottom) - touchY;
    }

    private static float edge(int side, float start, float end) {
        return side < 0 ? start : side > 0 ? end : (start + end) / 2;
    }

    /**
     * Moves the window for a touch at x, y and stores it in the handler. aspectRatio is width /
     * height; bounds is the image on screen.
     */
    void move(float x, float y, RectF bounds, float aspectRatio) {
        RectF rect = cropWindowHandler.getRect();
        x += offsetX;
        y += offsetY;
        if (handle == Handle.CENTER) {
            rect.offset(Math.max(bounds.left - rect.left, Math.min(bounds.right - rect.right, x - rect.centerX())),
                    Math.max(bounds.top - rect.top, Math.min(bounds.bottom - rect.bottom, y - rect.centerY())));
            cropWindowHandler.setCropRect(rect);
            return;
        }
        // The fixed point: the side opposite the moving one, or the middle of the window.
        float anchorX = edge(-handle.x, rect.left, rect.right);
        float anchorY = edge(-handle.y, rect.top, rect.bottom);
        float width = handle.x == 0 ? 0 : (x - anchorX) * handle.x;
        float height = handle.y == 0 ? 0 : (y - anchorY) * handle.y;
        width = Math.max(width, height * aspectRatio);

        float room = Math.min(room(handle.x, anchorX, bounds.left, bounds.right),
                room(handle.y, anchorY, bounds.top, bounds.bottom) * aspectRatio);
        float max = Math.min(room, Math.min(cropWindowHandler.getMaxWidth(), cropWindowHandler.getMaxHeight() * aspectRatio));
        float min = Math.max(cropWindowHandler.getMinWidth(), cropWindowHandler.getMinHeight() * aspectRatio);
        width = Math.min(max, Math.max(min, width));
        height = width / aspectRatio;

        rect.left = handle.x < 0 ? anchorX - width : handle.x > 0 ? anchorX : anchorX - width / 2;
        rect.top = handle.y < 0 ? anchorY - height : handle.y > 0 ? anchorY : anchorY - height / 2;
        rect.right = rect.left + width;
        rect.bottom = rect.top + height;
        cropWindowHandler.setCropRect(rect);
    }

    /** The space the moving side has from the anchor to the bound (both ways when centred). */
    private static float room(int side, float anchor, float start, float end) {
        return side < 0 ? anchor - start : side > 0 ? end - anchor : 2 * Math.min(anchor - start, end - anchor);
    }
}
