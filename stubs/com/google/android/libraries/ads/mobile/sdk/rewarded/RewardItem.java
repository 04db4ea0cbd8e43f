/*
 * Stand-in for the Google Mobile Ads next-gen SDK's rewarded.RewardItem: the reward a rewarded ad
 * grants.
 */
package com.google.android.libraries.ads.mobile.sdk.rewarded;

import androidx.annotation.NonNull;

public final class RewardItem {
    private final int amount;
    private final String type;

    RewardItem(int amount, String type) {
        this.amount = amount;
        this.type = type;
    }

    public int getAmount() {
        return amount;
    }

    @NonNull
    public String getType() {
        return type;
    }
}
