/*
 * Shared switch listener for several screens, activities and fragments alike. The target is held
 * as a plain Object and cast to the type matching kind only when the check state changes. A kind
 * paired with the wrong target therefore builds without complaint but throws ClassCastException at
 * the first toggle. Each handler receives the target, the button and the new checked state.
 */
package com.talrirel.battery.animation.activity;

import android.widget.CompoundButton;

import com.talrirel.battery.animation.main.island.IslandFragment;
import com.talrirel.battery.animation.main.view_all.ViewAllEmojiFragment;
import com.talrirel.battery.animation.main.view_all.ViewAllWidgetsFragment;

public final class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    // Selects which handler onCheckedChanged() calls and how target is cast.
    public final int kind;
    /**
     * Its type must match kind: 0 SettingsActivity, 1 StatusBarIconSettingsActivity, 2
     * ViewAllEmojiActivity, 3 ViewAllWidgetsActivity, 4 ViewMoreEmojiActivity, 5 IslandFragment, 6
     * ViewAllEmojiFragment, 7 ViewAllWidgetsFragment, and any other value a material Chip.
     */
    public final Object target;

    public CheckedChangeListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        switch (this.kind) {
            case 0:
                SettingsActivity.onNotificationToggled((SettingsActivity) this.target, compoundButton, isChecked);
                return;
            case 1:
                StatusBarIconSettingsActivity.onIconSwitchChanged((StatusBarIconSettingsActivity) this.target, compoundButton, isChecked);
                return;
            case 2:
                ViewAllEmojiActivity.onServiceSwitchChanged((ViewAllEmojiActivity) this.target, compoundButton, isChecked);
                return;
            case 3:
                ViewAllWidgetsActivity.onServiceSwitchChanged((ViewAllWidgetsActivity) this.target, compoundButton, isChecked);
                return;
            case 4:
                ViewMoreEmojiActivity.onServiceSwitchChanged((ViewMoreEmojiActivity) this.target, compoundButton, isChecked);
                return;
            case 5:
                IslandFragment.onIslandSwitchChanged((IslandFragment) this.target, compoundButton, isChecked);
                return;
            case 6:
                ViewAllEmojiFragment.onServiceSwitchChanged((ViewAllEmojiFragment) this.target, compoundButton, isChecked);
                return;
            case 7:
                ViewAllWidgetsFragment.onServiceSwitchChanged((ViewAllWidgetsFragment) this.target, compoundButton, isChecked);
                return;
            default:
                com.google.android.material.chip.Chip chip = (com.google.android.material.chip.Chip) this.target;
                // Reads the chip's stored listener on each change instead of capturing it once.
                // Replacing or clearing that listener on the chip takes effect immediately, and
                // when it is null the change is dropped.
                CompoundButton.OnCheckedChangeListener onCheckedChangeListener = chip.onCheckedChangeListener;
                if (onCheckedChangeListener != null) {
                    onCheckedChangeListener.onCheckedChanged(compoundButton, isChecked);
                    return;
                }
                return;
        }
    }
}
