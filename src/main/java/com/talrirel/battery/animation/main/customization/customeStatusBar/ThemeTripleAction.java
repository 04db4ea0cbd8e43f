/*
 * Adapts a three-argument callback to one of two ThemeFragment handlers picked by the
 * constructor's mode; the first argument is an Integer position and the third a Boolean.
 */
package com.talrirel.battery.animation.main.customization.customeStatusBar;

import com.talrirel.battery.animation.model.IconItem;

public final class ThemeTripleAction implements kotlin.jvm.functions.Function3 {

    public final int mode;
    public final ThemeFragment fragment;

    public ThemeTripleAction(ThemeFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public Object invoke(Object first, Object second, Object third) {
        // The mapping is reversed from the battery variant: mode 0 expects an IconItem as the
        // second argument, while any nonzero mode expects an Integer.
        return mode != 0
                ? ThemeFragment.onValueSelected(fragment, ((Integer) first).intValue(), ((Integer) second).intValue(), (Boolean) third)
                : ThemeFragment.onIconItemSelected(fragment, ((Integer) first).intValue(), (IconItem) second, (Boolean) third);
    }
}
// 0: ThemeFragment.onIconItemSelected

// 1: ThemeFragment.onValueSelected
