/*
 * Dispatches a DialogInterface button click to one of two DynamicBottomSheetFragment handlers.
 */
package com.talrirel.battery.animation.dialoge;

import android.content.DialogInterface;

public final class DynamicBottomSheetDialogClickListener implements DialogInterface.OnClickListener {
    public final int kind;
    // A DynamicBottomSheetFragment.
    public final Object target;

    public DynamicBottomSheetDialogClickListener(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.kind) {
            case 0:
                DynamicBottomSheetFragment.onFirstDialogClick((DynamicBottomSheetFragment) this.target, dialogInterface, i);
                break;
            default:
                DynamicBottomSheetFragment.onSecondDialogClick((DynamicBottomSheetFragment) this.target, dialogInterface, i);
                break;
        }
    }
}
