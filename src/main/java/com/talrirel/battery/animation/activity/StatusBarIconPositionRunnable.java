/*
 * Wraps one of eight size or color updates on StatusBarIconSettingsActivity in a Runnable, so it
 * can be posted and run later with two integers captured now. The selector picks the update. first
 * and second go, in that order, to whichever method runs, and run returns nothing.
 */
package com.talrirel.battery.animation.activity;

public final class StatusBarIconPositionRunnable implements Runnable {

        // Chooses which activity callback this instance forwards to.
        public final int selector;
        public final StatusBarIconSettingsActivity activity;
        /**
         * These are final and set in the constructor, so the update gets the values known when the
         * runnable was built, not when it runs. For example, a runnable built with 3, 7 and
         * selector 2 calls updateBatterySize with the activity, 3, 7.
         */
        public final int first, second;

        public StatusBarIconPositionRunnable(StatusBarIconSettingsActivity activity, int first, int second, int selector) {
            this.selector = selector;
            this.activity = activity;
            this.first = first;
            this.second = second;
        }

        @Override
        public final void run() {
            switch (selector) {
                case 0:
                    StatusBarIconSettingsActivity.updateIconSize(activity, first, second);
                    break;
                case 1:
                    StatusBarIconSettingsActivity.updateIconColor(activity, first, second);
                    break;
                case 2:
                    StatusBarIconSettingsActivity.updateBatterySize(activity, first, second);
                    break;
                case 3:
                    StatusBarIconSettingsActivity.updateBatteryColor(activity, first, second);
                    break;
                case 4:
                    StatusBarIconSettingsActivity.updatePercentSize(activity, first, second);
                    break;
                case 5:
                    StatusBarIconSettingsActivity.updatePercentColor(activity, first, second);
                    break;
                case 6:
                    StatusBarIconSettingsActivity.updateSignalSize(activity, first, second);
                    break;
                // Selector 7 and any value outside 0 to 6 both call updateWifiSize.
                default:
                    StatusBarIconSettingsActivity.updateWifiSize(activity, first, second);
                    break;
            }
        }
    }
