/*
 * Forwards four unrelated callbacks to static methods on ProActivityNew, passing the activity as
 * the first argument. Three come from the Play Billing library and one is an AndroidX
 * window-insets callback. The same instance can be registered for purchase queries, product detail
 * queries, purchase updates and inset changes. It keeps no state of its own, so every result lands
 * on whichever activity was given at construction.
 */
package com.talrirel.battery.animation.activity;

import android.view.View;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryProductDetailsResult;

import java.util.List;

public final class ProActivityNewBillingListener implements PurchasesResponseListener, ProductDetailsResponseListener, OnApplyWindowInsetsListener, PurchasesUpdatedListener {
    public final ProActivityNew activity;

    public ProActivityNewBillingListener(ProActivityNew proActivityNew) {
        this.activity = proActivityNew;
    }

    @Override
    public final void onQueryPurchasesResponse(BillingResult billingResult, List list) {
        ProActivityNew.handlePurchasesQueried(this.activity, billingResult, list);
    }

    @Override
    public final void onProductDetailsResponse(BillingResult billingResult, QueryProductDetailsResult queryProductDetailsResult) {
        ProActivityNew.handleProductDetails(this.activity, billingResult, queryProductDetailsResult);
    }

    /**
     * Returns whatever applyWindowInsets returns, so whether the insets are consumed or changed is
     * decided there, not here.
     */
    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsetsCompat) {
        return ProActivityNew.applyWindowInsets(this.activity, view, windowInsetsCompat);
    }

    @Override
    public final void onPurchasesUpdated(BillingResult billingResult, List list) {
        ProActivityNew.handlePurchasesUpdated(this.activity, billingResult, list);
    }
}
