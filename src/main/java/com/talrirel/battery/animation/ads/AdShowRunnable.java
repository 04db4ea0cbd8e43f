/*
 * Delays showing a pricing phase on the pro screen until run. The ad loads it once also carried
 * (kinds 0 and 1) are held inline by AdManagerNew and RewardedAdManager, so the six generic fields
 * now always hold the pricing branch's arguments.
 */
package com.talrirel.battery.animation.ads;

import android.widget.TextView;

import com.android.billingclient.api.ProductDetails;
import com.talrirel.battery.animation.main.ProFragment;

public final class AdShowRunnable implements Runnable {

    public final int kind;
    public final Object owner;
    /**
     * adUnitId and callback are TextViews and placement is a ProductDetails.PricingPhase, whatever
     * the names suggest.
     */
    public final Object adUnitId;
    public final Object placement;
    public final boolean flag;
    public final Object callback;

    public AdShowRunnable(Object owner, Object adUnitId, Object placement,
                          boolean flag, Object callback, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.adUnitId = adUnitId;
        this.placement = placement;
        this.flag = flag;
        this.callback = callback;
    }

    @Override
    public void run() {
        switch (kind) {
            default:
                ProFragment.showPricingPhase((ProFragment) owner, (TextView) adUnitId, (ProductDetails.PricingPhase) placement, flag, (TextView) callback);
                break;
        }
    }
}
