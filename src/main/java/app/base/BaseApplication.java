/*
 * Keeps process-wide state in static fields: the chosen locale, the analytics handle, ad timing
 * values from Remote Config, and the app-open ad manager. onCreate sets the static instance and
 * initializes Preferences before anything reads them. It then registers for activity and process
 * lifecycle callbacks and loads the locale, date formats and remote values. The locale comes from
 * "selected_language", falling back to "default_language", which onCreate and
 * onConfigurationChanged both refresh from the system locale. The ad manager is attached to each
 * created activity, and again to the last remembered started activity whenever the process returns
 * to the foreground.
 */
package app.base;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.format.DateFormat;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.text.SimpleDateFormat;
import java.util.Locale;

import app.util.MetaDataUtils;
import app.util.TextHelper;

import crash.CrashHandler;

import prefs.Preferences;
import core.ActivityUtils;
import core.AppOpenAdManager;

/**
 * Base application: keeps the locale, date formats, analytics and remote config values.
 */
public abstract class BaseApplication extends Application implements Application.ActivityLifecycleCallbacks, DefaultLifecycleObserver {
    public static int themeMode;
    private static Locale locale;
    private static FirebaseAnalytics analytics;
    public static String lastEventName;
    public static String lastEventCategory;
    public static boolean screenTrackingEnabled;
    public static boolean is24HourFormat;
    public static int appVersion;
    public static boolean showAppOpenAds = true;
    /**
     * fetchRemoteConfig overwrites this with the stored remote value during onCreate, so the
     * initializer only remains if that read throws.
     */
    public static long appOpenAdInterval = 360000L;
    /**
     * Zero or less makes getInterstitialInterval fall back to Remote Config and then to manifest
     * meta-data.
     */
    public static long adIntervalTime;
    private SimpleDateFormat dateFormat, timeFormat, dateTimeFormat;
    private static BaseApplication instance;
    public static String screenName;
    /**
     * The last activity started while the ad manager was not suppressed; onStart attaches it when
     * the process comes back to the foreground.
     */
    private Activity currentActivity;
    private AppOpenAdManager adManager;

    /**
     * Reads Firebase Remote Config values and fetches updates
     */
    private void fetchRemoteConfig() {
        try {
            final FirebaseRemoteConfig config = FirebaseRemoteConfig.getInstance();
            // Reads the already active values before fetching, so the fields hold something even
            // if the fetch never completes.
            appVersion = (int) config.getLong("app_version");
            adIntervalTime = config.getLong("ad_interval_time");
            showAppOpenAds = config.getBoolean("show_app_open_ads");
            appOpenAdInterval = config.getLong("app_open_ad_interval_time");

            // Fetched values newer than 1800 seconds are reused instead of being requested again.
            config.fetch(1800L).addOnCompleteListener(new OnCompleteListener<Void>() {
                @Override
                public void onComplete(Task<Void> task) {

                    if (task.isSuccessful()) {
                        // Fetched values take effect only after activate. Only appVersion and
                        // adIntervalTime are read again here; showAppOpenAds and appOpenAdInterval
                        // keep the values read above.
                        config.activate().addOnCompleteListener(new OnCompleteListener<Boolean>() {
                            @Override
                            public void onComplete(Task<Boolean> task) {
                                appVersion = (int) config.getLong("app_version");
                                adIntervalTime = config.getLong("ad_interval_time");
                                // Runs whenever activation completes, whether or not it succeeded
                                // or changed anything.
                                onRemoteConfigUpdated();
                            }
                        });
                    }
                }
            });
        } catch (Exception e) {
        }
    }

    public abstract boolean hasAdsEnabled();

    public abstract boolean isInterstitialReady();

    public abstract boolean isAppOpenAdReady();

    /**
     * Return current locale setting
     *
     * @return current locale object
     */
    public static Locale getLocale() {
        // The locale is cached after the first load; only a later loadLocale call, as from
        // onConfigurationChanged, replaces it.
        if (locale == null) loadLocale();
        return locale;
    }

    /**
     * Returns the running application instance
     */
    public static BaseApplication getInstance() {
        return instance;
    }

    /**
     * Returns the system's primary locale.
     *
     * @return
     */
    public static Locale getSystemLocale() {
        Resources systemResources = Resources.getSystem();
        // Uses the system Resources, so the app's own locale override does not affect the result.
        return (systemResources.getConfiguration().getLocales().get(0));
    }

    /**
     * Loads language based on setting code
     */
    public static void loadLocale() {
        String language = Preferences.getString("selected_language", null);

        // A blank selection falls back to the stored default language, and if that preference is
        // absent, to the system language.
        if (TextHelper.isBlank(language)) {
            language = Preferences.getString("default_language", getSystemLocale().getLanguage());
        }

        try {
            // "en" keeps the system country, so a system locale fr_CA with "en" selected gives
            // en_CA; other codes get no country.
            if (language.equalsIgnoreCase("en")) {
                locale = new Locale("en", getSystemLocale().getCountry());
            } else {
                locale = new Locale(language);
            }
        } catch (Exception e) {
            // Any failure while building the locale, such as a null language making
            // equalsIgnoreCase throw, leaves English.
            locale = Locale.ENGLISH;
        }
    }

    /**
     * Returns the value of {@link #hasAdsEnabled()} for the running application
     *
     * @return the value of {@link #hasAdsEnabled()}
     */
    public static boolean isAdFree() {
        // Depends on instance, which onCreate sets; calling this earlier throws
        // NullPointerException.
        return instance.hasAdsEnabled();
    }

