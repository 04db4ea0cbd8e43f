/*
 * Forwards a color selection and its boolean flag to the onColorPicked handler of one of five
 * screens. The target is held as Object and cast only inside the chosen branch, so action and
 * target must be created as a matching pair. A mismatch fails with ClassCastException only when
 * the callback fires, not when the listener is built.
 */
package com.talrirel.battery.animation.activity;

import com.talrirel.battery.animation.main.customization.customeStatusBar.BatteryFragment;
import com.talrirel.battery.animation.main.customization.customeStatusBar.SettingsFragment;
import com.talrirel.battery.animation.main.customization.customeStatusBar.ThemeFragment;

public final class SelectionListener
implements F2.a_2 {
    // Picks the handler that this instance forwards to.
    public final int action;
    public final Object target;

    public SelectionListener(Object object, int n) {
        this.action = n;
        this.target = object;
    }

    @Override
    public final void a(C2.b_2 colorChange, boolean bl) {
        // 0 is EmojiEditApplyActivity, 1 StatusBarIconSettingsActivity, 2 BatteryFragment and 3
        // SettingsFragment; any other value is ThemeFragment.
        switch (this.action) {
            default: {
                ThemeFragment.onColorPicked((ThemeFragment)this.target, colorChange, bl);
                break;
            }
            case 3: {
                SettingsFragment.onColorPicked((SettingsFragment)this.target, colorChange, bl);
                break;
            }
            case 2: {
                BatteryFragment.onColorPicked((BatteryFragment)this.target, colorChange, bl);
                break;
            }
            case 1: {
                StatusBarIconSettingsActivity.onColorPicked((StatusBarIconSettingsActivity)this.target, colorChange, bl);
                break;
            }
            case 0: {
                EmojiEditApplyActivity.onColorPicked((EmojiEditApplyActivity)this.target, colorChange, bl);
            }
        }
    }
}
