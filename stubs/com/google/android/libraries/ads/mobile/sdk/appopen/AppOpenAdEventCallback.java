/*
 * Stand-in for the Google Mobile Ads next-gen SDK's appopen.AppOpenAdEventCallback: what a shown
 * app-open ad reports.
 */
package com.google.android.libraries.ads.mobile.sdk.appopen;

import androidx.annotation.NonNull;

import com.google.android.libraries.ads.mobile.sdk.common.AdValue;
import com.google.android.libraries.ads.mobile.sdk.common.FullScreenContentError;

public interface AppOpenAdEventCallback {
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
