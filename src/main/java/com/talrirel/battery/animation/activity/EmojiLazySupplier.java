/*
 * A no-argument callback that returns the result of one of three ViewMoreEmojiActivity handlers,
 * chosen by action.
 */
package com.talrirel.battery.animation.activity;

public final class EmojiLazySupplier
implements kotlin.jvm.functions.Function0 {
    // Picks the handler that this instance forwards to.
    public final int action;
    public final ViewMoreEmojiActivity activity;

    public EmojiLazySupplier(ViewMoreEmojiActivity viewMoreEmojiActivity, int action) {
        this.action = action;
        this.activity = viewMoreEmojiActivity;
    }

    @Override
    public final Object invoke() {
        // Action 0 falls through to onPrimaryAction after the switch and 1 returns
        // onSecondaryAction; any other value returns onTertiaryAction.
        switch (this.action) {
            default: {
                return ViewMoreEmojiActivity.onTertiaryAction(this.activity);
            }
            case 1: {
                return ViewMoreEmojiActivity.onSecondaryAction(this.activity);
            }
            case 0: 
        }
        return ViewMoreEmojiActivity.onPrimaryAction(this.activity);
    }
}
