/*
 * Forwards a click to the allow or later handler of NotificationPermissionDynamicDialog, letting
 * one class serve both buttons through the kind code set in the constructor.
 */
package com.talrirel.battery.animation.dialoge;

import android.view.View;

public final class NotificationPermissionDynamicClickListener implements View.OnClickListener {
    public final int kind;
    public final NotificationPermissionDynamicDialog dialog;

    public NotificationPermissionDynamicClickListener(NotificationPermissionDynamicDialog notificationPermissionDynamicDialog, int kind) {
        this.kind = kind;
        this.dialog = notificationPermissionDynamicDialog;
    }

    @Override
    public final void onClick(View view) {
        // Kind 0 reaches handleAllowClick; any other kind reaches handleLaterClick, with the view
        // passed unchanged.
        switch (this.kind) {
            case 0:
                NotificationPermissionDynamicDialog.handleAllowClick(this.dialog, view);
                return;
            default:
                NotificationPermissionDynamicDialog.handleLaterClick(this.dialog, view);
                return;
        }
    }
}
