/*
 * Stand-in for the Google Mobile Ads next-gen SDK's nativead.NativeAdLoaderCallback: the answer to
 * a native load, given on the main thread.
 */
package com.google.android.libraries.ads.mobile.sdk.nativead;

import androidx.annotation.NonNull;

import com.google.android.libraries.ads.mobile.sdk.banner.BannerAd;
import com.google.android.libraries.ads.mobile.sdk.common.LoadAdError;

public interface NativeAdLoaderCallback {
    default void onNativeAdLoaded(@NonNull NativeAd nativeAd) {
    }

    default void onAdFailedToLoad(@NonNull LoadAdError adError) {
    }

    default void onAdLoadingCompleted() {
    }

    default void onBannerAdLoaded(@NonNull BannerAd bannerAd) {
    }

    default void onCustomNativeAdLoaded(@NonNull CustomNativeAd customNativeAd) {
    }
}
