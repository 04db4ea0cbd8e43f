/*
 * Holds an EmojiEditApplyActivity, two flags and a follow-up callback until a Boolean result
 * arrives, then passes all five to EmojiEditApplyActivity.handleApplyResult and returns whatever
 * that returns.
 */
package com.talrirel.battery.animation.activity;

public final class EmojiApplyInvoker
implements q3.c {
    public final boolean firstFlag;
    public final EmojiEditApplyActivity activity;
    public final boolean secondFlag;
    public final q3.c callback;

    public EmojiApplyInvoker(EmojiEditApplyActivity emojiEditApplyActivity, boolean bl, boolean bl2, q3.c callback) {
        this.firstFlag = bl;
        this.activity = emojiEditApplyActivity;
        this.secondFlag = bl2;
        this.callback = callback;
    }

    @Override
    public final Object invoke(Object object) {
        // Unboxing throws NullPointerException on a null argument and ClassCastException on
        // anything that is not a Boolean.
        boolean bl = (Boolean)object;
        return EmojiEditApplyActivity.handleApplyResult(this.firstFlag, this.activity, this.secondFlag, this.callback, bl);
    }
}
