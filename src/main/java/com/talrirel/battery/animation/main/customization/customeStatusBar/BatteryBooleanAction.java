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
        boolean enabled = (Boolean) value;
        // Any nonzero mode, not only 1, reaches onEnabledChanged, and a null argument throws at
        // the unboxing above.
        return mode != 0 ? BatteryFragment.onEnabledChanged(fragment, enabled) : BatteryFragment.onEnabledResult(fragment, enabled);
    }
}
// 0: BatteryFragment.onEnabledResult

// 1: BatteryFragment.onEnabledChanged
