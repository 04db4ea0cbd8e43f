/*
 * Turns a ViewAllEmojiActivity into a no-argument callback; invoke runs one of two static
 * handlers, chosen by action, and returns its result.
 */
package com.talrirel.battery.animation.activity;

public final class EmojiSupplier
implements kotlin.jvm.functions.Function0 {
    // Picks the handler that this instance forwards to.
    public final int action;
    public final ViewAllEmojiActivity activity;

    public EmojiSupplier(ViewAllEmojiActivity viewAllEmojiActivity, int action) {
        this.action = action;
        this.activity = viewAllEmojiActivity;
    }

    @Override
    public final Object invoke() {
        // Action 0 falls through its empty case to onPrimaryAction after the switch; any other
        // value returns onSecondaryAction.
        switch (this.action) {
            default: {
                return ViewAllEmojiActivity.onSecondaryAction(this.activity);
            }
            case 0: 
        }
        return ViewAllEmojiActivity.onPrimaryAction(this.activity);
    }
}
