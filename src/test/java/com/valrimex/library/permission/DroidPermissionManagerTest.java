/*
 * Drives DroidPermissionManager's request flow for the notification permission. request() asks
 * from a bare host activity, takes the intent the manager starts and builds the
 * DroidPermissionActivity from it, and the callback writes each answer into answers. The
 * permission state is set through the application shadow before asking. That lets each test decide
 * whether the helper screen finds the permission already held or receives a refusal.
 */
package com.valrimex.library.permission;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DroidPermissionManagerTest {

    /**
     * Each callback appends one line, so the list's toString shows both which callback ran and how
     * many times.
     */
    private final List<String> answers = new ArrayList<>();

    /** Asks for the notification permission as the main screen does; returns the helper screen. */
    private DroidPermissionActivity request() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        DroidPermissionManager.from(host)
                .withPermissions(Manifest.permission.POST_NOTIFICATIONS)
                .withCallback(new DroidPermissionManager.Callback() {
                    @Override
                    public void onDenied(List denied) {
                        answers.add("denied " + denied);
                    }

                    @Override
                    public void onGranted(List granted) {
                        answers.add("granted " + granted);
                    }
                }).request();
        // The manager starts its helper screen through the host, so the intent is taken from the
        // host's started activities and run by hand.
        Intent intent = shadowOf(host).getNextStartedActivity();
        return Robolectric.buildActivity(DroidPermissionActivity.class, intent).setup().get();
    }

    @Test
    public void grantedPermissionIsReportedGranted() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        // With the permission already granted, idling the looper is enough for the granted
        // callback; no result is fed in.
        request();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[granted [" + Manifest.permission.POST_NOTIFICATIONS + "]]", answers.toString());
    }

    @Test
    public void refusedPermissionIsReportedDenied() {
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.POST_NOTIFICATIONS);
        DroidPermissionActivity activity = request();
        // The permissions the helper screen actually asked for are read back, so the result below
        // answers that exact request.
        String[] asked = shadowOf(activity).getLastRequestedPermission().requestedPermissions;
        // The result is delivered by hand with request code 100 and one PERMISSION_DENIED entry
        // for the single permission asked.
        activity.onRequestPermissionsResult(100, asked, new int[]{PackageManager.PERMISSION_DENIED});
        shadowOf(Looper.getMainLooper()).idle();
        // Exactly one denied callback is expected, listing the permission.
        assertEquals("[denied [" + Manifest.permission.POST_NOTIFICATIONS + "]]", answers.toString());
    }
}
