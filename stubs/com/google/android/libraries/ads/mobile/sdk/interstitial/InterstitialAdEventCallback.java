/*
 * Stand-in for the Google Mobile Ads next-gen SDK's interstitial.InterstitialAdEventCallback:
 * what a shown interstitial reports.
 */
package com.google.android.libraries.ads.mobile.sdk.interstitial;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.libraries.ads.mobile.sdk.common.AdValue;
import com.google.android.libraries.ads.mobile.sdk.common.FullScreenContentError;

public interface InterstitialAdEventCallback {
    default void onAdShowedFullScreenContent() {
    }

    default void onAdDismissedFullScreenContent() {
    }

    default void onAdFailedToShowFullScreenContent(@NonNull FullScreenContentError fullScreenContentError) {
    }

    default void onAdImpression() {
    }

    default void onAdClicked() {
    }

    default void onAdPaid(@NonNull AdValue adValue) {
    }

    default void onAppEvent(@NonNull String name, @Nullable String data) {
    }
}
