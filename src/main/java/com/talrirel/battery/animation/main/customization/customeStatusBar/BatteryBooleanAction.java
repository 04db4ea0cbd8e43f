/*
 * Adapts a one-argument callback to a BatteryFragment handler, unboxing the argument to a boolean
 * and returning the handler's result unchanged; the mode fixed at construction picks the handler.
 */
package com.talrirel.battery.animation.main.customization.customeStatusBar;

public final class BatteryBooleanAction implements kotlin.jvm.functions.Function1 {

    public final int mode;
    public final BatteryFragment fragment;

    public BatteryBooleanAction(BatteryFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public Object invoke(Object value) {
        boolean shown = (Boolean) value;
        // Any nonzero mode, not only 1, reaches onViewAllAdDismissed, and a null argument throws at
        // the unboxing above.
        return mode != 0 ? BatteryFragment.onViewAllAdDismissed(fragment, shown) : BatteryFragment.onPaletteAdDismissed(fragment, shown);
    }
}
// 0: BatteryFragment.onPaletteAdDismissed

// 1: BatteryFragment.onViewAllAdDismissed
