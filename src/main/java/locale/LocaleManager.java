package locale;

import android.app.Application;

import java.util.Locale;

import app.base.BaseApplication;
import prefs.Preferences;

/**
 * Applies the user's language to the process as soon as the application has its context, before
 * any other part of the app starts.
 */
public abstract class LocaleManager {

    public static void attach(Application application) {
        Preferences.init(application);
        Locale.setDefault(BaseApplication.getLocale());
    }
}
