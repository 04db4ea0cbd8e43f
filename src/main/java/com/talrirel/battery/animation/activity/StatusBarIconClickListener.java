/*
 * Sends view clicks to one of four static click handlers on StatusBarIconSettingsActivity, passing
 * the clicked view along. The selector set at construction decides which handler an instance
 * triggers. One instance can be attached to several views that should behave alike.
 */
package com.talrirel.battery.animation.activity;

import android.view.View;

public final class StatusBarIconClickListener implements View.OnClickListener {

        // Chooses which activity callback this instance forwards to.
        public final int selector;
        public final StatusBarIconSettingsActivity activity;

        public StatusBarIconClickListener(StatusBarIconSettingsActivity activity, int selector) {
            this.selector = selector;
            this.activity = activity;
        }

        @Override
        public final void onClick(View v) {
            switch (selector) {
                case 0:
                    StatusBarIconSettingsActivity.onBackClick(activity, v);
                    break;
                case 1:
                    StatusBarIconSettingsActivity.onResetClick(activity, v);
                    break;
                case 2:
                    StatusBarIconSettingsActivity.onApplyClick(activity, v);
                    break;
                // Selector 3 and every unlisted value go to the preview handler.
                default:
                    StatusBarIconSettingsActivity.onPreviewClick(activity, v);
                    break;
            }
        }
    }
