/*
 * Dispatches a DialogInterface button click to one of two DynamicBottomSheetFragment handlers.
 */
package com.talrirel.battery.animation.dialoge;

import android.content.DialogInterface;

public final class DynamicBottomSheetDialogClickListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final DynamicBottomSheetFragment fragment;

    public DynamicBottomSheetDialogClickListener(DynamicBottomSheetFragment dynamicBottomSheetFragment, int kind) {
        this.kind = kind;
        this.fragment = dynamicBottomSheetFragment;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        switch (this.kind) {
            case 0:
                DynamicBottomSheetFragment.onOpenSettingsClick(this.fragment, dialogInterface, which);
                break;
            default:
                DynamicBottomSheetFragment.onLaterClick(this.fragment, dialogInterface, which);
                break;
        }
    }
}
