package com.android.billingclient.api;

/**
 * Stand-in for Google Play Billing's {@code BillingFlowParams} (billing 3.x shape: the product's
 * SkuDetails and, for a change of plan, the old sku and its purchase token).
 */
public final class BillingFlowParams {
    private SkuDetails skuDetails;
    private String oldSku;

    private BillingFlowParams() {
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public String getSku() {
        return skuDetails.getSku();
    }

    public String getOldSku() {
        return oldSku;
    }

    public static final class Builder {
        private final BillingFlowParams params = new BillingFlowParams();

        private Builder() {
        }

        public Builder setSkuDetails(SkuDetails skuDetails) {
            params.skuDetails = skuDetails;
            return this;
        }

        public Builder setOldSku(String oldSku, String purchaseToken) {
            params.oldSku = oldSku;
            return this;
        }

        public BillingFlowParams build() {
            return params;
        }
    }
}
