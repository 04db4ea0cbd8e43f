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
        if (mode == 0) IslandFragment.onFirstButtonClick(fragment, view);
        else if (mode == 1) IslandFragment.onSecondButtonClick(fragment, view);
        else if (mode == 2) IslandFragment.onThirdButtonClick(fragment, view);
        else if (mode == 3) IslandFragment.onFourthButtonClick(fragment, view);
        else if (mode == 4) IslandFragment.onFifthButtonClick(fragment, view);
        else if (mode == 5) IslandFragment.onSixthButtonClick(fragment, view);
        else if (mode == 6) IslandFragment.onSeventhButtonClick(fragment, view);
        else if (mode != 7) {
            // Mode 8 and every unmatched value, such as -1 or 12, end here at the ninth handler
            // rather than failing.
            IslandFragment.onNinthButtonClick(fragment, view);
        } else {
            // Only exactly mode 7 reaches the eighth handler.
            IslandFragment.onEighthButtonClick(fragment, view);
        }
    }
}
// 0: IslandFragment.onFirstButtonClick

// 1: IslandFragment.onSecondButtonClick

// 2: IslandFragment.onThirdButtonClick

// 3: IslandFragment.onFourthButtonClick

// 4: IslandFragment.onFifthButtonClick

// 5: IslandFragment.onSixthButtonClick

// 6: IslandFragment.onSeventhButtonClick

// 7: IslandFragment.onEighthButtonClick

// 8: IslandFragment.onNinthButtonClick
