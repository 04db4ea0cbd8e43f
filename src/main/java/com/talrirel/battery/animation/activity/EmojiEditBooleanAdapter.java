/*
 * Forwards a one-argument Kotlin callback to EmojiEditApplyActivity, either as a permission result
 * or as the enable switch's accessibility check result.
 */
package com.talrirel.battery.animation.activity;

import kotlin.jvm.functions.Function1;

public final class EmojiEditBooleanAdapter implements Function1 {

        // Chooses which activity callback this instance forwards to.
        public final int selector;
        public final EmojiEditApplyActivity activity;

        public EmojiEditBooleanAdapter(EmojiEditApplyActivity activity, int selector) {
            this.selector = selector;
            this.activity = activity;
        }

        @Override
        public final Object invoke(Object p) {
            // Selector 0 needs a Boolean argument and every other selector needs a String; a
            // mismatch throws ClassCastException.
            return selector == 0 ? EmojiEditApplyActivity.onPermissionResult(activity, (Boolean) p) : EmojiEditApplyActivity.onEnableCheckResult(activity, (String) p);
        }
    }
