/*
 * Stand-in for the Google Mobile Ads next-gen SDK's nativead.NativeAd: a native ad carrying plain
 * placeholder texts and a plain icon. It reports its impression once, when a NativeAdView it is
 * registered with comes on screen, and a click on that view's call-to-action; a destroyed ad
 * reports nothing.
 */
package com.google.android.libraries.ads.mobile.sdk.nativead;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class NativeAd {
    private final Image icon;
    private NativeAdEventCallback adEventCallback;
    private boolean impressionReported;
    private boolean destroyed;

    NativeAd() {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.OVAL);
        drawable.setColor(Color.rgb(66, 133, 244));
        drawable.setSize(96, 96);
        icon = new Image(drawable);
    }

    @Nullable
    public String getHeadline() {
        return "Test ad";
    }

    @Nullable
    public String getBody() {
        return "This is a placeholder native ad.";
    }

    @Nullable
    public String getCallToAction() {
        return "Open";
    }

    @Nullable
    public String getPrice() {
        return "Free";
    }

    @Nullable
    public String getStore() {
        return "Store";
    }

    @Nullable
    public Double getStarRating() {
        return 4.0;
    }

    @Nullable
    public Image getIcon() {
        return icon;
    }

    @Nullable
    public NativeAdEventCallback getAdEventCallback() {
        return adEventCallback;
    }

    public void setAdEventCallback(@Nullable NativeAdEventCallback adEventCallback) {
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

    /** An image asset of the ad. */
    public static final class Image {
        private final Drawable drawable;

        Image(Drawable drawable) {
            this.drawable = drawable;
        }

        @Nullable
        public Drawable getDrawable() {
            return drawable;
        }
    }

    /** The kinds of ad a native request may be answered with; the stand-in serves NATIVE. */
    public enum NativeAdType {
        NATIVE
    }

    /** The media shape a native request asks for. */
    public enum NativeMediaAspectRatio {
        UNKNOWN,
        ANY
    }
}
