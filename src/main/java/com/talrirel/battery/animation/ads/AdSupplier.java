/*
 * Wraps, behind the no-argument invoke of Function0, a delayed call to one of two AdManagerNew
 * interstitial show methods. Both methods receive the same five captured values. Kind 0 selects
 * showInterstitialAdIfActive, and every other value selects the Alt variant.
 */
package com.talrirel.battery.animation.ads;

import android.app.Activity;

public final class AdSupplier implements kotlin.jvm.functions.Function0 {

    public final int kind;
    public final Activity activity;
    public final kotlin.jvm.functions.Function1 callback;
    /**
     * flag and forced hold the constructor's showBeforeTransition and forceShow arguments. They
     * are passed on in that order, after the callback and around the placement.
     */
    public final boolean flag;
    public final String placement;
    public final boolean forced;

    public AdSupplier(
            Activity activity,
            kotlin.jvm.functions.Function1 callback,
            boolean showBeforeTransition,
            String placement,
            boolean forceShow,
            int kind
    ) {
        this.kind = kind;
        this.activity = activity;
        this.callback = callback;
        this.flag = showBeforeTransition;
        this.placement = placement;
        this.forced = forceShow;
    }

    @Override
    public Object invoke() {
        switch (kind) {
            case 0:
                return AdManagerNew.showInterstitialAdIfActive(
                        activity,
                        callback,
                        flag,
                        placement,
                        forced
                );
            default:
                return AdManagerNew.showInterstitialAdIfActiveAlt(
                        activity,
                        callback,
                        flag,
                        placement,
                        forced
                );
        }
    }
}
