package dialog;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;
import android.view.Window;

import androidx.appcompat.app.AlertDialog;

import app.base.BaseActivity;
import prefs.Preferences;
import app.resources2.LayoutResourceIds;
import app.resources2.ViewIds;
import app.util.DateTimeUtils;

import com.valrimex.library.widgets.basic.DroidButton;
import com.valrimex.library.widgets.basic.DroidCheckBox;

/**
 * A common used dialog which requests user to rate application
 *
 */
public abstract class RateAppDialog {

    /**
     * Asks to rate the application once enough time has passed since install
     *
     * @param activity    {@link BaseActivity}
     * @param minTimeSinceInstall the minimum time in milliseconds since install
     * @param finishAfter <code>true</code> in case of activity should be finished or not
     */
    public static AlertDialog showIfNeeded(final BaseActivity activity, long minTimeSinceInstall, final boolean finishAfter) {
        // check if rating has already been done
        boolean ratingDone = Preferences.getBoolean("RATING_DONE", false);

        // When no dialog is shown, the activity is still finished if finishAfter is set, so
        // callers get the same end state.
        if (ratingDone) {
            if (finishAfter) {
                activity.finish();
            }
            return null;
        }

        // or application has been installed too recently
        long delta = System.currentTimeMillis() - DateTimeUtils.getInstallTime(activity);

        if (delta < minTimeSinceInstall) {
            if (finishAfter) {
                activity.finish();
            }
            return null;
        }

        // inflate the rating layout
        View inflated = activity.getLayoutInflater().inflate(LayoutResourceIds.dialog_rate_application, null);

        final AlertDialog dialog = new AlertDialog.Builder(activity).setView(inflated).create();
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        DroidButton submit = (DroidButton)inflated.findViewById(ViewIds.button_accept);
        DroidButton cancel = (DroidButton)inflated.findViewById(ViewIds.button_cancel);

        final DroidCheckBox neverAskAgain = (DroidCheckBox)inflated.findViewById(ViewIds.never_ask_again);

        // on rate button pressed, go to market
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Uri uri = Uri.parse("market://details?id=" + activity.getPackageName());
                Intent marketIntent = new Intent(Intent.ACTION_VIEW, uri);

                // The dialog is dismissed before the market check, so a failed check leaves no
                // dialog and only shows the snackbar.
                dialog.dismiss();

                // check market intent is available or not
                PackageManager pm = activity.getPackageManager();
                java.util.List<ResolveInfo> activities = pm.queryIntentActivities(marketIntent, 0);

                // RATING_DONE is saved only if some activity can open the market link; otherwise
                // the prompt can appear again.
                if (activities.size() > 0) {
                    // user has made a rate, so rating should not be prompt again
                    Preferences.putBoolean("RATING_DONE", true);
                    activity.startActivity(marketIntent);

                    if (finishAfter) {
                        activity.finish();
                    }

                    return;
                }

                activity.showSnackbar("Unable to open Play Store!");
            }
        });

        // if user asks not to show this dialog never again
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel without the box checked keeps the prompt eligible for a later call.
                if (neverAskAgain.isChecked()) {
                    Preferences.putBoolean("RATING_DONE", true);
                }

                dialog.dismiss();

                if (finishAfter) {
                    activity.finish();
                }
            }
        });

        // Back or a touch outside closes the dialog like the cancel button, without the box.
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                if (finishAfter) {
                    activity.finish();
                }
            }
        });

        dialog.show();

        return dialog;
    }
}
