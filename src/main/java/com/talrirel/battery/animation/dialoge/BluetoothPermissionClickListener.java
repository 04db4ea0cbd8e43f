/*
 * Forwards a view click to BluetoothPermissionDialog, letting one listener class serve both of its
 * buttons through a kind code fixed in the constructor.
 */
package com.talrirel.battery.animation.dialoge;

import android.view.View;

public final class BluetoothPermissionClickListener implements View.OnClickListener {
    public final int kind;
    public final BluetoothPermissionDialog dialog;

    public BluetoothPermissionClickListener(BluetoothPermissionDialog bluetoothPermissionDialog, int kind) {
        this.kind = kind;
        this.dialog = bluetoothPermissionDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Only kind 0 reaches onAllowClick; every other value, not just 1, runs onLaterClick.
        switch (this.kind) {
            case 0:
                BluetoothPermissionDialog.onAllowClick(this.dialog, view);
                break;
            default:
                BluetoothPermissionDialog.onLaterClick(this.dialog, view);
                break;
        }
    }
}
