/*
 * Click listener for StatusBarGestureActivity's back button and its gesture rows: single tap,
 * double tap, long press, and swipes left, right and down. The kind value, fixed on construction,
 * chooses which static handler gets the activity and the clicked view.
 */
package com.talrirel.battery.animation.activity;

import android.view.View;

public final class StatusBarGestureClickListener implements View.OnClickListener {
    public final StatusBarGestureActivity activity;
    // Selects which handler onClick() calls.
    public final int kind;

    public StatusBarGestureClickListener(StatusBarGestureActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Cases 0 to 5 are explicit. Kind 6 and any other unlisted value fall to onSwipeDownClick,
        // so an out-of-range kind behaves like the swipe-down row.
        switch (this.kind) {
            case 0:
                StatusBarGestureActivity.onBackClick(this.activity, view);
                return;
            case 1:
                StatusBarGestureActivity.onSingleTapClick(this.activity, view);
                return;
            case 2:
                StatusBarGestureActivity.onDoubleTapClick(this.activity, view);
                return;
            case 3:
                StatusBarGestureActivity.onLongPressClick(this.activity, view);
                return;
            case 4:
                StatusBarGestureActivity.onSwipeLeftClick(this.activity, view);
                return;
            case 5:
                StatusBarGestureActivity.onSwipeRightClick(this.activity, view);
                return;
            default:
                StatusBarGestureActivity.onSwipeDownClick(this.activity, view);
                return;
        }
    }
}
