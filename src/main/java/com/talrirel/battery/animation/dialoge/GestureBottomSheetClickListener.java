/*
 * Serves both buttons of the gesture bottom sheet with one listener class, forwarding each click
 * to GestureBottomSheetFragment.
 */
package com.talrirel.battery.animation.dialoge;

import android.view.View;

public final class GestureBottomSheetClickListener implements View.OnClickListener {
    public final int kind;
    public final GestureBottomSheetFragment fragment;

    public GestureBottomSheetClickListener(GestureBottomSheetFragment gestureBottomSheetFragment, int kind) {
        this.kind = kind;
        this.fragment = gestureBottomSheetFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Only kind 0 reaches onCloseClicked; any other kind, not just 1, reaches onApplyClicked
        // with the same view.
        switch (this.kind) {
            case 0:
                GestureBottomSheetFragment.onCloseClicked(this.fragment, view);
                break;
            default:
                GestureBottomSheetFragment.onApplyClicked(this.fragment, view);
                break;
        }
    }
}
