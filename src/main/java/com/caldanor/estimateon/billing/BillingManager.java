/*
 * Connects to the Play Billing client and publishes purchases and subscription product details
 * through LiveData. One shared instance comes from Companion.getInstance. Its onCreate, run for
 * ON_CREATE by the generated lifecycle adapter, builds the client and starts the connection. On a
 * successful setup, onBillingSetupFinished queries product details and existing subscription
 * purchases. Replies arrive in onSkuDetailsResponse, which fills subscriptionSkuDetails, and
 * through onPurchasesUpdated and queryPurchases, which both feed handlePurchases. On ON_DESTROY
 * the connection is ended when the client is ready.
 */
package com.caldanor.estimateon.billing;

import android.app.Activity;
import android.app.Application;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.OnLifecycleEvent;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.caldanor.estimateon.R;
import com.caldanor.estimateon.data.Subscription;

import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;

import timber.log.Timber;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Manages the billing client lifecycle, the purchases and the subscription SKU details.
 */
public final class BillingManager implements PurchasesUpdatedListener,
        LifecycleObserver,
        BillingClientStateListener,
        SkuDetailsResponseListener {
    public static final Companion Companion = new Companion(null);

    private static final String TAG = "BillingLifecycle";
    /**
     * Sentinel held in billingClientResponseCode until onBillingSetupFinished stores the real
     * setup response.
     */
    private static final int BILLING_MANAGER_NOT_INITIALIZED = -1;
    @Nullable
    private static volatile BillingManager INSTANCE;

    /**
     * Assigned only in onCreate. Methods that call isReady on it directly must run after onCreate.
     */
    private BillingClient billingClient;
    private final Application app;
    /**
     * purchaseUpdated and purchases always receive the same list from handlePurchases.
     */
    private final MutableLiveData<List<Purchase>> purchaseUpdated;
    public final MutableLiveData<List<Purchase>> getPurchaseUpdated() {
        return this.purchaseUpdated;
    }

    private final MutableLiveData<List<Purchase>> purchases;
    public final MutableLiveData<List<Purchase>> getPurchases() {
        return this.purchases;
    }

    /**
     * Holds a LinkedHashMap after a successful reply, so iteration follows insertion: the free
     * plan first, then store items in reply order. An empty reply publishes an empty map instead.
     */
    private final MutableLiveData<Map<Subscription, SkuDetails>> subscriptionSkuDetails;
    public final MutableLiveData<Map<Subscription, SkuDetails>> getSubscriptionSkuDetails() {
        return this.subscriptionSkuDetails;
    }

    /**
     * Last setup response code, or -1 before setup finishes. It is stored after the follow-up
     * queries have been started.
     */
    private int billingClientResponseCode;

    public BillingManager(@NonNull Application app) {
        Intrinsics.checkNotNullParameter(app, "app");

        this.purchaseUpdated = new MutableLiveData();
        this.purchases = new MutableLiveData();
        this.subscriptionSkuDetails = new MutableLiveData();
        this.billingClientResponseCode = BILLING_MANAGER_NOT_INITIALIZED;
        this.app = app;
    }

    public final BillingResult initiatePurchaseFlow(@NonNull Activity activity, @NonNull BillingFlowParams params) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(params, "params");

        String sku = params.getSku();
        Intrinsics.checkNotNullExpressionValue(sku, "params.sku");
        Timber.d("Launching in-app purchase flow. Sku: " + sku + ", OldSku: " + params.getOldSku());
        BillingClient billingClient;
        // When the client is not connected, a default BillingResult is returned and no purchase
        // screen is launched.
        if (!(billingClient = this.billingClient).isReady()) {
            return new BillingResult();
        }

        String debugMessage;
        // The result only says whether the flow started. The purchase outcome arrives later in
        // onPurchasesUpdated.
        BillingResult billingResult = (billingClient = this.billingClient).launchBillingFlow(activity, params);
        Intrinsics.checkNotNullExpressionValue(billingResult, "billingClient.launchBillingFlow(activity, params)");
        int responseCode = billingResult.getResponseCode();
        debugMessage = billingResult.getDebugMessage();
        Intrinsics.checkNotNullExpressionValue(debugMessage, "billingResult.debugMessage");
        Timber.d("%s: LaunchBillingFlow BillingResult " + "ResponseCode: " + responseCode + ", " + "Message: " +  debugMessage, "BillingLifecycle");

        return billingResult;
    }

    @Override
    public void onBillingServiceDisconnected() {
        Timber.d("%s: onBillingServiceDisconnected", "BillingLifecycle");
    }

    @Override
    public void onBillingSetupFinished(BillingResult billingResult) {
        Intrinsics.checkNotNullParameter(billingResult, "billingResult");

        int responseCode = billingResult.getResponseCode();
        String debugMessage = billingResult.getDebugMessage();
        Intrinsics.checkNotNullExpressionValue(debugMessage, "billingResult.debugMessage");
        Timber.d("%s.onBillingSetupFinished Response code: " + responseCode + ", Message: " + debugMessage, "BillingLifecycle");
        // Code 0 is BillingResponseCode.OK. Only then are product details and purchases queried,
        // with the details request sent first.
        if (responseCode == 0) {
            this.querySkuDetails();
            this.queryPurchases();
        }
        this.billingClientResponseCode = responseCode;
    }

    private final void handlePurchases(@NonNull List purchasesList) {
        // An empty list leaves both LiveData values unchanged, so observers keep the previous
        // purchases.
        if (!purchasesList.isEmpty()) {

            this.purchaseUpdated.setValue(purchasesList);

            this.purchases.setValue(purchasesList);

            this.logAcknowledgementStatus(purchasesList);
        }

    }

    /**
     * Log-only tally. For example, 3 purchases with one passing purchase.isAcknowledged() logs acknowledged=1
     * unacknowledged=2.
     */
    private final void logAcknowledgementStatus(List<Purchase> purchasesList) {
        int ack_yes = 0;
        int ack_no = 0;

        for(Purchase purchase: purchasesList) {

            if(purchase.isAcknowledged() ) {
                ++ack_yes;
            } else {
                ++ack_no;
            }
        }

        Timber.d("%s: logAcknowledgementStatus: acknowledged=" + ack_yes + " unacknowledged=" + ack_no, "BillingLifecycle");
    }

    private final void queryPurchases() {
        BillingClient billingClient;
        if (!(billingClient = this.billingClient).isReady()) {
            return;
        }

        // Times the synchronous queryPurchases call for the log line below.
        long time = System.currentTimeMillis();

        // subs limits the query to subscriptions, and the call returns its result directly instead
        // of through a listener.
        Purchase.PurchasesResult result = (billingClient = this.billingClient).queryPurchases("subs");
        Intrinsics.checkNotNullExpressionValue(result, "billingClient.queryPurchases(SkuType.SUBS)");
        Timber.i("Querying subscriptions elapsed time: %s ms", System.currentTimeMillis() - time);

        List res = result.getPurchasesList();
        // A null list is skipped here, and an empty one is ignored by handlePurchases.
        if (res != null) {
            Timber.i("Querying subscriptions result code: " + result.getResponseCode() + " res: " + res.size());
            Intrinsics.checkNotNullExpressionValue(res, "it");
            this.handlePurchases(res);
        }

    }

    private final void querySkuDetails() {
        Timber.d("%s: querySkuDetails", "BillingLifecycle");
        // Requests details for the four subscription ids from BillingConstants. The reply comes
        // back asynchronously in onSkuDetailsResponse on this object.
        SkuDetailsParams skuDetailsParams = SkuDetailsParams.newBuilder().setType("subs").setSkusList(BillingConstants.getSkuList("subs")).build();
        Intrinsics.checkNotNullExpressionValue(skuDetailsParams, "SkuDetailsParams.newBuil…\n                .build()");
        Timber.d("%s: querySkuDetailsAsync", "BillingLifecycle");

        BillingClient billingClient = this.billingClient;
        // If onCreate has not yet built the client, both branches throw Kotlin's
        // uninitialized-property exception instead of querying.
        if(billingClient != null) {
            BillingClient billingClient1 = this.billingClient;
            if (billingClient1 != null) {
                billingClient1.querySkuDetailsAsync(skuDetailsParams, (SkuDetailsResponseListener)this);
                return;
            }

            Intrinsics.throwUninitializedPropertyAccessException("billingClient");
            throw null;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("billingClient");
            throw null;
        }
    }

    @OnLifecycleEvent(androidx.lifecycle.Lifecycle.Event.ON_CREATE)
    public final void onCreate() {
        Timber.d("%s: Creating Billing Client", "BillingLifecycle");

        // The application context lets the client outlive any single activity.
        BillingClient.Builder builder = BillingClient.newBuilder(this.app.getApplicationContext());
        // Purchase updates are routed to onPurchasesUpdated on this object, and pending purchases
        // are allowed.
        builder.setListener((PurchasesUpdatedListener)this).enablePendingPurchases();
        BillingClient billingClient = builder.build();
        Intrinsics.checkNotNullExpressionValue(billingClient, "BillingClient.newBuilder…\n                .build()");
        this.billingClient = billingClient;
        // The connection is started only when isReady() returns false on the new client.
        if(!billingClient.isReady()) {
            Timber.d("BillingClient: Start connection");
            BillingClient billingClient1 = this.billingClient;
            if (billingClient1 != null) {
                // The setup result arrives in onBillingSetupFinished. A later disconnect is only
                // logged in onBillingServiceDisconnected.
                billingClient1.startConnection((BillingClientStateListener)this);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("billingClient");
                throw null;
            }
        }
    }

    @OnLifecycleEvent(androidx.lifecycle.Lifecycle.Event.ON_DESTROY)
    public final void onDestroy() {
        Timber.d("%s: ON_DESTROY", "BillingLifecycle");

        BillingClient billingClient;
        // endConnection runs only for a client that reports ready. A client that is still
        // connecting is left as it is.
        if ((billingClient = this.billingClient).isReady()) {
            Timber.d("%s: Destroying Billing Client", "BillingLifecycle");
            (billingClient = this.billingClient).endConnection();
        }

    }

    public void onPurchasesUpdated(BillingResult billingResult, @Nullable List purchases) {
        Intrinsics.checkNotNullParameter(billingResult, "billingResult");

        String debugMessage;
        int responseCode = billingResult.getResponseCode();
        debugMessage = billingResult.getDebugMessage();
        Intrinsics.checkNotNullExpressionValue(debugMessage, "billingResult.debugMessage");
        // Non-OK codes, such as a user cancel, are only logged. An OK result with a null list
        // changes nothing.
        if (responseCode != 0) {
            Timber.d("%s.OnPurchasesUpdated ResponseCode: " + responseCode + ", " + "Message: " +  debugMessage, "BillingLifecycle");
        } else if(purchases != null) {
            this.handlePurchases(purchases);
        }
    }

    public void onSkuDetailsResponse(BillingResult billingResult, @Nullable List skuDetailsList) {
        Intrinsics.checkNotNullParameter(billingResult, "billingResult");

        String debugMessage;
        int responseCode = billingResult.getResponseCode();
        debugMessage = billingResult.getDebugMessage();
        Intrinsics.checkNotNullExpressionValue(debugMessage, "billingResult.debugMessage");
        // There are three outcomes. A non-OK code only logs and leaves the LiveData untouched. A
        // null or empty list publishes an empty map. Otherwise a new map is built and published.
        if (responseCode != 0) {
            Timber.e("%s.onSkuDetailsResponse ResponseCode: " + responseCode + " Message: " + debugMessage, "BillingLifecycle");
        } else if (skuDetailsList != null && !skuDetailsList.isEmpty() ? false : true) {
            this.subscriptionSkuDetails.setValue(MapsKt.emptyMap());
            Timber.e("%s.onSkuDetailsResponse: SkuDetails was null or empty. Check to make sure the SKUs you requested are correctly published in the Google Play Console", "BillingLifecycle");
        } else {
            MutableLiveData<Map<Subscription, SkuDetails>> skuDetailsLiveData = this.subscriptionSkuDetails;
            LinkedHashMap<Subscription, SkuDetails> skuDetailsMap = new LinkedHashMap<>();

            // The free entry-level plan is not a store product, so its details are built locally
            String entryLevel = app.getApplicationContext().getString(R.string.entry_level);
            // Free plan entry with the entry_level label, fixed values and a null price string.
            Subscription subscription = new Subscription("estimateon.monthly_free", entryLevel, "1", null);
            // Parsed from a fixed JSON string so the free plan sits in the same map type as the
            // store products.
            SkuDetails skuDetails = new SkuDetails("{\"productId\":\"estimateon.monthly_free\",\"type\":\"subs\",\"price\":\"$0.00\",\"price_amount_micros\":0000000,\"price_currency_code\":\"USD\",\"subscriptionPeriod\":\"P1M\",\"freeTrialPeriod\":\"P4W2D\",\"title\":\"EstimateON Monthly Subscription (EstimateON)\",\"description\":\"EstimateON Monthly Subscription\",\"skuDetailsToken\":\"\"}");
            skuDetailsMap.put(subscription, skuDetails);

            Iterator iterator = skuDetailsList.iterator();

            while (true) {
                if (!iterator.hasNext()) {
                    // The map is published once, after every store item has been read.
                    skuDetailsLiveData.setValue(skuDetailsMap);
                    break;
                }

                // The skuDetails variable is reused for each store item. The free entry already in
                // the map keeps its own object.
                skuDetails = (SkuDetails) iterator.next();
                Timber.d(skuDetails.getOriginalJson());
                // Only tier 1 and tier 2 are added. SKU_MONTHLY, SKU_ANNUAL and any other id go to
                // default and are logged but left out. For a reply of monthly, tier 2, tier 1, the
                // map holds free, tier 2, tier 1 in that order.
                switch (skuDetails.getSku()) {
                    case BillingConstants.SKU_MONTHLY_TIER_1:
                        // Tier 1 gets the most_popular label, the fixed value 10 and the store
                        // price string.
                        subscription = new Subscription(skuDetails.getSku(), app.getApplicationContext().getString(R.string.most_popular), "10", skuDetails.getPrice());
                        skuDetailsMap.put(subscription, skuDetails);
                        break;
                    case BillingConstants.SKU_MONTHLY_TIER_2:
                        // Tier 2 takes both its label and its second value from localized strings,
                        // best_deal and unlimited, plus the store price.
                        subscription = new Subscription(skuDetails.getSku(), app.getApplicationContext().getString(R.string.best_deal), app.getApplicationContext().getString(R.string.unlimited), skuDetails.getPrice());
                        skuDetailsMap.put(subscription, skuDetails);
                        break;
                    default:
                }
            }
        }

    }

    public static final class Companion {

        /**
         * Double-checked locking. The first read skips the lock once an instance exists, and the
         * second read inside synchronized keeps two threads from each creating one. The app
         * argument matters only on the first call; later calls return the existing instance,
         * whatever app they pass.
         */
        public BillingManager getInstance(Application app){
            Intrinsics.checkNotNullParameter(app, "app");
            BillingManager instance = INSTANCE;
            if (instance == null) {
                synchronized(this) {
                    instance = INSTANCE;
                    if(instance == null) {
                        instance = new BillingManager(app);
                        INSTANCE = instance;
                    }
                }
            }

            return instance;
        }

        private Companion(){}

        public Companion(kotlin.jvm.internal.DefaultConstructorMarker marker) {
            this();
        }
    }
}
