package com.caldanor.estimateon.billing;

import android.app.Application;

import androidx.lifecycle.a;
import androidx.lifecycle.s;

import com.android.billingclient.api.d_2;
import com.android.billingclient.api.f_2;
import com.android.billingclient.api.h_2;
import com.caldanor.estimateon.EoApplication;
import com.caldanor.estimateon.data.Subscription;

import i.e0.g_2;
import i.z.d.j_2;

import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Holds subscription billing state. Purchases and SKU details come from the application's billing
 * manager. Buy and open-store requests go out through this model's own holders.
 */
public final class BillingViewModel extends a {
    private final s<List<f_2>> purchases;
    private final s<Map<Subscription, h_2>> subscriptionSkuDetails;
    private final s<d_2> buySubscription;
    private final s<String> openPlayStoreSubscription;

    public BillingViewModel(Application application) {
        super(application);
        j_2.e(application, "application");
        // The cast requires the running Application to be EoApplication; any other subclass throws
        // ClassCastException here.
        EoApplication appInstance = (EoApplication) application;
        purchases = appInstance.getBillingManager().getPurchases();
        subscriptionSkuDetails = appInstance.getBillingManager().getSubscriptionSkuDetails();

        buySubscription = new s<>();
        openPlayStoreSubscription = new s<>();
    }

    /**
     * Builds purchase params for sku. Old-purchase data is attached only when oldSku is given and
     * differs from sku.
     */
    private void purchaseSubscription(String sku, String oldSku) {
        Map<Subscription, h_2> skuDetailsLiveDataMap = subscriptionSkuDetails.e();
        Set<Subscription> subs = skuDetailsLiveDataMap != null ? skuDetailsLiveDataMap.keySet() : null;
        Subscription key = null;
        if (subs != null) {
            Set<Subscription> subscriptions = subs;
            // The loop does not stop on a match, so if several subscriptions pass the check, the
            // last one visited becomes the key.
            for (Subscription sub : subscriptions) {
                String subId = sub.getProductId();
                if (g_2.m(subId, sku, false, 2, null)) {
                    key = sub;
                }
            }
        }
        Map<Subscription, h_2> skuDetailsLiveDataMap2 = subscriptionSkuDetails.e();
        // If nothing matched, key is still null here, and a missing entry ends in the log branch
        // below.
        h_2 skuDetails = skuDetailsLiveDataMap2 != null ? skuDetailsLiveDataMap2.get(key) : null;
        if (skuDetails != null) {
            d_2.a purchaseParamsBuilder = d_2.f();
            purchaseParamsBuilder.c(skuDetails);

            j_2.d(purchaseParamsBuilder, "BillingFlowParams\n      \u2026setSkuDetails(skuDetails)");
            // A null oldSku, or one equal to sku, builds plain params with no old purchase
            // attached.
            if (oldSku != null && !j_2.a(oldSku, sku)) {
                List<f_2> purchasesListData = purchases.e();
                List<f_2> purchasesList = purchasesListData;
                if (purchasesList != null) {
                    // Every owned purchase whose sku equals oldSku is handed to the builder
                    // together with that purchase's b() value.
                    for (f_2 purchase : purchasesList) {
                        String sku2 = purchase.d();
                        j_2.d(sku2, "purchase.sku");
                        if (oldSku.contentEquals(sku2)) {
                            purchaseParamsBuilder.b(oldSku, purchase.b());
                        }

                    }
                }
            }
            d_2 purchaseParams = purchaseParamsBuilder.a();
            j_2.d(purchaseParams, "purchaseParamsBuilder.build()");
            buySubscription.k(purchaseParams);
        } else {
            m.a.a.c("Could not find SkuDetails for purchase");
        }

    }

    /**
     * Tier-1 to tier-2 change, carrying the tier-1 purchase as the old sku.
     */
    private void purchaseUpgrade() {
        purchaseSubscription("estimateon.monthly_tier2", "estimateon.monthly_tier1");
    }

    public final s<d_2> getBuySubscription() {
        return buySubscription;
    }

    public final s<String> getOpenPlayStoreSubscription() {
        return openPlayStoreSubscription;
    }

    /**
     * Publishes the sku of each owned tier subscription and ignores all other skus. With both
     * tiers owned, both are published in list order.
     */
    public final void openPlayStoreSubscriptions() {
        List<f_2> purchasesListData = purchases.e();
        List<f_2> purchasesList = purchasesListData;
        if (purchasesList != null) {
            for (f_2 purchase : purchasesList) {
                String sku = purchase.d();
                s<String> tmp;
                switch (sku) {
                    case "estimateon.monthly_tier2":
                        tmp = openPlayStoreSubscription;
                        sku = "estimateon.monthly_tier2";
                        tmp.k(sku);
                        break;
                    case "estimateon.monthly_tier1":
                        tmp = openPlayStoreSubscription;
                        sku = "estimateon.monthly_tier1";
                        tmp.k(sku);
                        break;
                }
            }
        }
    }

    /**
     * An owned tier-2 purchase is passed as the old sku. A null list starts a fresh tier-1
     * purchase. An empty list runs the loop zero times, so no purchase is started.
     */
    public final void purchaseBasic() {
        List<f_2> purchaseListData = purchases.e();
        List<f_2> purchaseList = purchaseListData;
        if (purchaseList != null) {
            for (f_2 purchase : purchaseList) {
                String sku = purchase.d();
                if (sku.hashCode() == -1696806089 && sku.equals("estimateon.monthly_tier2")) {
                    purchaseSubscription("estimateon.monthly_tier1", "estimateon.monthly_tier2");
                } else {
                    purchaseSubscription("estimateon.monthly_tier1", null);
                }
            }
        } else {
            purchaseSubscription("estimateon.monthly_tier1", null);
        }
    }

    /**
     * Mirror of purchaseBasic for tier 2: an owned tier-1 purchase routes through purchaseUpgrade.
     * A null list starts a fresh purchase, and an empty list starts none.
     */
    public final void purchaseUnlimited() {
        List<f_2> purchaseListData = purchases.e();
        List<f_2> purchaseList = purchaseListData;
        if (purchaseList != null) {
            for (f_2 purchase : purchaseList) {
                String sku = purchase.d();
                if (sku.hashCode() == -1696806090 && sku.equals("estimateon.monthly_tier1")) {
                    purchaseUpgrade();
                } else {
                    purchaseSubscription("estimateon.monthly_tier2", null);
                }
            }
        } else {
            purchaseSubscription("estimateon.monthly_tier2", null);
        }
    }
}
