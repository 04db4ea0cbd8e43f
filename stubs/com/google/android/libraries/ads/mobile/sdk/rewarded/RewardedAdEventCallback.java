/*
 * Stand-in for the Google Mobile Ads next-gen SDK's rewarded.RewardedAdEventCallback: what a shown
 * rewarded ad reports.
 */
package com.google.android.libraries.ads.mobile.sdk.rewarded;

import androidx.annotation.NonNull;

import com.google.android.libraries.ads.mobile.sdk.common.AdValue;
import com.google.android.libraries.ads.mobile.sdk.common.FullScreenContentError;

public interface RewardedAdEventCallback {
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
}
