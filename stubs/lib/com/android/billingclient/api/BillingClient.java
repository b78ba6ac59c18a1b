package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Google Play Billing's {@code BillingClient} (billing 3.x shapes; the library is
 * not used). It answers unpaid: the connection sets up OK, the store lists the app's
 * subscriptions, no purchase is owned, and a purchase flow never completes (the listener hears
 * USER_CANCELED with no purchases). Callbacks arrive on the main thread, as in the library.
 */
public final class BillingClient {

    /** Product types. */
    public @interface SkuType {
        String SUBS = "subs";
    }

    /** Response codes (the library's values). */
    public @interface BillingResponseCode {
        int OK = 0;
        int USER_CANCELED = 1;
    }

    /**
     * The store's products: the subscription ids of billing/BillingConstants, each with a title,
     * a price (placeholders, not the product's real prices), its micros and its period.
     */
    private static final String[][] STORE_SUBSCRIPTIONS = {
            {"estimateon.monthly_9.99", "Monthly Subscription", "$9.99", "9990000", "P1M"},
            {"estimateon_annual_99.99", "Annual Subscription", "$99.99", "99990000", "P1Y"},
            {"estimateon.monthly_tier1", "Tier 1 Monthly Subscription", "$4.99", "4990000", "P1M"},
            {"estimateon.monthly_tier2", "Tier 2 Monthly Subscription", "$14.99", "14990000", "P1M"},
    };

    private final PurchasesUpdatedListener listener;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private boolean ready;

    private BillingClient(PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public void startConnection(BillingClientStateListener stateListener) {
        ready = true;
        BillingResult result = result(BillingResponseCode.OK, "");
        mainHandler.post(() -> stateListener.onBillingSetupFinished(result));
    }

    public void endConnection() {
        ready = false;
    }

    public boolean isReady() {
        return ready;
    }

    /** Opens no store screen: the flow is launched (OK) and then reported cancelled. */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        BillingResult cancelled = result(BillingResponseCode.USER_CANCELED, "The purchase was not completed");
        mainHandler.post(() -> listener.onPurchasesUpdated(cancelled, null));
        return result(BillingResponseCode.OK, "");
    }

    /** No purchase is owned. */
    public Purchase.PurchasesResult queryPurchases(String skuType) {
        return new Purchase.PurchasesResult(result(BillingResponseCode.OK, ""), new ArrayList<>());
    }

    /** Details of the requested subscriptions that the store lists, in the order requested. */
    public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener responseListener) {
        List<SkuDetails> skuDetailsList = new ArrayList<>();
        if (SkuType.SUBS.equals(params.getSkuType())) {
            for (String sku : params.getSkusList()) {
                for (String[] product : STORE_SUBSCRIPTIONS) {
                    if (product[0].equals(sku)) {
                        skuDetailsList.add(new SkuDetails("{\"productId\":\"" + product[0] + "\",\"type\":\"subs\",\"title\":\""
                                + product[1] + "\",\"description\":\"" + product[1] + "\",\"price\":\"" + product[2]
                                + "\",\"price_amount_micros\":" + product[3] + ",\"price_currency_code\":\"USD\",\"subscriptionPeriod\":\""
                                + product[4] + "\"}"));
                    }
                }
            }
        }
        BillingResult result = result(BillingResponseCode.OK, "");
        mainHandler.post(() -> responseListener.onSkuDetailsResponse(result, skuDetailsList));
    }

    private static BillingResult result(int responseCode, String debugMessage) {
        return BillingResult.newBuilder().setResponseCode(responseCode).setDebugMessage(debugMessage).build();
    }

    public static final class Builder {
        private PurchasesUpdatedListener listener;

        private Builder() {
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder enablePendingPurchases() {
            return this;
        }

        public BillingClient build() {
            return new BillingClient(listener);
        }
    }
}
