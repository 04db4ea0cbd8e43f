/*
 * Routes clicks on ProActivity's controls, namely close, continue, the three plan choices, privacy
 * and terms, to the matching static handler with the activity and the clicked view.
 */
package com.talrirel.battery.animation.activity;

import android.view.View;

public final class ProClickListener
implements View.OnClickListener {
    // Picks the handler that this instance forwards to.
    public final int action;
    public final ProActivity activity;

    public ProClickListener(ProActivity proActivity, int action) {
        this.action = action;
        this.activity = proActivity;
    }

    @Override
    public final void onClick(View view) {
        // 0 close, 1 continue, 2 weekly plan, 3 yearly plan, 4 lifetime plan and 5 privacy; any
        // other value opens the terms.
        switch (this.action) {
            default: {
                ProActivity.onTermsClick(this.activity, view);
                break;
            }
            case 5: {
                ProActivity.onPrivacyClick(this.activity, view);
                break;
            }
            case 4: {
                ProActivity.onLifetimePlanClick(this.activity, view);
                break;
            }
            case 3: {
                ProActivity.onYearlyPlanClick(this.activity, view);
                break;
            }
            case 2: {
                ProActivity.onWeeklyPlanClick(this.activity, view);
                break;
            }
            case 1: {
                ProActivity.onContinueClick(this.activity, view);
                break;
            }
            case 0: {
                ProActivity.onCloseClick(this.activity, view);
            }
        }
    }
}
