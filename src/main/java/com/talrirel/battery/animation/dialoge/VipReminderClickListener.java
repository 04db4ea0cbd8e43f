/*
 * Dispatches clicks on five parts of VipReminderDialog to matching static handlers, so a single
 * listener class, parameterised by kind, covers every clickable view.
 */
package com.talrirel.battery.animation.dialoge;

import android.view.View;

public final class VipReminderClickListener implements View.OnClickListener {
    public final int kind;
    public final VipReminderDialog dialog;

    public VipReminderClickListener(VipReminderDialog vipReminderDialog, int kind) {
        this.kind = kind;
        this.dialog = vipReminderDialog;
    }

    @Override
    public final void onClick(View view) {
        // Kinds 0 to 3 pick the outside, close, card and hero handlers; 4 and any other value,
        // such as 9 or -1, fall to onTimerClick.
        switch (this.kind) {
            case 0:
                VipReminderDialog.onOutsideClick(this.dialog, view);
                return;
            case 1:
                VipReminderDialog.onCloseButtonClick(this.dialog, view);
                return;
            case 2:
                VipReminderDialog.onCardClick(this.dialog, view);
                return;
            case 3:
                VipReminderDialog.onHeroClick(this.dialog, view);
                return;
            default:
                VipReminderDialog.onTimerClick(this.dialog, view);
                return;
        }
    }
}
