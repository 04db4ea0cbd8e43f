/*
 * Posts an index-carrying task for DynamicBottomSheetFragment: run calls one of four static
 * handlers, picked by kind, with the stored index.
 */
package com.talrirel.battery.animation.dialoge;

public final class DynamicBottomSheetIndexedRunnable implements Runnable {
    public final int kind;
    public final int index;
    public final DynamicBottomSheetFragment fragment;

    /**
     * Parameter order differs from field order: the first int is the index and the second the
     * kind, so new DynamicBottomSheetIndexedRunnable(f, 5, 2) runs showBluetoothDialog(f, 5).
     */
    public DynamicBottomSheetIndexedRunnable(DynamicBottomSheetFragment dynamicBottomSheetFragment, int index, int kind) {
        this.kind = kind;
        this.fragment = dynamicBottomSheetFragment;
        this.index = index;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                DynamicBottomSheetFragment.refreshRow(this.fragment, this.index);
                break;
            case 1:
                DynamicBottomSheetFragment.showNotificationDialog(this.fragment, this.index);
                break;
            case 2:
                DynamicBottomSheetFragment.showBluetoothDialog(this.fragment, this.index);
                break;
            default:
                DynamicBottomSheetFragment.turnRowOn(this.fragment, this.index);
                break;
        }
    }
}
