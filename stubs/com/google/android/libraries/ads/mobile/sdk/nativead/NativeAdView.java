/*
 * Stand-in for the Google Mobile Ads next-gen SDK's nativead.NativeAdView: the root of a native ad
 * layout, holding the asset views the app fills. registerNativeAd binds the ad: a click on the
 * call-to-action view reports a click, the media view shows a plain placeholder, and the
 * impression is reported once the view is on screen.
 */
package com.google.android.libraries.ads.mobile.sdk.nativead;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class NativeAdView extends FrameLayout {
    private View headlineView;
    private View bodyView;
    private View callToActionView;
    private View starRatingView;
    private View priceView;
    private View storeView;
    private View iconView;

    public NativeAdView(@NonNull Context context) {
        super(context);
    }

    public NativeAdView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public NativeAdView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void registerNativeAd(@NonNull NativeAd nativeAd, @Nullable MediaView mediaView) {
        if (callToActionView != null) callToActionView.setOnClickListener(v -> nativeAd.reportClick());
        if (mediaView != null) mediaView.setBackgroundColor(Color.rgb(189, 189, 189));
        // A posted action runs once the view is attached, that is, once the ad is on screen.
        post(nativeAd::reportImpression);
    }

    @Nullable
    public View getHeadlineView() {
        return headlineView;
    }

    public void setHeadlineView(@Nullable View headlineView) {
        this.headlineView = headlineView;
    }

    @Nullable
    public View getBodyView() {
        return bodyView;
    }

    public void setBodyView(@Nullable View bodyView) {
        this.bodyView = bodyView;
    }

    @Nullable
    public View getCallToActionView() {
        return callToActionView;
    }

    public void setCallToActionView(@Nullable View callToActionView) {
        this.callToActionView = callToActionView;
    }

    @Nullable
    public View getStarRatingView() {
        return starRatingView;
    }

    public void setStarRatingView(@Nullable View starRatingView) {
        this.starRatingView = starRatingView;
    }

    @Nullable
    public View getPriceView() {
        return priceView;
    }

    public void setPriceView(@Nullable View priceView) {
        this.priceView = priceView;
    }

    @Nullable
    public View getStoreView() {
        return storeView;
    }

    public void setStoreView(@Nullable View storeView) {
        this.storeView = storeView;
    }

    @Nullable
    public View getIconView() {
        return iconView;
    }

    public void setIconView(@Nullable View iconView) {
        this.iconView = iconView;
    }
}
