/*
 * Robolectric tests of the rating prompt. RateAppDialog.showIfNeeded takes the host activity, a
 * minimum time since install in milliseconds and a flag for finishing the host, and returns null
 * when it does not ask. Each test fakes the install time through the shadow package manager,
 * clicks dialog views by id and reads the RATING_DONE preference.
 */
package dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import androidx.appcompat.app.AlertDialog;

import app.base.TestHostActivity;
import app.resources2.ViewIds;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import prefs.Preferences;

@RunWith(RobolectricTestRunner.class)
public class RateAppDialogTest {

    /**
     * One day in milliseconds; the long suffix makes days * DAY a long product, so counts past
     * about 24 days cannot overflow int.
     */
    private static final long DAY = 24 * 60 * 60 * 1000L;

    /**
     * Starts a host activity, then rewrites its own package's firstInstallTime to the given number
     * of days ago and installs that info again, so later package lookups see it.
     */
    private static TestHostActivity installedDaysAgo(int days) throws Exception {
        TestHostActivity host = Robolectric.buildActivity(TestHostActivity.class).setup().get();
        PackageInfo info = host.getPackageManager().getPackageInfo(host.getPackageName(), 0);
        info.firstInstallTime = System.currentTimeMillis() - days * DAY;
        shadowOf(host.getPackageManager()).installPackage(info);
        return host;
    }

    @Test
    public void asksOnlyOnceTheAppIsOldEnoughAndNotAfterTheUserAnswered() throws Exception {
        // Installed 1 day ago against a 3 day minimum, so no dialog is shown.
        assertNull(RateAppDialog.showIfNeeded(installedDaysAgo(1), 3 * DAY, false));

        TestHostActivity host = installedDaysAgo(5);
        AlertDialog dialog = RateAppDialog.showIfNeeded(host, 3 * DAY, false);
        assertTrue(dialog.isShowing());
        // Cancel alone records no answer, so RATING_DONE stays false and the next call asks again.
        dialog.findViewById(ViewIds.button_cancel).performClick();
        assertFalse(Preferences.getBoolean("RATING_DONE", false));

        dialog = RateAppDialog.showIfNeeded(host, 3 * DAY, false);
        // Ticking never ask again before cancel makes cancel final: RATING_DONE becomes true, the
        // next call returns null, and with the flag true the host is finished.
        dialog.findViewById(ViewIds.never_ask_again).performClick();
        dialog.findViewById(ViewIds.button_cancel).performClick();
        assertTrue(Preferences.getBoolean("RATING_DONE", false));
        assertNull(RateAppDialog.showIfNeeded(host, 3 * DAY, true));
        assertTrue(host.isFinishing());
    }

    @Test
    public void backOnTheDialogFinishesWhenAsked() throws Exception {
        TestHostActivity host = installedDaysAgo(5);
        RateAppDialog.showIfNeeded(host, 3 * DAY, true).cancel();
        // Dialog.cancel hands its listener a message rather than calling it at once, so the looper
        // is idled before the host is checked.
        ShadowLooper.idleMainLooper();
        assertTrue(host.isFinishing());
    }

    @Test
    public void rateNowOpensTheStorePageAndRemembersIt() throws Exception {
        TestHostActivity host = installedDaysAgo(5);
        // Registers a store activity for this package's market details URI so the view intent
        // resolves; accept must then start an activity with exactly that URI and set RATING_DONE.
        Intent market = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + host.getPackageName()));
        ResolveInfo store = new ResolveInfo();
        store.activityInfo = new android.content.pm.ActivityInfo();
        store.activityInfo.packageName = "com.android.vending";
        store.activityInfo.name = "Store";
        shadowOf(host.getPackageManager()).addResolveInfoForIntent(market, store);

        RateAppDialog.showIfNeeded(host, 3 * DAY, false).findViewById(ViewIds.button_accept).performClick();
        assertEquals(market.getData(), shadowOf(host).getNextStartedActivity().getData());
        assertTrue(Preferences.getBoolean("RATING_DONE", false));
    }
}
