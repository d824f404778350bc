/*
 * Wraps one SharedPreferences file in static getters and setters. init must run before any of
 * them, because until then the field is null and each call throws NullPointerException.
 * LocaleManager.attach calls init first.
 */
package prefs;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's one store of settings and flags, kept in the default shared preferences file and
 * opened once with the application context.
 */
public abstract class Preferences {

    private static SharedPreferences preferences;

    public static void init(Context context) {
        // The application context keeps the static field from holding an activity. The name
        // packageName_preferences is the file the platform's default preferences use.
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        preferences = app
                .getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE);
    }

    public static boolean getBoolean(String key, boolean defaultValue) {
        return preferences.getBoolean(key, defaultValue);
    }

    public static void putBoolean(String key, boolean value) {
        // apply writes to disk in the background, but the new value is visible at once to the next
        // get on this store.
        preferences.edit().putBoolean(key, value).apply();
    }

    public static int getInt(String key, int defaultValue) {
        return preferences.getInt(key, defaultValue);
    }

    public static void putInt(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }

    public static long getLong(String key, long defaultValue) {
        return preferences.getLong(key, defaultValue);
    }

    public static void putLong(String key, long value) {
        preferences.edit().putLong(key, value).apply();
    }

    public static String getString(String key, String defaultValue) {
        return preferences.getString(key, defaultValue);
    }

    public static void setString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }
}
