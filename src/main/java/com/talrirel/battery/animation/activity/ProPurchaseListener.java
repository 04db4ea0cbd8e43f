/*
 * Connects ProActivity to the billing library through one object that serves as both the listener
 * for purchase updates and the handler for purchase queries.
 */
package com.talrirel.battery.animation.activity;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;

import java.util.List;

public final class ProPurchaseListener
implements PurchasesUpdatedListener,
PurchasesResponseListener {
    public final ProActivity activity;

    public ProPurchaseListener(ProActivity proActivity) {
        this.activity = proActivity;
    }

    @Override
    public final void onPurchasesUpdated(BillingResult billingResult, List list) {
        // Called for new purchase results; the list of purchases is passed through unchanged.
        ProActivity.onPurchasesUpdated(this.activity, billingResult, list);
    }

    @Override
    public final void onQueryPurchasesResponse(BillingResult billingResult, List list) {
        // Called with the result of a purchase query, which is routed to a separate handler from
        // live purchase updates.
        ProActivity.onPurchasesQueried(this.activity, billingResult, list);
    }
}
