package dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import app.base.BaseActivity;
import app.resources2.LayoutResourceIds;
import app.resources2.StringResourceIds;
import app.resources2.ViewIds;

import com.valrimex.library.widgets.basic.DroidButton;
import com.valrimex.library.widgets.basic.DroidTextView;

import ui.BaseDialog;
import callbacks.DialogCallback;

/**
 * Common dialog message used in application useful to display simple alerts to users.
 *
 */
public class SimpleAlertDialog extends BaseDialog {

    /**
     * Builds an {@link ui.BaseDialog.Builder} for displaying {@link SimpleAlertDialog}
     */
    public static class AlertBuilder extends BaseDialog.Builder<AlertBuilder> {
        private CharSequence message = null;

        /**
         * The alert default constructor
         *
         * @param activity
         */
        public AlertBuilder(BaseActivity activity) {
            super(activity);
        }

        /**
         * Builds a new instance of {@link SimpleAlertDialog}
         *
         * @return {@link SimpleAlertDialog}
         */
        public SimpleAlertDialog build() {
            SimpleAlertDialog dialog = new SimpleAlertDialog(activity);

            dialog.setCancelable(cancelable);
            dialog.setCanceledOnTouchOutside(cancelable);

            // The activity holds the new dialog as soon as it is built, before it is shown.
            activity.dialog = dialog;

            dialog.title = title;
            // The builder's message is copied over at build time, so setMessage calls made after
            // build() have no effect on the built dialog.
            dialog.setMessage(message);

            dialog.positiveText = positiveText;
            dialog.negativeText = negativeText;

            dialog.showNegativeButton = showNegativeButton;
            return dialog;
        }

        /**
         * Defines the dialog user presentation message in simple text format
         *
         * @param message {@link CharSequence}
         * @return {@link AlertBuilder}
         */
        public AlertBuilder setMessage(CharSequence message) {
            this.message = message;
            return this;
        }
    }

    private CharSequence message;

    private void setMessage(CharSequence message) {
        this.message = message;
    }

    /**
     * Displays a simple alert message
     *
     * @param activity {@link BaseActivity}
     * @param message  {@link CharSequence}
     */
    public static SimpleAlertDialog showMessage(BaseActivity activity, CharSequence message) {
        return showMessageWithListener(activity, message, null);
    }

    /**
     * Displays a simple alert message with callback listeners
     *
     * @param activity {@link BaseActivity}
     * @param message  {@link CharSequence} to show
     */
    public static SimpleAlertDialog showMessageWithListener(BaseActivity activity, CharSequence message, DialogCallback listener) {
        // validate
        if (activity == null || activity.isFinishing()) {
            // A null or finishing activity gives a null result and nothing is shown, so callers
            // must check for null.
            return null;
        }
        //build
        SimpleAlertDialog dialog = new SimpleAlertDialog.AlertBuilder(activity).setCancelable(false).setShowNegativeButton(false).setMessage(message).build();

        //setup to dismiss
        dialog.setDialogCallback(listener);

        //show to user
        dialog.show();
        activity.dialog = dialog;
        return dialog;
    }

    /**
     * Displays a simple confirmation alert
     *
     * @param activity {@link BaseActivity}
     * @param title    {@link String}
     * @param message  {@link String}
     */
    public static SimpleAlertDialog showConfirmation(BaseActivity activity, String title, String message) {
        // validate
        if (activity == null || activity.isFinishing()) {
            return null;
        }
        // Unlike showMessage, this dialog can be cancelled, including by a touch outside, and its
        // accept button uses the OK label.
        SimpleAlertDialog dialog = new SimpleAlertDialog.AlertBuilder(activity).setCancelable(true).setShowNegativeButton(false).setPositiveText(activity.getString(StringResourceIds.label_ok)).setMessage(message).setTitle(title).build();

        dialog.show();
        activity.dialog = dialog;

        return dialog;
    }

    /**
     * The default constructor to define external callback so that it may be initialized
     *
     * @param context {@link Context}
     */
    protected SimpleAlertDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        View base = LayoutInflater.from(getContext()).inflate(LayoutResourceIds.dialog_simple_alert, null);
        setContentView(base);

        DroidTextView title = (DroidTextView)base.findViewById(ViewIds.title);
        DroidTextView content = (DroidTextView)base.findViewById(ViewIds.content);

        DroidButton accept = (DroidButton)base.findViewById(ViewIds.button_accept);
        DroidButton cancel = (DroidButton)base.findViewById(ViewIds.button_cancel);

        // show title only if available
        String value = this.title;

        // With a null title the view is set to GONE, so it takes no space.
        if (value != null) {
            title.setText(value);
            title.setVisibility(View.VISIBLE);
        }
        else {
            title.setVisibility(View.GONE);
        }

        content.setText(this.message);

        // if has positive button text
        value = this.positiveText;

        // Null button texts leave whatever text the layout already has.
        if (value != null) {
            accept.setText(value);
        }

        // if has negative button text
        value = this.negativeText;

        if (value != null) {
            cancel.setText(value);
        }

        // check if negative button is shown
        if (this.showNegativeButton) {
            cancel.setVisibility(View.VISIBLE);
        }
        else {
            cancel.setVisibility(View.GONE);
        }

        // if has a callback to handle click events
        if (this.callback != null) {

            // on positive button click
            accept.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    // let the callback handle it first
                    if (callback.onPositiveClick(SimpleAlertDialog.this, null)) {
                        return;
                    }

                    dismiss();
                }
            });

            // on negative button click
            cancel.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    // let the callback handle it first
                    if (callback.onNegativeClick(SimpleAlertDialog.this, null)) {
                        return;
                    }

                    dismiss();
                }
            });
        }
        // if has no listener to callback
        else {
            accept.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dismiss();
                }
            });

            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dismiss();
                }
            });
        }
    }
}
