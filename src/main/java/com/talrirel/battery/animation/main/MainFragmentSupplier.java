/*
 * Exposes four MainFragment getters through a single no-argument invoke, with the kind set at
 * construction choosing which getter each call reaches.
 */
package com.talrirel.battery.animation.main;

import kotlin.jvm.functions.Function0;

public final class MainFragmentSupplier implements Function0 {
    public final int kind;
    public final MainFragment fragment;

    @Override
    public final Object invoke() {
        // Kinds 0 to 2 pick the first three getters; 3 and any other value pick the fourth.
        switch (this.kind) {
            case 0:
                return MainFragment.getFirstMainValue(this.fragment);
            case 1:
                return MainFragment.getSecondMainValue(this.fragment);
            case 2:
                return MainFragment.getThirdMainValue(this.fragment);
            default:
                return MainFragment.getFourthMainValue(this.fragment);
        }
    }

    public MainFragmentSupplier(MainFragment mainFragment, int kind) {
        this.kind = kind;
        this.fragment = mainFragment;
    }
}
