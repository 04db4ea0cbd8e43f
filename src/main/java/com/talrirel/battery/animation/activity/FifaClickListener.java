/*
 * Routes clicks on FifaWidgetApplyActivity views to its apply or back handler, passing the
 * activity and the clicked view.
 */
package com.talrirel.battery.animation.activity;

import android.view.View;

public final class FifaClickListener
implements View.OnClickListener {
    // Picks the handler that this instance forwards to.
    public final int action;
    public final FifaWidgetApplyActivity activity;

    public FifaClickListener(FifaWidgetApplyActivity fifaWidgetApplyActivity, int action) {
        this.action = action;
        this.activity = fifaWidgetApplyActivity;
    }

    @Override
    public final void onClick(View view) {
        // Action 0 applies; any other value goes back.
        switch (this.action) {
            default: {
                FifaWidgetApplyActivity.onBackClick(this.activity, view);
                break;
            }
            case 0: {
                FifaWidgetApplyActivity.onApplyClick(this.activity, view);
            }
        }
    }
}
