/*
 * Turns four no-argument ViewAllAnimationActivity hooks into a Kotlin Function0: sheet close,
 * watch-ad click, dialog close and network restore. Each instance is tied to one activity and one hook;
 * invoke calls that hook and returns its result.
 */
package com.talrirel.battery.animation.activity;

import kotlin.jvm.functions.Function0;

public final class ViewAllAnimationSupplier implements Function0 {

        // Chooses which activity callback this instance forwards to.
        public final int selector;
        public final ViewAllAnimationActivity activity;

        public ViewAllAnimationSupplier(ViewAllAnimationActivity activity, int selector) {
            this.selector = selector;
            this.activity = activity;
        }

        @Override
        public final Object invoke() {
            switch (selector) {
                case 0:
                    return ViewAllAnimationActivity.onSheetClosed(activity);
                case 1:
                    return ViewAllAnimationActivity.onWatchAdClick(activity);
                case 2:
                    return ViewAllAnimationActivity.onDialogClosed(activity);
                // Selector 3 and any unlisted value reach onNetworkRestored.
                default:
                    return ViewAllAnimationActivity.onNetworkRestored(activity);
            }
        }
    }
