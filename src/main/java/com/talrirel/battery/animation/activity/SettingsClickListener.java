/*
 * One click listener type serves ten settings rows, from back and language through premium and
 * permission. Each instance carries the SettingsActivity and a kind fixed in the constructor.
 * onClick passes the activity and the clicked view to the handler that kind selects.
 */
package com.talrirel.battery.animation.activity;

import android.view.View;

public final class SettingsClickListener implements View.OnClickListener {
    // Selects which handler onClick() calls.
    public final int kind;
    public final SettingsActivity activity;

    public SettingsClickListener(SettingsActivity settingsActivity, int kind) {
        this.kind = kind;
        this.activity = settingsActivity;
    }

    @Override
    public final void onClick(View view) {
        // Kinds 0 to 8 map one to one onto the cases. Kind 9 and every value outside 0 to 8 reach
        // onPermissionClick, so an out-of-range kind opens the permission handler instead of
        // throwing.
        switch (this.kind) {
            case 0:
                SettingsActivity.onBackClick(this.activity, view);
                return;
            case 1:
                SettingsActivity.onLanguageClick(this.activity, view);
                return;
            case 2:
                SettingsActivity.onRateClick(this.activity, view);
                return;
            case 3:
                SettingsActivity.onShareClick(this.activity, view);
                return;
            case 4:
                SettingsActivity.onPrivacyPolicyClick(this.activity, view);
                return;
            case 5:
                SettingsActivity.onFeedbackClick(this.activity, view);
                return;
            case 6:
                SettingsActivity.onMoreAppsClick(this.activity, view);
                return;
            case 7:
                SettingsActivity.onTermsClick(this.activity, view);
                return;
            case 8:
                SettingsActivity.onPremiumClick(this.activity, view);
                return;
            default:
                SettingsActivity.onPermissionClick(this.activity, view);
                return;
        }
    }
}
