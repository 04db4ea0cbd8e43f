/*
 * Supplies a value built from an int and either an IntroFragment or a MainFragment; the
 * constructor used fixes kind, so the cast in invoke always matches the stored fragment.
 */
package com.talrirel.battery.animation.main;

import androidx.fragment.app.Fragment;

import q3.a_2;

public final class FragmentResultSupplier implements a_2 {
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
            case 0:
                // The two builders take their arguments in opposite order: value first for
                // IntroFragment, fragment first for MainFragment.
                return IntroFragment.buildIntroValue(this.value, (IntroFragment) this.fragment);
            default:
                return MainFragment.buildMainValue((MainFragment) this.fragment, this.value);
        }
    }

    public final Fragment fragment;

    public FragmentResultSupplier(MainFragment mainFragment, int i) {
        this.kind = 1;
        this.fragment = mainFragment;
        this.value = i;
    }
}
