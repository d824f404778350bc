package logging;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import prefs.Preferences;

/**
 * Keeps a trail for crash reports: the last screen the user saw and messages logged on the way.
 */
public abstract class CrashLog {

    public static void saveScreenName(String screenName) {
        Preferences.setString("last_screen_name", screenName);
        log("Screen: " + screenName);
    }

    public static void log(String message) {
        FirebaseCrashlytics.getInstance().log(message);
    }
}
