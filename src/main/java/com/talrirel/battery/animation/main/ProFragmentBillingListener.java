/*
 * Implements both Play Billing listener interfaces for ProFragment, so one object can receive
 * purchase updates and query-purchase responses and pass each, with its BillingResult and purchase
 * list, to the matching static handler.
 */
package com.talrirel.battery.animation.main;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;

import java.util.List;

public final class ProFragmentBillingListener implements PurchasesUpdatedListener, PurchasesResponseListener {
    public final ProFragment fragment;

    public ProFragmentBillingListener(ProFragment proFragment) {
        this.fragment = proFragment;
    }

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> list) {
        // No check on the result code or list happens here; the handler receives them as
        // delivered.
        ProFragment.handlePurchasesUpdated(this.fragment, billingResult, list);
    }

    @Override
    public void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> list) {
        ProFragment.handleQueryPurchasesResponse(this.fragment, billingResult, list);
    }
}
