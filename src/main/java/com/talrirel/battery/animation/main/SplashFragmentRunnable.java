/*
 * Packages six SplashFragment steps, covering remote-config outcomes and ad watchdog and banner
 * checks, as Runnables that can be posted or delayed, with kind choosing the step.
 */
package com.talrirel.battery.animation.main;

public final class SplashFragmentRunnable implements Runnable {
    public final int kind;
    public final SplashFragment fragment;

    public SplashFragmentRunnable(SplashFragment splashFragment, int kind) {
        this.kind = kind;
        this.fragment = splashFragment;
    }

    @Override
    public final void run() {
        // Kinds 0 to 4 are listed explicitly; 5 and any other value run onRemoteConfigSucceeded,
        // so any unlisted kind is handled as a config success.
        switch (this.kind) {
            case 0:
                SplashFragment.onRemoteConfigFailureCallback(this.fragment);
                return;
            case 1:
                SplashFragment.checkAdWatchdogOnResume(this.fragment);
                return;
            case 2:
                SplashFragment.resumeAfterAdClosed(this.fragment);
                return;
            case 3:
                SplashFragment.onRemoteConfigTimeout(this.fragment);
                return;
            case 4:
                SplashFragment.checkAutoNavigateAfterBannerShown(this.fragment);
                return;
            default:
                SplashFragment.onRemoteConfigSucceeded(this.fragment);
                return;
        }
    }
}
