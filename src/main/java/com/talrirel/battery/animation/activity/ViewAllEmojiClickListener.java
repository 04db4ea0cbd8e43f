/*
 * Sends view clicks to one of five handlers tied to ViewAllEmojiActivity. Back, retry, premium and
 * search live on the activity itself, and the fifth is on
 * ViewAllEmojiActivity. The selector fixed at construction picks one, and
 * the clicked view is passed along in each case.
 */
package com.talrirel.battery.animation.activity;

import android.view.View;

public final class ViewAllEmojiClickListener implements View.OnClickListener {

        // Chooses which activity callback this instance forwards to.
        public final int selector;
        public final ViewAllEmojiActivity activity;

        public ViewAllEmojiClickListener(ViewAllEmojiActivity activity, int selector) {
            this.selector = selector;
            this.activity = activity;
        }

        @Override
        public final void onClick(View v) {
            switch (selector) {
                case 0:
                    ViewAllEmojiActivity.onBackClick(activity, v);
                    break;
                case 1:
                    ViewAllEmojiActivity.onRetryClick(activity, v);
                    break;
                case 2:
                    ViewAllEmojiActivity.onPremiumClick(activity, v);
                    break;
                case 3:
                    ViewAllEmojiActivity.onSearchClick(activity, v);
                    break;
                // Selector 4 and every value outside 0 to 3 reach
                // ViewAllEmojiActivity.onClick.
                default:
                    ViewAllEmojiActivity.onClick(activity, v);
                    break;
            }
        }
    }
