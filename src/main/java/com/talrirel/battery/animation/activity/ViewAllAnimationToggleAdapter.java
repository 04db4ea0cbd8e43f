/*
 * Carries a flag chosen at construction into a Boolean result callback for
 * ViewAllAnimationActivity, so the handler gets both that flag and the result that arrives later.
 */
package com.talrirel.battery.animation.activity;

import kotlin.jvm.functions.Function1;

public final class ViewAllAnimationToggleAdapter implements Function1 {

        // Chooses which activity callback this instance forwards to.
        public final int selector;
        public final ViewAllAnimationActivity activity;
        /**
         * Set when the adapter is created and passed unchanged as the second argument to whichever
         * handler runs.
         */
        public final boolean includeDarkMode;

        public ViewAllAnimationToggleAdapter(ViewAllAnimationActivity activity, boolean includeDarkMode, int selector) {
            this.selector = selector;
            this.activity = activity;
            this.includeDarkMode = includeDarkMode;
        }

        @Override
        public final Object invoke(Object p) {
            boolean checked = (Boolean) p;
            // Selector 0 reports an animation ad result; any other value reports an unlock ad
            // result.
            return selector == 0 ?
                    ViewAllAnimationActivity.onAnimationAdResult(activity, includeDarkMode, checked) : ViewAllAnimationActivity.onUnlockAdResult(activity, includeDarkMode, checked);
        }
    }
