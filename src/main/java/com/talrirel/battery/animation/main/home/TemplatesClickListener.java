/*
 * Dispatches a click to one of six TemplatesFragment handlers, one per mode value fixed at
 * construction, handing each the clicked view, so one class serves several buttons by being built
 * with different modes.
 */
package com.talrirel.battery.animation.main.home;

import android.view.View;

public final class TemplatesClickListener implements View.OnClickListener {

    public final int mode;
    public final TemplatesFragment fragment;

    public TemplatesClickListener(TemplatesFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // Modes are tested in order 0 to 4; a mode of 4 reaches the fifth handler and anything
        // else unmatched, 5 included, falls to the sixth.
        if (mode == 0) TemplatesFragment.onFirstButtonClick(fragment, view);
        else if (mode == 1) TemplatesFragment.onSecondButtonClick(fragment, view);
        else if (mode == 2) TemplatesFragment.onThirdButtonClick(fragment, view);
        else if (mode == 3) TemplatesFragment.onFourthButtonClick(fragment, view);
        else if (mode != 4) {
            // Reached for 5 and for any out-of-range value such as -1 or 9.
            TemplatesFragment.onSixthButtonClick(fragment, view);
        } else {
            TemplatesFragment.onFifthButtonClick(fragment, view);
        }
    }
}
// 0: TemplatesFragment.onFirstButtonClick

// 1: TemplatesFragment.onSecondButtonClick

// 2: TemplatesFragment.onThirdButtonClick

// 3: TemplatesFragment.onFourthButtonClick

// 4: TemplatesFragment.onFifthButtonClick

// 5: TemplatesFragment.onSixthButtonClick
