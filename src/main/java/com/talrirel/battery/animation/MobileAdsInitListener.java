/*
 * Adapts the ads SDK's initialization callback to a static handler, keeping no state of its own.
 */
package com.talrirel.battery.animation;

// Forwards the ads SDK initialization status to the application's handler.
public final class MobileAdsInitListener implements L0.f {
    @Override
    public final void a(L0.e status) {
        MyApplication$initializeMobileAdsSDK$1.onInitializationComplete(status);
    }
}
