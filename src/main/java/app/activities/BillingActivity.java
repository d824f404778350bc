/*
 * Wraps Play Billing for subclass screens: initActivityWithTheme lays out a toolbar, an action
 * menu, a progress view and a content frame, then connects a BillingClient and reports the setup
 * code to onBillingReady. Subclasses look up products with queryProductDetails, buy with
 * launchPurchaseFlow and read owned purchases with fetchPurchases, which filters them through
 * isValidPurchase on a background task. launchPurchaseFlow records the pending product and two
 * flags, and onPurchasesUpdated reads them to match the purchase, consume or acknowledge it, and
 * then call onPurchaseCompleted, onPurchaseFailed or onPurchaseError. Results of the setup,
 * product query, consume and acknowledge calls are posted to the main thread before they touch
 * views or call the subclass.
 */
package app.activities;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.widget.Toast;
import android.widget.FrameLayout;

import androidx.appcompat.widget.ActionMenuView;
import androidx.core.graphics.Insets;
import androidx.core.view.WindowInsetsCompat;

import app.base.BaseActivity;
import app.resources2.LayoutResourceIds;
import app.resources2.StyleResourceIds;
import app.resources2.ViewIds;
import app.security.PurchaseSecurity;
import app.util.TextHelper;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.PendingPurchasesParams;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryProductDetailsResult;
import com.android.billingclient.api.QueryPurchasesParams;
import com.valrimex.library.widgets.progress.indeterminate.DroidSquareProgressView;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutionException;

import views.ViewUtils;

/**
 * Base activity for handling in-app billing and subscriptions.
 * Manages the Play Billing Client lifecycle, product queries, purchase flows, 
 * and purchase verification.
 */
public abstract class BillingActivity extends BaseActivity implements PurchasesUpdatedListener {
    
    /**
     * Frame below the toolbar that the overridden setContentView inflates subclass layouts into;
     * it stays null until initActivityWithTheme finds it.
     */
    private FrameLayout contentFrame;
    private ActionMenuView actionMenuView;
    /**
     * Built and connected in initActivityWithTheme; every query, purchase, consume and acknowledge
     * call in this class goes through it, so those calls belong after onBillingReady has reported
     * an OK setup.
     */
    protected BillingClient billingClient;
    protected DroidSquareProgressView progressView;
    
    /**
     * State of the one purchase flow in flight: launchPurchaseFlow sets all three together and
     * onPurchasesUpdated clears them, and pendingProduct selects which of the returned purchases
     * belongs to this flow.
     */
    private boolean purchaseInProgress = false;
    private boolean consumeAfterPurchase = false;
    private ProductDetails pendingProduct;

    /**
     * Callback for receiving queried product details or purchases.
     */
    public interface PurchaseListCallback {
        void onProductsReceived(List products);
    }

    /**
     * Returns the menu of the action menu view.
     * @return the menu handle
     */
    public Menu getOptionsMenu() {
        return actionMenuView.getMenu();
    }

    /**
     * Shows a short message in a toast.
     */
    protected void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Opens the Play purchase screen for one product; shouldConsume true means the purchase is
     * consumed once bought, false means it is acknowledged. The outcome arrives later in
     * onPurchasesUpdated, not from this call.
     */
    protected void launchPurchaseFlow(final ProductDetails product, boolean shouldConsume) {
        List<BillingFlowParams.ProductDetailsParams> params = new ArrayList<>();
        BillingFlowParams.ProductDetailsParams productDetailsParams =
                BillingFlowParams.ProductDetailsParams.newBuilder()
                        .setProductDetails(product)
                        .build();
        params.add(productDetailsParams);
        BillingFlowParams.Builder request = BillingFlowParams.newBuilder()
                .setProductDetailsParamsList(params);

        progressView.show();
        
        // set flags before launching the purchase request
        purchaseInProgress = true;
        pendingProduct = product;
        consumeAfterPurchase = shouldConsume;
        billingClient.launchBillingFlow(getBaseActivity(), request.build());
    }

