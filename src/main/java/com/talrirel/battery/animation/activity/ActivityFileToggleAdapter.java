/*
 * Serves two different screens with one Function1. Selector 0 reports an item unlock result to
 * EmojiEditApplyActivity. Any other selector reports a background unlock result to
 * ViewAllBackgroundsActivity.
 */
package com.talrirel.battery.animation.activity;

import com.talrirel.battery.animation.BaseActivity;
import com.talrirel.battery.animation.server.FileItem;
import kotlin.jvm.functions.Function1;

public final class ActivityFileToggleAdapter implements Function1 {

        // Chooses which activity callback this instance forwards to.
        public final int selector;
        public final BaseActivity activity;
        /**
         * Must be a FileItem when selector is 0 and a String otherwise. The cast happens only in
         * invoke, so a mismatch shows up there as ClassCastException.
         */
        public final Object obj;
        public final boolean checked;

        public ActivityFileToggleAdapter(BaseActivity activity, Object obj, boolean checked, int selector) {
            this.selector = selector;
            this.activity = activity;
            this.obj = obj;
            this.checked = checked;
        }

        @Override
        public final Object invoke(Object p) {
            // The held activity must also match the branch. The argument is a Boolean for selector
            // 0 and a String for any other selector.
            return selector == 0 ?
                    EmojiEditApplyActivity.onItemUnlockResult((EmojiEditApplyActivity) activity, (FileItem) obj, checked, (boolean) p) :
                    ViewAllBackgroundsActivity.onBackgroundUnlockResult((ViewAllBackgroundsActivity) activity, (String) obj, checked, (String) p);
        }
    }
