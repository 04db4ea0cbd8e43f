/*
 * Forwards a one-argument Kotlin callback to ViewAllEmojiActivity as a permission result, a
 * category choice or the default handler, depending on the selector.
 */
package com.talrirel.battery.animation.activity;

import kotlin.jvm.functions.Function1;

public final class ViewAllEmojiToggleAdapter implements Function1 {

        // Chooses which activity callback this instance forwards to.
        public final int selector;
        public final ViewAllEmojiActivity activity;

        public ViewAllEmojiToggleAdapter(ViewAllEmojiActivity activity, int selector) {
            this.selector = selector;
            this.activity = activity;
        }

        @Override
        public final Object invoke(Object p) {
            switch (selector) {
                case 0:
                    // Selectors 0 and 2 expect a Boolean and selector 1 expects a String; a
                    // mismatch throws ClassCastException.
                    return ViewAllEmojiActivity.onPermissionResult(activity, (Boolean) p);
                case 1:
                    return ViewAllEmojiActivity.onCategorySelected(activity, (String) p);
                // Selector 2 and any other unlisted value call
                // ViewAllEmojiActivity.onBackResult.
                default:
                    return ViewAllEmojiActivity.onBackResult(activity, (Boolean) p);
            }
        }
    }
