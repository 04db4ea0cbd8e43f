/*
 * Runs the dismissal handling of an open-ad show later, passing the activity and completion
 * listener to a static delegate. Kind 0 targets the direct-ad path's showDirectDismissedDelegate,
 * and every other kind targets showOpenAdDismissedDelegate.
 */
package com.talrirel.battery.animation.ads;

import android.app.Activity;

public final class OpenAdShowRunnable implements Runnable {
    public final int kind;

    public final Activity activity;
    public final OpenAppAdManager.OnShowAdCompleteListener listener;

    public OpenAdShowRunnable(Activity activity, OpenAppAdManager.OnShowAdCompleteListener listener, int kind) {
        this.kind = kind;
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0:
                OpenAppAdManager$showDirectAd$1.showDirectDismissedDelegate(activity, listener);
                break;
            default:
                OpenAppAdManager$showOpenAd$1.showOpenAdDismissedDelegate(activity, listener);
                break;
        }
    }
}
