package app.util;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import app.base.BaseApplication;
import errors.MetaDataException;

/**
 * Reads the {@code <meta-data>} values of the application's manifest entry (ad unit ids, the
 * feedback address, the ad interval, ...).
 */
public abstract class MetaDataUtils {

    /**
     * Returns the string value of the key, or null when the manifest does not have it.
     */
    public static String getMetaDataString(String key) {
        Bundle metaData = getMetaData();
        return metaData == null ? null : metaData.getString(key);
    }

    /**
     * Returns the int value of the key. A missing key gives defaultValue, or throws a
     * MetaDataException when the key is required.
     */
    public static int getMetaDataInt(String key, int defaultValue, boolean required) {
        Bundle metaData = getMetaData();
        if (metaData == null || !metaData.containsKey(key)) {
            if (required) {
                throw new MetaDataException("Missing meta-data " + key + " in AndroidManifest.xml");
            }
            return defaultValue;
        }
        return metaData.getInt(key, defaultValue);
    }

    private static Bundle getMetaData() {
        BaseApplication application = BaseApplication.getInstance();
        try {
            ApplicationInfo info = application.getPackageManager()
                    .getApplicationInfo(application.getPackageName(), PackageManager.GET_META_DATA);
            return info.metaData;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