    /**
     * Looks up one product of the given type, such as BillingClient.ProductType.INAPP or SUBS, and
     * passes the details list to callback. An OK response with an empty list still goes to
     * onPurchaseError, carrying the OK code, so a product id the store does not know ends there.
     */
    protected void queryProductDetails(final String productId, String productType, final PurchaseListCallback callback) {
        progressView.show();
        QueryProductDetailsParams.Product product =
                QueryProductDetailsParams.Product.newBuilder()
                        .setProductId(productId)
                        .setProductType(productType)
                        .build();
        final List<QueryProductDetailsParams.Product> productList = new ArrayList<>();
        final QueryProductDetailsParams.Builder queryProductDetailsParams =
                QueryProductDetailsParams.newBuilder();
        queryProductDetailsParams.setProductList(Collections.singletonList(product));
        billingClient.queryProductDetailsAsync(
                queryProductDetailsParams.build(),
                new ProductDetailsResponseListener() {
                    @Override
                    public void onProductDetailsResponse(BillingResult billingResult, QueryProductDetailsResult result) {
                        final List<ProductDetails> productDetailsList = result.getProductDetailsList();
                        // runOnUiThread keeps the view change and the subclass callback on the
                        // main thread, whichever thread the listener runs on.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                progressView.hide();
                                // Process the result.
                                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && productDetailsList.size() > 0) {
                                    callback.onProductsReceived(productDetailsList);
                                } else {
                                    onPurchaseError(billingResult.getResponseCode());
                                }
                            }
                        });

                    }
                }
        );
    }

    /**
     * Queries background worker to retrieve the purchase.
     * After query completes it will deliver the list of purchases to the delivered listener on main thread.
     */
    protected void fetchPurchases(String purchasePublicKey, PurchaseListCallback listener) {
        // A null purchasePublicKey makes isValidPurchase skip the signature check; if either query
        // throws, the listener receives null instead of a list.
        new QueryPurchasesTask()
                .setPublicKey(purchasePublicKey)
                .setListener2(listener)
                .execute();
    }

    /**
     * Keeps a purchase only if it has a non-empty order id, a product list and a non-blank token;
     * after that, a null key returns true and any other key returns what
     * PurchaseSecurity.verifyPurchase says about the original JSON and its signature. For example,
     * a purchase whose getOrderId() is null returns false before the key is looked at.
     */
    protected boolean isValidPurchase(Purchase purchase, String publicKey) {
        // A purchase is valid only if these values exist.
        if (purchase == null || purchase.getOrderId() == null || purchase.getOrderId().length() == 0 || purchase.getProducts() == null) {
            return false;
        }
        if (TextHelper.isBlank(purchase.getPurchaseToken())) {
            return false;
        }
        if (publicKey == null) return true;
        return PurchaseSecurity.verifyPurchase(publicKey, purchase.getOriginalJson(), purchase.getSignature());
    }

    @Override
    protected void initActivity(Bundle savedInstanceState, BaseActivity baseActivity) {
        // Always passes true for setActionBar, so every subclass gets the same billing layout and
        // client setup.
        initActivityWithTheme(savedInstanceState, baseActivity, true);
    }

    /**
     * Final, so every subclass gets this layout and billing connection; subclasses add their own
     * layout afterwards through setContentView, which lands in contentFrame.
     */
    @Override
    protected final void initActivityWithTheme(Bundle savedInstanceState, BaseActivity baseActivity, boolean setActionBar) {
        // setup view
        super.initActivityWithTheme(savedInstanceState, baseActivity, setActionBar);
        // super.setContentView is needed here because this class's own setContentView inflates
        // into contentFrame, which is still null at this point.
        super.setContentView(LayoutResourceIds.layout_billing_activity);

        // initialize components
        setupToolbar(ViewIds.app_toolbar, -1, true);

        // pad the root view by the window insets
        View root = findViewById(ViewIds.droid_root_container);
        if (root != null) {
            // Applies the system bar insets as top and bottom padding while keeping the existing
            // left and right padding; the insets are returned unconsumed so child views still
            // receive them.
            ViewUtils.setWindowInsetsListener(root, (v, insets) -> {
                Insets barInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars());
                int top = barInsets.top;
                int bottom = barInsets.bottom;
                v.setPadding(v.getPaddingLeft(), top, v.getPaddingRight(), bottom);
                return insets;
            });
        }

        contentFrame = findViewById(ViewIds.frame_container);
        progressView = findViewById(ViewIds.progress_view);
        actionMenuView = findViewById(ViewIds.action_view);
        // Stays visible until onBillingSetupFinished hides it.
        progressView.show();

        actionMenuView.getMenu().clear();
        actionMenuView.setPopupTheme(StyleResourceIds.ValriMexTheme_PopupOverlay);
        // Action menu clicks go through onOptionsItemSelected, so subclasses handle them the way
        // they handle toolbar menu items.
        actionMenuView.setOnMenuItemClickListener(this::onOptionsItemSelected);

        // Enabling pending purchases for one-time products lets purchases paid later arrive in the
        // PENDING state; onPurchasesUpdated requires PURCHASED, so those end in onPurchaseFailed.
        billingClient = BillingClient.newBuilder(this)
                .setListener(this)
                .enablePendingPurchases(
                        PendingPurchasesParams.newBuilder()
                                .enableOneTimeProducts()
                                .build())
                .build();

        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(final BillingResult billingResult) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        progressView.hide();
                        // onBillingReady receives the code whether setup succeeded or not, so
                        // subclasses compare it with OK themselves.
                        onBillingReady(billingResult.getResponseCode());
                    }
                });
            }

            @Override
            public void onBillingServiceDisconnected() {
                // nothing to do
            }
        });
    }

    @Override
    protected void onDestroy() {
        // endConnection is only called on a ready client, and any exception from it is printed
        // rather than thrown so that super.onDestroy still runs.
        try {
            if (billingClient != null && billingClient.isReady()) {
                billingClient.endConnection();
            }
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        super.onDestroy();
    }

    /**
     * Handles the result of launchBillingFlow in three ways: ITEM_ALREADY_OWNED during a flow goes
     * to onPurchaseError; OK with purchases during a flow matches the purchase for pendingProduct,
     * then consumes it, acknowledges it or reports it at once; anything else, including a
     * cancelled flow or an update when no flow is running, resets the state and goes to
     * onPurchaseFailed.
     */
    @Override
    public void onPurchasesUpdated(BillingResult billingResult, final List<Purchase> purchases) {

        // Handle purchase flow error
        if (purchaseInProgress && billingResult.getResponseCode() == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
            progressView.hide();
            purchaseInProgress = false;
            consumeAfterPurchase = false;
            if (pendingProduct != null) {
                pendingProduct = null;
            }
            onPurchaseError(billingResult.getResponseCode());
            return;
        }


        // Complete purchase flow
        if (purchaseInProgress && billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && purchases !=null && purchases.size() > 0) {
            // Cleared right away, so a second update for the same flow falls through to the last
            // branch.
            purchaseInProgress = false;
            Purchase purchase = null;
            // Takes the first returned purchase whose product list contains the pending product's
            // id.
            for (Purchase available : purchases) {
                if (available.getProducts().contains(pendingProduct.getProductId())){
                    purchase = available;
                    break;
                }
            }
            // Neither no match nor a purchase still PENDING counts as bought; onPurchaseFailed
            // then gets the code that came with the update, which is OK here.
            if (purchase == null || purchase.getPurchaseState() != Purchase.PurchaseState.PURCHASED) {
                purchaseInProgress = false;
                consumeAfterPurchase = false;
                pendingProduct = null;
                progressView.hide();
                onPurchaseFailed(billingResult.getResponseCode());
                return;
            }

            // pendingProduct is left set until the consume callback, which reads it again to find
            // the purchase and reports it with isConsume true.
            if (consumeAfterPurchase) {
                consumeAfterPurchase = false;
                ConsumeParams consumeParams =
                        ConsumeParams.newBuilder()
                                .setPurchaseToken(purchase.getPurchaseToken())
                                .build();

                billingClient.consumeAsync(consumeParams, new ConsumeResponseListener() {
                    @Override
                    public void onConsumeResponse(BillingResult billingResult, String purchaseToken) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                progressView.hide();
                                // Success needs an OK code and a non-empty returned token;
                                // otherwise, or when no purchase matches, the pending product is
                                // cleared and onPurchaseFailed gets the consume response code.
                                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && purchaseToken.length() > 0){
                                    Purchase purchase = null;
                                    for (Purchase available : purchases) {
                                        if (available.getProducts().contains(getPendingProduct(BillingActivity.this).getProductId())){
                                            purchase = available;
                                            break;
                                        }
                                    }
                                    if (purchase != null) {
                                        onPurchaseCompleted(getPendingProduct(BillingActivity.this), purchase, purchase.getPurchaseToken(), true);
                                        setPendingProduct(BillingActivity.this, null);
                                        return;
                                    }
                                }
                                setPendingProduct(BillingActivity.this, null);
                                onPurchaseFailed(billingResult.getResponseCode());
                            }
                        });

                    }
                });
                return;
            }

            // A purchase that is not consumed has to be acknowledged with Play; the callback
            // repeats the match and reports isConsume false.
            if (!purchase.isAcknowledged()) {
                AcknowledgePurchaseParams acknowledgePurchaseParams =
                        AcknowledgePurchaseParams.newBuilder()
                                .setPurchaseToken(purchase.getPurchaseToken())
                                .build();
                billingClient.acknowledgePurchase(acknowledgePurchaseParams, new AcknowledgePurchaseResponseListener() {
                    @Override
                    public void onAcknowledgePurchaseResponse(final BillingResult billingResult) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                progressView.hide();
                                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                                    Purchase purchase = null;
                                    for (Purchase available : purchases) {
                                        if (available.getProducts().contains(getPendingProduct(BillingActivity.this).getProductId())){
                                            purchase = available;
                                            break;
                                        }
                                    }
                                    if (purchase != null) {
                                        onPurchaseCompleted(getPendingProduct(BillingActivity.this), purchase, purchase.getPurchaseToken(), false);
                                        setPendingProduct(BillingActivity.this, null);
                                        return;
                                    }
                                }
                                setPendingProduct(BillingActivity.this, null);
                                onPurchaseFailed(billingResult.getResponseCode());
                            }
                        });
                    }
                });
                return;
            }

            // Already acknowledged, so the purchase is reported at once without another billing
            // call.
            progressView.hide();
            onPurchaseCompleted(pendingProduct, purchase, purchase.getPurchaseToken(), false);
            pendingProduct = null;
            return;
        }

        // Complete other callback flow which did not purchase
        purchaseInProgress = false;
        consumeAfterPurchase = false;
        pendingProduct = null;
        progressView.hide();
        onPurchaseFailed(billingResult.getResponseCode());
    }

    /**
     * Replaces whatever the content frame holds with the inflated layout; it relies on
     * initActivityWithTheme having already found contentFrame.
     */
    @Override
    public void setContentView(int layoutResID) {
        // inflate the content into the frame below the toolbar
        contentFrame.removeAllViews();
        LayoutInflater.from(this).inflate(layoutResID, contentFrame);
    }

    /**
     * Read and write pendingProduct of the given activity; the consume and acknowledge callbacks
     * above use them.
     */
    static ProductDetails getPendingProduct(BillingActivity billingActivity) {
        return billingActivity.pendingProduct;
    }
    static void setPendingProduct(BillingActivity billingActivity, ProductDetails productDetails) {
        billingActivity.pendingProduct = productDetails;
    }

    /**
     * Runs the two blocking purchase queries on the AsyncTask background thread and hands the
     * filtered list to the listener on the main thread; onPreExecute shows the progress view and
     * deliverResult hides it.
     */
    public class QueryPurchasesTask extends AsyncTask<Void, Integer, ArrayList> {

        private String publicKey;
        private PurchaseListCallback listener;

        protected ArrayList loadPurchases(Void... voids) {
            final ArrayList<Purchase> skuRecords = new ArrayList<>();
            try {
                // Subscriptions are queried before one-time products, so subscription purchases
                // come first in the result; only purchases that pass isValidPurchase with
                // publicKey are kept.
                final ArrayList<Purchase> subPurchases = (ArrayList<Purchase>) PurchaseQuery.queryPurchases(billingClient, BillingClient.ProductType.SUBS);
                final ArrayList<Purchase> onePurchases = (ArrayList<Purchase>) PurchaseQuery.queryPurchases(billingClient, BillingClient.ProductType.INAPP);
                if (subPurchases !=null) {
                    for (Purchase purchase : subPurchases) {
                        if (isValidPurchase(purchase, publicKey)) {
                            skuRecords.add(purchase);
                        }
                    }
                }
                if (onePurchases !=null) {
                    for (Purchase purchase : onePurchases) {
                        if (isValidPurchase(purchase, publicKey)) {
                            skuRecords.add(purchase);
                        }
                    }
                }
            }
            catch (Exception ignored) {
                // Any exception from either query discards both lists, and deliverResult then
                // passes null to the listener.
                return null;
            }

            return skuRecords;
        }

        /**
         * deliver result on main thread
         */
        protected void deliverResult(ArrayList<Purchase> purchaseList) {
            super.onPostExecute(purchaseList);

            progressView.hide();

            listener.onProductsReceived(purchaseList);
        }

        public QueryPurchasesTask setPublicKey(String key) {
            publicKey = key;
            return this;
        }

        public QueryPurchasesTask setListener2(PurchaseListCallback listener2) {
            listener = listener2;
            return this;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressView.show();
        }

        @Override
        protected ArrayList doInBackground(Void... voids) {
            ArrayList data = loadPurchases(voids);
            return data;
        }

        @Override
        protected void onPostExecute(ArrayList data) {
            deliverResult(data);
        }


    }

    /**
     * Turns queryPurchasesAsync into a blocking call: getPurchasesTask completes a Task from the
     * async callback, and queryPurchases waits on it with Tasks.await, which may not be called on
     * the main thread.
     */
    public static class PurchaseQuery {

        private final BillingClient client;
        private final String productType;

        PurchaseQuery(BillingClient client, String productType) {
            this.client = client;
            this.productType = productType;
        }

        static List<Purchase> queryPurchases(BillingClient client, String productType) throws ExecutionException, InterruptedException {
            return Tasks.await(new PurchaseQuery(client, productType).getPurchasesTask());
        }

        private static void onPurchasesResult(
                TaskCompletionSource<List<Purchase>> source, BillingResult billingResult, List<Purchase> purchasesList) {
            // Only the purchase list completes the task; the billing result's response code goes
            // no further.
            source.setResult(purchasesList);
        }

        public Task<List<Purchase>> getPurchasesTask() {
            final TaskCompletionSource<List<Purchase>> source = new TaskCompletionSource<>();
            client.queryPurchasesAsync(
                    QueryPurchasesParams.newBuilder().setProductType(productType).build(),
                    (billingResult, purchases) ->
                            onPurchasesResult(
                                    source,
                                    billingResult,
                                    purchases));
            return source.getTask();
        }

    }

    /**
     * onPurchaseError covers failed product lookups and ITEM_ALREADY_OWNED; onPurchaseFailed
     * covers every other unsuccessful purchase outcome.
     */
    public abstract void onPurchaseError(int responseCode);

    public abstract void onBillingReady(int responseCode);

    /**
     * isConsume is true when the purchase was consumed, and false when it was acknowledged or
     * already acknowledged.
     */
    public abstract void onPurchaseCompleted(ProductDetails productDetails, Purchase purchase, String purchaseToken, boolean isConsume);

    public abstract void onPurchaseFailed(int responseCode);

}
