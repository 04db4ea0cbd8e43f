/*
 * Receives an activity result and hands it, cast to Boolean, to one of two permission-result
 * handlers on DynamicBottomSheetFragment picked by kind.
 */
package com.talrirel.battery.animation.dialoge;

import androidx.activity.result.ActivityResultCallback;

public final class DynamicBottomSheetResultCallback implements ActivityResultCallback {
    public final int kind;
    public final DynamicBottomSheetFragment fragment;

    @Override
    public final void onActivityResult(Object result) {
        switch (this.kind) {
            case 0:
                // The cast throws ClassCastException if the result is not a Boolean; a null result
                // passes through as null because nothing unboxes it here.
                DynamicBottomSheetFragment.onNotificationPermissionResult(this.fragment, (Boolean) result);
                break;
            default:
                DynamicBottomSheetFragment.onBluetoothPermissionResult(this.fragment, (Boolean) result);
                break;
        }
    }

    public DynamicBottomSheetResultCallback(DynamicBottomSheetFragment dynamicBottomSheetFragment, int kind) {
        this.kind = kind;
        this.fragment = dynamicBottomSheetFragment;
    }
}
