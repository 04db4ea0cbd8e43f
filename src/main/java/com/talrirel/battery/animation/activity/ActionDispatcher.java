/*
 * Adapts one object to several callback interfaces, namely tab binding and billing, and forwards
 * each callback to a static handler on an activity or fragment, together with the two stored
 * objects (the Remote Config, consent, home and widget tab and VIP product-details callbacks it
 * once also carried are held inline by their owners). The action code only matters for purchase
 * acknowledgement, which two screens share. The other callbacks
 * ignore action, so an instance is only usable for the callback it was built for. If first and
 * second do not match the types that handler expects, the casts throw ClassCastException when the
 * callback fires.
 */
package com.talrirel.battery.animation.activity;

import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.QueryProductDetailsResult;
import com.talrirel.battery.animation.main.ProFragment;
import com.talrirel.battery.animation.main.ProFragmentNew;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import java.util.List;

public final class ActionDispatcher
implements TabLayoutMediator.TabConfigurationStrategy,
ProductDetailsResponseListener,
AcknowledgePurchaseResponseListener {
    // Picks the handler that this instance forwards to.
    public final int action;
    /**
     * What this holds depends on the handler: the list for tab binding, and the screen or activity
     * for the other callbacks.
     */
    public final Object first;
    /**
     * The handler's other argument: for example the screen for tab binding, the Purchase being
     * acknowledged, the BillingClient, or the consent listener.
     */
    public final Object second;

    public ActionDispatcher(int action, Object first, Object second) {
        this.action = action;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void onConfigureTab(TabLayout.Tab tab, int position) {
        // Action 0 binds the emoji list tabs; the home and widget screens bind theirs inline.
        ViewAllEmojiActivity.configureTab((List)this.first, (ViewAllEmojiActivity)this.second, tab, position);
    }

    @Override
    public final void onAcknowledgePurchaseResponse(BillingResult billingResult) {
        // Action 6 routes to ProFragment and any other value to ProFragmentNew; both expect the
        // owner in first and the Purchase in second.
        switch (this.action) {
            default: {
                ProFragmentNew.onPurchaseAcknowledged((ProFragmentNew)this.first, (Purchase)this.second, billingResult);
                break;
            }
            case 6: {
                ProFragment.onPurchaseAcknowledged((ProFragment)this.first, (Purchase)this.second, billingResult);
            }
        }
    }

    @Override
    public final void onProductDetailsResponse(BillingResult billingResult, QueryProductDetailsResult queryProductDetailsResult) {
        // first must be the ProFragmentNew and second the BillingClient, whatever action holds.
        ProFragmentNew.onProductDetailsResult((ProFragmentNew)this.first, (BillingClient)this.second, billingResult, queryProductDetailsResult);
    }
}
