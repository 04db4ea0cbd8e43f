/*
 * Routes clicks on ViewAllWidgetsActivity views to one of three static handlers, passing the
 * activity and the clicked view.
 */
package com.talrirel.battery.animation.activity;

import android.view.View;

public final class WidgetClickListener
implements View.OnClickListener {
    // Picks the handler that this instance forwards to.
    public final int action;
    public final ViewAllWidgetsActivity activity;

    public WidgetClickListener(ViewAllWidgetsActivity viewAllWidgetsActivity, int action) {
        this.action = action;
        this.activity = viewAllWidgetsActivity;
    }

    @Override
    public final void onClick(View view) {
        // Action 0 is the widget tab and 1 is back. Any other value is the pro button, so an
        // unknown code opens the pro path rather than failing.
        switch (this.action) {
            default: {
                ViewAllWidgetsActivity.onProClick(this.activity, view);
                break;
            }
            case 1: {
                ViewAllWidgetsActivity.onBackClick(this.activity, view);
                break;
            }
            case 0: {
                ViewAllWidgetsActivity.onWidgetTabClick(this.activity, view);
            }
        }
    }
}
