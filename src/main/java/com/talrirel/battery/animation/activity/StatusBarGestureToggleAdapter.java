/*
 * Adapts a one-argument Boolean callback to one of seven static handlers on
 * StatusBarGestureActivity, so one class can stand in for several result handlers. The constructor
 * fixes the activity and the selector. invoke unboxes its argument, forwards it with the activity,
 * and returns the handler's result unchanged.
 */
package com.talrirel.battery.animation.activity;

import kotlin.jvm.functions.Function1;

public final class StatusBarGestureToggleAdapter implements Function1 {

        // Chooses which activity callback this instance forwards to.
        public final int selector;
        public final StatusBarGestureActivity activity;

        public StatusBarGestureToggleAdapter(StatusBarGestureActivity activity, int selector) {
            this.selector = selector;
            this.activity = activity;
        }

        @Override
        public final Object invoke(Object param) {
            // The argument is unboxed before the switch, so a null or non-Boolean argument fails
            // here for every selector, with NullPointerException or ClassCastException.
            boolean checked = (Boolean) param;
            switch (selector) {
                case 0:
                    return StatusBarGestureActivity.onEnableResult(activity, checked);
                case 1:
                    return StatusBarGestureActivity.onDisableResult(activity, checked);
                case 2:
                    return StatusBarGestureActivity.onPermissionResult(activity, checked);
                case 3:
                    return StatusBarGestureActivity.onAdClosed(activity, checked);
                case 4:
                    return StatusBarGestureActivity.onRewardResult(activity, checked);
                case 5:
                    return StatusBarGestureActivity.onSaveResult(activity, checked);
                // Selector 6 lands here, as does any value outside 0 to 5, including negative
                // values.
                default:
                    return StatusBarGestureActivity.onBackResult(activity, checked);
            }
        }
    }
