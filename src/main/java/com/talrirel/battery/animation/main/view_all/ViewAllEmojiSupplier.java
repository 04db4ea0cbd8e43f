/*
 * Supplies a value from ViewAllEmojiFragment on demand, the constructor's mode choosing among
 * three providers whose result is returned unchanged.
 */
package com.talrirel.battery.animation.main.view_all;

public final class ViewAllEmojiSupplier implements kotlin.jvm.functions.Function0 {

    public final int mode;
    public final ViewAllEmojiFragment fragment;

    public ViewAllEmojiSupplier(ViewAllEmojiFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public Object invoke() {
        if (mode == 0) return ViewAllEmojiFragment.provideViewModelFactory(fragment);
        // Mode 2 and any other value besides 0 and 1 reach the third provider, so an out-of-range
        // mode still returns a value.
        if (mode != 1) {
            return ViewAllEmojiFragment.onSheetClosed(fragment);
        }
        return ViewAllEmojiFragment.onSheetOpenSettings(fragment);
    }
}
// 0: ViewAllEmojiFragment.provideViewModelFactory

// 1: ViewAllEmojiFragment.onSheetOpenSettings

// 2: ViewAllEmojiFragment.onSheetClosed
