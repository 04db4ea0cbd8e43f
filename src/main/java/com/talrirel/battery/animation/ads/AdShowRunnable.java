/*
 * Delays one of three calls until run: loading an interstitial, loading a rewarded ad, or showing
 * a pricing phase on the pro screen. The six generic fields are reused across branches with
 * different meanings, so the constructor arguments must be typed for the chosen kind.
 */
package com.talrirel.battery.animation.ads;

import android.app.Activity;
import android.widget.TextView;

import com.android.billingclient.api.ProductDetails;
import com.talrirel.battery.animation.main.ProFragment;

public final class AdShowRunnable implements Runnable {

    public final int kind;
    public final Object owner;
    /**
     * For kinds other than 0 and 1 these fields hold different types: adUnitId and callback are
     * TextViews and placement is a ProductDetails.PricingPhase, whatever the names suggest.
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
            case 0:
                AdManagerNew.loadInterstitialAdStatic(
                        (Activity) owner,
                        (String) adUnitId,
                        (String) placement,
                        flag,
                        (q3.c) callback);
                break;
            case 1:
                RewardedAdManager.loadRewardedAdNow(
                        (Activity) owner,
                        (String) adUnitId,
                        (String) placement,
                        flag,
                        (q3.c) callback);
                break;
            // Any kind other than 0 or 1 reaches the pricing branch, so a wrongly typed owner
            // throws ClassCastException here.
            default:
                ProFragment.showPricingPhase((ProFragment) owner, (TextView) adUnitId, (ProductDetails.PricingPhase) placement, flag, (TextView) callback);
                break;
        }
    }
}
