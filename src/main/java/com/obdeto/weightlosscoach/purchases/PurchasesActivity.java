/*
 * Sells and restores one one-time in-app product, "lifetime_product", on top of the billing base
 * activity. setupViews hides the price button. When the base class reports billing as ready,
 * onBillingReady queries the product's details, then shows the button with its price; a tap starts
 * the purchase flow. A completed purchase is checked with isValidPurchase against the
 * developer_license string, and both "app_value_1" and "app_value_4" are then written. A restore
 * started from the menu or by an already-owned error runs the same check and sets both flags on a
 * match. The purchaseInProgress flag is shared by these callbacks and blocks leaving the screen
 * while it is set.
 */
package com.obdeto.weightlosscoach.purchases;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.valrimex.library.widgets.basic.DroidButton;
import com.obdeto.weightlosscoach.R;

import java.util.List;

import app.activities.BillingActivity;
import prefs.Preferences;
import logging.CrashLog;
import app.util.NetworkUtils;
import app.util.ThemeUtils;
import dialog.RateAppDialog;
import dialog.SimpleAlertDialog;

public class PurchasesActivity extends BillingActivity {
    /**
     * Bound and hidden in setupViews. Only the product-details callback in onBillingReady gives it
     * a price text and a click listener and makes it visible.
     */
    DroidButton priceButton;
    /**
     * Set true only when a restore query starts. The restore result, each purchase callback and a
     * non-empty product-details result clear it. While it is true, onBackPressed shows a toast
     * instead of leaving the screen.
     */
    private boolean purchaseInProgress = false;

    /**
     * Queries the purchases already owned and unlocks from the first one that is PURCHASED, passes
     * isValidPurchase and lists "lifetime_product". Entries failing a check are skipped. A null or
     * empty list shows the no-previous-purchases alert. A non-empty list with no match ends with
     * no message and the flags left as they were.
     */
    private void restorePurchases() {
        purchaseInProgress = true;
        fetchPurchases(getString(R.string.developer_license), new PurchaseListCallback() {
            @Override
            public void onProductsReceived(List purchases) {
                purchaseInProgress = false;
                if (purchases == null || purchases.size() <= 0) {
                    SimpleAlertDialog.showMessage(getBaseActivity(), getString(R.string.error_no_previous_purchases));
                    return;
                }
                // The callback hands over a raw List, so the elements are cast to Purchase here;
                // an element of another type would throw ClassCastException in this loop.
                for (Purchase purchase : (List<Purchase>) purchases) {
                    if (purchase.getPurchaseState() != Purchase.PurchaseState.PURCHASED
                            || !isValidPurchase(purchase, getString(R.string.developer_license))) {
                        continue;
                    }
                    List<String> productList = purchase.getProducts();
                    if (productList.contains("lifetime_product")) {
                        // Both flags are set together, as in onPurchaseCompleted, so a restore and
                        // a fresh purchase leave the same stored state.
                        Preferences.putBoolean("app_value_1", true);
                        Preferences.putBoolean("app_value_4", true);
                        showSnackbarWithDuration(getString(R.string.info_purchase_successful), -2);
                        return;
                    }
                }
            }
        });

    }

