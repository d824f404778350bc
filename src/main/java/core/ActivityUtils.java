package core;

import android.app.Activity;
import android.app.Application;

import prefs.Preferences;

/**
 * Screen helpers shared by the activities. init runs once with the application; prepare runs
 * before each activity is created and makes sure the settings store is open for it.
 */
public abstract class ActivityUtils {

    private static Application application;

    public static void init(Application app) {
        application = app;
    }

    public static void prepare() {
        if (application != null) Preferences.init(application);
    }

    /**
     * Called by a main-screen tab as it is shown: when asked, the host's action bar is updated by
     * asking for its menu again.
     */
    public static void updateActionBar(Activity activity, boolean update) {
        if (update) activity.invalidateOptionsMenu();
    }
}
