/*
 * Dispatches a click to one of nine IslandFragment handlers, passing the clicked view, with the
 * handler fixed by the mode given at construction, so one listener class serves several buttons.
 */
package com.talrirel.battery.animation.main.island;

import android.view.View;

public final class IslandClickListener implements View.OnClickListener {

    public final int mode;
    public final IslandFragment fragment;

    public IslandClickListener(IslandFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // Checks run from 0 upward and stop at the first match, so the order of these branches
        // matters only in that each value appears once.
        if (mode == 0) IslandFragment.onStyle1Click(fragment, view);
        else if (mode == 1) IslandFragment.onStyle2Click(fragment, view);
        else if (mode == 2) IslandFragment.onSizeClick(fragment, view);
        else if (mode == 3) IslandFragment.onPositionClick(fragment, view);
        else if (mode == 4) IslandFragment.onActionsClick(fragment, view);
        else if (mode == 5) IslandFragment.onApplyClick(fragment, view);
        else if (mode == 6) IslandFragment.onDialogApplyClick(fragment, view);
        else if (mode != 7) {
            // Mode 8 and every unmatched value, such as -1 or 12, end here at the ninth handler
            // rather than failing.
            IslandFragment.onDialogResetClick(fragment, view);
        } else {
            // Only exactly mode 7 reaches the eighth handler.
            IslandFragment.onDialogCancelClick(fragment, view);
        }
    }
}
// 0: IslandFragment.onStyle1Click

// 1: IslandFragment.onStyle2Click

// 2: IslandFragment.onSizeClick

// 3: IslandFragment.onPositionClick

// 4: IslandFragment.onActionsClick

// 5: IslandFragment.onApplyClick

// 6: IslandFragment.onDialogApplyClick

// 7: IslandFragment.onDialogCancelClick

// 8: IslandFragment.onDialogResetClick