    /**
     * Receives the billing setup response code. Any code other than OK shows the billing error
     * snackbar and leaves the price button hidden, so nothing can be bought from this screen.
     */
    @Override
    public void onBillingReady(int subscriptionReady) {
        if (subscriptionReady == BillingClient.BillingResponseCode.OK) {
            // The price button stays invisible from setupViews until product details arrive. An
            // empty result leaves it hidden and leaves purchaseInProgress unchanged.
            queryProductDetails("lifetime_product", BillingClient.ProductType.INAPP, new PurchaseListCallback() {
                @Override
                public void onProductsReceived(List purchases) {
                    if (purchases == null || purchases.size() <= 0) {
                        return;
                    }
                    purchaseInProgress = false;
                    // Only the first returned entry is used. The click listener captures it, so
                    // every tap launches the flow for that same product.
                    final ProductDetails sku = ((ProductDetails) purchases.get(0));
                    priceButton.setVisibility(View.VISIBLE);
                    // The label is the formatted price string supplied by the billing library, not
                    // one built in this class.
                    priceButton.setText(sku.getOneTimePurchaseOfferDetails().getFormattedPrice());
                    priceButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            launchPurchaseFlow(sku, false);
                        }
                    });
                }
            });
        } else {
            showSnackbarWithDuration(getString(R.string.error_billing_failed), -2);
        }
    }

    /**
     * A purchase failing isValidPurchase turns both flags off, logs an Invalid_Purchase event and
     * shows an alert. A valid one turns both on, shows the success snackbar, may offer the rate
     * dialog, and logs both the success and the order id.
     */
    @Override
    public void onPurchaseCompleted(ProductDetails skuDetails, Purchase purchase, String orderId, boolean autoAcknowledge) {
        purchaseInProgress = false;
        if (!isValidPurchase(purchase, getString(R.string.developer_license))) {
            Preferences.putBoolean("app_value_1", false);
            Preferences.putBoolean("app_value_4", false);
            logEvent("Product", "Billing", "Invalid_Purchase");
            SimpleAlertDialog.showMessage(this, getString(R.string.error_invalid_purchase));
            return;
        }
        Preferences.putBoolean("app_value_1", true);
        Preferences.putBoolean("app_value_4", true);
        showSnackbarWithDuration(getString(R.string.info_purchase_successful), -2);
        RateAppDialog.showIfNeeded(this, 900000L, false);
        logEvent("Product", "Billing", "Success");
        logEvent("OrderIds", "Billing", purchase.getOrderId());
    }

    /**
     * Left empty: a lost billing connection changes nothing on this screen.
     */
    public void onBillingDisconnected() {
    }

    /**
     * ITEM_ALREADY_OWNED is turned into a restore, so a product bought before gets unlocked
     * instead of reported as an error. Every other code shows the billing error snackbar.
     */
    @Override
    public void onPurchaseError(int responseCode) {
        purchaseInProgress = false;
        if (responseCode == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
            restorePurchases();
            return;
        }
        showSnackbarWithDuration(getString(R.string.error_billing_failed), -2);
    }

    /**
     * Already-owned and user-cancelled results end quietly. Any other code goes to the crash log
     * and is shown as a generic purchase error alert.
     */
    @Override
    public void onPurchaseFailed(int responseCode) {
        purchaseInProgress = false;
        if (responseCode != BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED
                && responseCode != BillingClient.BillingResponseCode.USER_CANCELED) {
            CrashLog.log("Billing Error: " + responseCode);
            SimpleAlertDialog.showMessage(getBaseActivity(), getString(R.string.info_purchase_error_2));
        }
    }

    protected boolean allowsBackNavigation() {
        return false;
    }

    /**
     * Back is refused with a toast while a restore query is pending, so the screen stays until its
     * result is handled.
     */
    @Override
    public void onBackPressed() {
        if (purchaseInProgress) {
            showToast(getString(R.string.info_back_button_disabled));
            return;
        }
        super.onBackPressed();
    }

    /**
     * initActivity is called here in place of a direct super.onCreate. setContentView runs before
     * the toolbar theming call, which receives the toolbar by its view id.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.initActivity(savedInstanceState, this);
        setContentView(R.layout.layout_purchases);

        setTitleRes(R.string.label_go_premium);
        logScreenView("Purchases");

        ThemeUtils.applyToolbarThemeById(this, R.id.app_toolbar, ThemeUtils.getBackgroundColor(this), false);
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_purchases, getOptionsMenu());
        return true;
    }

    /**
     * Restore needs both a network connection and a ready billing client. With no network, a
     * no-internet dialog is shown. With no ready client, a processing toast appears instead. In
     * every case the item still goes on to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_restore) {
            if (!NetworkUtils.isConnected()) {
                NetworkUtils.createNoInternetDialog(this);
                return super.onOptionsItemSelected(item);
            }
            if (billingClient == null || !billingClient.isReady()) {
                showToast(getString(R.string.info_processing));
                return super.onOptionsItemSelected(item);
            }
            restorePurchases();
        }
        return super.onOptionsItemSelected(item);
    }


    @Override
    public void setupViews() {
        priceButton = (DroidButton) findViewById(R.id.price);

        // INVISIBLE rather than GONE keeps the button's space in the layout while the price is
        // loading.
        priceButton.setVisibility(View.INVISIBLE);

        progressView.setSquareColor(ThemeUtils.getIconColor(this));
    }

    public void onBillingInitialized() {
    }

    /**
     * No listeners are needed here: the price button gets its listener once product details
     * arrive.
     */
    @Override
    public void setupListeners() {
    }

    @Override
    public void loadData() {
    }
}
