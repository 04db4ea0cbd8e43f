/*
 * Single click listener type for the four ScreenPetActivity buttons. The kind value, set once in
 * the constructor, decides which static handler gets the activity and the clicked view.
 */
package com.talrirel.battery.animation.activity;

import android.view.View;

public final class ScreenPetClickListener implements View.OnClickListener {
    // Selects which handler onClick() calls.
    public final int kind;
    public final ScreenPetActivity activity;

    public ScreenPetClickListener(ScreenPetActivity screenPetActivity, int kind) {
        this.kind = kind;
        this.activity = screenPetActivity;
    }

    @Override
    public final void onClick(View view) {
        // Kind 3 and any unexpected value both reach onRemoveClick, so a mistyped kind triggers
        // the remove handler rather than failing.
        switch (this.kind) {
            case 0:
                ScreenPetActivity.onBackClick(this.activity, view);
                return;
            case 1:
                ScreenPetActivity.onApplyClick(this.activity, view);
                return;
            case 2:
                ScreenPetActivity.onPreviewClick(this.activity, view);
                return;
            default:
                ScreenPetActivity.onRemoveClick(this.activity, view);
                return;
        }
    }
}
