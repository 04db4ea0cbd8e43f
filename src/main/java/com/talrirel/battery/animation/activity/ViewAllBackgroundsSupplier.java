/*
 * Presents three no-argument ViewAllBackgroundsActivity hooks as a Kotlin Function0. Ad and dialog
 * completion code can then call back into the activity without knowing which hook it triggers.
 */
package com.talrirel.battery.animation.activity;

import kotlin.jvm.functions.Function0;

public final class ViewAllBackgroundsSupplier implements Function0 {
        // Chooses which activity callback this instance forwards to.
        public final int selector;
        public final ViewAllBackgroundsActivity activity;

        public ViewAllBackgroundsSupplier(ViewAllBackgroundsActivity activity, int selector) {
            this.selector = selector;
            this.activity = activity;
        }

        @Override
        public final Object invoke() {
            switch (selector) {
                case 0:
                    return ViewAllBackgroundsActivity.onAdDismissed(activity);
                case 1:
                    return ViewAllBackgroundsActivity.onWatchAdClick(activity);
                // Selectors other than 0 and 1, including negatives, all call onDialogClosed.
                default:
                    return ViewAllBackgroundsActivity.onDialogClosed(activity);
            }
        }
    }
