package app.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Configuration;

/**
 * Facts about the device and the app install: screen orientation, how many columns a list gets,
 * and when the app was first installed.
 */
public abstract class DeviceUtils {

    /**
     * Returns the orientation of the screen (Configuration.ORIENTATION_PORTRAIT = 1,
     * ORIENTATION_LANDSCAPE = 2), or fallback when the configuration does not say.
     */
    public static int resolveOrientation(Activity activity, int fallback) {
        int orientation = activity.getResources().getConfiguration().orientation;
        return orientation == Configuration.ORIENTATION_UNDEFINED ? fallback : orientation;
    }

    /**
     * Returns 1 on a narrow screen (under 600 dp wide), otherwise the given number of columns.
     */
    public static int getColumnCount(Activity activity, int columns) {
        return activity.getResources().getConfiguration().screenWidthDp < 600 ? 1 : columns;
    }

    /**
     * Time the app was first installed, or 0 when the package manager does not know it.
     */
    public static long getAppInstallTime(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).firstInstallTime;
        } catch (PackageManager.NameNotFoundException e) {
            return 0L;
        }
    }
}
