package core;

import android.app.Activity;

/**
 * The app-open ad manager. It follows the activity in front; when asked to show an ad it calls back
 * once the ad is closed. No ad service is part of this build (AdMob is a stand-in that never fills),
 * so no ad is ever loaded and the callback runs at once.
 */
public class AppOpenAdManager {

    /**
     * True while an app-open ad covers the screen; then the activity in front is not tracked.
     */
    public boolean suppressed;

    private Activity activity;

    public static AppOpenAdManager create() {
        return new AppOpenAdManager();
    }

    public void attach(Activity activity) {
        this.activity = activity;
    }

    public void show(Activity activity, Callback callback) {
        attach(activity);
        callback.onAdClosed();
    }

    public interface Callback {
        void onAdClosed();
    }
}
