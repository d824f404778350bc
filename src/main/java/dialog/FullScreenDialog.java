package dialog;

import android.app.ActionBar;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.WindowDecorActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import errors.MetaDataException;
import app.resources2.AnimRes;
import app.resources2.DrawableIds;
import app.resources2.LayoutResourceIds;
import app.resources2.ViewIds;
import app.util.DimensionUtils;
import app.util.ThemeUtils;

import com.valrimex.library.widgets.basic.DroidTextView;
import views.ViewUtils;

/**
 * A full screen dialog
 *
 */
public class FullScreenDialog extends DialogFragment {

    // an user action callback to notify in case of positive user requested or dismiss dialog
    public interface ContentCallback {

        /**
         * Called in case of user has confirmed args
         */
        void onResult(Bundle args);

        /**
         * Called in case of user has dismissed dialog
         */
        void onDismiss();
    }

    public interface DismissCallback {
    }

    // the full screen dialog contract interface to handle events set on full screen dialog
    public interface FullScreenContent {

        /**
         * Called when the positive menu action is requested
         *
         * @param callback {@link ContentCallback}
         *
         * @return <code>true</code> if it has been handled by the content
         */
        boolean onPositiveRequested(ContentCallback callback);

        /**
         * Called in case of back action is requested
         *
         * @param callback {@link ContentCallback}
         *
         * @return <code>true</code> if it has been handled by the content
         */
        boolean onBackRequested(ContentCallback callback);

        /**
         * Notifies a callback to be traversed
         *
         * @param callback {@link ContentCallback}
         */
        void setCallback(ContentCallback callback);
    }

    /**
     * Builds a full screen dialog which shows a {@link FullScreenContent} fragment
     */
    public static class FullScreenDialogBuilder {

        private Context context;
        private String positiveButtonText;
        private String title;
        private boolean showPositiveButton = true;

        private DismissCallback dismissCallback;
        private OnCloseListener closeListener;
        private Class contentClass;
        private Bundle contentArguments;
        private boolean applyStatusBarMargin = false;
        private boolean cancelable = true;
        private int toolbarForegroundColor;
        private int toolbarBackgroundColor;

        /**
         * The full screen builder constructor
         *
         * @param context {@link Context}
         */
        public FullScreenDialogBuilder(Context context) {
            this.context = context;
            toolbarBackgroundColor = ThemeUtils.getPrimaryColor(context);
            toolbarForegroundColor = ThemeUtils.getPrimaryTextInverseColor(context);
        }

        /**
         * Builds the full screen dialog
         *
         * @return {@link FullScreenDialog}
         */
        public FullScreenDialog build() {
            return buildFragment(this);
        }

        /**
         * Defines the dialog content to present and arguments to be passed to full screen.
         * The full screen dialog will use an internal {@link FragmentTransaction} to dynamically load given target fragment in {@link Class}
         * in case of fragment that is not a {@link FullScreenContent} it will raise an exception.
         * The full screen will anchor the view to be traversed in {@link FullScreenContent} contract interface.
         *
         * @param fragment {@link Class} to load
         * @param args     {@link Bundle} to pass
         *
         * @return {@link FullScreenDialogBuilder}
         */
        public FullScreenDialogBuilder setContent(Class fragment, Bundle args) {
            // The content class is checked here so a wrong fragment type fails when the builder is
            // set up, not later when the dialog casts its content to FullScreenContent.
            if (!FullScreenContent.class.isAssignableFrom(fragment)) {
                throw new MetaDataException("The setContent Fragment must implement FullScreenDialogContent interface");
            }

            contentClass = fragment;
            contentArguments = args;
            return this;
        }

        /**
         * Defines a callback to notify when FullScreenDialog is closed by user
         *
         * @param closeListener {@link OnCloseListener}
         *
         * @return {@link FullScreenDialogBuilder}
         */
        public FullScreenDialogBuilder setCloseListener(OnCloseListener closeListener) {
            this.closeListener = closeListener;
            return this;
        }

        /**
         * Defines the full screen dialog to show a positive button
         *
         * @param show <code>true</code> if to be shown or not
         *
         * @return {@link FullScreenDialogBuilder}
         */
        public FullScreenDialogBuilder setShowPositiveButton(boolean show) {
            this.showPositiveButton = show;
            return this;
        }

