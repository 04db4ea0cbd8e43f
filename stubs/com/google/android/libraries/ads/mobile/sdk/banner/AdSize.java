/*
 * Stand-in for the Google Mobile Ads next-gen SDK's banner.AdSize: a banner's size in dp. The
 * anchored adaptive size keeps the given width and takes 50 dp of height (90 dp from 728 dp wide).
 */
package com.google.android.libraries.ads.mobile.sdk.banner;

import android.content.Context;

import androidx.annotation.NonNull;

public final class AdSize {
    public static final AdSize BANNER = new AdSize(320, 50);

    private final int width;
    private final int height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    @NonNull
    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(@NonNull Context context, int width) {
        return new AdSize(width, width >= 728 ? 90 : 50);
    }
}
