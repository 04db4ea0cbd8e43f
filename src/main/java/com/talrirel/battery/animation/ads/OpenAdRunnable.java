/*
 * Carries the failure handling of an open-ad show as a Runnable, forwarding the captured r_2
 * value, activity and completion listener to a static delegate. Kind 0 goes to the direct-ad
 * path's showDirectFailedDelegate, and any other kind goes to showOpenAdFailedDelegate.
 */
package com.talrirel.battery.animation.ads;

import K0.r_2;

import android.app.Activity;

public final class OpenAdRunnable implements Runnable {
    public final int kind;
    public final r_2 source;
    public final Activity activity;
    public final OpenAppAdManager.OnShowAdCompleteListener listener;

    public OpenAdRunnable(r_2 source, Activity activity, OpenAppAdManager.OnShowAdCompleteListener listener, int kind) {
        this.kind = kind;
        this.source = source;
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0:
                OpenAppAdManager$showDirectAd$1.showDirectFailedDelegate(source, activity, listener);
                break;
            default:
                OpenAppAdManager$showOpenAd$1.showOpenAdFailedDelegate(source, activity, listener);
                break;
        }
    }
}