        /**
         * Defines the full screen title to be displayed
         *
         * @param resource the resource identifier of a string
         *
         * @return {@link FullScreenDialogBuilder}
         */
        public FullScreenDialogBuilder setTitle(int resource) {
            title = context.getString(resource);
            return this;
        }

        /**
         * Defines the full screen title to be displayed
         *
         * @param title {@link String} value
         *
         * @return {@link FullScreenDialogBuilder}
         */
        public FullScreenDialogBuilder setTitle(String title) {
            this.title = title;
            return this;
        }

        /**
         * Defines the toolbar background color in full screen dialog
         *
         * @param color color value
         *
         * @return {@link FullScreenDialogBuilder}
         */
        public FullScreenDialogBuilder setToolbarBackgroundColor(int color) {
            toolbarBackgroundColor = color;
            return this;
        }

        /**
         * Defines the toolbar foreground color in full screen dialog
         *
         * @param color color value
         *
         * @return {@link FullScreenDialogBuilder}
         */
        public FullScreenDialogBuilder setToolbarForegroundColor(int color) {
            toolbarForegroundColor = color;
            return this;
        }

        /**
         * Returns the {@link FullScreenDialog} created
         */
        /**
         * Whether the dialog may be cancelled (DialogFragment.setCancelable)
         */
        public FullScreenDialogBuilder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        static FullScreenDialog buildFragment(FullScreenDialogBuilder builder) {
            return FullScreenDialog.createInstance(builder);
        }

        static Context getContext(FullScreenDialogBuilder builder) {
            return builder.context;
        }

        static String getTitle(FullScreenDialogBuilder builder) {
            return builder.title;
        }

        static String getPositiveButtonText(FullScreenDialogBuilder builder) {
            return builder.positiveButtonText;
        }

        static boolean isShowPositiveButton(FullScreenDialogBuilder builder) {
            return builder.showPositiveButton;
        }

        static Class getContentClass(FullScreenDialogBuilder builder) {
            return builder.contentClass;
        }

        static Bundle getContentArguments(FullScreenDialogBuilder builder) {
            return builder.contentArguments;
        }

        static DismissCallback getDialogCallback(FullScreenDialogBuilder builder) {
            return builder.dismissCallback;
        }

        static OnCloseListener getCloseListener(FullScreenDialogBuilder builder) {
            return builder.closeListener;
        }

        static boolean isApplyStatusBarMargin(FullScreenDialogBuilder builder) {
            return builder.applyStatusBarMargin;
        }

        static int getToolbarBackgroundColor(FullScreenDialogBuilder builder) {
            return builder.toolbarBackgroundColor;
        }

        static int getToolbarForegroundColor(FullScreenDialogBuilder builder) {
            return builder.toolbarForegroundColor;
        }
    }


    private static final String BUILDER_TITLE = "BUILDER_TITLE";
    private static final String BUILDER_POSITIVE_BUTTON_TEXT = "BUILDER_POSITIVE_BUTTON_TEXT";
    private static final String BUILDER_SHOW_POSITIVE_BUTTON = "BUILDER_SHOW_POSITIVE_BUTTON";
    private static final String BUILDER_TOOLBAR_BACKGROUND_COLOR = "BUILDER_TOOLBAR_BACKGROUND_COLOR";
    private static final String BUILDER_TOOLBAR_FOREGROUND_COLOR = "BUILDER_TOOLBAR_FOREGROUND_COLOR";

    private String title;
    private String positiveButtonText;
    private boolean showPositiveButton;
    private OnCloseListener closeListener;
    private boolean applyStatusBarMargin = false;
    private int toolbarBackgroundColor;
    private int toolbarForegroundColor;

    private Fragment contentFragment;
    private MenuItem positiveMenuItem;

