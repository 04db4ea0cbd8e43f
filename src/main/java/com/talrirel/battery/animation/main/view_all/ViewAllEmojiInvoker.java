/*
 * Adapts a one-argument callback to one of two ViewAllEmojiFragment handlers picked by the
 * constructor's mode, casting the argument to the type that handler needs.
 */
package com.talrirel.battery.animation.main.view_all;

import androidx.activity.OnBackPressedCallback;

public final class ViewAllEmojiInvoker implements kotlin.jvm.functions.Function1 {

    public final int mode;
    public final ViewAllEmojiFragment fragment;

    public ViewAllEmojiInvoker(ViewAllEmojiFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public Object invoke(Object value) {
        // Mode 0 expects a String and any other mode an OnBackPressedCallback; passing the other
        // type throws ClassCastException here.
        return mode != 0
                ? ViewAllEmojiFragment.handleBackPressed(fragment, (OnBackPressedCallback) value)
                : ViewAllEmojiFragment.handleText(fragment, (String) value);
    }
}
// 0: ViewAllEmojiFragment.handleText

// 1: ViewAllEmojiFragment.handleBackPressed
