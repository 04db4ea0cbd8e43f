/*
 * Wraps one of four DynamicBottomSheetFragment tasks as a Runnable so it can be posted or
 * scheduled, with the kind fixed at construction deciding which task runs each time run is called.
 */
package com.talrirel.battery.animation.dialoge;

public final class DynamicBottomSheetRunnable implements Runnable {
    public final int kind;
    public final DynamicBottomSheetFragment fragment;

    public DynamicBottomSheetRunnable(DynamicBottomSheetFragment dynamicBottomSheetFragment, int kind) {
        this.kind = kind;
        this.fragment = dynamicBottomSheetFragment;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Kinds 0, 1 and 2 map to the first three tasks; any other value runs the fourth.
        switch (this.kind) {
            case 0:
                DynamicBottomSheetFragment.requestNotificationPermission(this.fragment);
                break;
            case 1:
                DynamicBottomSheetFragment.requestBluetoothPermission(this.fragment);
                break;
            case 2:
                DynamicBottomSheetFragment.openNotificationSettings(this.fragment);
                break;
            default:
                DynamicBottomSheetFragment.notifyService(this.fragment);
                break;
        }
    }
}
