/*
 * Carries a boolean result into a posted task for SplashFragment: kind 0 passes it to the banner
 * result handler, and any other kind to the interstitial result handler.
 */
package com.talrirel.battery.animation.main;

public final class SplashFragmentFlagRunnable implements Runnable {
    public final int kind;
    public final SplashFragment fragment;
    public final boolean flag;

    /**
     * In the argument order the flag comes before kind.
     */
    public SplashFragmentFlagRunnable(SplashFragment splashFragment, boolean flag, int kind) {
        this.kind = kind;
        this.fragment = splashFragment;
        this.flag = flag;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                SplashFragment.onBannerResultCallback(this.fragment, this.flag);
                return;
            default:
                SplashFragment.onSplashInterstitialResult(this.fragment, this.flag);
                return;
        }
    }
}
