package ui;

import android.app.Dialog;
import android.content.Context;

import app.base.BaseActivity;
import callbacks.DialogCallback;

/**
 * Base of the app's dialogs: a title, the texts of the two buttons, whether the negative button
 * shows, and the callback that receives the clicks. The Builder collects these settings.
 */
public abstract class BaseDialog extends Dialog {

    protected String title;
    protected String positiveText;
    protected String negativeText;
    protected boolean showNegativeButton = true;
    protected DialogCallback callback;

    protected BaseDialog(Context context) {
        super(context);
    }

    public void setDialogCallback(DialogCallback callback) {
        this.callback = callback;
    }

    /**
     * Collects the settings of a dialog; each setter returns the builder itself for chaining.
     */
    @SuppressWarnings("unchecked")
    public abstract static class Builder<T extends Builder<T>> {
        protected final BaseActivity activity;
        protected boolean cancelable = true;
        protected String title;
        protected String positiveText;
        protected String negativeText;
        protected boolean showNegativeButton = true;

        protected Builder(BaseActivity activity) {
            this.activity = activity;
        }

        public T setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return (T) this;
        }

        public T setTitle(String title) {
            this.title = title;
            return (T) this;
        }

        public T setPositiveText(String positiveText) {
            this.positiveText = positiveText;
            return (T) this;
        }

        public T setNegativeText(String negativeText) {
            this.negativeText = negativeText;
            return (T) this;
        }

        public T setShowNegativeButton(boolean showNegativeButton) {
            this.showNegativeButton = showNegativeButton;
            return (T) this;
        }
    }
}
