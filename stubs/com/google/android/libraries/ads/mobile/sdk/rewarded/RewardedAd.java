/*
 * Stand-in for the Google Mobile Ads next-gen SDK's rewarded.RewardedAd. load answers later on
 * the main thread: an ad, or a LoadAdError when the ad unit id is empty. show puts up a plain
 * full-screen placeholder that reports shown and impression; when it is closed or backed out of
 * after it was shown, it reports the reward (one "reward") and then dismissed. An ad shows once.
 */
package com.google.android.libraries.ads.mobile.sdk.rewarded;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.libraries.ads.mobile.sdk.common.AdLoadCallback;
import com.google.android.libraries.ads.mobile.sdk.common.AdRequest;
import com.google.android.libraries.ads.mobile.sdk.common.FullScreenContentError;
import com.google.android.libraries.ads.mobile.sdk.common.LoadAdError;
import com.google.android.libraries.ads.mobile.sdk.internal.StandInAds;

public final class RewardedAd {
    private RewardedAdEventCallback adEventCallback;
    private boolean shown;

    private RewardedAd() {
    }

    public static void load(@NonNull AdRequest adRequest, @NonNull AdLoadCallback<RewardedAd> callback) {
        StandInAds.post(() -> {
            LoadAdError error = StandInAds.loadError(adRequest.getAdUnitId());
            if (error != null) callback.onAdFailedToLoad(error);
            else callback.onAdLoaded(new RewardedAd());
        });
    }

    @Nullable
    public RewardedAdEventCallback getAdEventCallback() {
        return adEventCallback;
    }

    public void setAdEventCallback(@Nullable RewardedAdEventCallback adEventCallback) {
        this.adEventCallback = adEventCallback;
    }

    public void show(@NonNull Activity activity, @NonNull OnUserEarnedRewardListener onUserEarnedRewardListener) {
        FullScreenContentError error = StandInAds.showError(activity, shown);
        if (error != null) {
            StandInAds.post(() -> {
                if (adEventCallback != null) adEventCallback.onAdFailedToShowFullScreenContent(error);
            });
            return;
        }
        shown = true;
        boolean[] onScreen = {false};
        StandInAds.showFullScreen(activity, "Rewarded ad", () -> {
            onScreen[0] = true;
            if (adEventCallback != null) {
                adEventCallback.onAdShowedFullScreenContent();
                adEventCallback.onAdImpression();
            }
        }, () -> {
            if (onScreen[0]) onUserEarnedRewardListener.onUserEarnedReward(new RewardItem(1, "reward"));
            if (adEventCallback != null) adEventCallback.onAdDismissedFullScreenContent();
        });
    }
}
