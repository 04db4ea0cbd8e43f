/*
 * Supplies a value from ViewPagerEmojiItemFragment on demand, choosing between two providers by
 * the constructor's mode and returning the result.
 */
package com.talrirel.battery.animation.main.view_all;

public final class ViewPagerEmojiSupplier implements kotlin.jvm.functions.Function0 {

    public final int mode;
    public final ViewPagerEmojiItemFragment fragment;

    public ViewPagerEmojiSupplier(ViewPagerEmojiItemFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public Object invoke() {
        // Only mode 0 selects the first provider; all other values select the second.
        return mode != 0 ? ViewPagerEmojiItemFragment.provideAdapter(fragment) : ViewPagerEmojiItemFragment.provideViewModelFactory(fragment);
    }
}
// 0: ViewPagerEmojiItemFragment.provideViewModelFactory

// 1: ViewPagerEmojiItemFragment.provideAdapter
