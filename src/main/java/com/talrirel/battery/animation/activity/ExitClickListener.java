/*
 * Routes clicks on ExitActivity views to its exit, stay or back handler, passing the activity and
 * the clicked view.
 */
package com.talrirel.battery.animation.activity;

import android.view.View;

public final class ExitClickListener
implements View.OnClickListener {
    // Picks the handler that this instance forwards to.
    public final int action;
    public final ExitActivity activity;

    public ExitClickListener(ExitActivity exitActivity, int action) {
        this.action = action;
        this.activity = exitActivity;
    }

    @Override
    public final void onClick(View view) {
        // 0 handles exit and 1 stay; any other value handles back.
        switch (this.action) {
            default: {
                ExitActivity.onBackClick(this.activity, view);
                break;
            }
            case 1: {
                ExitActivity.onStayClick(this.activity, view);
                break;
            }
            case 0: {
                ExitActivity.onExitClick(this.activity, view);
            }
        }
    }
}
