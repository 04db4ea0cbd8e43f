/*
 * A Runnable that calls one of two static network-UI handlers on a ViewAllEmojiActivity, chosen by
 * action, so the call can be handed to anything that accepts a Runnable.
 */
package com.talrirel.battery.animation.activity;

public final class NetworkCallbackRunner
implements Runnable {
    // Picks the handler that this instance forwards to.
    public final int action;
    public final ViewAllEmojiActivity activity;

    public NetworkCallbackRunner(ViewAllEmojiActivity viewAllEmojiActivity, int action) {
        this.action = action;
        this.activity = viewAllEmojiActivity;
    }

    @Override
    public final void run() {
        // Action 0 runs onNetworkAvailable; any other value runs onNetworkLost.
        switch (this.action) {
            default: {
                ViewAllEmojiActivity.onNetworkLost(this.activity);
                break;
            }
            case 0: {
                ViewAllEmojiActivity.onNetworkAvailable(this.activity);
            }
        }
    }
}
