/*
 * Wraps one of two NativeListAdHelper checks on a FrameLayout as a Function1 that takes a c3.k
 * value and returns a boxed Boolean. Kind 0 asks isBoundTo, and any other kind asks
 * isUnboundOrBoundTo.
 */
package com.talrirel.battery.animation.ads;

import android.widget.FrameLayout;

public final class NativeAdPredicate implements kotlin.jvm.functions.Function1 {

    public final int kind;
    public final FrameLayout layout;

    public NativeAdPredicate(FrameLayout layout, int kind) {
        this.kind = kind;
        this.layout = layout;
    }

    @Override
    public Object invoke(Object obj) {
        boolean result;
        switch (kind) {
            case 0:
                result = NativeListAdHelper.isBoundTo(layout, (c3.k) obj);
                break;
            default:
                result = NativeListAdHelper.isUnboundOrBoundTo(layout, (c3.k) obj);
                break;
        }
        return Boolean.valueOf(result);
    }
}
