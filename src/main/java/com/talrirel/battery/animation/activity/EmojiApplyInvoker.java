/*
 * Holds an EmojiEditApplyActivity, two flags and a follow-up callback until a Boolean result
 * arrives, then passes all five to EmojiEditApplyActivity.handleApplyResult and returns whatever
 * that returns.
 */
package com.talrirel.battery.animation.activity;

public final class EmojiApplyInvoker
implements kotlin.jvm.functions.Function1 {
    public final boolean turnOn;
    public final EmojiEditApplyActivity activity;
    public final boolean showToast;
    public final kotlin.jvm.functions.Function1 callback;

    public EmojiApplyInvoker(EmojiEditApplyActivity emojiEditApplyActivity, boolean turnOn, boolean showToast, kotlin.jvm.functions.Function1 callback) {
        this.turnOn = turnOn;
        this.activity = emojiEditApplyActivity;
        this.showToast = showToast;
        this.callback = callback;
    }

    @Override
    public final Object invoke(Object object) {
        // Unboxing throws NullPointerException on a null argument and ClassCastException on
        // anything that is not a Boolean.
        return EmojiEditApplyActivity.handleApplyResult(this.turnOn, this.activity, this.showToast, this.callback, (Boolean)object);
    }
}
