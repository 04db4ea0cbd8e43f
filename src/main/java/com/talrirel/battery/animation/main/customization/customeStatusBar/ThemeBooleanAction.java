/*
 * Adapts a one-argument callback to a ThemeFragment handler, unboxing the argument to a boolean,
 * with the constructor's mode choosing which handler runs.
 */
package com.talrirel.battery.animation.main.customization.customeStatusBar;

public final class ThemeBooleanAction implements kotlin.jvm.functions.Function1 {

    public final int mode;
    public final ThemeFragment fragment;

    public ThemeBooleanAction(ThemeFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public Object invoke(Object value) {
        boolean shown = (Boolean) value;
        // Mode 0 reaches onPaletteAdDismissed and every other value onViewAllAdDismissed; a null
        // argument fails at the unboxing.
        return mode != 0 ? ThemeFragment.onViewAllAdDismissed(fragment, shown) : ThemeFragment.onPaletteAdDismissed(fragment, shown);
    }
}
// 0: ThemeFragment.onPaletteAdDismissed

// 1: ThemeFragment.onViewAllAdDismissed
