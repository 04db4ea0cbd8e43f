/*
 * Forwards a single-argument Kotlin callback to one of four ViewAllBackgroundsActivity handlers.
 * The category case expects a String, and the permission, ad and default cases expect a Boolean.
 * Each cast is done only inside its own branch.
 */
package com.talrirel.battery.animation.activity;

import kotlin.jvm.functions.Function1;

public final class ViewAllBackgroundsBooleanAdapter implements Function1 {
        // Chooses which activity callback this instance forwards to.
        public final int selector;
        public final ViewAllBackgroundsActivity activity;

        public ViewAllBackgroundsBooleanAdapter(ViewAllBackgroundsActivity activity, int selector) {
            this.selector = selector;
            this.activity = activity;
        }

        @Override
        public final Object invoke(Object p) {
            switch (selector) {
                case 0:
                    // A Boolean argument here throws ClassCastException, as would a String for the
                    // other selectors.
                    return ViewAllBackgroundsActivity.onCategorySelected(activity, (String) p);
                case 1:
                    return ViewAllBackgroundsActivity.onPermissionResult(activity, (Boolean) p);
                case 2:
                    return ViewAllBackgroundsActivity.onAdResult(activity, (Boolean) p);
                // Selector 3 and any unlisted value use this handler.
                default:
                    return ViewAllBackgroundsActivity.onBackResult(activity, (Boolean) p);
            }
        }
    }
