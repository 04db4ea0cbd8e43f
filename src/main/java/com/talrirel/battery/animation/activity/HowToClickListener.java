/*
 * Routes clicks on HowToUseActivity views to its next, skip or back handler, passing the activity
 * and the clicked view.
 */
package com.talrirel.battery.animation.activity;

import android.view.View;

public final class HowToClickListener
implements View.OnClickListener {
    // Picks the handler that this instance forwards to.
    public final int action;
    public final HowToUseActivity activity;

    public HowToClickListener(HowToUseActivity howToUseActivity, int action) {
        this.action = action;
        this.activity = howToUseActivity;
    }

    @Override
    public final void onClick(View view) {
        // 0 is next and 1 is skip; any other value is back, so an unknown code acts as back.
        switch (this.action) {
            default: {
                HowToUseActivity.onBackClick(this.activity, view);
                break;
            }
            case 1: {
                HowToUseActivity.onSkipClick(this.activity, view);
                break;
            }
            case 0: {
                HowToUseActivity.onNextClick(this.activity, view);
            }
        }
    }
}
