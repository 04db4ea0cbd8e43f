/*
 * A Runnable that shows one billing state on ProActivity or restarts playback, chosen by action,
 * so that state update can be handed to anything that runs a Runnable.
 */
package com.talrirel.battery.animation.activity;

public final class ProActionRunner
implements Runnable {
    // Picks the handler that this instance forwards to.
    public final int action;
    public final ProActivity activity;

    public ProActionRunner(ProActivity proActivity, int action) {
        this.action = action;
        this.activity = proActivity;
    }

    @Override
    public final void run() {
        // 0 is billing ready, 1 unavailable, 2 completed, 3 pending, 4 cancelled, 5 failed, 6
        // already owned and 7 restore result. Any other value restarts the background video.
        switch (this.action) {
            default: {
                ProActivity.restartPlayback(this.activity);
                break;
            }
            case 6: {
                ProActivity.showAlreadyOwned(this.activity);
                break;
            }
            case 7: {
                ProActivity.showRestoreResult(this.activity);
                break;
            }
            case 5: {
                ProActivity.showPurchaseFailed(this.activity);
                break;
            }
            case 3: {
                ProActivity.showPurchasePending(this.activity);
                break;
            }
            case 4: {
                ProActivity.showPurchaseCancelled(this.activity);
                break;
            }
            case 1: {
                ProActivity.showBillingUnavailable(this.activity);
                break;
            }
            case 0: {
                ProActivity.showBillingReady(this.activity);
                break;
            }
            case 2: {
                ProActivity.showPurchaseCompleted(this.activity);
            }
        }
    }
}
