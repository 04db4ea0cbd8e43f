/*
 * A single-argument callback for ViewMoreEmojiActivity that hands a String or Boolean result to
 * one of three handlers and returns that handler's result.
 */
package com.talrirel.battery.animation.activity;

public final class EmojiInvoker
implements kotlin.jvm.functions.Function1 {
    // Picks the handler that this instance forwards to.
    public final int action;
    public final ViewMoreEmojiActivity activity;

    public EmojiInvoker(ViewMoreEmojiActivity viewMoreEmojiActivity, int action) {
        this.action = action;
        this.activity = viewMoreEmojiActivity;
    }

    @Override
    public final Object invoke(Object object) {
        // Action 0 expects a String and falls through to onTextResult, and 1 expects a Boolean for
        // onToggleResult. Any other value expects a Boolean for the back callback's onBackResult.
        switch (this.action) {
            default: {
                return ViewMoreEmojiActivity.onBackResult(this.activity, (Boolean)object);
            }
            case 1: {
                return ViewMoreEmojiActivity.onToggleResult(this.activity, (Boolean)object);
            }
            case 0: 
        }
        return ViewMoreEmojiActivity.onTextResult(this.activity, (String)object);
    }
}
