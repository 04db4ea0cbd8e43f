/*
 * Stand-in for the Google Mobile Ads next-gen SDK's common.AdLoadCallback: the answer to a load,
 * given on the main thread.
 */
package com.google.android.libraries.ads.mobile.sdk.common;

import androidx.annotation.NonNull;

public interface AdLoadCallback<T> {
    default void onAdLoaded(@NonNull T ad) {
    }

    default void onAdFailedToLoad(@NonNull LoadAdError adError) {
    }
}
