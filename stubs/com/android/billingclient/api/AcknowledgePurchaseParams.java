/*
 * Stand-in for Play Billing's AcknowledgePurchaseParams: the token of the purchase to acknowledge.
 */
package com.android.billingclient.api;

import androidx.annotation.NonNull;

/**
 * Holds a purchase token; build() here accepts none, while Play Billing's build throws.
 */
public final class AcknowledgePurchaseParams {
    final String purchaseToken;

    private AcknowledgePurchaseParams(String purchaseToken) {
        this.purchaseToken = purchaseToken;
    }

    @NonNull
    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {
        private String purchaseToken;

        private Builder() {
        }

        @NonNull
        public Builder setPurchaseToken(@NonNull String purchaseToken) {
            this.purchaseToken = purchaseToken;
            return this;
        }

        @NonNull
        public AcknowledgePurchaseParams build() {
            return new AcknowledgePurchaseParams(purchaseToken);
        }
    }
}
