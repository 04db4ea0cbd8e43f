/*
 * Click listener for dialogs on five customization screens. It passes the dialog and the clicked
 * button or item index to that screen's static dismissDialog. It stores only the action code and
 * no screen, so one instance holds no reference that could outlive a screen.
 */
package com.talrirel.battery.animation.activity;

import android.content.DialogInterface;

import com.talrirel.battery.animation.main.customization.customeStatusBar.BatteryFragment;
import com.talrirel.battery.animation.main.customization.customeStatusBar.SettingsFragment;
import com.talrirel.battery.animation.main.customization.customeStatusBar.ThemeFragment;

public final class DialogClickListener
implements DialogInterface.OnClickListener {
    // Picks the handler that this instance forwards to.
    public final int action;

    public DialogClickListener(int n) {
        this.action = n;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int n) {
        // 0 is EmojiEditApplyActivity, 1 StatusBarIconSettingsActivity, 2 BatteryFragment and 3
        // SettingsFragment, and any other value is ThemeFragment; this is the same numbering as
        // SelectionListener.
        switch (this.action) {
            default: {
                ThemeFragment.dismissDialog(dialogInterface, n);
                break;
            }
            case 3: {
                SettingsFragment.dismissDialog(dialogInterface, n);
                break;
            }
            case 2: {
                BatteryFragment.dismissDialog(dialogInterface, n);
                break;
            }
            case 1: {
                StatusBarIconSettingsActivity.dismissDialog(dialogInterface, n);
                break;
            }
            case 0: {
                EmojiEditApplyActivity.dismissDialog(dialogInterface, n);
            }
        }
    }
}
