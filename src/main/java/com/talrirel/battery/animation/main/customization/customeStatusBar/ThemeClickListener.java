/*
 * Routes a view click to one of two ThemeFragment handlers, passing the clicked view through, with
 * the branch fixed by the mode given at construction.
 */
package com.talrirel.battery.animation.main.customization.customeStatusBar;

import android.view.View;

public final class ThemeClickListener implements View.OnClickListener {

    public final int mode;
    public final ThemeFragment fragment;

    public ThemeClickListener(ThemeFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // Any nonzero mode counts as the secondary case.
        if (mode != 0) ThemeFragment.onViewAllClick(fragment, view);
        else ThemeFragment.onPaletteClick(fragment, view);
    }
}
// 0: ThemeFragment.onPaletteClick

// 1: ThemeFragment.onViewAllClick
