package app.progress;

import android.app.Dialog;
import android.content.Context;
import android.widget.ProgressBar;

/**
 * The one "please wait" dialog: a spinning progress bar that cannot be cancelled, shown over the
 * screen it was asked for until dismissed.
 */
public class LoadingDialog extends Dialog {

    private static LoadingDialog instance;

    private final Context owner;

    private LoadingDialog(Context context) {
        super(context);
        this.owner = context;
        setCancelable(false);
        setContentView(new ProgressBar(context));
    }

    /**
     * Returns the dialog of this screen, made anew when the last one belonged to another screen.
     */
    public static LoadingDialog getInstance(Context context) {
        if (instance == null || instance.owner != context) {
            instance = new LoadingDialog(context);
        }
        return instance;
    }

    @Override
    public void dismiss() {
        super.dismiss();
        if (instance == this) {
            instance = null;
        }
    }
}
