/*
 * Routes a click from the notification permission dialog's buttons to its allow or later handler,
 * depending on the kind given when the listener is made.
 */
package com.talrirel.battery.animation.dialoge;

import android.view.View;

public final class NotificationPermissionClickListener implements View.OnClickListener {
    public final int kind;
    public final NotificationPermissionDialog dialog;

    public NotificationPermissionClickListener(NotificationPermissionDialog notificationPermissionDialog, int kind) {
        this.kind = kind;
        this.dialog = notificationPermissionDialog;
    }

    @Override
    public final void onClick(View view) {
        // Kind 0 means allow; any other value, not only 1, means later.
        switch (this.kind) {
            case 0:
                NotificationPermissionDialog.handleAllowClick(this.dialog, view);
                return;
            default:
                NotificationPermissionDialog.handleLaterClick(this.dialog, view);
                return;
        }
    }
}
