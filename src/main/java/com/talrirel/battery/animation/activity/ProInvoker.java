/*
 * A single-argument callback that sends a Boolean result to ProActivity's dismiss handler or to
 * its back callback, and returns that handler's result.
 */
package com.talrirel.battery.animation.activity;

public final class ProInvoker
implements kotlin.jvm.functions.Function1 {
    // Picks the handler that this instance forwards to.
    public final int action;
    public final ProActivity activity;

    public ProInvoker(ProActivity proActivity, int action) {
        this.action = action;
        this.activity = proActivity;
    }

    @Override
    public final Object invoke(Object object) {
        // Unboxed before the switch; action 0 falls through to onDismissResult and any other value
        // returns onBackResult.
        boolean shown = (Boolean)object;
        switch (this.action) {
            default: {
                return ProActivity.onBackResult(this.activity, shown);
            }
            case 0: 
        }
        return ProActivity.onDismissResult(this.activity, shown);
    }
}
