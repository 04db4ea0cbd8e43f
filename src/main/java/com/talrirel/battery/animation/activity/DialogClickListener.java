/*
 * Click listener for the colour dialogs of two screens. It passes the dialog and the clicked
 * button or item index to that screen's static dismissDialog. It stores only the action code and
 * no screen, so one instance holds no reference that could outlive a screen.
 */
package com.talrirel.battery.animation.activity;

import android.content.DialogInterface;

public final class DialogClickListener
implements DialogInterface.OnClickListener {
    // Picks the handler that this instance forwards to.
    public final int action;

    public DialogClickListener(int action) {
        this.action = action;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        // 0 is EmojiEditApplyActivity and 1 StatusBarIconSettingsActivity, the same numbering as
        // SelectionListener; the customization tabs hold their pickers inline.
        switch (this.action) {
            case 1: {
                StatusBarIconSettingsActivity.dismissDialog(dialogInterface, which);
                break;
            }
            case 0: {
                EmojiEditApplyActivity.dismissDialog(dialogInterface, which);
            }
        }
    }
}
