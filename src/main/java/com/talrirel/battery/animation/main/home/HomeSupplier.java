/*
 * Supplies a value from HomeFragment on demand, with the constructor's mode selecting which of
 * four providers is called and its result returned as is.
 */
package com.talrirel.battery.animation.main.home;

public final class HomeSupplier implements kotlin.jvm.functions.Function0 {

    public final int mode;
    public final HomeFragment fragment;

    public HomeSupplier(HomeFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public Object invoke() {
        if (mode == 0) return HomeFragment.provideFirstValue(fragment);
        if (mode == 1) return HomeFragment.provideSecondValue(fragment);
        // Mode 3 lands here, but so does any value outside 0 to 2, such as -1 or 7, which also
        // gets the fourth provider.
        if (mode != 2) {
            return HomeFragment.provideFourthValue(fragment);
        }
        return HomeFragment.provideThirdValue(fragment);
    }
}
// 0: HomeFragment.provideFirstValue

// 1: HomeFragment.provideSecondValue

// 2: HomeFragment.provideThirdValue

// 3: HomeFragment.provideFourthValue
