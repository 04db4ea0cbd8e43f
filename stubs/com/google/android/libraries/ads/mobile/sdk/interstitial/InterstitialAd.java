/*
 * Stand-in for the Google Mobile Ads next-gen SDK's interstitial.InterstitialAd. load answers
 * later on the main thread: an ad, or a LoadAdError when the ad unit id is empty. show puts up a
 * plain full-screen placeholder that reports shown and impression, and dismissed when it is
 * closed or backed out of. An ad shows once.
 */
package com.google.android.libraries.ads.mobile.sdk.interstitial;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.libraries.ads.mobile.sdk.common.AdLoadCallback;
import com.google.android.libraries.ads.mobile.sdk.common.AdRequest;
import com.google.android.libraries.ads.mobile.sdk.common.FullScreenContentError;
import com.google.android.libraries.ads.mobile.sdk.common.LoadAdError;
import com.google.android.libraries.ads.mobile.sdk.internal.StandInAds;

public final class InterstitialAd {
    private InterstitialAdEventCallback adEventCallback;
    private boolean shown;

    private InterstitialAd() {
    }

    public static void load(@NonNull AdRequest adRequest, @NonNull AdLoadCallback<InterstitialAd> callback) {
        StandInAds.post(() -> {
            LoadAdError error = StandInAds.loadError(adRequest.getAdUnitId());
            if (error != null) callback.onAdFailedToLoad(error);
            else callback.onAdLoaded(new InterstitialAd());
        });
    }

    @Nullable
    public InterstitialAdEventCallback getAdEventCallback() {
        return adEventCallback;
    }

    public void setAdEventCallback(@Nullable InterstitialAdEventCallback adEventCallback) {
        this.adEventCallback = adEventCallback;
    }

    public void show(@NonNull Activity activity) {
        FullScreenContentError error = StandInAds.showError(activity, shown);
        if (error != null) {
            StandInAds.post(() -> {
                if (adEventCallback != null) adEventCallback.onAdFailedToShowFullScreenContent(error);
            });
            return;
        }
        shown = true;
        StandInAds.showFullScreen(activity, "Interstitial ad", () -> {
            if (adEventCallback != null) {
                adEventCallback.onAdShowedFullScreenContent();
                adEventCallback.onAdImpression();
            }
        }, () -> {
            if (adEventCallback != null) adEventCallback.onAdDismissedFullScreenContent();
        });
    }
}
