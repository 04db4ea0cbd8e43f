/*
 * Stand-in for Play Billing's AcknowledgePurchaseResponseListener: the answer to acknowledgePurchase.
 */
package com.android.billingclient.api;

import androidx.annotation.NonNull;

public interface AcknowledgePurchaseResponseListener {
    void onAcknowledgePurchaseResponse(@NonNull BillingResult billingResult);
}
