/*
 * Stand-in for the Google Mobile Ads next-gen SDK's nativead.NativeAdLoader. load answers later on
 * the main thread: a placeholder NativeAd, or a LoadAdError when the ad unit id is empty or no
 * kind of ad is asked for; onAdLoadingCompleted follows either.
 */
package com.google.android.libraries.ads.mobile.sdk.nativead;

import androidx.annotation.NonNull;

import com.google.android.libraries.ads.mobile.sdk.common.LoadAdError;
import com.google.android.libraries.ads.mobile.sdk.internal.StandInAds;

public final class NativeAdLoader {
    private NativeAdLoader() {
    }

    public static void load(@NonNull NativeAdRequest request, @NonNull NativeAdLoaderCallback callback) {
        StandInAds.post(() -> {
            LoadAdError error = StandInAds.loadError(request.getAdUnitId());
            if (error == null && !request.getNativeAdTypes().contains(NativeAd.NativeAdType.NATIVE)) {
                error = new LoadAdError(StandInAds.ERROR_CODE_INVALID_REQUEST, "Invalid request: no native ad type is asked for.");
            }
            if (error != null) callback.onAdFailedToLoad(error);
            else callback.onNativeAdLoaded(new NativeAd());
            callback.onAdLoadingCompleted();
        });
    }
}
