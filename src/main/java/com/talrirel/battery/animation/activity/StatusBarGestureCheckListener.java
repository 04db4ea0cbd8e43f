/*
 * Routes compound-button check changes to one of two static handlers on StatusBarGestureActivity.
 * The selector fixed at construction picks the handler, and the button and its new state pass
 * through untouched.
 */
package com.talrirel.battery.animation.activity;

import android.widget.CompoundButton;

public final class StatusBarGestureCheckListener implements CompoundButton.OnCheckedChangeListener {

        // Chooses which activity callback this instance forwards to.
        public final int selector;
        public final StatusBarGestureActivity activity;

        public StatusBarGestureCheckListener(StatusBarGestureActivity activity, int selector) {
            this.selector = selector;
            this.activity = activity;
        }

        @Override
        public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            switch (selector) {
                case 0:
                    StatusBarGestureActivity.onEnableSwitchChanged(activity, buttonView, isChecked);
                    break;
                // Only selector 0 reaches the enable-switch handler; every other value, not just
                // 1, goes to the feedback handler.
                default:
                    StatusBarGestureActivity.onFeedbackSwitchChanged(activity, buttonView, isChecked);
                    break;
            }
        }
    }
