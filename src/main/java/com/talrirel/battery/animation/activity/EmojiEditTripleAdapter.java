/*
 * Adapts a three-argument Kotlin callback to selection handlers on EmojiEditApplyActivity. The
 * first argument is always an Integer position and the third a Boolean. The second is a FileItem
 * for emoji and background choices and an Integer for a color choice.
 */
package com.talrirel.battery.animation.activity;

import com.talrirel.battery.animation.server.FileItem;
import kotlin.jvm.functions.Function3;

public final class EmojiEditTripleAdapter implements Function3 {

        // Chooses which activity callback this instance forwards to.
        public final int selector;
        public final EmojiEditApplyActivity activity;

        public EmojiEditTripleAdapter(EmojiEditApplyActivity activity, int selector) {
            this.selector = selector;
            this.activity = activity;
        }

        @Override
        public final Object invoke(Object p1, Object p2, Object p3) {
            // Unboxed before the switch, so a null position fails for every selector.
            int position = (Integer) p1;
            switch (selector) {
                case 0:
                    return EmojiEditApplyActivity.onEmojiSelected(activity, position, (FileItem) p2, (Boolean) p3);
                case 1:
                    // Here the second argument must be an Integer; a FileItem would throw
                    // ClassCastException.
                    return EmojiEditApplyActivity.onColorSelected(activity, position, (Integer) p2, (Boolean) p3);
                default:
                    return EmojiEditApplyActivity.onBackgroundSelected(activity, position, (FileItem) p2, (Boolean) p3);
            }
        }
    }
