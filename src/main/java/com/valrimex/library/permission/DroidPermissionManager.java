package com.valrimex.library.permission;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import errors.MetaDataException;

import java.util.ArrayList;
import java.util.List;

/**
 * Responsible for requesting runtime permissions.
 */
public class DroidPermissionManager {

    /**
     * Static, so only one callback is pending across all instances. A later withCallback replaces
     * an earlier one, and Receiver clears it after one delivery.
     */
    private static Callback callback;
    private final Context context;
    private String[] permissions;

    private DroidPermissionManager(Context context) {
        this.context = context;
    }

    static Callback getCallback() {
        return callback;
    }

    static void assignCallback(Callback cb) {
        callback = cb;
    }

    /**
     * Create an instance of DroidPermissionManager
     *
     * @param context An activity context
     * @return DroidPermissionManager instance
     */
    public static DroidPermissionManager from(Context context) {
        return new DroidPermissionManager(context);
    }

    /**
     * Set permissions that needs to be checked and requested if needed.
     *
     * @param permissions List of permissions
     * @return DroidPermissionManager instance
     */
    public DroidPermissionManager withPermissions(String... permissions) {
        // Rejects an empty list. A null array throws NullPointerException on length.
        if (permissions.length == 0)
            throw new MetaDataException("The permissions to request are missing");
        this.permissions = permissions;
        return this;
    }

    /**
     * Request permissions from the user.
     * The permissions that are not granted will be requested.
     */
    public void request() {

        // Prepare with arguments for the activity to launch
        Intent intent = new Intent(context, DroidPermissionActivity.class);
        // Rationale messages are not passed, so the activity reads them as null. No new-task flag
        // is set, so the context must be an Activity, as documented.
        intent.putExtra("__permissions__", this.permissions);

        // Launch the activity
        context.startActivity(intent);
    }

    /**
     * Assign a callback to listen to the outcome of permissions request.
     *
     * @param cb callback that gets invoked after the request has been taken care of by the user.
     * @return DroidPermissionManager instance
     */
    public DroidPermissionManager withCallback(Callback cb) {
        DroidPermissionManager.callback = cb;
        return this;
    }

    public interface Callback {
        /**
         * Invoked on permissions being denied.
         *
         * @param deniedPermissions List of denied permissions.
         */
        void onDenied(List deniedPermissions);

        /**
         * Invoked on permissions being granted.
         *
         * @param grantedPermissions List of granted permissions.
         */
        void onGranted(List grantedPermissions);
    }

    /**
     * Splits the broadcast results into granted and denied lists by index. Without a registered
     * callback the broadcast is ignored and nothing is cleared.
     */
    public static class Receiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (context != null && intent != null && getCallback() != null) {
                String[] permissions = intent.getStringArrayExtra("__permissions__");
                int[] permissionResults = intent.getIntArrayExtra("__grant_results__");

                List<String> grantedPermissions = new ArrayList<>();
                List<String> deniedPermissions = new ArrayList<>();

                // Both extras must be present and index-aligned. The activity always sends them
                // together with equal length.
                for (int i = 0; i < permissions.length; i++) {
                    if (permissionResults[i] == PackageManager.PERMISSION_GRANTED)
                        grantedPermissions.add(permissions[i]);
                    else
                        deniedPermissions.add(permissions[i]);
                }

                // If any permission denied, then raise a callback
                if (deniedPermissions.size() > 0)
                    getCallback().onDenied(deniedPermissions);
                // Both callbacks can fire for one request, with denied first. The callback is then
                // dropped, so each assigned callback gets at most one result.
                if (grantedPermissions.size() > 0)
                    getCallback().onGranted(grantedPermissions);

                // Clear the callback
                DroidPermissionManager.assignCallback(null);
            }
        }
    }
}
