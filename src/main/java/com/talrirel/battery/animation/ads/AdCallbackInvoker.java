/*
 * Adapts a Function1 callback. When invoked with a Boolean, it calls AdManagerNew.showAdCase1Callback
 * with the captured activity, placement and inner callback, and returns that call's result.
 */
package com.talrirel.battery.animation.ads;

import android.app.Activity;

public final class AdCallbackInvoker implements kotlin.jvm.functions.Function1 {

    public final Activity activity;
    public final String placement;
    public final kotlin.jvm.functions.Function1 callback;

    public AdCallbackInvoker(Activity activity, String placement, kotlin.jvm.functions.Function1 callback) {
        this.activity = activity;
        this.placement = placement;
        this.callback = callback;
    }

    @Override
    public Object invoke(Object o) {
        // The argument must be a non-null Boolean, because unboxing null throws
        // NullPointerException.
        return AdManagerNew.showAdCase1Callback(this.activity, this.placement, this.callback, ((Boolean) o).booleanValue());
    }
}
