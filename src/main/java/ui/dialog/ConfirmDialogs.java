/*
 * Builds and shows alert dialogs that ask the user to confirm an action, plus one notice for a
 * premium feature. Each dialog comes from the same builder chain and differs only in its cancel
 * setting, button labels and text. Each method that builds a dialog shows it immediately and then
 * stores it in the host activity's dialog field, replacing any earlier reference. Callers react
 * through a DialogCallback; the premium notice supplies its own callback, which opens the
 * purchases screen.
 */
package ui.dialog;

import android.app.Dialog;
import android.view.View;

import app.base.BaseActivity;
import app.base.BaseApplication;

import com.obdeto.weightlosscoach.R;
import com.obdeto.weightlosscoach.purchases.PurchasesActivity;

import dialog.SimpleAlertDialog;
import callbacks.DialogCallback;

public abstract class ConfirmDialogs extends SimpleAlertDialog {

    /**
     * The class is abstract, so this constructor runs only for a subclass, and it passes null to
     * the parent constructor.
     */
    protected ConfirmDialogs() {
        super(null);
    }

    /**
     * Unlike the other confirm methods, this one takes its title and message as strings from the
     * caller rather than as string resources; it is marked cancelable.
     */
    public static SimpleAlertDialog showConfirmDialog( BaseActivity hostActivity, String title, String description, DialogCallback callback ){
        SimpleAlertDialog dialog = new SimpleAlertDialog.AlertBuilder( hostActivity )
                .setCancelable( true )
                .setShowNegativeButton( true )
                .setNegativeText( hostActivity.getString( R.string.label_cancel ) )
                .setPositiveText( hostActivity.getString( R.string.label_ok ) )
                .setTitle( title )
                .setMessage( description )
                .build();
        // The callback is attached after build and before show, so it is in place before the user
        // can press a button.
        dialog.setDialogCallback( callback );
        dialog.show();
        // A later dialog from any of these methods overwrites this reference on the activity.
        hostActivity.dialog = dialog;
        return dialog;
    }

    /**
     * Returns true at once and shows nothing when the app is ad-free, so a true result means the
     * caller may go ahead. Otherwise it shows the notice and returns false.
     */
    public static boolean showPremiumFeatureDialog( BaseActivity hostActivity ){
        if( BaseApplication.isAdFree() ){
            return true;
        }
        // The notice has a single positive button with the details label and no negative button.
        SimpleAlertDialog dialog = new SimpleAlertDialog.AlertBuilder( hostActivity )
                .setCancelable( true )
                .setShowNegativeButton( false )
                .setPositiveText( hostActivity.getString( R.string.label_details ) )
                .setTitle( hostActivity.getString( R.string.title_premium_feature ) )
                .setMessage( hostActivity.getString( R.string.info_premium_feature ) )
                .build();
        // Both handlers return false; SimpleAlertDialog decides what that return value means for
        // the dialog.
        dialog.setDialogCallback( new DialogCallback() {
            @Override
            public boolean onPositiveClick( Dialog dialog, View view ) {
                // Pressing the details button opens the purchases screen on the host activity.
                hostActivity.startScreen( PurchasesActivity.class );
                return false;
            }
            @Override
            public boolean onNegativeClick( Dialog dialog, View view ) {
                return false;
            }
        } );
        dialog.show();
        hostActivity.dialog = dialog;
        // False tells the caller not to continue with the feature; the open dialog only offers the
        // way to purchases.
        return false;
    }

    /**
     * The title and message come from fixed resources; the dialog is cancelable like the one from
     * showConfirmDialog.
     */
    public static SimpleAlertDialog confirmDelete( BaseActivity hostActivity, DialogCallback callback ){
        SimpleAlertDialog dialog = new SimpleAlertDialog.AlertBuilder( hostActivity )
                .setCancelable( true )
                .setShowNegativeButton( true )
                .setNegativeText( hostActivity.getString( R.string.label_cancel ) )
                .setPositiveText( hostActivity.getString( R.string.label_ok ) )
                .setTitle( hostActivity.getString( R.string.info_are_you_sure ) )
                .setMessage( hostActivity.getString( R.string.error_delete_confirmation ) )
                .build();
        dialog.setDialogCallback( callback );
        dialog.show();
        hostActivity.dialog = dialog;
        return dialog;
    }


    /**
     * Cancelable is set to false, which asks the builder to prevent dismissal without pressing OK
     * or Cancel.
     */
    public static SimpleAlertDialog confirmDiscardChanges( BaseActivity hostActivity, DialogCallback callback ){
        SimpleAlertDialog dialog = new SimpleAlertDialog.AlertBuilder( hostActivity )
                .setCancelable( false )
                .setShowNegativeButton( true )
                .setNegativeText( hostActivity.getString( R.string.label_cancel ) )
                .setPositiveText( hostActivity.getString( R.string.label_ok ) )
                .setTitle( hostActivity.getString( R.string.info_are_you_sure ) )
                .setMessage( hostActivity.getString( R.string.error_discard_changes ) )
                .build();
        dialog.setDialogCallback( callback );
        dialog.show();
        hostActivity.dialog = dialog;
        return dialog;
    }


    /**
     * Same non-cancelable pattern as the discard dialog, with the quit-workout message.
     */
    public static SimpleAlertDialog confirmQuitWorkout(BaseActivity hostActivity, DialogCallback callback ){
        SimpleAlertDialog dialog = new SimpleAlertDialog.AlertBuilder( hostActivity )
                .setCancelable( false )
                .setShowNegativeButton( true )
                .setNegativeText( hostActivity.getString( R.string.label_cancel ) )
                .setPositiveText( hostActivity.getString( R.string.label_ok ) )
                .setTitle( hostActivity.getString( R.string.info_are_you_sure ) )
                .setMessage( hostActivity.getString( R.string.error_quit_workout ) )
                .build();
        dialog.setDialogCallback( callback );
        dialog.show();
        hostActivity.dialog = dialog;
        return dialog;
    }
}
