/*
 * Runs one Activity-based step of an ad flow as a Runnable, choosing the static delegate by kind.
 * Kinds 0 to 2 call the three dismiss-and-resume helpers of
 * AdManagerNew$continueWithInterstitialAd$1. Kind 3 calls the direct open-ad shown delegate, and
 * any other value the open-ad shown delegate.
 */
package com.talrirel.battery.animation.ads;

import android.app.Activity;

public final class AdShowRunnable2 implements Runnable {

    public final int kind;
    public final Activity activity;

    public AdShowRunnable2(Activity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0:
                AdManagerNew$continueWithInterstitialAd$1.dismissAndResume(activity);
                break;
            case 1:
                AdManagerNew$continueWithInterstitialAd$1.dismissAndResumeAfterClose(activity);
                break;
            case 2:
                AdManagerNew$continueWithInterstitialAd$1.dismissAndResumeOnFailure(activity);
                break;
            case 3:
                OpenAppAdManager$showDirectAd$1.showDirectShowedDelegate(activity);
                break;
            default:
                OpenAppAdManager$showOpenAd$1.showOpenAdShowedDelegate(activity);
                break;
        }
    }
}
