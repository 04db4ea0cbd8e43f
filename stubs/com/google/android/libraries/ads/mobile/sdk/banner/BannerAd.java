/*
 * Stand-in for the Google Mobile Ads next-gen SDK's banner.BannerAd: a loaded banner. It reports
 * its impression once, when its placeholder is on screen, and a click on it; a destroyed banner
 * reports nothing.
 */
package com.google.android.libraries.ads.mobile.sdk.banner;

import androidx.annotation.Nullable;

public final class BannerAd {
    private BannerAdEventCallback adEventCallback;
    private boolean impressionReported;
    private boolean destroyed;

    BannerAd() {
    }

    @Nullable
    public BannerAdEventCallback getAdEventCallback() {
        return adEventCallback;
    }

    public void setAdEventCallback(@Nullable BannerAdEventCallback adEventCallback) {
        this.adEventCallback = adEventCallback;
    }

    public void destroy() {
        destroyed = true;
        adEventCallback = null;
    }

    void reportImpression() {
        if (destroyed || impressionReported) return;
        impressionReported = true;
        if (adEventCallback != null) adEventCallback.onAdImpression();
    }

    void reportClick() {
        if (!destroyed && adEventCallback != null) adEventCallback.onAdClicked();
    }
}
