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
        boolean enabled = (Boolean) value;
        // Mode 0 reaches onEnabledResult and every other value onEnabledChanged; a null argument
        // fails at the unboxing.
        return mode != 0 ? ThemeFragment.onEnabledChanged(fragment, enabled) : ThemeFragment.onEnabledResult(fragment, enabled);
    }
}
// 0: ThemeFragment.onEnabledResult

// 1: ThemeFragment.onEnabledChanged
