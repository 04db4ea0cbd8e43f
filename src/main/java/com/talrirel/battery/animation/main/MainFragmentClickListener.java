/*
 * Lets one listener class handle five MainFragment click targets, forwarding each view click to
 * the handler chosen by the kind passed at construction.
 */
package com.talrirel.battery.animation.main;

import android.view.View;

public final class MainFragmentClickListener implements View.OnClickListener {
    public final int kind;
    public final MainFragment fragment;

    public MainFragmentClickListener(MainFragment mainFragment, int kind) {
        this.kind = kind;
        this.fragment = mainFragment;
    }

    @Override
    public final void onClick(View view) {
        // Kinds 0 to 3 map to the first four handlers in order; 4 and any out-of-range value, such
        // as 7, reach onFifthClick.
        switch (this.kind) {
            case 0:
                MainFragment.onFirstClick(this.fragment, view);
                return;
            case 1:
                MainFragment.onSecondClick(this.fragment, view);
                return;
            case 2:
                MainFragment.onThirdClick(this.fragment, view);
                return;
            case 3:
                MainFragment.onFourthClick(this.fragment, view);
                return;
            default:
                MainFragment.onFifthClick(this.fragment, view);
                return;
        }
    }
}
