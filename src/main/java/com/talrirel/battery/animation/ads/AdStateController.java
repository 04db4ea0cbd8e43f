package com.talrirel.battery.animation.ads;

/**
 * Process-wide flags: a full-screen interstitial (or rewarded) ad, or the app-open ad, is on
 * screen. Kotlin reads them as fields and calls the accessors alike.
 */
public final class AdStateController {
    public static volatile boolean isInterstitialShowing = false;
    public static volatile boolean isOpenAdShowing = false;

    private AdStateController() {
    }

    public static boolean isInterstitialShowing() {
        return isInterstitialShowing;
    }

    public static void setOpenAdShowing(boolean showing) {
        isOpenAdShowing = showing;
    }
}
