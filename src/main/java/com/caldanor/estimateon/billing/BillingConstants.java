/*
 * Holds the subscription product ids and returns them as a list for a billing type. getSkuList
 * gives the empty in-app set for the type inapp, and the subscription set for any other string,
 * such as subs.
 */
package com.caldanor.estimateon.billing;

import androidx.annotation.NonNull;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.Arrays;
import java.util.List;

public final class BillingConstants {
    public static final BillingConstants INSTANCE = new BillingConstants();

    public static final String SKU_MONTHLY = "estimateon.monthly_9.99";
    public static final String SKU_ANNUAL = "estimateon_annual_99.99";
    public static final String SKU_MONTHLY_FREE = "estimateon.monthly_free";
    public static final String SKU_MONTHLY_TIER_1 = "estimateon.monthly_tier1";
    public static final String SKU_MONTHLY_TIER_2 = "estimateon.monthly_tier2";

    @NonNull
    private static final String[] IN_APP_SKUS = new String[0];

    @NonNull
    private static final String[] SUBSCRIPTIONS_SKUS = {SKU_MONTHLY, SKU_ANNUAL, SKU_MONTHLY_TIER_2, SKU_MONTHLY_TIER_1};

    private BillingConstants() {
    }

    @NonNull
    public static final List<String> getSkuList(@NonNull String billingType) {
        Intrinsics.checkNotNullParameter(billingType, "billingType");

        // Each call copies the array before wrapping it, so callers get a fresh list and the
        // shared arrays stay unchanged.
        return Intrinsics.areEqual(billingType, "inapp") ? CollectionsKt.listOf(Arrays.copyOf(IN_APP_SKUS, IN_APP_SKUS.length))
                                           : CollectionsKt.listOf(Arrays.copyOf(SUBSCRIPTIONS_SKUS, SUBSCRIPTIONS_SKUS.length));
    }
}