    /**
     * Title, button text, the show flag and the toolbar colours go into the arguments; the content
     * fragment, listener and margin flag are plain fields, so they are not restored when the
     * fragment is recreated.
     */
    private static Bundle createArguments(FullScreenDialogBuilder builder) {
        Bundle args = new Bundle();

        args.putString(BUILDER_TITLE, FullScreenDialogBuilder.getTitle(builder));
        args.putString(BUILDER_POSITIVE_BUTTON_TEXT, FullScreenDialogBuilder.getPositiveButtonText(builder));
        args.putBoolean(BUILDER_SHOW_POSITIVE_BUTTON, FullScreenDialogBuilder.isShowPositiveButton(builder));
        args.putInt(BUILDER_TOOLBAR_BACKGROUND_COLOR, FullScreenDialogBuilder.getToolbarBackgroundColor(builder));
        args.putInt(BUILDER_TOOLBAR_FOREGROUND_COLOR, FullScreenDialogBuilder.getToolbarForegroundColor(builder));
        return args;
    }

    private static FullScreenDialog createInstance(FullScreenDialogBuilder builder) {
        FullScreenDialog dialog = new FullScreenDialog();
        dialog.setArguments(createArguments(builder));
        // setContent must have been called first; with no content class getName() throws here.
        dialog.setContentFragment(Fragment.instantiate(FullScreenDialogBuilder.getContext(builder), FullScreenDialogBuilder.getContentClass(builder).getName(), FullScreenDialogBuilder.getContentArguments(builder)));
        dialog.setDialogCallback(FullScreenDialogBuilder.getDialogCallback(builder));
        dialog.setOnCloseListener(FullScreenDialogBuilder.getCloseListener(builder));
        dialog.applyStatusBarMargin = FullScreenDialogBuilder.isApplyStatusBarMargin(builder);
        dialog.setCancelable(builder.cancelable);
        dialog.toolbarBackgroundColor = FullScreenDialogBuilder.getToolbarBackgroundColor(builder);
        dialog.toolbarForegroundColor = FullScreenDialogBuilder.getToolbarForegroundColor(builder);
        return dialog;
    }

    /**
     * Callback handed to the content fragment to report a result or a dismissal
     */
    private ContentCallback mContentCallback;

    /**
     * The close listener is told before the dialog is dismissed, and only on dismissal; a positive
     * result dismisses without calling it.
     */
    private void onContentDismissed() {
        if (closeListener != null) {
            closeListener.onClose();
        }

        dismiss();
    }

    private void onContentResult(Bundle args) {
        dismiss();
    }

    private void setContentFragment(Fragment contentFragment) {
        this.contentFragment = contentFragment;
    }

    public Fragment getContentFragment() {
        return contentFragment;
    }

    /**
     * Defines the full screen dialog dismiss callback; it is not used
     *
     * @param dialogCallback {@link DismissCallback}
     */
    public void setDialogCallback(DismissCallback dialogCallback) {
    }

    /**
     * Defines the close listener to traverse in case of dialog is closed
     *
     * @param closeListener {@link OnCloseListener}
     */
    public void setOnCloseListener(OnCloseListener closeListener) {
        this.closeListener = closeListener;
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        showAnimated(manager.beginTransaction(), tag);
    }

    /**
     * Shows the dialog on top of the activity content using given fragment transaction,
     * sliding in from the bottom and adding it to the back stack.
     *
     * @param transaction {@link FragmentTransaction}
     * @param tag         the fragment tag
     *
     * @return the transaction id
     */
    public int showAnimated(FragmentTransaction transaction, String tag) {
        // Arguments are read before the transaction so the fields are set even before any view
        // callback runs.
        readArguments();
        transaction.setCustomAnimations(AnimRes.slide_in_from_bottom, 0, 0, AnimRes.slide_out_to_bottom);
        // The dialog is added as a normal fragment over the activity content, not as a window, and
        // goes on the back stack so dismiss() can pop it.
        return transaction.add(android.R.id.content, this, tag).addToBackStack(null).commit();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        readArguments();
        // use current activity
        Dialog dialog = new Dialog(getActivity(), getTheme()) {
            // on back pressed
            @Override
            public void onBackPressed() {
                onBackAction();
            }
        };

        return dialog;
    }

