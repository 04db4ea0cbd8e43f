/*
 * Connects compound-button check changes to ViewAllAnimationActivity. The selector given at
 * construction chooses between the enable switch handler and the lock screen switch handler. The
 * button and its new checked state are forwarded unchanged.
 */
package com.talrirel.battery.animation.activity;

import android.widget.CompoundButton;

public final class ViewAllAnimationCheckListener implements CompoundButton.OnCheckedChangeListener {

        // Chooses which activity callback this instance forwards to.
        public final int selector;
        public final ViewAllAnimationActivity activity;

        public ViewAllAnimationCheckListener(ViewAllAnimationActivity activity, int selector) {
            this.selector = selector;
            this.activity = activity;
        }

        @Override
        public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if (selector == 0) {
                ViewAllAnimationActivity.onEnableSwitchChanged(activity, buttonView, isChecked);
            } else {
                ViewAllAnimationActivity.onLockScreenSwitchChanged(activity, buttonView, isChecked);
            }
        }
    }
