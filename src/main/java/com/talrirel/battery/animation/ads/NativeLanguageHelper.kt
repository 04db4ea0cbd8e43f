/*
 * Keeps at most one ad object from NativeAdLoader.load in a shared cache and binds it into whichever
 * FrameLayout the most recent showAd call named. showAd records that call in latestRequest, then
 * loadAdInternal runs. loadAdInternal gives up for pro users, disabled ads or no network, and
 * retries each second until MyApplication reports the SDK ready. It then shows a cached ad if
 * there is one; otherwise it shows a shimmer placeholder and starts a request. Callbacks read
 * latestRequest when they fire, not when the load began, so a result follows the newest screen.
 * showAdInContainer inflates, fills and binds the view; the impression callback empties the cache,
 * and destroy resets all shared state.
 */
package com.talrirel.battery.animation.ads

import com.google.android.libraries.ads.mobile.sdk.banner.BannerAd
import com.google.android.libraries.ads.mobile.sdk.common.AdChoicesPlacement
import com.google.android.libraries.ads.mobile.sdk.common.FullScreenContentError
import com.google.android.libraries.ads.mobile.sdk.common.LoadAdError
import com.google.android.libraries.ads.mobile.sdk.nativead.CustomNativeAd
import com.google.android.libraries.ads.mobile.sdk.nativead.NativeAd
import com.google.android.libraries.ads.mobile.sdk.nativead.NativeAdEventCallback
import com.google.android.libraries.ads.mobile.sdk.nativead.NativeAdLoader
import com.google.android.libraries.ads.mobile.sdk.nativead.NativeAdLoaderCallback
import com.google.android.libraries.ads.mobile.sdk.nativead.NativeAdRequest
import android.app.Activity
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.libraries.ads.mobile.sdk.nativead.MediaView
import com.google.android.libraries.ads.mobile.sdk.nativead.NativeAdView
import com.talrirel.battery.animation.MyApplication
import com.talrirel.battery.animation.R
import com.talrirel.battery.animation.utils.AnimationUtils
import com.talrirel.battery.animation.utils.AppPreferences
import java.lang.ref.WeakReference

object NativeLanguageHelper {

    private const val TAG = "AdNativeLanguage"
    /**
     * Shared cache across screens. It is set when a load succeeds, the older instance is destroyed
     * when a newer one arrives, and it is cleared on impression or in destroy(). While it is
     * non-null, loadAdInternal shows it instead of making a new request.
     */
    var nativeAd: NativeAd? = null
    /**
     * Keeps a second request from starting while one is in flight. It is set after NativeAdLoader.load is
     * called and cleared in the failure and load callbacks, the catch block, the impression
     * callback and the early exits of showAdInContainer.
     */
    private var isAdLoading = false
    /**
     * The ad whose impression emptied the cache; it stays on screen until another ad replaces it
     * in showAdInContainer, which then destroys it.
     */
    private var impressedAd: NativeAd? = null
    /**
     * Weak, so the singleton does not pin a finished screen's view tree. It is used to empty the
     * previous container when the ad moves elsewhere, and by isAdActiveInContainer.
     */
    private var currentContainerRef: WeakReference<FrameLayout>? = null
    /**
     * Set by every showAd call. Callbacks prefer its container, layout, media flag, activity and
     * failure callback over the values captured by loadAdInternal, so a load started for screen A
     * can land in screen B.
     */
    private var latestRequest: PendingRequest? = null

    /**
     * Both references are weak; when one has been cleared, callers fall back to the arguments of
     * the original loadAdInternal call. onAdLoaded is not stored here, so the success callback
     * always comes from the call that started the load.
     */
    data class PendingRequest(
        val containerRef: WeakReference<FrameLayout>,
        val layoutTypeNumber: Int,
        val showNativeMedia: Boolean,
        val onAdFailed: (() -> Unit)? = null,
        val activityRef: WeakReference<Activity>? = null
    )

    /**
     * Every layout number gives the same AdChoicesPlacement value, which becomes the one AdChoicesPlacement argument of the
     * request.
     */
    private fun adChoice(layoutTypeNumber: Int): AdChoicesPlacement = AdChoicesPlacement.TOP_RIGHT

