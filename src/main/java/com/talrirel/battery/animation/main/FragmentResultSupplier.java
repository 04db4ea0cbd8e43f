/*
 * Supplies a value built from an int and an IntroFragment; the constructor fixes kind, so the
 * cast in invoke always matches the stored fragment.
 */
package com.talrirel.battery.animation.main;

import androidx.fragment.app.Fragment;

public final class FragmentResultSupplier implements kotlin.jvm.functions.Function0 {
    public final int kind;
    public final int actionId;

    public FragmentResultSupplier(int actionId, IntroFragment introFragment) {
        this.kind = 0;
        this.actionId = actionId;
        this.fragment = introFragment;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            default:
                return IntroFragment.navigateTo(this.actionId, (IntroFragment) this.fragment);
        }
    }

    public final Fragment fragment;
}
