/*
 * Click listener for the back, apply and reset buttons of StatusBarCustomizeActivity. It passes
 * the activity and the clicked view to the static handler that kind selects.
 */
package com.talrirel.battery.animation.activity;

import android.view.View;

public final class StatusBarCustomizeClickListener implements View.OnClickListener {
    public final StatusBarCustomizeActivity activity;
    // Selects which handler onClick() calls.
    public final int kind;

    public StatusBarCustomizeClickListener(StatusBarCustomizeActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Kind 2 and any value other than 0 or 1 both reach onResetClick.
        switch (this.kind) {
            case 0:
                StatusBarCustomizeActivity.onBackClick(this.activity, view);
                return;
            case 1:
                StatusBarCustomizeActivity.onApplyClick(this.activity, view);
                return;
            default:
                StatusBarCustomizeActivity.onResetClick(this.activity, view);
                return;
        }
    }
}
