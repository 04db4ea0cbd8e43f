/*
 * Exposes four no-argument callbacks of BatteryWidgetEditApplyActivity as a Kotlin Function0. They
 * cover a finished widget pin, a dismissed ad, an earned reward and a closed dialog. invoke runs
 * only the handler the selector picks and returns its result.
 */
package com.talrirel.battery.animation.activity;

import kotlin.jvm.functions.Function0;

public final class BatteryWidgetSupplier implements Function0 {

        // Chooses which activity callback this instance forwards to.
        public final int selector;
        public final BatteryWidgetEditApplyActivity activity;

        public BatteryWidgetSupplier(BatteryWidgetEditApplyActivity activity, int selector) {
            this.selector = selector;
            this.activity = activity;
        }

        @Override
        public final Object invoke() {
            switch (selector) {
                case 0:
                    return BatteryWidgetEditApplyActivity.onWidgetPinned(activity);
                case 1:
                    return BatteryWidgetEditApplyActivity.onAdDismissed(activity);
                case 2:
                    return BatteryWidgetEditApplyActivity.onRewardEarned(activity);
                // Selector 3 and every value outside 0 to 2 call onDialogClosed.
                default:
                    return BatteryWidgetEditApplyActivity.onDialogClosed(activity);
            }
        }
    }
