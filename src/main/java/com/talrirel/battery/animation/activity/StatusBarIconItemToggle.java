/*
 * Binds an icon item and its list position to a one-argument Boolean callback. When the unlock or
 * apply flow later reports its result, StatusBarIconSettingsActivity receives it together with the
 * item it concerns.
 */
package com.talrirel.battery.animation.activity;

import com.talrirel.battery.animation.model.IconItem;
import kotlin.jvm.functions.Function1;

public final class StatusBarIconItemToggle implements Function1 {

        // Chooses which activity callback this instance forwards to.
        public final int selector;
        public final StatusBarIconSettingsActivity activity;
        public final IconItem item;
        /**
         * Set at construction, so invoke always passes this value, whatever index the item holds
         * by then.
         */
        public final int position;

        public StatusBarIconItemToggle(StatusBarIconSettingsActivity activity, IconItem item, int position, int selector) {
            this.selector = selector;
            this.activity = activity;
            this.item = item;
            this.position = position;
        }

        @Override
        public final Object invoke(Object param) {
            boolean checked = (Boolean) param;
            // Selector 0 picks the unlock result; any other value picks the apply result.
            return selector == 0
                    ? StatusBarIconSettingsActivity.onIconUnlockResult(activity, position, item, checked)
                    : StatusBarIconSettingsActivity.onIconApplyResult(activity, position, item, checked);
        }
    }
