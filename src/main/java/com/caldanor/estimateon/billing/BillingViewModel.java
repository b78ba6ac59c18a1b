/*
 * Turns subscription button actions into Play Billing requests. It reads the purchases and SKU
 * details LiveData held by the application's billing manager. It decides which tier to buy and
 * whether an owned tier is being replaced. The result goes out as BillingFlowParams through
 * buySubscription, or as an owned tier's sku through openPlayStoreSubscription, for an observer to
 * act on. Both outputs are written with setValue, so the public actions must run on the main
 * thread.
 */
package com.caldanor.estimateon.billing;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.caldanor.estimateon.EoApplication;
import com.caldanor.estimateon.data.Subscription;

import kotlin.text.StringsKt;
import kotlin.jvm.internal.Intrinsics;

import timber.log.Timber;

import java.util.List;
import java.util.Map;
import java.util.Set;

public final class BillingViewModel extends AndroidViewModel {
    private final MutableLiveData<List<Purchase>> purchases;
    private final MutableLiveData<Map<Subscription, SkuDetails>> subscriptionSkuDetails;
    private final MutableLiveData<BillingFlowParams> buySubscription;
    private final MutableLiveData<String> openPlayStoreSubscription;

    public BillingViewModel(Application application) {
        super(application);
        Intrinsics.checkNotNullParameter(application, "application");
        // The cast requires the app's Application class to be EoApplication; any other class
        // throws ClassCastException here.
        EoApplication appInstance = (EoApplication) application;
        purchases = appInstance.getBillingManager().getPurchases();
        subscriptionSkuDetails = appInstance.getBillingManager().getSubscriptionSkuDetails();

        buySubscription = new MutableLiveData<>();
        openPlayStoreSubscription = new MutableLiveData<>();
    }

    /**
     * Finds the SkuDetails for sku by scanning the detail map's Subscription keys for a
     * case-sensitive product id match. With several matches the last one is used, and with none
     * the map is read with a null key. Missing details only log an error and publish nothing.
     */
    private void purchaseSubscription(String sku, String oldSku) {
        Map<Subscription, SkuDetails> skuDetailsLiveDataMap = subscriptionSkuDetails.getValue();
        Set<Subscription> subs = skuDetailsLiveDataMap != null ? skuDetailsLiveDataMap.keySet() : null;
        Subscription key = null;
        if (subs != null) {
            Set<Subscription> subscriptions = subs;
            for (Subscription sub : subscriptions) {
                String subId = sub.getProductId();
                if (StringsKt.equals(subId, sku, false)) {
                    key = sub;
                }
            }
        }
        Map<Subscription, SkuDetails> skuDetailsLiveDataMap2 = subscriptionSkuDetails.getValue();
        SkuDetails skuDetails = skuDetailsLiveDataMap2 != null ? skuDetailsLiveDataMap2.get(key) : null;
        if (skuDetails != null) {
            BillingFlowParams.Builder purchaseParamsBuilder = BillingFlowParams.newBuilder();
            purchaseParamsBuilder.setSkuDetails(skuDetails);

            Intrinsics.checkNotNullExpressionValue(purchaseParamsBuilder, "BillingFlowParams\n      \u2026setSkuDetails(skuDetails)");
            // Replacement data is added only when oldSku is given and differs from sku, so passing
            // null or the same sku builds a plain new purchase.
            if (oldSku != null && !Intrinsics.areEqual(oldSku, sku)) {
                List<Purchase> purchasesListData = purchases.getValue();
                List<Purchase> purchasesList = purchasesListData;
                if (purchasesList != null) {
                    // Every owned purchase whose sku equals oldSku is handed to the builder
                    // together with that purchase's getPurchaseToken() value.
                    for (Purchase purchase : purchasesList) {
                        String sku2 = purchase.getSku();
                        Intrinsics.checkNotNullExpressionValue(sku2, "purchase.sku");
                        if (oldSku.contentEquals(sku2)) {
                            purchaseParamsBuilder.setOldSku(oldSku, purchase.getPurchaseToken());
                        }

                    }
                }
            }
            BillingFlowParams purchaseParams = purchaseParamsBuilder.build();
            Intrinsics.checkNotNullExpressionValue(purchaseParams, "purchaseParamsBuilder.build()");
            // setValue is LiveData's main-thread setter; observers of buySubscription receive
            // these parameters.
            buySubscription.setValue(purchaseParams);
        } else {
            Timber.e("Could not find SkuDetails for purchase");
        }

    }

    private void purchaseUpgrade() {
        purchaseSubscription("estimateon.monthly_tier2", "estimateon.monthly_tier1");
    }

    public final MutableLiveData<BillingFlowParams> getBuySubscription() {
        return buySubscription;
    }

    public final MutableLiveData<String> getOpenPlayStoreSubscription() {
        return openPlayStoreSubscription;
    }

    /**
     * Each owned purchase with one of the two tier skus publishes that sku, in list order. With
     * both owned as tier1 then tier2, tier2 is the value left stored. Other skus and a null list
     * publish nothing.
     */
    public final void openPlayStoreSubscriptions() {
        List<Purchase> purchasesListData = purchases.getValue();
        List<Purchase> purchasesList = purchasesListData;
        if (purchasesList != null) {
            for (Purchase purchase : purchasesList) {
                String sku = purchase.getSku();
                MutableLiveData<String> tmp;
                switch (sku) {
                    case "estimateon.monthly_tier2":
                        tmp = openPlayStoreSubscription;
                        sku = "estimateon.monthly_tier2";
                        tmp.setValue(sku);
                        break;
                    case "estimateon.monthly_tier1":
                        tmp = openPlayStoreSubscription;
                        sku = "estimateon.monthly_tier1";
                        tmp.setValue(sku);
                        break;
                }
            }
        }
    }

    /**
     * Buys tier1. With no purchase list a fresh purchase is started; otherwise each owned purchase
     * triggers one request. An owned tier2, for example list [tier2], becomes
     * purchaseSubscription(tier1, tier2), so tier2's token is passed with the old sku. Any other
     * sku asks for tier1 without replacement, and an empty list triggers no request.
     */
    public final void purchaseBasic() {
        List<Purchase> purchaseListData = purchases.getValue();
        List<Purchase> purchaseList = purchaseListData;
        if (purchaseList != null) {
            for (Purchase purchase : purchaseList) {
                String sku = purchase.getSku();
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
     * Mirror of purchaseBasic for tier2. An owned tier1 goes through purchaseUpgrade, which passes
     * tier1 as the replaced sku; other purchases, or a null list, request tier2 alone.
     */
    public final void purchaseUnlimited() {
        List<Purchase> purchaseListData = purchases.getValue();
        List<Purchase> purchaseList = purchaseListData;
        if (purchaseList != null) {
            for (Purchase purchase : purchaseList) {
                String sku = purchase.getSku();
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
