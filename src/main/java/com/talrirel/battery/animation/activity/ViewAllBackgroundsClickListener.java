/*
 * Routes view clicks to the back, retry or premium handler of ViewAllBackgroundsActivity, passing
 * the clicked view along. The selector fixes at construction which handler runs, so one class can
 * serve every button on the screen.
 */
package com.talrirel.battery.animation.activity;

import android.view.View;

public final class ViewAllBackgroundsClickListener implements View.OnClickListener {

        // Chooses which activity callback this instance forwards to.
        public final int selector;
        public final ViewAllBackgroundsActivity activity;

        public ViewAllBackgroundsClickListener(ViewAllBackgroundsActivity activity, int selector) {
            this.selector = selector;
            this.activity = activity;
        }

        @Override
        public final void onClick(View v) {
            switch (selector) {
                case 0:
                    ViewAllBackgroundsActivity.onBackClick(activity, v);
                    break;
                case 1:
                    ViewAllBackgroundsActivity.onRetryClick(activity, v);
                    break;
                // Selector 2 and any other unlisted value go to the premium handler.
                default:
                    ViewAllBackgroundsActivity.onPremiumClick(activity, v);
                    break;
            }
        }
    }
