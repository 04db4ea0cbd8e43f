/*
 * Maps a Boolean result callback onto one of four static handlers on
 * BatteryWidgetEditApplyActivity: ad, permission and apply outcomes, plus a default handler. The
 * selector fixed at construction chooses the handler. The argument is unboxed once and forwarded
 * with the activity.
 */
package com.talrirel.battery.animation.activity;

import kotlin.jvm.functions.Function1;

public final class BatteryWidgetToggleAdapter implements Function1 {

        // Chooses which activity callback this instance forwards to.
        public final int selector;
        public final BatteryWidgetEditApplyActivity activity;

        public BatteryWidgetToggleAdapter(BatteryWidgetEditApplyActivity activity, int selector) {
            this.selector = selector;
            this.activity = activity;
        }

        @Override
        public final Object invoke(Object param) {
            // A null argument fails here with NullPointerException before any handler runs.
            boolean checked = (Boolean) param;
            switch (selector) {
                case 0:
                    return BatteryWidgetEditApplyActivity.onAdResult(activity, checked);
                case 1:
                    return BatteryWidgetEditApplyActivity.onPermissionResult(activity, checked);
                case 2:
                    return BatteryWidgetEditApplyActivity.onApplyResult(activity, checked);
                // Selector 3 and all other unlisted values use this handler.
                default:
                    return BatteryWidgetEditApplyActivity.onBackResult(activity, checked);
            }
        }
    }
