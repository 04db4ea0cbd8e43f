/*
 * Stand-in for the Google Mobile Ads next-gen SDK's common.AdRequest (the SDK is not served by
 * the registry). Holds the ad unit id of a full-screen ad request.
 */
package com.google.android.libraries.ads.mobile.sdk.common;

import androidx.annotation.NonNull;

public final class AdRequest {
    private final String adUnitId;

    private AdRequest(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    @NonNull
    public String getAdUnitId() {
        return adUnitId;
    }

    public static final class Builder {
        private final String adUnitId;

        public Builder(@NonNull String adUnitId) {
            this.adUnitId = adUnitId;
        }

        @NonNull
        public AdRequest build() {
            return new AdRequest(adUnitId);
        }
    }
}
