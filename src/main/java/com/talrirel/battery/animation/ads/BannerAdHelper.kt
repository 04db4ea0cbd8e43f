/*
 * Banner ads: one banner per unit id, loaded into the screen's container (an AdView added to it),
 * hidden for Pro users and when Remote Config turns the slot off, paused and resumed with the
 * screens (BaseActivity) and released when the screen goes.
 */
package com.talrirel.battery.animation.ads

import android.app.Activity
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.google.android.libraries.ads.mobile.sdk.banner.AdSize
import com.google.android.libraries.ads.mobile.sdk.banner.AdView
import com.google.android.libraries.ads.mobile.sdk.banner.BannerAd
import com.google.android.libraries.ads.mobile.sdk.banner.BannerAdRequest
import com.google.android.libraries.ads.mobile.sdk.common.AdLoadCallback
import com.google.android.libraries.ads.mobile.sdk.common.LoadAdError
import com.talrirel.battery.animation.utils.AnimationUtils

/**
 * State is kept per process, keyed by unit id, so each id has at most one AdView at a time;
 * loading an id again destroys the previous view first.
 */
object BannerAdHelper {
    private const val TAG = "BannerAdHelper"

    /** The banner of one unit id: its view and whether it is paused. */
    class GlobalBannerState(val adView: AdView) {
        var isPaused = false
    }

    private val banners = mutableMapOf<String, GlobalBannerState>()

    fun loadBannerAd(
        activity: Activity?,
        container: ViewGroup,
        bannerId: String,
        isCollapsibleAdEnabled: Boolean,
        isProUser: Boolean,
        isRemoteEnabled: Boolean,
        onAdLoaded: () -> Unit,
        onAdFailed: () -> Unit
    ) {
        // When any check fails, the container is hidden and onAdFailed runs at once; an existing
        // banner for this id is left as it is.
        if (isProUser || !isRemoteEnabled || !AnimationUtils.isValid(activity) ||
            !AnimationUtils.isInternetAvailable(activity)
        ) {
            container.visibility = View.GONE
            onAdFailed()
            return
        }
        // The old view of this id is destroyed before the new one is made. removeView does nothing
        // if that view sat in another container; removeAllViews then clears whatever this
        // container still holds.
        releaseBanner(bannerId, container)
        val adView = AdView(activity!!)
        banners[bannerId] = GlobalBannerState(adView)
        container.removeAllViews()
        container.addView(adView)
        container.visibility = View.VISIBLE
        // The width comes from the screen, not the container, converted to dp and truncated: 1080
        // px at density 2.75 gives 392 dp.
        val widthDp = (container.resources.displayMetrics.widthPixels / container.resources.displayMetrics.density).toInt()
        val adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity, widthDp)
        adView.loadAd(BannerAdRequest.Builder(bannerId, adSize).build(), object : AdLoadCallback<BannerAd> {
            override fun onAdLoaded(ad: BannerAd) {
                Log.d(TAG, "Banner loaded: $bannerId (collapsible=$isCollapsibleAdEnabled)")
                onAdLoaded()
            }

            // On success nothing changes in the layout, because the container was made visible
            // before the request; only failure hides it again.
            override fun onAdFailedToLoad(adError: LoadAdError) {
                Log.w(TAG, "Banner failed: $bannerId ${adError.message}")
                container.visibility = View.GONE
                onAdFailed()
            }
        })
    }

    /**
     * This overload forwards with empty callbacks, for callers that don't need the result.
     */
    fun loadBannerAd(
        activity: Activity?,
        flBannerAd: FrameLayout,
        bannerId: String,
        isCollapse: Boolean,
        isPro: Boolean,
        isShowBannerAds: Boolean
    ) = loadBannerAd(activity, flBannerAd, bannerId, isCollapse, isPro, isShowBannerAds, {}, {})

    /**
     * Only the flag is set; an unknown id is ignored.
     */
    fun pauseBanner(bannerId: String) {
        banners[bannerId]?.isPaused = true
    }

    fun resumeBanner(bannerId: String) {
        banners[bannerId]?.isPaused = false
    }

    fun pauseAllBanners() {
        banners.values.forEach { it.isPaused = true }
    }

    fun resumeAllBanners() {
        banners.values.forEach { it.isPaused = false }
    }

    /**
     * Removing from the map first means a second call for the same id does nothing.
     */
    fun releaseBanner(bannerId: String, container: ViewGroup) {
        banners.remove(bannerId)?.adView?.let {
            it.destroy()
            container.removeView(it)
        }
    }
}
