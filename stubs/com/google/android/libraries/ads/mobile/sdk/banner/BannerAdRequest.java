/*
 * Stand-in for the Google Mobile Ads next-gen SDK's banner.BannerAdRequest: the ad unit id and
 * size of a banner request.
 */
package com.google.android.libraries.ads.mobile.sdk.banner;

import androidx.annotation.NonNull;

public final class BannerAdRequest {
    private final String adUnitId;
    private final AdSize adSize;

    private BannerAdRequest(String adUnitId, AdSize adSize) {
        this.adUnitId = adUnitId;
        this.adSize = adSize;
    }

    @NonNull
    public String getAdUnitId() {
        return adUnitId;
    }

    @NonNull
    public AdSize getAdSize() {
        return adSize;
    }

    public static final class Builder {
        private final String adUnitId;
        private final AdSize adSize;

        public Builder(@NonNull String adUnitId, @NonNull AdSize adSize) {
            this.adUnitId = adUnitId;
            this.adSize = adSize;
        }

        @NonNull
        public BannerAdRequest build() {
            return new BannerAdRequest(adUnitId, adSize);
        }
    }
}
