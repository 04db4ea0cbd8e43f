/*
 * Receives activity-launch results for StatusBarCustomizeActivity's three permission flows:
 * overlay, accessibility and notification. Each result goes to the matching static handler along
 * with the activity.
 */
package com.talrirel.battery.animation.activity;

import androidx.activity.result.ActivityResultCallback;

public final class StatusBarCustomizeResultCallback implements ActivityResultCallback {
    public final StatusBarCustomizeActivity activity;
    // Selects which handler onActivityResult() calls.
    public final int kind;

    public StatusBarCustomizeResultCallback(StatusBarCustomizeActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onActivityResult(Object obj) {
        // The raw ActivityResultCallback leaves obj untyped, and every branch casts it to
        // ActivityResult. This callback must therefore only be registered with a contract that
        // produces ActivityResult. Any kind but 0 or 1 goes to the notification handler.
        switch (this.kind) {
            case 0:
                StatusBarCustomizeActivity.onOverlayPermissionResult(this.activity, (androidx.activity.result.ActivityResult) obj);
                return;
            case 1:
                StatusBarCustomizeActivity.onAccessibilityPermissionResult(this.activity, (androidx.activity.result.ActivityResult) obj);
                return;
            default:
                StatusBarCustomizeActivity.onNotificationPermissionResult(this.activity, (androidx.activity.result.ActivityResult) obj);
                return;
        }
    }
}
