/*
 * Forwards a one-argument invoke to IntroFragment, treating the argument as an
 * OnBackPressedCallback for kind 0 and as a String for any other kind, and returns the handler's
 * result.
 */
package com.talrirel.battery.animation.main;

import androidx.activity.OnBackPressedCallback;

public final class IntroFragmentBackPressedFunction implements kotlin.jvm.functions.Function1 {
    public final int kind;
    public final IntroFragment fragment;

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                return IntroFragment.handleBackPressed(this.fragment, (OnBackPressedCallback) obj);
            default:
                return IntroFragment.onPageEvent(this.fragment, (String) obj);
        }
    }

    public IntroFragmentBackPressedFunction(int kind, IntroFragment introFragment) {
        this.kind = kind;
        this.fragment = introFragment;
    }
}
