/*
 * Connects VipPaywallActivity to the billing library through one object that serves as both the
 * listener for purchase updates and the handler for purchase queries.
 */
package com.talrirel.battery.animation.activity;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;

import java.util.List;

public final class VipPurchaseListener
implements PurchasesUpdatedListener,
PurchasesResponseListener {
    public final VipPaywallActivity activity;

    public VipPurchaseListener(VipPaywallActivity vipPaywallActivity) {
        this.activity = vipPaywallActivity;
    }

    @Override
    public final void onPurchasesUpdated(BillingResult billingResult, List list) {
        // Called for new purchase results, with the list passed through unchanged.
        VipPaywallActivity.onPurchasesUpdated(this.activity, billingResult, list);
    }

    @Override
    public final void onQueryPurchasesResponse(BillingResult billingResult, List list) {
        // The response to a purchase query goes to onRestoreResult, so on this screen a query is
        // handled as a restore of earlier purchases.
        VipPaywallActivity.onRestoreResult(this.activity, billingResult, list);
    }
}
