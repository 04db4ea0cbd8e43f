/*
 * Supplies a value from IslandFragment on demand, the constructor's mode picking one of eight
 * providers whose result is returned unchanged; mode values 0 to 6 each map to their own provider
 * in order.
 */
package com.talrirel.battery.animation.main.island;

public final class IslandSupplier implements kotlin.jvm.functions.Function0 {

    public final int mode;
    public final IslandFragment fragment;

    public IslandSupplier(IslandFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public Object invoke() {
        if (mode == 0) return IslandFragment.providePreferences(fragment);
        if (mode == 1) return IslandFragment.provideNotchDialog(fragment);
        if (mode == 2) return IslandFragment.provideWidthBar(fragment);
        if (mode == 3) return IslandFragment.provideHeightBar(fragment);
        if (mode == 4) return IslandFragment.provideXBar(fragment);
        if (mode == 5) return IslandFragment.provideYBar(fragment);
        // Mode 7 reaches the eighth provider here, as does any value outside 0 to 6, for example
        // -1 or 20, so an out-of-range mode never throws but silently uses the last provider.
        if (mode != 6) {
            return IslandFragment.provideHeightLabel(fragment);
        }
        // Only exactly mode 6 gets the seventh provider.
        return IslandFragment.provideWidthLabel(fragment);
    }
}
// 0: IslandFragment.providePreferences

// 1: IslandFragment.provideNotchDialog

// 2: IslandFragment.provideWidthBar

// 3: IslandFragment.provideHeightBar

// 4: IslandFragment.provideXBar

// 5: IslandFragment.provideYBar

// 6: IslandFragment.provideWidthLabel

// 7: IslandFragment.provideHeightLabel
