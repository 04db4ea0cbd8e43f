/*
 * Adapts the ads SDK's initialization callback to a static handler, keeping no state of its own.
 */
package com.talrirel.battery.animation;

import com.google.android.libraries.ads.mobile.sdk.initialization.InitializationStatus;
import com.google.android.libraries.ads.mobile.sdk.initialization.OnAdapterInitializationCompleteListener;

// Forwards the ads SDK initialization status to the application's handler.
public final class MobileAdsInitListener implements OnAdapterInitializationCompleteListener {
    @Override
    public final void onAdapterInitializationComplete(InitializationStatus status) {
        MyApplication.onInitializationComplete(status);
    }
}
