/*
 * Dispatches a DialogInterface button click either to DynamicBottomSheetFragment or, for the
 * default kind, to yc0.a with an AtomicInteger, so target is typed Object and cast per branch.
 */
package com.talrirel.battery.animation.dialoge;

import ads_mobile_sdk.yc0;

import android.content.DialogInterface;

import java.util.concurrent.atomic.AtomicInteger;

public final class DynamicBottomSheetDialogClickListener implements DialogInterface.OnClickListener {
    public final int kind;
    /**
     * Must be a DynamicBottomSheetFragment for kinds 0 and 1 and an AtomicInteger for any other
     * kind, or the cast in onClick throws ClassCastException.
     */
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
            case 1:
                DynamicBottomSheetFragment.onSecondDialogClick((DynamicBottomSheetFragment) this.target, dialogInterface, i);
                break;
            default:
                yc0.a((AtomicInteger) this.target, dialogInterface, i);
                break;
        }
    }
}
