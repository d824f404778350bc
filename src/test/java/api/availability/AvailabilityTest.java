/*
 * Robolectric tests for the availability helpers: the handler that rechecks Google Play services
 * and raises error notifications, the fragment that shows a given error dialog, and the lookups
 * and deferred result. Work posted to the main looper runs only when a test idles it.
 */
package api.availability;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.base.TestHostActivity;

@RunWith(RobolectricTestRunner.class)
public class AvailabilityTest {

    @Test
    public void handlerRechecksAndNotifiesOnlyResolvableErrors() {
        List<Integer> notified = new ArrayList<>();
        // Held in an array so the anonymous GoogleApiAvailability reads the status the test
        // changes later.
        int[] status = {ConnectionResult.SERVICE_VERSION_UPDATE_REQUIRED};
        AvailabilityHandler handler = new AvailabilityHandler(new GoogleApiAvailability() {
            public int isGooglePlayServicesAvailable(Context context) { return status[0]; }
            public void showErrorNotification(Context context, int error) { notified.add(error); }
        }, RuntimeEnvironment.getApplication());
        handler.sendEmptyMessage(2);
        handler.sendEmptyMessage(1);
        // Both queued messages run here while the status is update-required.
        ShadowLooper.idleMainLooper();
        status[0] = ConnectionResult.SUCCESS;
        // After the status turns to SUCCESS, this recheck must add nothing, so the list holds the
        // single earlier error.
        handler.sendEmptyMessage(1);
        ShadowLooper.idleMainLooper();
        assertEquals(Arrays.asList(ConnectionResult.SERVICE_VERSION_UPDATE_REQUIRED), notified);
    }

    @Test
    public void errorDialogFragmentShowsTheDialogAndForwardsCancel() {
        AppCompatActivity activity = Robolectric.buildActivity(TestHostActivity.class).setup().get();
        Dialog dialog = new Dialog(activity);
        boolean[] cancelled = {false};
        // The cancel listener passed to newInstance must fire when the shown dialog is cancelled.
        ErrorDialogFragment.newInstance(dialog, d -> cancelled[0] = true).show(activity.getSupportFragmentManager(), "error");
        ShadowLooper.idleMainLooper();
        assertTrue(dialog.isShowing());
        dialog.cancel();
        ShadowLooper.idleMainLooper();
        assertTrue(cancelled[0]);
    }

    @Test
    public void lookupsAndDeferredResults() {
        // Fixed input and output pairs, so any change to either lookup shows up here.
        assertEquals(3, ArrayLookupSix.findValue(2));
        assertEquals(1, ArrayLookupSix.findValue(6));
        assertEquals(2, ArrayLookupThree.findValue(1));
        assertEquals(1, ArrayLookupThree.findValue(-1));
        // A result built from a message supplier and null reports failure and returns the
        // supplier's text as its message.
        DeferredResult result = new DeferredResult(() -> "not signed", null);
        assertFalse(result.success);
        assertEquals("not signed", result.getMessage());
    }
}
