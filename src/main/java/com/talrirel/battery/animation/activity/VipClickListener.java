/*
 * Routes clicks on VipPaywallActivity views to its close or start-trial handler, passing the
 * activity and the clicked view.
 */
package com.talrirel.battery.animation.activity;

import android.view.View;

public final class VipClickListener
implements View.OnClickListener {
    // Picks the handler that this instance forwards to.
    public final int action;
    public final VipPaywallActivity activity;

    public VipClickListener(VipPaywallActivity vipPaywallActivity, int action) {
        this.action = action;
        this.activity = vipPaywallActivity;
    }

    @Override
    public final void onClick(View view) {
        // Action 0 closes; any other value starts the trial, so an unknown code begins the
        // purchase flow.
        switch (this.action) {
            default: {
                VipPaywallActivity.onStartTrialClick(this.activity, view);
                break;
            }
            case 0: {
                VipPaywallActivity.onCloseClick(this.activity, view);
            }
        }
    }
}