    // =============================================================
    // ---------------------  Layout Resolver ---------------------
    // =============================================================
    // Returns the ad layout (first) and its shimmer placeholder layout (second).
    private fun resolveLayoutResources(layoutTypeNumber: Int): Pair<Int, Int> =
        when(layoutTypeNumber){
            // Numbers 1 to 14 each select an ad layout and its matching shimmer. Any other value,
            // such as 0 or 15, gets the same pair as 1.
            1 -> Pair(R.layout.view_native_no_media_large_cta_1, R.layout.view_native_no_media_large_cta_1_shimmer)
            2 -> Pair(R.layout.view_native_small_banner_1, R.layout.view_native_small_banner_1_shimmer)
            3 -> Pair(R.layout.native_ad_small_media_1, R.layout.native_ad_small_media_1_shimmer)
            4 -> Pair(R.layout.view_native_large_media_1, R.layout.view_native_large_media_1_shimmer)
            5 -> Pair(R.layout.view_native_large_media_2, R.layout.view_native_large_media_2_shimmer)
            6 -> Pair(R.layout.view_native_large_media_3, R.layout.view_native_large_media_3_shimmer)
            7 -> Pair(R.layout.view_native_fullscreen_1, R.layout.view_native_fullscreen_1_shimmer)
            8 -> Pair(R.layout.view_native_no_media_large_cta_2, R.layout.view_native_no_media_large_cta_2_shimmer)
            9 -> Pair(R.layout.view_native_no_media_large_cta_3, R.layout.view_native_no_media_large_cta_3_shimmer)
            10 -> Pair(R.layout.view_native_no_media_large_cta_4, R.layout.view_native_no_media_large_cta_4_shimmer)
            11 -> Pair(R.layout.view_native_no_media_large_cta_5, R.layout.view_native_no_media_large_cta_5_shimmer)
            12 -> Pair(R.layout.native_ad_small_media_2, R.layout.native_ad_small_media_2_shimmer)
            13 -> Pair(R.layout.view_native_small_banner_2, R.layout.view_native_small_banner_2_shimmer)
            14 -> Pair(R.layout.native_ad_bottom_media_120, R.layout.native_ad_bottom_media_120_shimmer)
            else -> Pair(R.layout.view_native_no_media_large_cta_1, R.layout.view_native_no_media_large_cta_1_shimmer)
        }

