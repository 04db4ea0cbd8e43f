/*
 * Routes view clicks to one of five click handlers on EmojiEditApplyActivity: back, apply, reset,
 * preview and more. The selector set when the listener is built picks the handler. The clicked
 * view is handed on so the handler can inspect it.
 */
package com.talrirel.battery.animation.activity;

import android.view.View;

public final class EmojiEditClickListener implements View.OnClickListener {

        // Chooses which activity callback this instance forwards to.
        public final int selector;
        public final EmojiEditApplyActivity activity;

        public EmojiEditClickListener(EmojiEditApplyActivity activity, int selector) {
            this.selector = selector;
            this.activity = activity;
        }

        @Override
        public final void onClick(View v) {
            switch (selector) {
                case 0:
                    EmojiEditApplyActivity.onBackClick(activity, v);
                    break;
                case 1:
                    EmojiEditApplyActivity.onApplyClick(activity, v);
                    break;
                case 2:
                    EmojiEditApplyActivity.onResetClick(activity, v);
                    break;
                case 3:
                    EmojiEditApplyActivity.onPreviewClick(activity, v);
                    break;
                // Selector 4 and every value outside 0 to 3 reach onMoreClick, so an unknown
                // selector never leaves a click unhandled.
                default:
                    EmojiEditApplyActivity.onMoreClick(activity, v);
                    break;
            }
        }
    }