    /**
     * Read all arguments from bundle and keep content state from given {@link Bundle}
     */
    private void readArguments() {
        if (getArguments() == null) {
            return;
        }

        Bundle args = getArguments();
        title = args.getString(BUILDER_TITLE);
        positiveButtonText = args.getString(BUILDER_POSITIVE_BUTTON_TEXT);
        showPositiveButton = args.getBoolean(BUILDER_SHOW_POSITIVE_BUTTON);
        toolbarBackgroundColor = args.getInt(BUILDER_TOOLBAR_BACKGROUND_COLOR);
        toolbarForegroundColor = args.getInt(BUILDER_TOOLBAR_FOREGROUND_COLOR);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        if (savedInstanceState != null) {
            // After recreation, the child manager already holds the content fragment, so the
            // reference is taken from it rather than from the field, which was lost.
            contentFragment = getChildFragmentManager().findFragmentById(ViewIds.content);
        }

        mContentCallback = new ContentCallback() {
            @Override
            public void onResult(Bundle args) {
                onContentResult(args);
            }

            @Override
            public void onDismiss() {
                onContentDismissed();
            }
        };
        // Handed over here, once the content is known and the callback exists, before the
        // content's own view is created.
        ((FullScreenContent)getContentFragment()).setCallback(mContentCallback);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The content is added only on first creation; on recreation the child manager restores it
        // itself. commitNow makes it attached before the view callbacks run.
        if (savedInstanceState == null) {
            getChildFragmentManager()
                    .beginTransaction()
                    .setCustomAnimations(AnimRes.dialog_full_screen_none, 0, 0, AnimRes.dialog_full_screen_none)
                    .add(ViewIds.content, contentFragment)
                    .commitNowAllowingStateLoss();

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        readArguments();
        // The action bar hides without animation when the fragment is restored, and is shown again
        // in onDestroyView.
        hideActionBar(savedInstanceState == null);

        //set title and dismiss button
        ViewGroup base = (ViewGroup) inflater.inflate(LayoutResourceIds.dialog_full_screen, container, false);

        setupToolbar(base);
        applyWindowBackground(base);

        // enable back key
        base.setFocusableInTouchMode(true);
        base.requestFocus();


        return base;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        showActionBar();
    }

    @Override
    public void dismiss() {
        // Dismissing pops the back stack entry added in showAnimated; with no fragment manager,
        // for example once detached, nothing happens.
        if (getFragmentManager() != null) {
            getFragmentManager().popBackStack();
        }
    }


    private void applyWindowBackground(View base) {
        if (getActivity() == null) {
            return;
        }

        TypedValue value = new TypedValue();
        getActivity().getTheme().resolveAttribute(android.R.attr.windowBackground, value, true);

        // Retrieve the window background value
        // in case of color - directly retrieve the data value
        if (value.type >= TypedValue.TYPE_FIRST_COLOR_INT && value.type <= TypedValue.TYPE_LAST_COLOR_INT) {
            base.setBackgroundColor(value.data);
        }
        else {
            // in case of drawable
            try {
                ViewUtils.setBackground(base, ResourcesCompat.getDrawable(getActivity().getResources(), value.resourceId, getActivity().getTheme()));
            }
            catch (Resources.NotFoundException e) {
            }
        }
    }

    private void setupToolbar(ViewGroup base) {
        if (getActivity() == null) {
            return;
        }
        // top toolbar actions
        Toolbar toolbar = base.findViewById(ViewIds.dialog_toolbar);

        // set toolbar background color
        toolbar.setBackgroundColor(toolbarBackgroundColor);

        // dismiss action
        Drawable dismissIcon = ContextCompat.getDrawable(getActivity(), DrawableIds.ic_clear);

        if (dismissIcon != null) {
            // set color filter to foreground color
            dismissIcon.setColorFilter(toolbarForegroundColor, PorterDuff.Mode.SRC_IN);
            tintNavigationIcon(toolbar, dismissIcon);
            toolbar.setNavigationIcon(dismissIcon);
        }

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackAction();
            }
        });

        // set title
        DroidTextView titleView = ((DroidTextView)toolbar.findViewById(ViewIds.toolbar_title));
        titleView.setText(title);
        // on title view set toolbar foreground color
        titleView.setTextColor(toolbarForegroundColor);

        // positive action
        if (this.showPositiveButton) {
            // Item id 4001 is the one the click listener below checks for.
            positiveMenuItem = toolbar.getMenu().add(0, 4001, 0, positiveButtonText);

            // if positive button has no text, use an icon as positive action
            if (positiveButtonText == null || positiveButtonText.length() == 0) {
                Drawable drawable = ContextCompat.getDrawable(getActivity(), DrawableIds.ic_done);

                if (drawable != null) {
                    // set color filter to foreground color
                    drawable.setColorFilter(toolbarForegroundColor, PorterDuff.Mode.SRC_IN);
                    positiveMenuItem.setIcon(drawable);
                }
            }
            // show on action bar if there is room
            positiveMenuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);

            // handle menu item action
            positiveMenuItem.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(MenuItem item) {
                    if (item.getItemId() == 4001) {
                        onPositiveAction();
                        return true;
                    }

                    return false;
                }
            });
        }

        // apply status bar margin in case of applied by user
        if (this.applyStatusBarMargin) {
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams)toolbar.getLayoutParams();
            // A fixed 24 dp top margin moves the toolbar down by that amount.
            int statusBarHeight = DimensionUtils.dpToPx(24.0F, getResources());
            params.setMargins(0, statusBarHeight, 0, 0);
            toolbar.setLayoutParams(params);
        }
    }

    /**
     * Tints the color of the navigation icon.
     * @param toolbar  {@link Toolbar}
     * @param drawable {@link Drawable}
     */
    private void tintNavigationIcon(Toolbar toolbar, Drawable drawable) {
        final int[] attrs = {androidx.appcompat.R.attr.colorControlNormal};
        final TypedArray ta = toolbar.getContext().obtainStyledAttributes(attrs);
        // A missing colorControlNormal gives -1 as the tint.
        final int          tint = ta.getColor(0, -1);
        ta.recycle();

        DrawableCompat.setTint(DrawableCompat.wrap(drawable), tint);
    }

    /**
     * on back action, let the content fragment handle it first, otherwise dismiss
     */
    private void onBackAction() {
        // The content gets the first chance to handle back; only when it returns false does the
        // dialog close through the dismiss path, which also notifies the close listener.
        if (((FullScreenContent)contentFragment).onBackRequested(mContentCallback)) {
            return;
        }

        mContentCallback.onDismiss();
    }

    /**
     * on positive menu action, let the content fragment handle it first, otherwise report
     * an empty result
     */
    private void onPositiveAction() {
        // If the content does not handle the positive action, the dialog reports a null result and
        // closes.
        if (((FullScreenContent)contentFragment).onPositiveRequested(mContentCallback)) {
            return;
        }

        // by default if not handled by fragment
        // user has confirmed selection
        mContentCallback.onResult(null);
    }

    /**
     * A callback to traverse on close just before dialog is dismissed
     */
    public interface OnCloseListener {
        void onClose();
    }

    /**
     * Hides the activity action bar while the dialog is shown
     */
    private void hideActionBar(boolean animate) {
        Activity activity = getActivity();

        if (activity instanceof AppCompatActivity) {
            androidx.appcompat.app.ActionBar actionBar = ((AppCompatActivity)activity).getSupportActionBar();

            // Only a WindowDecorActionBar is hidden; other support action bars stay as they are.
            if (actionBar != null && actionBar instanceof WindowDecorActionBar) {
                actionBar.setShowHideAnimationEnabled(animate);
                actionBar.hide();
            }
        }
        // if framework action bar is used
        else {
            if (activity != null) {
                ActionBar actionBar = activity.getActionBar();

                if (actionBar != null) {
                    actionBar.hide();
                }
            }
        }
    }

    /**
     * Shows the activity action bar again
     */
    private void showActionBar() {
        Activity activity = getActivity();

        if (activity instanceof AppCompatActivity) {
            androidx.appcompat.app.ActionBar actionBar = ((AppCompatActivity)activity).getSupportActionBar();

            if (actionBar != null && actionBar instanceof WindowDecorActionBar) {
                actionBar.setShowHideAnimationEnabled(true);
                actionBar.show();
            }
        }
        // if framework action bar is used
        else {
            if (activity != null) {
                ActionBar actionBar = activity.getActionBar();

                if (actionBar != null) {
                    actionBar.show();
                }
            }
        }
    }
}
