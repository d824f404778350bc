package core;

import android.app.Application;
import android.os.Build;
import android.view.View;

import app.base.BaseActivity;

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
    public static void refresh(BaseActivity activity, boolean update) {
        if (update) activity.invalidateOptionsMenu();
    }

    /**
     * Dark status bar icons on a light status bar (true) or light icons (false), from Android 6.
     */
    public static void setLightStatusBar(BaseActivity activity, boolean light) {
        if (Build.VERSION.SDK_INT < 23) return;
        View decor = activity.getWindow().getDecorView();
        int flags = decor.getSystemUiVisibility();
        if (light) flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        else flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        decor.setSystemUiVisibility(flags);
    }
}
