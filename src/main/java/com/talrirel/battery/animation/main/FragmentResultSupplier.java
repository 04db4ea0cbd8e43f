/*
 * Supplies a value built from an int and an IntroFragment; the constructor fixes kind, so the
 * cast in invoke always matches the stored fragment.
 */
package com.talrirel.battery.animation.main;

import androidx.fragment.app.Fragment;

public final class FragmentResultSupplier implements kotlin.jvm.functions.Function0 {
    public final int kind;
    public final int value;

    public FragmentResultSupplier(int i, IntroFragment introFragment) {
        this.kind = 0;
        this.value = i;
        this.fragment = introFragment;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            default:
                return IntroFragment.navigateTo(this.value, (IntroFragment) this.fragment);
        }
    }

    public final Fragment fragment;
}