    /**
     * Logs events to the Firebase Analytics dashboard.
     *
     * @param eventName    name of the analytics event
     * @param categoryName Optional category name.
     * @param description  Optional description of the event.
     */
    public static void logEvent(String eventName, String categoryName, String description) {
        try {
            // The last event fields are assigned first, so they update even when logging fails,
            // for instance when analytics is still null before onCreate; such failures are
            // swallowed.
            lastEventName = eventName;
            lastEventCategory = categoryName;
            Bundle bundle = new Bundle();
            bundle.putString(FirebaseAnalytics.Param.ITEM_CATEGORY, categoryName);
            bundle.putString("Description", description);
            analytics.logEvent(eventName, bundle);
        } catch (Exception e) {
        }

    }

    /**
     * Logs an exception to Crashlytics and the Console Log
     *
     * @param exception
     */
    public static void logException(Exception exception) {
        exception.printStackTrace();
        FirebaseCrashlytics.getInstance().recordException(exception);
    }

    /**
     * Attach Base Context to application
     *
     * @param base context
     */
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
    }

    /**
     * Returns the time between ad transitions
     *
     * @return
     */
    public long getInterstitialInterval() {
        // The order is: the cached field if positive, then the live Remote Config value if
        // positive, then the manifest meta-data, defaulting to 75000. For example, with 0 in both
        // remote values, an app without that meta-data gets 75000.
        if (adIntervalTime > 0) {
            return adIntervalTime;
        } else {
            try {
                long adInterval = FirebaseRemoteConfig.getInstance().getLong("ad_interval_time");

                if (adInterval > 0) {
                    return adInterval;
                }

                return MetaDataUtils.getMetaDataInt("com.valrimex.library.INTERSTITIAL_AD_INTERVAL", 75000, false);

            } catch (Exception e) {
                e.printStackTrace();
            }

            return MetaDataUtils.getMetaDataInt("com.valrimex.library.INTERSTITIAL_AD_INTERVAL", 75000, false);
        }
    }

    /**
     * Gets the current appOpenAdInterval
     *
     * @return
     */
    public long getAppOpenAdInterval() {
        return appOpenAdInterval;
    }

    /**
     * Gets the date format stored in the shared preferences
     *
     * @return a simple date format
     */
    public SimpleDateFormat getDateFormat() {
        // The formats are built once; a changed "date_format" preference only applies after
        // initDateFormats runs again.
        if (dateFormat == null) {
            initDateFormats();
        }
        return dateFormat;
    }

    /**
     * Gets the date time format stored in the shared preferences
     *
     * @return
     */
    public SimpleDateFormat getDateTimeFormat() {
        if (dateTimeFormat == null) {
            initDateFormats();
        }
        return dateTimeFormat;
    }

    /**
     * Initializes date formats
     */
    public void initDateFormats() {
        if (locale == null) loadLocale();

        // This flag is stored for callers only; timeFormat below is always 24-hour.
        is24HourFormat = DateFormat.is24HourFormat(instance);

        this.timeFormat = new SimpleDateFormat("HH:mm", locale);

        // A value of 0 gives day-first patterns; any other value gives month-first.
        if (Preferences.getInt("date_format", 0) == 0) {
            this.dateFormat = new SimpleDateFormat("dd-MM-yyyy", locale);
            this.dateTimeFormat = new SimpleDateFormat("dd-MM-yyyy HH:mm", locale);
        } else {
            this.dateFormat = new SimpleDateFormat("MM-dd-yyyy", locale);
            this.dateTimeFormat = new SimpleDateFormat("MM-dd-yyyy HH:mm", locale);
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // Starts made while the ad manager is suppressed are not remembered, so currentActivity
        // keeps the earlier activity.
        if (!adManager.suppressed) currentActivity = activity;
    }

    @Override
    public void onActivityStopped(Activity activity) {

    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // Relies on adManager having been created in onCreate before any activity is created.
        adManager.attach(activity);
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // Store the current default locale
        Preferences.setString("default_language", getSystemLocale().getLanguage());

        loadLocale();

        // Reset default locale to user picked value
        Locale.setDefault(getLocale());
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Set first because getInstance, isAdFree and initDateFormats all read the static
        // instance.
        instance = this;

        analytics = FirebaseAnalytics.getInstance(this);

        // Must come before getLocale and initDateFormats below, since both read preferences.
        Preferences.init(this);

        Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(this));

        registerActivityLifecycleCallbacks(this);

        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);

        ActivityUtils.init(this);

        adManager = AppOpenAdManager.create();

        // Refreshed on each process start so the fallback language tracks the current system
        // setting.
        Preferences.setString("default_language", getSystemLocale().getLanguage());

        Locale.setDefault(getLocale());

        initDateFormats();

        fetchRemoteConfig();

        // The analytics user id is set only if a user is already signed in when the process
        // starts.
        if (FirebaseAuth.getInstance().getCurrentUser() != null) {
            analytics.setUserId(FirebaseAuth.getInstance().getCurrentUser().getUid());
        }
    }

    @Override
    public void onStart(LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onStart(owner);
        // When the whole app returns to the foreground, the ad manager is attached to the last
        // remembered activity.
        if (currentActivity != null) adManager.attach(currentActivity);
    }

    public abstract void onRemoteConfigUpdated();

    public void showAd(Activity activity, AppOpenAdManager.Callback callback) {
        adManager.show(activity, callback);
    }
}
