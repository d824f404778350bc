package app.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.fragment.app.Fragment;

import screen.ScreenCallbacks;

/**
 * All base fragments should inherit from this class
 */
public abstract class BaseFragment extends Fragment implements ScreenCallbacks {

    private BaseActivity activity;
    protected View rootView;

    public abstract void initViews(Bundle bundle);

    public abstract int getLayoutResId();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException if the fragment is hosted by an activity that does not extend
        // BaseActivity.
        activity = (BaseActivity) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRetainInstance(true);
    }

    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        Animation anim = super.onCreateAnimation(transit, enter, nextAnim);

        if (anim == null && nextAnim != 0)
            anim = AnimationUtils.loadAnimation(getContext(), nextAnim);

        if (anim != null && getView() != null) {
            // A hardware layer is used only for the length of the animation and released in
            // onAnimationEnd, so it does not hold GPU memory afterwards.
            getView().setLayerType(View.LAYER_TYPE_HARDWARE, null);

            anim.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    if (animation != null && getView() != null)
                        getView().setLayerType(View.LAYER_TYPE_NONE, null);
                }
            });
        }
        return anim;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Taken again here, since a view rebuilt from the back stack comes without a new attach.
        activity = (BaseActivity) getActivity();
        // A layout id of 0 skips inflation and the setup hooks, and falls back to the default
        // Fragment view.
        if (getLayoutResId() != 0) {
            rootView = inflater.inflate(getLayoutResId(), container, false);
            setRetainInstance(true);
            initViews(savedInstanceState);

            setupViews();
            setupListeners();
            loadData();

            return rootView;
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        // The activity reference is cleared here, so the snackbar and logging helpers below throw
        // a NullPointerException if called after the view is destroyed; check isUnavailable first.
        activity = null;
        super.onDestroyView();
    }

    /**
     * Returns the reference of the view in the root view
     *
     * @param id
     * @return
     */
    protected View findViewInLayout(int id) {
        return rootView.findViewById(id);
    }

    /**
     * Returns the host activity; null before attach or after {@link #onDestroyView()} until the
     * view is created again
     *
     * @return
     */
    public final BaseActivity getHostActivity() {
        return activity;
    }

    /**
     * Checks if current activity is available
     *
     * @return true if not available, false if available
     */
    public boolean isUnavailable() {
        // we handle null activity
        Activity activity = getHostActivity();

        if (activity == null || activity.isFinishing()) {
            return true;
        }

        // Also returns true when the fragment is detached, even if the host activity is still
        // alive.
        return activity.isDestroyed() || !isAdded();
    }

    /**
     * Shows a snackbar  with the specified message over the current view
     *
     * @param view provided view used to display the sack bar above
     * @param msg  to display in the snack bar
     */
    public final void showSnackbarOn(View view, String msg) {
        activity.showSnackbarOn(view, msg);
    }

    /**
     * Shows a snack bar with the specified message
     *
     * @param msg Message that we want to display.
     */
    public final void showSnackbar(String msg) {
        // Throws a NullPointerException when onCreateView did not inflate a layout and rootView is
        // null.
        activity.showSnackbarOn(rootView, msg);
    }

    /**
     * Opens a new screen from the host activity
     *
     * @param activity class of the screen to open
     */
    public final void startScreen(Class activity) {
        startActivity(new Intent(getHostActivity(), activity));
    }

    /**
     * Logs events of an activity
     *
     * @param eventName
     * @param category
     * @param description
     */
    public void logEvent(String eventName, String category, String description) {
        activity.logEvent(eventName, category, description);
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
        activity.logScreenView(screenName);
    }

}