    // =============================================================
    // ---------------------  Ad Loader --------------------------
    // =============================================================
    private fun loadAdInternal(
        activity: Activity,
        adUnitId: String,
        isAdsEnable: Boolean,
        isProUser: Boolean,
        adContainer: FrameLayout? = null,
        layoutTypeNumber: Int = 1,
        showNativeMedia: Boolean = false,
        onAdLoaded: (() -> Unit)? = null,
        onAdFailed: (() -> Unit)? = null
    )
    {
        try {
            // An invalid activity returns silently: the container is untouched and onAdFailed is
            // not called.
            if (!AnimationUtils.isValid(activity)) return

            // Nothing is requested and the cached ad is kept; the container is hidden and the
            // failure callback fires at once.
            if (isProUser || !isAdsEnable || !AnimationUtils.isInternetAvailable(activity)) {
                Log.d(TAG, "lang : ⚠️ net off / remote / Pro user - skip native ad. isProUser $isProUser / $isAdsEnable")
                adContainer?.visibility = View.GONE
                onAdFailed?.invoke()
                return
            }

            if (!MyApplication.isMobileAdsInitialized()) {
                Log.d(TAG, "lang : ⏳ Mobile Ads SDK initializing or Consent not granted - delaying request...")
                // The retry re-enters at the top with identical arguments, so the pro, enabled and
                // network checks run again each second. The posted lambda holds the activity
                // strongly until it runs.
                Handler(Looper.getMainLooper()).postDelayed({
                    loadAdInternal(activity, adUnitId, isAdsEnable, isProUser, adContainer, layoutTypeNumber, showNativeMedia, onAdLoaded, onAdFailed)
                }, 1000)
                return
            }
            // The cached ad is used before any shimmer or request. The latest container wins, then
            // adContainer. If both are null the method returns with no callback and the ad stays
            // cached for the next call.
            nativeAd?.let {
                val targetContainerRef = latestRequest?.containerRef?.get() ?: adContainer
                val layoutType = latestRequest?.layoutTypeNumber ?: layoutTypeNumber
                val showMedia = latestRequest?.showNativeMedia ?: showNativeMedia

                if (targetContainerRef != null) {
                    Log.d(TAG, "lang : ✅ Showing cached ad in latest container.")
                    showAdInContainer(targetContainerRef, it, layoutType, showMedia)
                    onAdLoaded?.invoke()
                } else {
                    Log.d(TAG, "lang : ℹ️ Ad already cached, but no container available yet.")
                }
                return
            }

            // ✅ Then show shimmer
            adContainer?.let { showShimmer(it, layoutTypeNumber, showNativeMedia) }

            // The shimmer above is shown even when a load is already running; that load's
            // callbacks deliver into this container through latestRequest.
            if (isAdLoading) {
                Log.d(TAG, "already Loading : $adUnitId")
                return
            }

            Log.e(TAG, "Request New ad : $adUnitId")
            // Only adUnitId and adChoice's value vary between calls.
            val nativeConfig = listOf(NativeAd.NativeAdType.NATIVE)
            val request = NativeAdRequest.Builder(adUnitId, nativeConfig)
                .setAdChoicesPlacement(adChoice(layoutTypeNumber))
                .build()


            val callback = object : NativeAdLoaderCallback {

                // Runs on the UI thread of the latest activity, or else the original one. It hides
                // the latest container and prefers the latest failure callback.
                override fun onAdFailedToLoad(adError: LoadAdError) {
                    val lactivity = latestRequest?.activityRef?.get() ?: activity
                    lactivity.runOnUiThread {
                        Log.w(TAG, "Failed and Ad id: $adUnitId . Error: ${adError.message}")
                        isAdLoading = false
                        val finalContainer = latestRequest?.containerRef?.get() ?: adContainer
                        finalContainer?.visibility = View.GONE
                        (latestRequest?.onAdFailed ?: onAdFailed)?.invoke()
                    }
                }

                override fun onAdLoadingCompleted() {

                }

                // The new ad replaces and destroys the previous cache entry. It is cached even
                // when the activity is no longer valid or no container is left, so a later showAd
                // shows it from cache.
                override fun onNativeAdLoaded(nativeAd: NativeAd) {
                    val lactivity = latestRequest?.activityRef?.get() ?: activity
                    lactivity.runOnUiThread {
                        Log.d(TAG, "Loaded ad id: $adUnitId")
                        isAdLoading = false
                        NativeLanguageHelper.nativeAd?.destroy() // cleanup previous
                        NativeLanguageHelper.nativeAd = nativeAd

                        if (AnimationUtils.isValid(lactivity)) {
                            val finalContainer = latestRequest?.containerRef?.get() ?: adContainer
                            val layoutType = latestRequest?.layoutTypeNumber ?: layoutTypeNumber
                            val showMedia = latestRequest?.showNativeMedia ?: showNativeMedia

                            finalContainer?.let {
                                showAdInContainer(it, nativeAd, layoutType, showMedia)
                                Log.i(TAG, "lang : ✅ Native ad bound to latest container")
                                onAdLoaded?.invoke()
                            } ?: Log.i(TAG, "lang : ✅ Native ad loaded, but no container available yet")
                        } else {
                            Log.i(TAG, "lang : ⚠️ Activity not valid, ad kept for later binding")
                        }
                    }
                }

                override fun onBannerAdLoaded(bannerAd: BannerAd) {

                }

                override fun onCustomNativeAdLoaded(customNativeAd: CustomNativeAd) {

                }
            }

            // If NativeAdLoader.load throws, the flag is never set and the catch below reports the failure.
            NativeAdLoader.load(request, callback)
            isAdLoading = true

        } catch (e: Exception) {
            // Covers the checks, the retry scheduling, the shimmer call and the request building.
            // It hides the container and calls back the same way as onAdFailedToLoad.
            val lactivity = latestRequest?.activityRef?.get() ?: activity
            lactivity.runOnUiThread {
                Log.w(TAG, "lang : ❌ Error loading ad: ${e.localizedMessage}", e)
                val finalContainer = latestRequest?.containerRef?.get() ?: adContainer
                finalContainer?.visibility = View.GONE
                (latestRequest?.onAdFailed ?: onAdFailed)?.invoke()
                isAdLoading = false
            }
        }
    }

    // =============================================================
    // ---------------------  Layout Logic: no-media / media ------
    private fun layoutWithoutMedia(layoutTypeNumber: Int, showNativeMedia: Boolean) : Int {
        // When media is not wanted, the media layouts 1, 3, 4, 5, 6, 7, 12 and 14 become 8. For
        // example, (4, false) gives 8, which is view_native_no_media_large_cta_2; (4, true) stays
        // 4; (2, false) stays 2. The shimmer and the ad both go through this, so the placeholder
        // matches the final view.
        if (!showNativeMedia){
            when(layoutTypeNumber){
                1,3,4,5,6,7,12,14 -> return 8
            }
        }
        return layoutTypeNumber
    }

