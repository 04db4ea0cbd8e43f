/*
 * Stand-in for the Google Mobile Ads next-gen SDK's banner.BannerAdEventCallback: what a shown
 * banner reports.
 */
package com.google.android.libraries.ads.mobile.sdk.banner;

import androidx.annotation.NonNull;

import com.google.android.libraries.ads.mobile.sdk.common.AdValue;

public interface BannerAdEventCallback {
    default void onAdImpression() {
    }

    default void onAdClicked() {
    }

    default void onAdPaid(@NonNull AdValue adValue) {
    }
}
