/*
 * Forwards a switch's checked change, with the button and its new state, to one of two
 * HomeFragment handlers chosen by the constructor's mode.
 */
package com.talrirel.battery.animation.main.home;

import android.widget.CompoundButton;

public final class HomeCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {

    public final int mode;
    public final HomeFragment fragment;

    public HomeCheckedChangeListener(HomeFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean enabled) {
        // Only mode 0 reaches the first handler; 1 and every other value go to the second.
        if (mode != 0) HomeFragment.onSecondSwitchChanged(fragment, button, enabled);
        else HomeFragment.onFirstSwitchChanged(fragment, button, enabled);
    }
}
// 0: HomeFragment.onFirstSwitchChanged

// 1: HomeFragment.onSecondSwitchChanged