    // =============================================================
    // ---------------------  Show Ad in Container -----------------
    // =============================================================
    private fun showAdInContainer(
        container: FrameLayout,
        ad: NativeAd?,
        layoutTypeNumber: Int,
        showNativeMedia: Boolean
    ) {
        // The validity check is skipped when the container's context is not an Activity.
        val activity = container.context
        if (activity is Activity && !AnimationUtils.isValid(activity)) return


        // Posted, so everything below runs later on the container's thread. The pro check, the ad
        // and the container state are all read then, not at call time.
        container.post {
            try {

                // A null ad only clears the loading flag; the container keeps whatever it shows.
                if (ad == null) {
                    isAdLoading = false
                    return@post
                }

                // ✅ Pro user check
                if (AppPreferences.getInstance(activity).isProUser) {
                    // Pro status is read from AppPreferences at bind time, not from the isProUser
                    // given to showAd, so an upgrade between load and bind hides the container.
                    container.visibility = View.GONE
                    isAdLoading = false
                    return@post
                }

                // ✅ Remove previous container's ad
                currentContainerRef?.get()?.takeIf { it != container }?.apply { removeAllViews() }

                // Uses the same no-media substitution as showShimmer.
                val layoutRes = resolveLayoutResources(layoutWithoutMedia(layoutTypeNumber, showNativeMedia)).first
                val inflater = LayoutInflater.from(container.context)
                // Every layout's root must be a NativeAdView. If it is not, the cast throws, the
                // catch below logs it, and the container keeps its shimmer.
                val adView = inflater.inflate(layoutRes, container, false) as NativeAdView

                // ✅ Stop shimmer
                adView.findViewById<ShimmerFrameLayout>(R.id.shimmerNativeDark)?.apply {
                    // Some ad layouts carry their own shimmer under shimmerNativeDark; it is
                    // stopped and hidden once real content fills the view.
                    stopShimmer()
                    visibility = View.GONE
                }

                // ✅ Headline
                adView.headlineView = adView.findViewById(R.id.ad_headline)
                (adView.headlineView as TextView?)?.text = ad.headline

                // ✅ Body
                adView.bodyView = adView.findViewById(R.id.ad_body)
                // A null body is shown as an empty string, and no text is set when the layout has
                // no body view.
                if (adView.bodyView != null) (adView.bodyView as TextView).text = ad.body ?: ""

                // ✅ CTA
                adView.callToActionView = adView.findViewById(R.id.ad_call_to_action)
                (adView.callToActionView as AppCompatButton?)?.text = ad.callToAction

                // ✅ Rating
                val ratingBar = adView.findViewById<RatingBar>(R.id.ad_rating_bar)
                val ratingText = adView.findViewById<TextView>(R.id.ad_rating_text)
                // The rating is shown only when it is above zero, and the star view is registered
                // only if the layout has a rating bar. For example, 4.46 sets the bar to 4.46 and
                // the text to "4.5", formatted with the default locale.
                ad.starRating?.let { rating ->
                    if (rating > 0) {
                        ratingBar?.let {
                            adView.starRatingView = it
                            it.rating = rating.toFloat()
                            it.visibility = View.VISIBLE
                        }
                        ratingText?.apply {
                            text = String.format("%.1f", rating)
                            visibility = View.VISIBLE
                        }
                    } else {
                        ratingBar?.visibility = View.GONE
                        ratingText?.apply { visibility = View.GONE }
                    }
                } ?: run {
                    ratingBar?.visibility = View.GONE
                    ratingText?.visibility = View.GONE
                }

                // ✅ Icon
                ad.icon?.drawable?.let { drawable ->
                    (adView.findViewById<ImageView>(R.id.ad_app_icon))?.apply {
                        setImageDrawable(drawable)
                        visibility = View.VISIBLE
                    }
                } ?: run {
                    // Hidden when ad.icon or its drawable is null.
                    adView.findViewById<ImageView>(R.id.ad_app_icon)?.visibility = View.GONE
                }

                // ✅ Price
                adView.priceView = adView.findViewById(R.id.ad_price)
                (adView.priceView as? TextView)?.let {
                    // A null or empty price hides the price view.
                    val price = ad.price
                    if (!price.isNullOrEmpty()) {
                        it.text = price
                        it.visibility = View.VISIBLE
                    } else {
                        it.visibility = View.GONE
                    }
                }

                // ✅ Store
                adView.storeView = adView.findViewById(R.id.ad_store)
                adView.storeView?.let { storeView ->
                    val store = ad.store
                    if (!store.isNullOrEmpty()) {
                        (storeView as? TextView)?.text = store
                        storeView.visibility = View.VISIBLE
                        // ad_advertiser is only ever made visible here; when the store is empty it
                        // keeps its state from the layout.
                        adView.findViewById<View>(R.id.ad_advertiser)?.visibility = View.VISIBLE
                    } else {
                        storeView.visibility = View.GONE
                    }
                }

                // ✅ Media: registered with the ad below, which fills it
                val adMedia = adView.findViewById<MediaView>(R.id.ad_media)

                // ✅ Impression callback
                ad.adEventCallback = object : NativeAdEventCallback {
                    // After the first impression the cache is emptied, so the next showAd requests
                    // a new ad instead of showing this one again. The view already bound stays in
                    // its container.
                    override fun onAdImpression() {
                        impressedAd = ad
                        nativeAd = null
                        isAdLoading = false
                    }
                }

                // ✅ Bind ad to adView
                adView.registerNativeAd(ad, adMedia)

                // ✅ Attach to container
                container.visibility = View.VISIBLE
                // Removes the shimmer or the earlier ad view. currentContainerRef changes only
                // after the new view is attached.
                container.removeAllViews()
                container.addView(adView)
                currentContainerRef = WeakReference(container)
                // The ad an impression took out of the cache is released once another ad's view
                // has replaced it.
                if (impressedAd !== ad) { impressedAd?.destroy(); impressedAd = null }

                Log.d(TAG, "lang : 🎯 Ad bound to container.")

            } catch (e: Exception) {
                // On failure the container keeps its earlier content and isAdLoading is left as it
                // was.
                Log.w(TAG, "lang : ❌ Error binding ad: ${e.localizedMessage}", e)
            }
        }
    }

