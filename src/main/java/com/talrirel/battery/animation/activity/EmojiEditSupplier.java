/*
 * Wraps seven no-argument EmojiEditApplyActivity hooks as a Kotlin Function0. They cover ad
 * dismissal, the watch-ad click, dialog close, apply confirmation, opening settings and finished
 * loading, plus one further handler. Each instance runs only the hook its selector names and
 * returns that hook's result.
 */
package com.talrirel.battery.animation.activity;

import kotlin.jvm.functions.Function0;

public final class EmojiEditSupplier implements Function0 {

        // Chooses which activity callback this instance forwards to.
        public final int selector;
        public final EmojiEditApplyActivity activity;

        public EmojiEditSupplier(EmojiEditApplyActivity activity, int selector) {
            this.selector = selector;
            this.activity = activity;
        }

        @Override
        public final Object invoke() {
            switch (selector) {
                case 0:
                    return EmojiEditApplyActivity.onAdDismissed(activity);
                case 1:
                    return EmojiEditApplyActivity.onWatchAdClick(activity);
                case 2:
                    return EmojiEditApplyActivity.onDialogClosed(activity);
                case 3:
                    return EmojiEditApplyActivity.onApplyConfirmed(activity);
                case 4:
                    return EmojiEditApplyActivity.onOpenSettingsClick(activity);
                case 5:
                    return EmojiEditApplyActivity.onLoadFinished(activity);
                // Selector 6 and any value outside 0 to 5 call finishActivity with the activity.
                default:
                    return EmojiEditApplyActivity.finishActivity(activity);
            }
        }
    }
