/*
 * Holds a TabLayout and two integers so that tab margins can be applied later through a Runnable.
 * Either ViewAllWidgetsActivity or ViewAllWidgetsFragment applies them, chosen by action.
 */
package com.talrirel.battery.animation.activity;

import com.google.android.material.tabs.TabLayout;
import com.talrirel.battery.animation.main.view_all.ViewAllWidgetsFragment;

public final class TabRunnable
implements Runnable {
    /**
     * Passed unchanged as the margin handler's first int argument; second is passed right after
     * it.
     */
    public final int first;
    public final int second;
    public final TabLayout tabLayout;
    // Picks the handler that this instance forwards to.
    public final int action;

    public TabRunnable(TabLayout tabLayout, int first, int second, int action) {
        this.action = action;
        this.first = first;
        this.second = second;
        this.tabLayout = tabLayout;
    }

    @Override
    public final void run() {
        // Action 0 uses the activity's setTabMargins and any other value uses the fragment's
        // applyTabMarginsNow; both receive first, then second.
        switch (this.action) {
            default: {
                ViewAllWidgetsFragment.applyTabMarginsNow(this.tabLayout, this.first, this.second);
                break;
            }
            case 0: {
                ViewAllWidgetsActivity.setTabMargins(this.tabLayout, this.first, this.second);
            }
        }
    }
}
