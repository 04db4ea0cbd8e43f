/*
 * Forwards a single-argument Kotlin callback to one of five static handlers on
 * StatusBarIconSettingsActivity. The type the argument must have depends on the selector: a String
 * for the search query and a Boolean for every other case. Each cast happens only inside its own
 * branch.
 */
package com.talrirel.battery.animation.activity;

import kotlin.jvm.functions.Function1;

public final class StatusBarIconBooleanAdapter implements Function1 {

        // Chooses which activity callback this instance forwards to.
        public final int selector;
        public final StatusBarIconSettingsActivity activity;

        public StatusBarIconBooleanAdapter(StatusBarIconSettingsActivity activity, int selector) {
            this.selector = selector;
            this.activity = activity;
        }

        @Override
        public final Object invoke(Object param) {
            switch (selector) {
                case 0:
                    // Only this branch takes a String. A Boolean with selector 0, or a String with
                    // any other selector, throws ClassCastException.
                    return StatusBarIconSettingsActivity.onSearchQuery(activity, (String) param);
                case 1:
                    return StatusBarIconSettingsActivity.onStatusBarToggled(activity, (Boolean) param);
                case 2:
                    return StatusBarIconSettingsActivity.onPermissionResult(activity, (Boolean) param);
                case 3:
                    return StatusBarIconSettingsActivity.onAdResult(activity, (Boolean) param);
                // Covers selector 4 and any other unlisted value.
                default:
                    return StatusBarIconSettingsActivity.onBackResult(activity, (Boolean) param);
            }
        }
    }
