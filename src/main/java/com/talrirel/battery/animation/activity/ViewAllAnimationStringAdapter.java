/*
 * Forwards a one-argument Kotlin callback to ViewAllAnimationActivity. The argument is treated as
 * a String category for selector 0 and as a Boolean in the other cases.
 */
package com.talrirel.battery.animation.activity;

import kotlin.jvm.functions.Function1;

public final class ViewAllAnimationStringAdapter implements Function1 {

        // Chooses which activity callback this instance forwards to.
        public final int selector;
        public final ViewAllAnimationActivity activity;

        public ViewAllAnimationStringAdapter(ViewAllAnimationActivity activity, int selector) {
            this.selector = selector;
            this.activity = activity;
        }

        @Override
        public final Object invoke(Object p) {
            switch (selector) {
                case 0:
                    // The String cast happens only in this branch; a Boolean argument here throws
                    // ClassCastException.
                    return ViewAllAnimationActivity.onCategorySelected(activity, (String) p);
                case 1:
                    return ViewAllAnimationActivity.onPermissionResult(activity, (Boolean) p);
                // Selector 2 and any other unlisted value take this path.
                default:
                    return ViewAllAnimationActivity.onBackResult(activity, (Boolean) p);
            }
        }
    }
