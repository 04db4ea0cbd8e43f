/*
 * Configures the tab holder at a position from a list, for three screens whose handlers need only
 * the list and no owner reference.
 */
package com.talrirel.battery.animation.activity;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.talrirel.battery.animation.main.view_all.ViewAllEmojiFragment;
import com.talrirel.battery.animation.main.view_all.ViewAllWidgetsFragment;

import java.util.List;

public final class ListItemBinder
implements TabLayoutMediator.TabConfigurationStrategy {
    // Picks the handler that this instance forwards to.
    public final int action;
    /**
     * Stored by reference, so changes made to the list later show up in later bindings.
     */
    public final List items;

    public ListItemBinder(List list, int action) {
        this.action = action;
        this.items = list;
    }

    @Override
    public final void onConfigureTab(TabLayout.Tab tab, int position) {
        // 0 is ViewMoreEmojiActivity and 1 is ViewAllEmojiFragment; any other value is
        // ViewAllWidgetsFragment.
        switch (this.action) {
            default: {
                ViewAllWidgetsFragment.configureTab(this.items, tab, position);
                break;
            }
            case 1: {
                ViewAllEmojiFragment.configureTab(this.items, tab, position);
                break;
            }
            case 0: {
                ViewMoreEmojiActivity.configureTab(this.items, tab, position);
            }
        }
    }
}
