package callbacks;

import android.app.Dialog;
import android.view.View;

/**
 * Receives the clicks on a dialog's buttons. Returning true means the click was handled and the
 * dialog stays open; false lets the dialog close.
 */
public interface DialogCallback {

    boolean onPositiveClick(Dialog dialog, View view);

    boolean onNegativeClick(Dialog dialog, View view);
}
