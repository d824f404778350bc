package app.util;

import android.content.Context;
import android.content.res.Resources;
import android.util.TypedValue;

/**
 * Converts dp to pixels and reads dimension resources as whole pixels.
 */
public abstract class DimensionUtils {

    /**
     * Converts dp to pixels, rounded to the nearest whole pixel.
     */
    public static int dpToPx(float dp, Resources resources) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, resources.getDisplayMetrics()));
    }

    public static int dpToPixels(float dp, Resources resources) {
        return dpToPx(dp, resources);
    }

    public static int toPixels(float dp, Resources resources) {
        return dpToPx(dp, resources);
    }

    /**
     * The dimension resource in pixels, truncated.
     */
    public static int getDimension(int dimenRes, Context context) {
        return (int) context.getResources().getDimension(dimenRes);
    }

    /**
     * The dimension resource in pixels, rounded (at least 1 px when not 0).
     */
    public static int getDimensionPixels(int dimenRes, Context context) {
        return context.getResources().getDimensionPixelSize(dimenRes);
    }
}
