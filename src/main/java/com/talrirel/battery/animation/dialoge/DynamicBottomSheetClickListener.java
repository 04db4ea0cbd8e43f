/*
 * Sends a view click to one of two DynamicBottomSheetFragment handlers, selected by the kind
 * passed when the listener is built, with the clicked view passed through unchanged.
 */
package com.talrirel.battery.animation.dialoge;

import android.view.View;

public final class DynamicBottomSheetClickListener implements View.OnClickListener {
    public final int kind;
    public final DynamicBottomSheetFragment fragment;

    public DynamicBottomSheetClickListener(DynamicBottomSheetFragment dynamicBottomSheetFragment, int kind) {
        this.kind = kind;
        this.fragment = dynamicBottomSheetFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Kind 0 runs onCloseClick; any other value, including 1, runs onApplyClick.
        switch (this.kind) {
            case 0:
                DynamicBottomSheetFragment.onCloseClick(this.fragment, view);
                break;
            default:
                DynamicBottomSheetFragment.onApplyClick(this.fragment, view);
                break;
        }
    }
}
