/*
 * Stand-in for the Google Mobile Ads next-gen SDK's
 * initialization.OnAdapterInitializationCompleteListener: told when MobileAds.initialize is done.
 */
package com.google.android.libraries.ads.mobile.sdk.initialization;

import androidx.annotation.NonNull;

public interface OnAdapterInitializationCompleteListener {
    void onAdapterInitializationComplete(@NonNull InitializationStatus initializationStatus);
}
