/*
 * Sends clicks to either the back handler or the retry handler of ViewAllAnimationActivity,
 * passing the clicked view through.
 */
package com.talrirel.battery.animation.activity;

import android.view.View;

public final class ViewAllAnimationClickListener implements View.OnClickListener {

        // Chooses which activity callback this instance forwards to.
        public final int selector;
        public final ViewAllAnimationActivity activity;

        public ViewAllAnimationClickListener(ViewAllAnimationActivity activity, int selector) {
            this.selector = selector;
            this.activity = activity;
        }

        @Override
        public final void onClick(View v) {
            if (selector == 0) {
                ViewAllAnimationActivity.onBackClick(activity, v);
            } else {
                ViewAllAnimationActivity.onRetryClick(activity, v);
            }
        }
    }
