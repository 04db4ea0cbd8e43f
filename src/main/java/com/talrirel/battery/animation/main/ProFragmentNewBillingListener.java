/*
 * Serves ProFragmentNew as both Play Billing listener and window-insets listener, so a single
 * instance can be registered for purchase updates, purchase queries and inset changes. Each
 * callback forwards its arguments to a static handler on the fragment.
 */
package com.talrirel.battery.animation.main;

import android.view.View;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;

import java.util.List;

public final class ProFragmentNewBillingListener implements PurchasesResponseListener, OnApplyWindowInsetsListener, PurchasesUpdatedListener {
    public final ProFragmentNew fragment;

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsetsCompat) {
        return ProFragmentNew.applyWindowInsets(this.fragment, view, windowInsetsCompat);
    }

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> list) {
        ProFragmentNew.handlePurchasesUpdated(this.fragment, billingResult, list);
    }

    @Override
    public void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> list) {
        ProFragmentNew.handleQueryPurchasesResponse(this.fragment, billingResult, list);
    }

    public ProFragmentNewBillingListener(ProFragmentNew proFragmentNew) {
        this.fragment = proFragmentNew;
    }
}
