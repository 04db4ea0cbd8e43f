/*
 * Stand-in for the Google Mobile Ads next-gen SDK's MobileAds entry point. initialize answers its
 * listener later on the main thread; the stand-in has nothing else to start.
 */
package com.google.android.libraries.ads.mobile.sdk;

import android.content.Context;

import androidx.annotation.NonNull;

import com.google.android.libraries.ads.mobile.sdk.initialization.InitializationConfig;
import com.google.android.libraries.ads.mobile.sdk.initialization.InitializationStatus;
import com.google.android.libraries.ads.mobile.sdk.initialization.OnAdapterInitializationCompleteListener;
import com.google.android.libraries.ads.mobile.sdk.internal.StandInAds;

public final class MobileAds {
    private MobileAds() {
    }

    public static void initialize(@NonNull Context context, @NonNull InitializationConfig config,
                                  @NonNull OnAdapterInitializationCompleteListener listener) {
        StandInAds.post(() -> listener.onAdapterInitializationComplete(new InitializationStatus()));
    }
}
