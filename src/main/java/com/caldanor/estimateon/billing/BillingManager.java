package com.caldanor.estimateon.billing;

import android.app.Activity;
import android.app.Application;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.m_2;
import androidx.lifecycle.s;
import androidx.lifecycle.u;

import com.android.billingclient.api.a;
import com.android.billingclient.api.c;
import com.android.billingclient.api.d_2;
import com.android.billingclient.api.e_2;
import com.android.billingclient.api.f_2;
import com.android.billingclient.api.g_2;
import com.android.billingclient.api.h_2;
import com.android.billingclient.api.i_2;
import com.android.billingclient.api.j_2;
import com.caldanor.estimateon.R;
import com.caldanor.estimateon.data.Subscription;

import i.t.z;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Manages the billing client lifecycle, the purchases and the subscription SKU details.
 */
public final class BillingManager implements c,
        m_2,
        g_2,
        j_2 {
    /**
     * One shared instance per process, obtained through Companion.getInstance.
     */
    public static final Companion Companion = new Companion(null);

    private static final String TAG = "BillingLifecycle";
    /**
     * Marks that no setup result has arrived yet. onBillingSetupFinished overwrites it with the
     * reported code.
     */
    private static final int BILLING_MANAGER_NOT_INITIALIZED = -1;
    @Nullable
    private static volatile BillingManager INSTANCE;

    private a billingClient;
    private final Application app;
    private final s<List<f_2>> purchaseUpdated;
    public final s<List<f_2>> getPurchaseUpdated() {
        return this.purchaseUpdated;
    }

    private final s<List<f_2>> purchases;
    public final s<List<f_2>> getPurchases() {
        return this.purchases;
    }

    private final s<Map<Subscription, h_2>> subscriptionSkuDetails;
    public final s<Map<Subscription, h_2>> getSubscriptionSkuDetails() {
        return this.subscriptionSkuDetails;
    }

    private int billingClientResponseCode;

    /**
     * The client itself is only created in onCreate. That must run before any method here that
     * uses billingClient.
     */
    public BillingManager(@NonNull Application app) {
        i.z.d.j_2.e(app, "app");

        this.purchaseUpdated = new s();
        this.purchases = new s();
        this.subscriptionSkuDetails = new s();
        this.billingClientResponseCode = BILLING_MANAGER_NOT_INITIALIZED;
        this.app = app;
    }

    public final e_2 initiatePurchaseFlow(@NonNull Activity activity, @NonNull d_2 params) {
        i.z.d.j_2.e(activity, "activity");
        i.z.d.j_2.e(params, "params");

        String sku = params.d();
        i.z.d.j_2.d(sku, "params.sku");
        m.a.a.a("Launching in-app purchase flow. Sku: " + sku + ", OldSku: " + params.a());
        a billingClient;
        // When this check on the client fails, no flow is launched and a newly constructed result
        // is returned instead.
        if (!(billingClient = this.billingClient).b()) {
            return new e_2();
        }

        String debugMessage;
        e_2 billingResult = (billingClient = this.billingClient).c(activity, params);
        i.z.d.j_2.d(billingResult, "billingClient.launchBillingFlow(activity, params)");
        int responseCode = billingResult.b();
        debugMessage = billingResult.a();
        i.z.d.j_2.d(debugMessage, "billingResult.debugMessage");
        m.a.a.a("%s: LaunchBillingFlow BillingResult " + "ResponseCode: " + responseCode + ", " + "Message: " +  debugMessage, "BillingLifecycle");

        return billingResult;
    }

    @Override
    public void onBillingServiceDisconnected() {
        m.a.a.a("%s: onBillingServiceDisconnected", "BillingLifecycle");
    }

    @Override
    public void onBillingSetupFinished(e_2 billingResult) {
        i.z.d.j_2.e(billingResult, "billingResult");

        int responseCode = billingResult.b();
        String debugMessage = billingResult.a();
        i.z.d.j_2.d(debugMessage, "billingResult.debugMessage");
        m.a.a.a("%s.onBillingSetupFinished Response code: " + responseCode + ", Message: " + debugMessage, "BillingLifecycle");
        // Product details and owned subscriptions are queried only when the setup response code is
        // 0. The code is stored either way.
        if (responseCode == 0) {
            this.querySkuDetails();
            this.queryPurchases();
        }
        this.billingClientResponseCode = responseCode;
    }

    /**
     * An empty list leaves both observed values unchanged, so observers keep the previous
     * purchases. Otherwise both receive the same list.
     */
    private final void handlePurchases(@NonNull List purchasesList) {
        if (!purchasesList.isEmpty()) {

            this.purchaseUpdated.k(purchasesList);

            this.purchases.k(purchasesList);

            this.logAcknowledgementStatus(purchasesList);
        }

    }

    /**
     * Log-only tally. For example, 3 purchases with one passing purchase.e() logs acknowledged=1
     * unacknowledged=2.
     */
    private final void logAcknowledgementStatus(List<f_2> purchasesList) {
        int ack_yes = 0;
        int ack_no = 0;

        for(f_2 purchase: purchasesList) {

            if(purchase.e() ) {
                ++ack_yes;
            } else {
                ++ack_no;
            }
        }

        m.a.a.a("%s: logAcknowledgementStatus: acknowledged=" + ack_yes + " unacknowledged=" + ack_no, "BillingLifecycle");
    }

    private final void queryPurchases() {
        a billingClient;
        if (!(billingClient = this.billingClient).b()) {
            return;
        }

        long time = System.currentTimeMillis();

        // "subs" is the same type used for the product list in querySkuDetails. When the result
        // holds no list, nothing is published.
        f_2.a result = (billingClient = this.billingClient).e("subs");
        i.z.d.j_2.d(result, "billingClient.queryPurchases(SkuType.SUBS)");
        m.a.a.f("Querying subscriptions elapsed time: %s ms", System.currentTimeMillis() - time);

        List res = result.b();
        if (res != null) {
            m.a.a.f("Querying subscriptions result code: " + result.c() + " res: " + res.size());
            i.z.d.j_2.d(res, "it");
            this.handlePurchases(res);
        }

    }

    private final void querySkuDetails() {
        m.a.a.a("%s: querySkuDetails", "BillingLifecycle");
        // Requests the subscription products from BillingConstants, which excludes the free plan.
        // Because this object is passed as the callback, the answer arrives in
        // onSkuDetailsResponse.
        i_2 skuDetailsParams = i_2.c().c("subs").b(BillingConstants.getSkuList("subs")).a();
        i.z.d.j_2.d(skuDetailsParams, "SkuDetailsParams.newBuil…\n                .build()");
        m.a.a.a("%s: querySkuDetailsAsync", "BillingLifecycle");

        a billingClient = this.billingClient;
        // If onCreate has not set the client yet, this ends in a thrown exception.
        if(billingClient != null) {
            a billingClient1 = this.billingClient;
            if (billingClient1 != null) {
                billingClient1.f(skuDetailsParams, (j_2)this);
                return;
            }

            i.z.d.j_2.q("billingClient");
            throw null;
        } else {
            i.z.d.j_2.q("billingClient");
            throw null;
        }
    }

    @u(androidx.lifecycle.g_2.b.ON_CREATE)
    public final void onCreate() {
        m.a.a.a("%s: Creating Billing Client", "BillingLifecycle");

        // This object is registered with the builder and again when the connection starts, so the
        // callbacks below arrive here.
        a.a_2 builder = a.d(this.app.getApplicationContext());
        builder.c((c)this).b();
        a billingClient = builder.a();
        i.z.d.j_2.d(billingClient, "BillingClient.newBuilder…\n                .build()");
        this.billingClient = billingClient;
        // The connection is started only when b() returns false on the new client.
        if(!billingClient.b()) {
            m.a.a.a("BillingClient: Start connection");
            a billingClient1 = this.billingClient;
            if (billingClient1 != null) {
                billingClient1.g((g_2)this);
            } else {
                i.z.d.j_2.q("billingClient");
                throw null;
            }
        }
    }

    @u(androidx.lifecycle.g_2.b.ON_DESTROY)
    public final void onDestroy() {
        m.a.a.a("%s: ON_DESTROY", "BillingLifecycle");

        a billingClient;
        if ((billingClient = this.billingClient).b()) {
            m.a.a.a("%s: Destroying Billing Client", "BillingLifecycle");
            (billingClient = this.billingClient).a();
        }

    }

    public void onPurchasesUpdated(e_2 billingResult, @Nullable List purchases) {
        i.z.d.j_2.e(billingResult, "billingResult");

        String debugMessage;
        int responseCode = billingResult.b();
        debugMessage = billingResult.a();
        i.z.d.j_2.d(debugMessage, "billingResult.debugMessage");
        // Non-zero codes are only logged and purchases are left as they were. A null list with
        // code 0 is ignored as well.
        if (responseCode != 0) {
            m.a.a.a("%s.OnPurchasesUpdated ResponseCode: " + responseCode + ", " + "Message: " +  debugMessage, "BillingLifecycle");
        } else if(purchases != null) {
            this.handlePurchases(purchases);
        }
    }

    public void onSkuDetailsResponse(e_2 billingResult, @Nullable List skuDetailsList) {
        i.z.d.j_2.e(billingResult, "billingResult");

        String debugMessage;
        int responseCode = billingResult.b();
        debugMessage = billingResult.a();
        i.z.d.j_2.d(debugMessage, "billingResult.debugMessage");
        if (responseCode != 0) {
            m.a.a.c("%s.onSkuDetailsResponse ResponseCode: " + responseCode + " Message: " + debugMessage, "BillingLifecycle");
        } else if (skuDetailsList != null && !skuDetailsList.isEmpty() ? false : true) {
            this.subscriptionSkuDetails.k(z.d());
            m.a.a.c("%s.onSkuDetailsResponse: SkuDetails was null or empty. Check to make sure the SKUs you requested are correctly published in the Google Play Console", "BillingLifecycle");
        } else {
            s<Map<Subscription, h_2>> skuDetailsLiveData = this.subscriptionSkuDetails;
            // LinkedHashMap keeps insertion order, so the free plan always comes first and store
            // products follow in the order returned.
            LinkedHashMap<Subscription, h_2> skuDetailsMap = new LinkedHashMap<>();

            // The free entry-level plan is not a store product, so its details are built locally
            String entryLevel = app.getApplicationContext().getString(R.string.entry_level);
            Subscription subscription = new Subscription("estimateon.monthly_free", entryLevel, "1", null);
            // Built from fixed JSON text with type "subs" and a price of zero micros. Nothing is
            // fetched for this entry.
            h_2 skuDetails = new h_2("{\"productId\":\"estimateon.monthly_free\",\"type\":\"subs\",\"price\":\"$0.00\",\"price_amount_micros\":0000000,\"price_currency_code\":\"USD\",\"subscriptionPeriod\":\"P1M\",\"freeTrialPeriod\":\"P4W2D\",\"title\":\"EstimateON Monthly Subscription (EstimateON)\",\"description\":\"EstimateON Monthly Subscription\",\"skuDetailsToken\":\"\"}");
            skuDetailsMap.put(subscription, skuDetails);

            Iterator iterator = skuDetailsList.iterator();

            while (true) {
                if (!iterator.hasNext()) {
                    // The map is published once, after every entry has been added.
                    skuDetailsLiveData.k(skuDetailsMap);
                    break;
                }

                skuDetails = (h_2) iterator.next();
                m.a.a.a(skuDetails.a());
                // Only tier 1 and tier 2 become plans. The monthly and annual products are
                // requested but dropped here.
                switch (skuDetails.c()) {
                    case BillingConstants.SKU_MONTHLY_TIER_1:
                        subscription = new Subscription(skuDetails.c(), app.getApplicationContext().getString(R.string.most_popular), "10", skuDetails.b());
                        skuDetailsMap.put(subscription, skuDetails);
                        break;
                    case BillingConstants.SKU_MONTHLY_TIER_2:
                        subscription = new Subscription(skuDetails.c(), app.getApplicationContext().getString(R.string.best_deal), app.getApplicationContext().getString(R.string.unlimited), skuDetails.b());
                        skuDetailsMap.put(subscription, skuDetails);
                        break;
                    default:
                }
            }
        }

    }

    public static final class Companion {

        /**
         * Double-checked locking: the volatile INSTANCE is read again inside the lock, so only one
         * BillingManager is ever created. Later calls return it whatever app is passed.
         */
        public BillingManager getInstance(Application app){
            i.z.d.j_2.e(app, "app");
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

        public Companion(i.z.d.g_2 marker) {
            this();
        }
    }
}
