/*
 * Stand-in for the Google Mobile Ads next-gen SDK's nativead.NativeAdRequest: the ad unit id, the
 * kinds of ad asked for, the AdChoices corner and the media shape.
 */
package com.google.android.libraries.ads.mobile.sdk.nativead;

import androidx.annotation.NonNull;

import com.google.android.libraries.ads.mobile.sdk.common.AdChoicesPlacement;

import java.util.ArrayList;
import java.util.List;

public final class NativeAdRequest {
    private final String adUnitId;
    private final List<NativeAd.NativeAdType> nativeAdTypes;
    /**
     * Both settings are kept private with no getter in this stub, so they change nothing about the
     * placeholder ad, unlike the SDK, where they place the AdChoices overlay and shape the media
     * served.
     */
    private final AdChoicesPlacement adChoicesPlacement;
    private final NativeAd.NativeMediaAspectRatio mediaAspectRatio;

    private NativeAdRequest(Builder builder) {
        adUnitId = builder.adUnitId;
        nativeAdTypes = builder.nativeAdTypes;
        adChoicesPlacement = builder.adChoicesPlacement;
        mediaAspectRatio = builder.mediaAspectRatio;
    }

    @NonNull
    public String getAdUnitId() {
        return adUnitId;
    }

    @NonNull
    public List<NativeAd.NativeAdType> getNativeAdTypes() {
        return nativeAdTypes;
    }

    public static final class Builder {
        private final String adUnitId;
        private final List<NativeAd.NativeAdType> nativeAdTypes;
        private AdChoicesPlacement adChoicesPlacement = AdChoicesPlacement.TOP_RIGHT;
        private NativeAd.NativeMediaAspectRatio mediaAspectRatio = NativeAd.NativeMediaAspectRatio.UNKNOWN;

        public Builder(@NonNull String adUnitId, @NonNull List<NativeAd.NativeAdType> nativeAdTypes) {
            this.adUnitId = adUnitId;
            this.nativeAdTypes = new ArrayList<>(nativeAdTypes);
        }

        @NonNull
        public Builder setAdChoicesPlacement(@NonNull AdChoicesPlacement adChoicesPlacement) {
            this.adChoicesPlacement = adChoicesPlacement;
            return this;
        }

        @NonNull
        public Builder setMediaAspectRatio(@NonNull NativeAd.NativeMediaAspectRatio mediaAspectRatio) {
            this.mediaAspectRatio = mediaAspectRatio;
            return this;
        }

        @NonNull
        public NativeAdRequest build() {
            return new NativeAdRequest(this);
        }
    }
}
