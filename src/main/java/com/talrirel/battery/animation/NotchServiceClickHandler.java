/*
 * Binds a selector and an action callback so one listener class serves four buttons; each click
 * passes the action and the clicked view to the static handler the selector names.
 */
package com.talrirel.battery.animation;

import android.view.View;

// Routes a click to one of the service's click handlers, chosen by selector.
public final class NotchServiceClickHandler implements View.OnClickListener {
    public final int selector;
    public final kotlin.jvm.functions.Function1 action;

    public NotchServiceClickHandler(kotlin.jvm.functions.Function1 actionFunction, int selector) {
        this.selector = selector;
        this.action = actionFunction;
    }

    @Override
    public final void onClick(View view) {
        // Any selector beyond 0 to 2, for example 3 or 7, runs the fourth handler; each branch
        // returns, so only one handler runs per click.
        switch (this.selector) {
            case 0:
                NotchAccessibilityService.onStatusBarClick(this.action, view);
                return;
            case 1:
                NotchAccessibilityService.onIslandClick(this.action, view);
                return;
            case 2:
                NotchAccessibilityService.onNotificationBarClick(this.action, view);
                return;
            default:
                NotchAccessibilityService.onPetClick(this.action, view);
                return;
        }
    }
}
