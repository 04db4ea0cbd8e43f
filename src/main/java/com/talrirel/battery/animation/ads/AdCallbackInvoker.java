/*
 * Adapts a q3.c callback. When invoked with a Boolean, it calls AdManagerNew.showAdCase1Callback
 * with the captured activity, placement and inner callback, and returns that call's result.
 */
package com.talrirel.battery.animation.ads;

import android.app.Activity;

public final class AdCallbackInvoker implements q3.c {

    public final Activity activity;
    public final String placement;
    public final q3.c callback;

    public AdCallbackInvoker(Activity activity, String placement, q3.c callback) {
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
