/*
 * Routes clicks on LanguagesActivity views to its done or back handler, passing the activity and
 * the clicked view.
 */
package com.talrirel.battery.animation.activity;

import android.view.View;

public final class LanguageClickListener
implements View.OnClickListener {
    // Picks the handler that this instance forwards to.
    public final int action;
    public final LanguagesActivity activity;

    public LanguageClickListener(LanguagesActivity languagesActivity, int action) {
        this.action = action;
        this.activity = languagesActivity;
    }

    @Override
    public final void onClick(View view) {
        // Action 0 confirms the choice through onDoneClick; any other value goes back.
        switch (this.action) {
            default: {
                LanguagesActivity.onBackClick(this.activity, view);
                break;
            }
            case 0: {
                LanguagesActivity.onDoneClick(this.activity, view);
            }
        }
    }
}
