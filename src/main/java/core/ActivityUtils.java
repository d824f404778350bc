package core;

import android.app.Application;
import android.os.Build;
import android.view.View;
import android.view.WindowManager;

import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import app.base.BaseActivity;
import app.util.MetaDataUtils;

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

    /**
     * When enabled, pads the top of the screen's root container by the status bar height, so the
     * content starts below the status bar.
     */
    public static void setStatusBarPadding(BaseActivity activity, boolean enabled) {
        View root = activity.getRootContainer();
        if (!enabled || root == null) return;
        ViewCompat.setOnApplyWindowInsetsListener(root, (v, insets) -> {
            v.setPadding(v.getPaddingLeft(), insets.getInsets(WindowInsetsCompat.Type.statusBars()).top,
                    v.getPaddingRight(), v.getPaddingBottom());
            return insets;
        });
        ViewCompat.requestApplyInsets(root);
    }

    public static void setHomeButtonEnabled(BaseActivity activity, boolean enabled) {
        if (activity != null && activity.getSupportActionBar() != null) {
            activity.getSupportActionBar().setHomeButtonEnabled(enabled);
        }
    }

    public static void setKeepScreenOn(BaseActivity activity, boolean keepOn) {
        if (activity == null) return;
        if (keepOn) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }

    /**
     * Called by a main-screen tab as it is shown: when asked, the host's action bar is updated by
     * asking for its menu again.
     */
    public static void refresh(BaseActivity activity, boolean update) {
        if (update) activity.invalidateOptionsMenu();
    }

    /**
     * Loads a full-screen ad and, when asked, shows it as soon as it has loaded.
     */
    public static void showInterstitialAd(BaseActivity activity, final boolean showWhenLoaded) {
        final InterstitialAd interstitialAd = new InterstitialAd(activity);
        interstitialAd.setAdUnitId(MetaDataUtils.getMetaDataString("com.valrimex.library.INTERSTITIAL_AD_UNIT_ID"));
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                if (showWhenLoaded) interstitialAd.show();
            }
        });
        interstitialAd.loadAd(new AdRequest.Builder().build());
    }
}
