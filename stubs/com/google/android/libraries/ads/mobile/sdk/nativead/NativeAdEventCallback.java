/*
 * Stand-in for the Google Mobile Ads next-gen SDK's nativead.NativeAdEventCallback: what a shown
 * native ad reports.
 */
package com.google.android.libraries.ads.mobile.sdk.nativead;

import androidx.annotation.NonNull;

import com.google.android.libraries.ads.mobile.sdk.common.FullScreenContentError;

public interface NativeAdEventCallback {
    default void onAdImpression() {
    }

    default void onAdClicked() {
    }

    default void onAdShowedFullScreenContent() {
    }

    default void onAdDismissedFullScreenContent() {
    }

    default void onAdFailedToShowFullScreenContent(@NonNull FullScreenContentError fullScreenContentError) {
    }

    default void onAdSwipeGestureClicked() {
    }
}
