/*
 * Dispatches a DialogInterface button click to one of two DynamicBottomSheetFragment handlers.
 */
package com.talrirel.battery.animation.dialoge;

import android.content.DialogInterface;

public final class DynamicBottomSheetDialogClickListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final DynamicBottomSheetFragment fragment;

    public DynamicBottomSheetDialogClickListener(DynamicBottomSheetFragment dynamicBottomSheetFragment, int i) {
        this.kind = i;
        this.fragment = dynamicBottomSheetFragment;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.kind) {
            case 0:
                DynamicBottomSheetFragment.onFirstDialogClick(this.fragment, dialogInterface, i);
                break;
            default:
                DynamicBottomSheetFragment.onSecondDialogClick(this.fragment, dialogInterface, i);
                break;
        }
    }
}
