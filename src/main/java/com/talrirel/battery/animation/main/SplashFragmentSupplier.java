/*
 * Exposes four SplashFragment steps as no-argument invokes that return the step's result, chosen
 * by the kind set in the constructor.
 */
package com.talrirel.battery.animation.main;

import kotlin.jvm.functions.Function0;

public final class SplashFragmentSupplier implements Function0 {
    public final int kind;
    public final SplashFragment fragment;

    @Override
    public final Object invoke() {
        // Kinds 0 to 2 are explicit; 3 and any other value reach onBannerLoadFailed. The step runs
        // again on every invoke.
        switch (this.kind) {
            case 0:
                return SplashFragment.moveNextForProOrOffline(this.fragment);
            case 1:
                return SplashFragment.hideSplashBannerIfDisabled(this.fragment);
            case 2:
                return SplashFragment.resolveBannerLoaded(this.fragment);
            default:
                return SplashFragment.onBannerLoadFailed(this.fragment);
        }
    }

    public SplashFragmentSupplier(SplashFragment splashFragment, int kind) {
        this.kind = kind;
        this.fragment = splashFragment;
    }
}
