/*
 * Stand-in for the Google Mobile Ads next-gen SDK's rewarded.OnUserEarnedRewardListener: told the
 * reward once the user has watched a rewarded ad.
 */
package com.google.android.libraries.ads.mobile.sdk.rewarded;

import androidx.annotation.NonNull;

public interface OnUserEarnedRewardListener {
    void onUserEarnedReward(@NonNull RewardItem rewardItem);
}
