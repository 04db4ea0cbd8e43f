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
     * priceView and trialView are TextViews and phase is a ProductDetails.PricingPhase, as
     * ProFragment.showPricingPhase takes them.
     */
    public final Object priceView;
    public final Object phase;
    public final boolean freeTrial;
    public final Object trialView;

    public AdShowRunnable(Object owner, Object priceView, Object phase,
                          boolean freeTrial, Object trialView, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.priceView = priceView;
        this.phase = phase;
        this.freeTrial = freeTrial;
        this.trialView = trialView;
    }

    @Override
    public void run() {
        switch (kind) {
            default:
                ProFragment.showPricingPhase((ProFragment) owner, (TextView) priceView, (ProductDetails.PricingPhase) phase, freeTrial, (TextView) trialView);
                break;
        }
    }
}
