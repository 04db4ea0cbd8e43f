/*
 * A single-argument callback that sends a Boolean result to FifaWidgetApplyActivity's apply or
 * close handler and returns that handler's result.
 */
package com.talrirel.battery.animation.activity;

public final class FifaApplyInvoker
implements kotlin.jvm.functions.Function1 {
    // Picks the handler that this instance forwards to.
    public final int action;
    public final FifaWidgetApplyActivity activity;

    public FifaApplyInvoker(FifaWidgetApplyActivity fifaWidgetApplyActivity, int action) {
        this.action = action;
        this.activity = fifaWidgetApplyActivity;
    }

    @Override
    public final Object invoke(Object object) {
        // Unboxed before the switch, so a null or non-Boolean argument fails whatever the action
        // is.
        boolean shown = (Boolean)object;
        // Action 0 falls through to onApplyResult after the switch; any other value returns
        // onCloseResult.
        switch (this.action) {
            default: {
                return FifaWidgetApplyActivity.onCloseResult(this.activity, shown);
            }
            case 0: 
        }
        return FifaWidgetApplyActivity.onApplyResult(this.activity, shown);
    }
}