    // =============================================================
    // ---------------------  Shimmer Logic -------------------------
    // =============================================================
    private fun showShimmer(container: FrameLayout, layoutTypeNumber: Int, showNativeMedia: Boolean) {
        container.post {
            // Uses the same remapped layout number as the ad, so the placeholder has the same
            // size.
            val layoutRes = resolveLayoutResources(layoutWithoutMedia(layoutTypeNumber, showNativeMedia)).second
            val shimmerView = LayoutInflater.from(container.context).inflate(layoutRes, container, false)
            shimmerView.findViewById<View>(R.id.sh_media_shimmer)?.apply {
                // The media placeholder shows only when media is wanted and the layout is not 3.
                // For example, (5, true) shows it and (3, true) hides it; (3, false) has already
                // become layout 8.
                if (showNativeMedia && layoutTypeNumber != 3) {
                    visibility = View.VISIBLE
                    Log.d(TAG, "lang : ✨ Shimmer shown with media.")
                } else {
                    visibility = View.GONE
                    Log.d(TAG, "lang : ✨ Shimmer shown without media.")
                }
            }
            container.visibility = View.VISIBLE
            container.removeAllViews()
            container.addView(shimmerView)
        }
    }

    // =============================================================
    // ---------------------  Cleanup -------------------------------
    // =============================================================
    fun destroy() {
        // Only the shared state is reset; views already in containers stay. A request still in
        // flight runs its callbacks afterwards and falls back to its own arguments, because
        // latestRequest is now null.
        Log.d(TAG, "lang : 🗑️ Cleaning up native ads...")
        nativeAd?.destroy()
        nativeAd = null
        isAdLoading = false
        latestRequest = null
        currentContainerRef = null
    }

    // =============================================================
    // ---------------------  Public API ---------------------------
    // =============================================================
    fun isAdActiveInContainer(container: FrameLayout): Boolean = currentContainerRef?.get() == container

    /**
     * adContainer may be null. Its weak reference then yields null, and the callbacks fall back to
     * the load's own container.
     */
    fun showAd(activity: Activity, adUnitId: String, isAdsEnable: Boolean, isProUser: Boolean,
               adContainer: FrameLayout?, layoutTypeNumber: Int, showNativeMedia: Boolean = false,
               onAdLoaded: (() -> Unit)? = null, onAdFailed: (() -> Unit)? = null) {
        // Replaced before loading, so callbacks of a load that is already running go to this
        // call's container, activity and failure callback.
        latestRequest = PendingRequest(WeakReference<FrameLayout>(adContainer), layoutTypeNumber, showNativeMedia, onAdFailed, WeakReference(activity)) // ✅ Track latest
        loadAdInternal(activity, adUnitId, isAdsEnable, isProUser, adContainer, layoutTypeNumber, showNativeMedia, onAdLoaded, onAdFailed)
    }

    fun showAd(activity: Activity, adUnitId: String, isAdsEnable: Boolean, isProUser: Boolean,
               adContainer: FrameLayout, showNativeMedia: Boolean = false,
               onAdLoaded: (() -> Unit)? = null, onAdFailed: (() -> Unit)? = null) {
        // Always uses layout 1.
        showAd(activity, adUnitId, isAdsEnable, isProUser, adContainer, 1, showNativeMedia, onAdLoaded, onAdFailed) // ✅ Pass properly
    }

}
