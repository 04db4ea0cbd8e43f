/*
 * Wraps three no-argument callbacks of StatusBarIconSettingsActivity as a Kotlin Function0, so ad
 * and dialog completion hooks can be given to code that expects a plain function. invoke returns
 * whatever the chosen callback returns.
 */
package com.talrirel.battery.animation.activity;

import kotlin.jvm.functions.Function0;

public final class StatusBarIconSupplier implements Function0 {

        // Chooses which activity callback this instance forwards to.
        public final int selector;
        public final StatusBarIconSettingsActivity activity;

        public StatusBarIconSupplier(StatusBarIconSettingsActivity activity, int selector) {
            this.selector = selector;
            this.activity = activity;
        }

        @Override
        public final Object invoke() {
            switch (selector) {
                case 0:
                    return StatusBarIconSettingsActivity.onAdDismissed(activity);
                case 1:
                    return StatusBarIconSettingsActivity.onWatchAdClick(activity);
                // Selectors other than 0 and 1 all reach onDialogClosed.
                default:
                    return StatusBarIconSettingsActivity.onDialogClosed(activity);
            }
        }
    }
