/*
 * Supplies a value from ViewAllAnimationFragment on demand, choosing between two providers by the
 * constructor's mode and returning the provider's result.
 */
package com.talrirel.battery.animation.main.view_all;

public final class ViewAllAnimationSupplier implements kotlin.jvm.functions.Function0 {

    public final int mode;
    public final ViewAllAnimationFragment fragment;

    public ViewAllAnimationSupplier(ViewAllAnimationFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public Object invoke() {
        // Mode 0 picks the first provider; any other value, not only 1, picks the second.
        return mode != 0 ? ViewAllAnimationFragment.provideAdapter(fragment) : ViewAllAnimationFragment.provideViewModelFactory(fragment);
    }
}
// 0: ViewAllAnimationFragment.provideViewModelFactory

// 1: ViewAllAnimationFragment.provideAdapter
