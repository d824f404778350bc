/*
 * Requests whichever of a given set of runtime permissions are not yet granted and reports the
 * outcome by broadcast. The permission list comes from saved state or the launch intent in
 * onCreate. Each onStart checks the list again and either asks the user for the missing
 * permissions or, if none are missing, reports all of them as granted at once. Both paths send an
 * explicit broadcast to DroidPermissionManager.Receiver and then finish the activity.
 */
package com.valrimex.library.permission;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DroidPermissionActivity extends AppCompatActivity {

    /**
     * Filled by readExtras and written back in onSaveInstanceState so it survives recreation;
     * findMissingPermissions iterates it, so it must be non-null by onStart.
     */
    String[] permissions;
    String[] rationaleMessages;

    /**
     * Any check result other than granted counts as missing. The rationale messages are not
     * consulted.
     */
    private Map findMissingPermissions(String[] permissions, String[] rationaleMessages) {
        // The missing list is returned under the "needed_permissions" key, which
        // requestMissingPermissions reads back.
        Map map = new HashMap();
        List list = new ArrayList();
        for (String str : permissions) {
            if (ContextCompat.checkSelfPermission(this, str) != PackageManager.PERMISSION_GRANTED) {
                list.add(str);
            }
        }
        map.put("needed_permissions", list);
        return map;
    }

    private void requestMissingPermissions() {
        List list = (List) findMissingPermissions(permissions, rationaleMessages).get("needed_permissions");
        // Example: if camera and microphone are both already granted, no dialog appears and the
        // receiver gets [GRANTED, GRANTED] for the full list.
        if (list == null || list.size() <= 0) {
            int[] grantResults = new int[permissions.length];
            Arrays.fill(grantResults, PackageManager.PERMISSION_GRANTED);
            sendResultBroadcast(permissions, grantResults);
            finish();
        } else {
            // Only the missing permissions are requested, so the later broadcast covers just
            // those; request code 100 must match the check in onRequestPermissionsResult.
            androidx.core.app.ActivityCompat.requestPermissions(this, (String[]) list.toArray(new String[0]), 100);
        }
    }

    private void readExtras(Bundle bundle) {
        // Saved state takes priority over the intent, so after recreation the arrays come from
        // onSaveInstanceState.
        if (bundle != null) {
            this.permissions = bundle.getStringArray("__permissions__");
            this.rationaleMessages = bundle.getStringArray("__rational_messages__");
            return;
        }
        Intent intent = getIntent();
        this.permissions = intent.getStringArrayExtra("__permissions__");
        this.rationaleMessages = intent.getStringArrayExtra("__rational_messages__");
    }

    private void sendResultBroadcast(String[] permissionsList, int[] grantResults) {
        // An empty result array broadcasts nothing, so the receiver neither calls nor clears its
        // callback.
        if (grantResults.length > 0) {
            // Broadcast the grant results to the manager's receiver
            Intent resultIntent = new Intent(this, DroidPermissionManager.Receiver.class);
            resultIntent.setAction("com.valrimex.permission.PERMISSION_RESULT_INTENT");
            // The package restriction plus the explicit Receiver component keep delivery inside
            // this app; the receiver pairs the two arrays by index.
            resultIntent.setPackage(getPackageName());
            resultIntent.putExtra("__permissions__", permissionsList);
            resultIntent.putExtra("__grant_results__", grantResults);
            sendBroadcast(resultIntent);
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Touches pass through this window to whatever lies beneath while the permission dialog is
        // pending.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        readExtras(bundle);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Results for any other request code are ignored and the activity stays open.
        if (requestCode == 100) {
            sendResultBroadcast(permissions, grantResults);
            finish();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        bundle.putStringArray("__permissions__", this.permissions);
        bundle.putStringArray("__rational_messages__", this.rationaleMessages);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start, not only after onCreate, so the check repeats whenever the activity
        // becomes visible again.
        requestMissingPermissions();
    }
}
