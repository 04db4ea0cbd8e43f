/*
 * Stand-in for the Google Mobile Ads next-gen SDK's banner.AdView: the frame a banner loads into.
 * loadAd answers later on the main thread: the frame then shows a plain placeholder of the
 * requested height that says it is an ad, and the callback gets the BannerAd; or, when the ad unit
 * id is empty, a LoadAdError and the frame stays empty.
 */
package com.google.android.libraries.ads.mobile.sdk.banner;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.libraries.ads.mobile.sdk.common.AdLoadCallback;
import com.google.android.libraries.ads.mobile.sdk.common.LoadAdError;
import com.google.android.libraries.ads.mobile.sdk.internal.StandInAds;

public class AdView extends FrameLayout {
    private BannerAd bannerAd;

    public AdView(@NonNull Context context) {
        super(context);
    }

    public AdView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public AdView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void loadAd(@NonNull BannerAdRequest request, @NonNull AdLoadCallback<BannerAd> callback) {
        StandInAds.post(() -> {
            LoadAdError error = StandInAds.loadError(request.getAdUnitId());
            if (error != null) {
                callback.onAdFailedToLoad(error);
                return;
            }
            destroy();
            BannerAd ad = new BannerAd();
            bannerAd = ad;
            TextView placeholder = new TextView(getContext());
            placeholder.setText("Ad (banner placeholder)");
            placeholder.setGravity(Gravity.CENTER);
            placeholder.setTextColor(Color.WHITE);
            placeholder.setBackgroundColor(Color.rgb(32, 33, 36));
            placeholder.setOnClickListener(v -> ad.reportClick());
            int height = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                    request.getAdSize().getHeight(), getResources().getDisplayMetrics()));
            addView(placeholder, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
            callback.onAdLoaded(ad);
            // A posted action runs once the view is attached, that is, once the banner is on screen.
            post(ad::reportImpression);
        });
    }

    public void destroy() {
        removeAllViews();
        if (bannerAd != null) bannerAd.destroy();
        bannerAd = null;
    }
}
