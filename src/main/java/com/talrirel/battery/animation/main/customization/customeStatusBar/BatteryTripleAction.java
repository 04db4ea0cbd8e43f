/*
 * Adapts a three-argument callback to one of two BatteryFragment handlers chosen by the
 * constructor's mode, returning the handler's result; the first argument is always an Integer
 * position and the third a Boolean.
 */
package com.talrirel.battery.animation.main.customization.customeStatusBar;

import com.talrirel.battery.animation.server.FileItem;

public final class BatteryTripleAction implements kotlin.jvm.functions.Function3 {

    public final int mode;
    public final BatteryFragment fragment;

    public BatteryTripleAction(BatteryFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public Object invoke(Object first, Object second, Object third) {
        // The second argument's expected type depends on mode: 0 needs an Integer, any other mode
        // a FileItem, so a mismatched caller gets a ClassCastException.
        return mode != 0
                ? BatteryFragment.onFileItemSelected(fragment, ((Integer) first).intValue(), (FileItem) second, (Boolean) third)
                : BatteryFragment.onValueSelected(fragment, ((Integer) first).intValue(), ((Integer) second).intValue(), (Boolean) third);
    }
}
// 0: BatteryFragment.onValueSelected

// 1: BatteryFragment.onFileItemSelected
