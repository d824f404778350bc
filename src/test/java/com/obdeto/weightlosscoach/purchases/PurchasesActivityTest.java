/*
 * Runs PurchasesActivity under Robolectric with the billing client as it behaves there. The tests
 * check the shown price, a purchase flow that ends without premium, a purchase whose signature
 * fails verification, and a restore with nothing to restore. Premium is read from two preference
 * flags, and messages from the content view of the latest dialog.
 */
package com.obdeto.weightlosscoach.purchases;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.obdeto.weightlosscoach.R;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import prefs.Preferences;

@RunWith(RobolectricTestRunner.class)
public class PurchasesActivityTest {

    private PurchasesActivity start() {
        return Robolectric.buildActivity(PurchasesActivity.class).setup().get();
    }

    private static String dialogText() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Null when no dialog has been shown, so a test can assert that nothing was said.
        return dialog == null ? null : ((TextView) dialog.findViewById(R.id.content)).getText().toString();
    }

    private static boolean premium() {
        // Either flag counts as premium; both default to false.
        return Preferences.getBoolean("app_value_1", false) || Preferences.getBoolean("app_value_4", false);
    }

    @Test
    public void priceShowsOnceBillingIsReady() {
        PurchasesActivity activity = start();
        TextView price = activity.findViewById(R.id.price);
        // The price is set to visible and given its text only once billing has connected, which
        // setup() alone must be enough for.
        assertEquals(View.VISIBLE, price.getVisibility());
        assertEquals("$4.99", price.getText().toString());
    }

    @Test
    public void purchaseFlowOnTheStandInEndsWithoutPremium() {
        PurchasesActivity activity = start();
        // Clicking the price starts the purchase flow. Idling delivers its outcome, which must
        // neither grant premium nor show a dialog.
        activity.findViewById(R.id.price).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(premium());
        assertNull(ShadowDialog.getLatestDialog()); // a cancelled flow stays silent
    }

    @Test
    public void purchaseWithASignatureThatDoesNotVerifyIsRefused() throws Exception {
        PurchasesActivity activity = start();
        activity.findViewById(R.id.price).performClick();
        // A "lifetime_product" purchase in state 0, already acknowledged, paired with a signature
        // that fails verification.
        Purchase purchase = new Purchase("{\"orderId\":\"GPA.1\",\"productId\":\"lifetime_product\","
                + "\"purchaseToken\":\"token\",\"purchaseState\":0,\"acknowledged\":true}", "c2lnbmF0dXJl");
        // The update is delivered directly with an OK result, so the refusal must come from
        // checking the signature and not from the billing response.
        activity.onPurchasesUpdated(BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.OK).build(),
                Collections.singletonList(purchase));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(premium());
        assertEquals(activity.getString(R.string.error_invalid_purchase), dialogText());
    }

    @Test
    public void restoreWithNoPurchasesSaysSoAndBlocksBackMeanwhile() throws Exception {
        PurchasesActivity activity = start();
        activity.getOptionsMenu().performIdentifierAction(R.id.action_restore, 0);
        // Back pressed while the restore is running must be ignored.
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        String expected = activity.getString(R.string.error_no_previous_purchases);
        // The restore result arrives without further prompting from the test, so the loop sleeps
        // 10 ms and idles the main looper on each pass. It stops once the dialog appears, or after
        // 200 passes, about two seconds.
        for (int i = 0; i < 200 && !expected.equals(dialogText()); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(expected, dialogText());
        assertFalse(premium());
    }
}
