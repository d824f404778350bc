package app.base;

import android.app.Dialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import app.resources2.DrawableIds;
import app.resources2.StyleResourceIds;
import app.resources2.ViewIds;
import app.util.MetaDataUtils;
import app.util.TextHelper;
import app.util.ThemeUtils;

import screen.ScreenCallbacks;

import com.valrimex.library.widgets.basic.DroidTextView;
import com.valrimex.library.widgets.pickers.date.DatePickerDialog;
import com.valrimex.library.widgets.pickers.time.TimePickerDialog;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.Calendar;
import java.util.Locale;

import ads.AdCallback;

import json.JsonHelper;
import logging.CrashLog;
import prefs.Preferences;
import core.ActivityUtils;

import ui.picker.PickerHelper;

/**
 * Base class for activities.
 * Applies the selected locale and theme, sets up the toolbar and the status bar scrim,
 * shows banner ads and has helper methods for starting activities, snackbars, pickers and logging.
 * Sets AppCompatVectorFromResourcesEnabled to true
 */
public abstract class BaseActivity extends AppCompatActivity implements ScreenCallbacks {

    static {
        // Enables vector drawables loaded from resources
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    public com.google.android.material.snackbar.Snackbar snackbar;
    public Dialog dialog = null;
    PickerHelper delegate;
    public AdView adView;
    public boolean backPressEnabled = true;
    BaseActivity activity;
    public Toolbar toolbar;

    /**
     * Create a new activity
     */
    public BaseActivity() {
        // Runs in the constructor, before attachBaseContext, which is the only point where
        // applyOverrideConfiguration is accepted; calling it later throws, and the empty catch
        // would then silently keep the system locale.
        applyLocale();
        this.delegate = new PickerHelper(this);
    }

    public View getRootContainer() {
        return findViewById(ViewIds.droid_root_container);
    }

    public final BaseActivity getBaseActivity() {
        return activity;
    }

    protected void applyLocale() {
        try {
            Locale locale = BaseApplication.getLocale();

            // Update the default locale
            Locale.setDefault(locale);

            // Override the configuration just for this context
            Configuration override = new Configuration();
            override.setLocale(locale);

            // Derives right-to-left layout from the locale, so a user-picked RTL language mirrors
            // the screens even when the system language is LTR.
            override.setLayoutDirection(locale);

            applyOverrideConfiguration(override);
        } catch (Exception e) {
        }
    }

    public boolean isFinishingOrDestroyed() {
        // Returns true before initActivity has stored the activity reference, so callers treat an
        // uninitialised screen as gone.
        if (activity == null || activity.isFinishing()) {
            return true;
        }
        return activity.isDestroyed();
    }

    /**
     * Initializes screen
     *
     * @param savedInstanceState
     * @param activity
     */
    protected void initActivity(Bundle savedInstanceState, BaseActivity activity) {
        initActivityWithTheme(savedInstanceState, activity, true);
    }

    /**
     * Must be called from the subclass onCreate instead of super.onCreate, because this method
     * makes the super.onCreate call itself. setTheme has to come before that call or the inflated
     * views keep the manifest theme.
     */
    protected void initActivityWithTheme(Bundle savedInstanceState, BaseActivity activity, boolean addTheme) {
        this.activity = activity;

        // Sets Theme
        if (addTheme) setTheme(Preferences.getInt("selected_theme", StyleResourceIds.ValriMexTheme));

        // Init activity utils

        ActivityUtils.prepare();

        // Load theme colors

        ThemeUtils.loadThemeColors(this);

        // Initializes screen

        super.onCreate(savedInstanceState);
    }

    /**
     * Sets a new title to the action bar
     *
     * @param titleRes
     */
    public void setTitleRes(int titleRes) {
        // Negative ids mean no title; setupToolbar callers can pass -1 to keep the toolbar text
        // unchanged.
        if (titleRes > -1) setToolbarTitle(getString(titleRes));
    }

    /**
     * Method used to update the screen name for current activity in the action bar
     *
     * @param title for the screen name
     */
    public void setToolbarTitle(String title) {
        // Check if we have reference to the toolbar and return if we don't
        if (toolbar == null) return;

        // Every title change is also logged as a screen view, so setting the same title twice
        // records two views.
        if (BaseApplication.screenTrackingEnabled) {
            // Log the screen view if tracking is enabled
            logScreenView(title);
        }

        // Sets screen name to the title view in the action bar

        ((DroidTextView) toolbar.findViewById(ViewIds.toolbar_title)).setText(title);
    }

    /**
     * Wrapper method that sets the title of the screen and allow us to specify if the back icon
     * should be displayed in the action bar.
     * <b>NOTE:</b> This method also sets the toolbar for the current screen
     *
     * @param toolbarId            specified for the current screen
     * @param titleRes             to display in the action bar
     * @param displayUpIndicatorIc allow us to specify if we want to show the icon in the action bar
     * @return Actionbar with updated screen name and back icon for current screen
     */
    public Toolbar setupToolbar(int toolbarId, int titleRes, boolean displayUpIndicatorIc) {
        // The listener reads the activity field, so it works only after initActivity has set it;
        // otherwise the click throws a NullPointerException.
        return setupToolbarWithListener(toolbarId, titleRes, displayUpIndicatorIc, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.onBackPressed();
            }
        });
    }

    /**
     * Wrapper method that sets the title of the screen and allow us to specify if the back icon
     * should be displayed in the action bar.
     * <b>NOTE:</b> This method also sets the toolbar for the current screen
     *
     * @param toolbarId            specified for the current screen
     * @param titleRes             to display in the action bar
     * @param displayUpIndicatorIc allow us to specify if we want to show the icon in the action bar
     * @param listener             called when the navigation button is clicked
     * @return Actionbar with updated screen name and back icon for current screen
     */
    public Toolbar setupToolbarWithListener(int toolbarId, int titleRes, boolean displayUpIndicatorIc, View.OnClickListener listener) {
        // The toolbar field is set before setTitleRes, because setToolbarTitle returns early while
        // it is null.
        toolbar = findViewById(toolbarId);

        // Assign toolbar

        setSupportActionBar(toolbar);

        // Sets custom view as action bar title
        setTitle("");

        setTitleRes(titleRes);

        if (displayUpIndicatorIc && getSupportActionBar() != null) {
            // Displays home button

            getSupportActionBar().setDisplayHomeAsUpEnabled(true);

            // Shows the home element

            getSupportActionBar().setDisplayShowHomeEnabled(true);

            // Displays screen name in the toolbar

            getSupportActionBar().setDisplayShowTitleEnabled(true);

            // Enables parent navigation (back button)

            getSupportActionBar().setHomeButtonEnabled(true);

            // If the drawable cannot be loaded or tinted, the untinted resource id is used so the
            // up button still shows.
            try {
                // Loads back icon drawable
                Drawable drawable = ResourcesCompat.getDrawable(getResources(), DrawableIds.ic_back_indicator, getTheme());

                // Adjusts color for back icon
                drawable.mutate().setColorFilter(ThemeUtils.getIconInverseColor(this), PorterDuff.Mode.SRC_IN);

                // Updates the default back icon

                getSupportActionBar().setHomeAsUpIndicator(drawable);

            } catch (Exception ex) {
                // Same resource as above, applied without the theme-based tint.
                getSupportActionBar().setHomeAsUpIndicator(DrawableIds.ic_back_indicator);
                ex.printStackTrace();
            }

            // Listen for navigation button clicks

            toolbar.setNavigationOnClickListener(listener);
        }
        return toolbar;
    }

    /**
     * Returns whether to draw the status bar scrim.
     *
     * @return whether to draw the status bar scrim.
     */
    protected boolean isStatusBarScrimEnabled() {
        return true;
    }

    /**
     * Opens a date picker dialog.
     *
     * @param date     some calendar date to display on start
     * @param callback the callback used to notify when a date is selected
     */
    public void showDatePicker(Calendar date, DatePickerDialog.OnDateSetListener callback) {
        delegate.showDatePicker(date, callback);
    }

    /**
     * Shows a snackbar over the specified view
     *
     * @param rootView {@link View} root view
     * @param msg      {@link String} message to show
     */
    public final void showSnackbarOn(View rootView, String msg) {
        delegate.showSnackbar(rootView, msg);
    }

    /**
     * Back navigation callback
     */
    @Override
    public void onBackPressed() {
        if (backPressEnabled) {
            super.onBackPressed();
        }
    }

    /**
     * When the activity it is destroyed, destroys the advertisement view
     */
    @Override
    protected void onDestroy() {
        // The banner is destroyed and cleared so the next onStart of a recreated instance builds a
        // new one.
        if (adView != null) {
            adView.destroy();
            adView = null;
        }
        // JsonHelper.clear() runs on every activity destroy, including rotations, so its state
        // does not outlive a single screen.
        JsonHelper.clear();
        super.onDestroy();
    }

    /**
     * Dismisses the snackbar and the dialog when the screen is paused
     */
    @Override
    protected void onPause() {
        // Dismissed on pause so a snackbar or dialog is never left attached to a window that may
        // be destroyed.
        if (snackbar != null && snackbar.isShown()) snackbar.dismiss();
        if (dialog != null && dialog.isShowing()) dialog.dismiss();
        super.onPause();
    }

    /**
     * Called when the activity has been created
     *
     * @param savedInstanceState
     */
    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

        // Order matters: views are set up before listeners and data loading, and the insets are
        // applied last, once the layout exists.
        setupViews();

        setupListeners();

        loadData();

        if (isStatusBarScrimEnabled()) {
            setupStatusBarScrim();
        }

        applyBannerInsets();
    }

    /**
     * Called when the activity is started; hides the soft input and loads the banner ad
     */
    @Override
    protected void onStart() {
        super.onStart();
        try {
            // Runs on every start, so the keyboard stays hidden when the user comes back to the
            // screen.
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            LinearLayout layout = (LinearLayout) findViewById(ViewIds.banner_ads);

            if (layout != null) {
                // The banner is shown only when the application reports isInterstitialReady;
                // otherwise the container is emptied and kept INVISIBLE, which preserves its
                // layout space.
                if (BaseApplication.getInstance().isInterstitialReady()) {
                    layout.setVisibility(View.VISIBLE);
                    // The AdView is created once per activity instance; later starts only issue a
                    // new load request on the same view, put back if a start without an ad took it
                    // out.
                    if (adView == null) {
                        // Built with the application context, so the ad view does not hold a
                        // reference to this activity.
                        adView = new AdView(BaseApplication.getInstance());
                        adView.setAdSize(getAdSize());
                        adView.setAdUnitId(MetaDataUtils.getMetaDataString("com.valrimex.library.BANNER_AD_UNIT_ID"));
                        adView.setAdListener(new AdListener() {
                            @Override
                            public void onAdFailedToLoad(LoadAdError loadAdError) {
                                super.onAdFailedToLoad(loadAdError);
                                onAdClosed(BaseActivity.this);
                            }
                        });
                        layout.removeAllViews();
                        layout.addView(adView);
                    } else if (adView.getParent() == null) {
                        layout.addView(adView);
                    }

                    AdRequest.Builder adRequestBuilder = new AdRequest.Builder();

                    adView.loadAd(adRequestBuilder.build());
                } else {
                    layout.removeAllViews();
                    layout.setVisibility(View.INVISIBLE);
                }


            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private AdSize getAdSize() {
        // Determine the screen width to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        // Converts pixels to dp, since the adaptive banner width is given in dp; for example 1080
        // px at density 3.0 gives 360.
        int adWidth = (int) (widthPixels / density);

        // Apply the width to the ad size.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    /**
     * Returns null and has no side effects; the failure listener ignores its result.
     */
    private static AdCallback onAdClosed(BaseActivity activity) {
        return null;
    }

    /**
     * Shows a snackbar with the given message over the root container
     *
     * @param msg message for the snackbar
     */
    public final void showSnackbar(String msg) {
        delegate.showSnackbar(getRootContainer(), msg);
    }

    /**
     * Displays snackbar with a custom duration
     *
     * @param msg      notification message
     * @param duration custom duration
     */
    public final void showSnackbarWithDuration(String msg, int duration) {
        delegate.showSnackbarWithDuration(getRootContainer(), msg, duration);
    }

    /**
     * Opens a time picker dialog.
     *
     * @param hour     some hour to display on start
     * @param minute   some minute to display on start
     * @param callback the callback used to notify when a time is selected
     */
    public void showTimePicker(int hour, int minute, TimePickerDialog.OnTimeSetListener callback) {
        delegate.showTimePicker(hour, minute, callback);
    }

    /**
     * Starts a new activity
     *
     * @param activity
     */
    public final void startScreen(Class activity) {
        startActivity(new Intent(getBaseActivity(), activity));
    }

    /**
     * Opens an activity expecting a result that we will receive in our current activity
     *
     * @param activity    we will navigate to wait for result
     * @param requestCode code we want to use to identify this request
     */
    public final void startScreenForResult(Class activity, int requestCode) {
        startActivityForResult(new Intent(getBaseActivity(), activity), requestCode);
    }

    /**
     * Logs a simple event with its category
     *
     * @param eventName
     * @param categoryName
     * @param description
     */
    public void logEvent(String eventName, String categoryName, String description) {
        BaseApplication.logEvent(eventName, categoryName, description);
    }

    /**
     * Logs an exception to Crashlytics and the Console Log
     *
     * @param exception
     */
    public void logException(Exception exception) {
        BaseApplication.logException(exception);
    }


    /**
     * Logs the name of the screen that the user is currently viewing.
     */
    public void logScreenView(String screenName) {
        // Blank names are dropped, so the last saved screen name is never overwritten with an
        // empty one.
        if (TextHelper.isBlank(screenName)) return;

        BaseApplication.screenName = screenName;

        CrashLog.saveScreenName(screenName);

        // Analytics data bundle
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.SCREEN_NAME, screenName);
        bundle.putString(FirebaseAnalytics.Param.SCREEN_CLASS, this.getClass().getName());
        FirebaseAnalytics.getInstance(this).logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, bundle);
    }

    private void setupStatusBarScrim() {
        try {
            Window window = getWindow();
            ViewGroup rootContent = (ViewGroup) window.getDecorView();

            int primaryColor = ThemeUtils.getPrimaryColor(this);


            WindowInsetsControllerCompat appearanceController = WindowCompat.getInsetsController(window, rootContent);
            if (appearanceController != null) {
                // Dark status bar icons are turned off because they are drawn over the
                // primary-coloured scrim.
                appearanceController.setAppearanceLightStatusBars(false);
            }

            // The tag lets repeated onPostCreate calls reuse the existing scrim instead of
            // stacking another view on the decor.
            String scrimTag = "droid_status_bar_scrim";
            View scrimView = rootContent.findViewWithTag(scrimTag);

            if (scrimView == null) {
                scrimView = new View(this);
                scrimView.setTag(scrimTag);

                // The height starts at 0; the insets listener sets it to the real status bar
                // height.
                FrameLayout.LayoutParams params =
                        new FrameLayout.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                0,
                                android.view.Gravity.TOP
                        );

                rootContent.addView(scrimView, params);
            }

            scrimView.setBackgroundColor(primaryColor);

            // The scrim takes the height of the status bar inset
            ViewCompat.setOnApplyWindowInsetsListener(
                    scrimView,
                    (v, insets) -> applyStatusBarInset(v, insets)
            );

            // Forces an inset dispatch so the scrim is sized now instead of waiting for the next
            // layout change.
            ViewCompat.requestApplyInsets(rootContent);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void applyBannerInsets() {
        try {
            View bannerView = findViewById(ViewIds.banner_ads);
            if (bannerView == null) return;

            ViewCompat.setOnApplyWindowInsetsListener(
                    bannerView,
                    (v, insets) -> applyBottomInset(v, insets)
            );

            ViewCompat.requestApplyInsets(bannerView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static WindowInsetsCompat applyBottomInset(View v, WindowInsetsCompat insets) {
        int bottomInset = insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom;
        // Only the bottom padding is replaced, so the banner sits above the navigation bar; the
        // other padding is kept.
        v.setPadding(v.getPaddingLeft(), v.getPaddingTop(), v.getPaddingRight(), bottomInset);
        return insets;
    }

    private static WindowInsetsCompat applyStatusBarInset(View v, WindowInsetsCompat insets) {
        int topInset = insets.getInsets(WindowInsetsCompat.Type.statusBars()).top;
        ViewGroup.LayoutParams lp = v.getLayoutParams();
        // setLayoutParams is called only when the height changes, which avoids a relayout on every
        // inset dispatch.
        if (lp.height != topInset) {
            lp.height = topInset;
            v.setLayoutParams(lp);
        }
        return insets;
    }
}
