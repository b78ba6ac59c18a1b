/*
 * Immutable pair of a receipt string and a product id; the constructor takes the receipt first,
 * the reverse of the field order.
 */
package com.caldanor.estimateon.data;

public final class SendReceipt {

    private final String iapProductId;
    private final String receipt;

    public SendReceipt(String receipt, String productId) {
        this.receipt = receipt;
        this.iapProductId = productId;
    }

    public final String getIapProductId() {
        return this.iapProductId;
    }

    public final String getReceipt() {
        return this.receipt;
    }
}
