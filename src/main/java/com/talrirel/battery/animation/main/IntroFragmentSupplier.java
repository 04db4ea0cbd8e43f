/*
 * Supplies a value on demand from IntroFragment through a no-argument invoke; kind 0 returns
 * createPreferences, any other kind createSlides, called again on every invoke.
 */
package com.talrirel.battery.animation.main;

public final class IntroFragmentSupplier implements kotlin.jvm.functions.Function0 {
    public final int kind;
    public final IntroFragment fragment;

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return IntroFragment.createPreferences(this.fragment);
            default:
                return IntroFragment.createSlides(this.fragment);
        }
    }

    public IntroFragmentSupplier(int kind, IntroFragment introFragment) {
        this.kind = kind;
        this.fragment = introFragment;
    }
}
