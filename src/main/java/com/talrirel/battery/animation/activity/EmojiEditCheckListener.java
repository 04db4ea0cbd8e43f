/*
 * Sends check changes from compound buttons to one of three EmojiEditApplyActivity handlers: show
 * percentage, animation and enable. The button and its new state pass through unchanged. The
 * listener keeps no state beyond its activity and selector.
 */
package com.talrirel.battery.animation.activity;

import android.widget.CompoundButton;

public final class EmojiEditCheckListener implements CompoundButton.OnCheckedChangeListener {

        // Chooses which activity callback this instance forwards to.
        public final int selector;
        public final EmojiEditApplyActivity activity;

        public EmojiEditCheckListener(EmojiEditApplyActivity activity, int selector) {
            this.selector = selector;
            this.activity = activity;
        }

        @Override
        public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            switch (selector) {
                case 0:
                    EmojiEditApplyActivity.onShowPercentChanged(activity, buttonView, isChecked);
                    break;
                case 1:
                    EmojiEditApplyActivity.onAnimationChanged(activity, buttonView, isChecked);
                    break;
                // Selector 2 and every other unlisted value reach onEnableChanged.
                default:
                    EmojiEditApplyActivity.onEnableChanged(activity, buttonView, isChecked);
                    break;
            }
        }
    }
