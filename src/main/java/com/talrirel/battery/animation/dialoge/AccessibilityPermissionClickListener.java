/*
 * Routes a click on an accessibility-permission bottom sheet view to one of three static handlers
 * on AccessibilityPermissionBottomSheet, chosen by the kind code given at construction.
 */
package com.talrirel.battery.animation.dialoge;

import android.view.View;

public final class AccessibilityPermissionClickListener implements View.OnClickListener {
    public final int kind;
    public final AccessibilityPermissionBottomSheet sheet;

    public AccessibilityPermissionClickListener(AccessibilityPermissionBottomSheet accessibilityPermissionBottomSheet, int kind) {
        this.kind = kind;
        this.sheet = accessibilityPermissionBottomSheet;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Kind 0 goes to the primary handler and 1 to the secondary; any other value, such as 2 or
        // -1, falls to the tertiary handler.
        switch (this.kind) {
            case 0:
                AccessibilityPermissionBottomSheet.onPrimaryClick(this.sheet, view);
                break;
            case 1:
                AccessibilityPermissionBottomSheet.onSecondaryClick(this.sheet, view);
                break;
            default:
                AccessibilityPermissionBottomSheet.onTertiaryClick(this.sheet, view);
                break;
        }
    }
}
