/*
 * Shows native ads inside caller-supplied FrameLayout containers using two independent schemes: a
 * keyed cache that holds one ad per module and slot, and a per-module pool of up to poolSize ads
 * that many containers share. Both entry points first collapse the container when ads are off or
 * the device is offline. They then retry every second until MyApplication.isMobileAdsInitialized()
 * returns true, and after that either reuse an ad already held or queue the container and issue a
 * single request whose listener callbacks run through runOnUiThread. Rendering, shimmer
 * placeholders and hiding all run in container.post blocks, and hideContainer's zero height is
 * undone by restoreContainerHeight. clearModule destroys and forgets everything held for a module.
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
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.libraries.ads.mobile.sdk.nativead.MediaView
import com.google.android.libraries.ads.mobile.sdk.nativead.NativeAdView
import com.talrirel.battery.animation.MyApplication
import com.talrirel.battery.animation.R
import com.talrirel.battery.animation.utils.AnimationUtils
import com.talrirel.battery.animation.utils.AppPreferences
import android.app.Activity
import android.graphics.Rect
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import java.lang.ref.WeakReference

/**
 * Being an object, its cache and pools outlive any single activity; containers are held only
 * through WeakReference, while ad objects stay until they are replaced or clearModule destroys
 * them.
 */
object NativeListAdHelper {

    private const val TAG = "NativeListAdHelper"

    /**
     * Which module a native ad request came from.
     */
    enum class Module {
        /**
         * Each constant's name is its pool key in bindPooled, and clearAll walks every constant,
         * so a new constant is covered by both.
         */
        WIDGET,
        EMOJI,
        ANIMATION
    }

    /** Unique key combining module + slot name. Cache isolated per module. */
    private data class CacheKey(
        val module: Module,
        val slot: String
    )

    /**
     * Entry stores a single NativeAd and which container(s) are waiting for it.
     */
    private data class CacheEntry(
        var nativeAd: NativeAd? = null,
        var isLoading: Boolean = false,
        var layoutTypeNumber: Int = LAYOUT_SMALL_MEDIA,
        var boundContainer: WeakReference<FrameLayout>? = null,
        val waitingContainers: MutableList<WeakReference<FrameLayout>> = mutableListOf()
    )

    // Cache: module -> slot -> CacheEntry
    private val cache = mutableMapOf<CacheKey, CacheEntry>()

    /**
     * Default layout number; renderAd only tells 12 apart from every other value, so 3 inflates
     * native_ad_small_media_1.
     */
    const val LAYOUT_SMALL_MEDIA = 3

    /**
     * Cooldown for pooled requests: a failure at t=100,000 ms blocks new requests until the clock
     * passes 130,000 ms.
     */
    private const val POOL_RETRY_AFTER_FAIL_MS = 30_000L

    /**
     * Mutable state for one module's pool; isLoading keeps at most one request outstanding per
     * pool.
     */
    private class PoolEntry {
        val ads = mutableListOf<NativeAd>()
        /**
         * Pairs of slot priority and container; lower priority values win in handleNativeAdLoaded.
         */
        val waiting = mutableListOf<Pair<Int, WeakReference<FrameLayout>>>() // priority, container
        /**
         * Keyed by the ad object, so each ad maps to at most one container at a time.
         */
        val boundTo = mutableMapOf<NativeAd, WeakReference<FrameLayout>>()
        var isLoading = false
        /**
         * Starts at 0, so the cooldown check always passes for the first request.
         */
        var lastFailAtMs = 0L
    }

    // Per-module pool of shared native ads
    private val pools = mutableMapOf<String, PoolEntry>()

    /**
     * Request and bind a native ad into an existing container.
     * If a cached ad exists for this key, show it immediately.
     * Otherwise, show shimmer and queue — when loaded, show it in the first queued container.
     */
    fun bind(
        module: Module,
        activity: Activity,
        adUnitId: String,
        hasNoAds: Boolean,
        isConnected: Boolean,
        container: FrameLayout,
        layoutTypeNumber: Int = LAYOUT_SMALL_MEDIA,
        slotKey: String = "default",
        onAdFailed: (() -> Unit)? = null
    ) {
        // Early exit: disabled ads, caller-reported offline or no actual connectivity collapses
        // the container and fires onAdFailed, and no cache entry is created.
        if (hasNoAds || !isConnected || !AnimationUtils.isInternetAvailable(activity)) {
            hideContainer(container)
            onAdFailed?.invoke()
            return
        }

        // Blank slot keys fold into "default", so "" and " " share the default slot's entry.
        val cacheKey = CacheKey(module, if (slotKey.isBlank()) "default" else slotKey)
        val entry = cache.getOrPut(cacheKey) { CacheEntry(layoutTypeNumber = layoutTypeNumber) }
        entry.layoutTypeNumber = layoutTypeNumber

        // If already bound to this container and visible, skip
        if (entry.boundContainer?.get() === container && container.childCount > 0 && entry.nativeAd != null) {
            // The same container already holds this key's ad, so it is only made visible and
            // un-collapsed, not re-inflated.
            container.visibility = View.VISIBLE
            restoreContainerHeight(container)
            return
        }

        // Nothing is requested before initialization; the whole call repeats after one second with
        // identical arguments and is dropped if the activity is no longer valid.
        if (!MyApplication.isMobileAdsInitialized()) {
            container.postDelayed({
                if (!AnimationUtils.isValid(activity)) return@postDelayed
                bind(module, activity, adUnitId, hasNoAds, isConnected, container, layoutTypeNumber, slotKey, onAdFailed)
            }, 1000L)
            return
        }

        // One ad per key is shared, so showing it here moves it out of the previously bound
        // container (see showAdInContainer).
        val existingAd = entry.nativeAd
        if (existingAd != null) {
            // Cached ad available — reuse it
            showAdInContainer(activity, cacheKey, container, existingAd, layoutTypeNumber)
            return
        }

        // A request for this key is in flight; the container is queued once (identity comparison)
        // and shows shimmer until the result arrives.
        if (entry.isLoading) {
            // Already loading — queue this container, don't leave it empty
            if (entry.waitingContainers.none { it.get() === container }) {
                entry.waitingContainers.add(WeakReference(container))
            }
            showShimmer(container) // show shimmer so the container isn't empty
            return
        }

        // First request for this key — show shimmer and load
        showShimmer(container)
        // Set before the request so that further binds for the same key queue up instead of
        // issuing a second request.
        entry.isLoading = true
        if (entry.waitingContainers.none { it.get() === container }) {
            entry.waitingContainers.add(WeakReference(container))
        }

        Log.d(TAG, "Requesting native for $cacheKey")
        // The same configuration is built in bindPooled; only adUnitId comes from the caller.
        val adRequestConfiguration = NativeAdRequest.Builder(adUnitId, listOf(NativeAd.NativeAdType.NATIVE))
            .setAdChoicesPlacement(AdChoicesPlacement.TOP_RIGHT)
            .build()

        NativeAdLoader.load(
            adRequestConfiguration,
            object : NativeAdLoaderCallback {
                override fun onNativeAdLoaded(nativeAd: NativeAd) {
                    activity.runOnUiThread {
                        // If clearModule removed the entry while the request was in flight, the
                        // result is destroyed and ignored.
                        val e = cache[cacheKey] ?: return@runOnUiThread nativeAd.destroy()
                        e.isLoading = false
                        // Any ad this entry held before is destroyed before the new one replaces
                        // it.
                        e.nativeAd?.destroy()
                        e.nativeAd = nativeAd

                        // The ad is cached before the validity check, so a later bind from a live
                        // activity can still reuse it.
                        if (!AnimationUtils.isValid(activity)) return@runOnUiThread
                        // Pro users see no ad: every queued container collapses and onAdFailed
                        // fires, while the ad stays cached.
                        if (AppPreferences.getInstance(activity).isProUser) {
                            e.waitingContainers.forEach { hideContainer(it.get()) }
                            e.waitingContainers.clear()
                            onAdFailed?.invoke()
                            return@runOnUiThread
                        }

                        // Cleared references are dropped and duplicates removed, and the queue is
                        // emptied so the next load starts fresh.
                        val aliveWaiting = e.waitingContainers
                            .mapNotNull { it.get() }
                            .distinct()
                        e.waitingContainers.clear()

                        // Bind to the first waiting container; fall back to the caller's container
                        val target = aliveWaiting.firstOrNull() ?: container

                        // Hide any other containers that were waiting but not bound
                        aliveWaiting
                            .filter { it !== target }
                            .forEach { hideContainer(it) }
                        // Example: containers A then B queued and both alive → A gets the ad and B
                        // collapses; if both were collected, the container of the call that issued
                        // the request is used.
                        showAdInContainer(activity, cacheKey, target, nativeAd, layoutTypeNumber)
                        Log.d(TAG, "Cached + bound native for $cacheKey")
                    }
                }

                // On failure all queued containers plus the requesting one collapse and onAdFailed
                // runs once; isLoading is cleared, and there is no cooldown, so the next bind
                // requests again right away.
                override fun onAdFailedToLoad(adError: LoadAdError) {
                    activity.runOnUiThread {
                        Log.w(TAG, "Native failed for $cacheKey: ${adError.message}")
                        val e = cache[cacheKey]
                        e?.isLoading = false
                        e?.waitingContainers?.forEach { hideContainer(it.get()) }
                        e?.waitingContainers?.clear()
                        hideContainer(container)
                        onAdFailed?.invoke()
                    }
                }

                override fun onBannerAdLoaded(bannerAd: BannerAd) {

                }

                override fun onAdLoadingCompleted() {}
                override fun onCustomNativeAdLoaded(customNativeAd: CustomNativeAd) {}
            }
        )
    }

    /**
     * Shared/pooled native ads.
     *
     * @param slotPriority Smaller slot gets preferred when a new ad is loaded.
     */
    fun bindPooled(
        module: Module,
        activity: Activity,
        adUnitId: String,
        hasNoAds: Boolean,
        isConnected: Boolean,
        container: FrameLayout,
        slotPriority: Int,
        poolSize: Int = 3,
        layoutTypeNumber: Int = LAYOUT_SMALL_MEDIA
    ) {
        // Unlike bind there is no failure callback; the container is simply collapsed.
        if (hasNoAds || !isConnected || !AnimationUtils.isInternetAvailable(activity)) {
            hideContainer(container)
            return
        }

        // While waiting for initialization only priority 0 shows shimmer, so a list shows one
        // placeholder instead of one per slot; the call repeats every second.
        if (!MyApplication.isMobileAdsInitialized()) {
            // If SDK still not ready, avoid collapsing container.
            if (slotPriority == 0) showShimmer(container) else hideContainer(container)
            container.postDelayed({
                if (!AnimationUtils.isValid(activity)) return@postDelayed
                bindPooled(
                    module,
                    activity,
                    adUnitId,
                    hasNoAds,
                    isConnected,
                    container,
                    slotPriority,
                    poolSize,
                    layoutTypeNumber
                )
            }, 1000L)
            return
        }

        // One pool per module, keyed by the enum name.
        val poolKey = module.name
        val pool = pools.getOrPut(poolKey) { PoolEntry() }

        // If this container is already bound to one of the pooled ads, ensure it's visible.
        val boundEntry = pool.boundTo.entries.firstOrNull { it.value.get() === container }
        // This container already shows one of the pool's ads, so it only needs to be made visible.
        if (boundEntry?.key != null && container.childCount > 0) {
            container.visibility = View.VISIBLE
            return
        }

        // Find an ad that is not currently shown inside a VISIBLE container.
        // We allow binding to containers scrolled out of view (so pooled ads can be reused on deeper items),
        // but we never steal an ad from a container that is currently on-screen.
        val bindable = pool.ads.firstOrNull { ad ->
            val boundContainer = pool.boundTo[ad]?.get()
            // An ad is free when its container was collected, is this same container, or is
            // off-screen. Example: ad X is in a visible item and ad Y is in an item scrolled away
            // → Y is chosen and moves here.
            boundContainer == null || boundContainer === container || !isOnScreen(boundContainer)
        }

        if (bindable != null) {
            val prevContainer = pool.boundTo[bindable]?.get()
            // Detach from previous container (so it can go back to shimmer/hidden).
            if (prevContainer != null && prevContainer !== container) {
                // The old container is emptied and collapsed so it stops showing the moved ad; it
                // gets an ad again only through a new bindPooled call.
                detachPooled(prevContainer)
            }
            showPooledAd(activity, pool, container, bindable, layoutTypeNumber)
            return
        }

        // No free ad available; request a new one (if allowed by poolSize and cooldown).
        val shouldRequest =
            !pool.isLoading &&
                pool.ads.size < poolSize &&
                (System.currentTimeMillis() - pool.lastFailAtMs) > POOL_RETRY_AFTER_FAIL_MS

        // A request is allowed only when none is in flight, the pool holds fewer than poolSize ads
        // and the last failure is more than 30 s old. Stale references and any earlier entry for
        // this container are dropped here, so each container waits once, at its newest priority.
        pool.waiting.removeAll { it.second.get() == null || it.second.get() === container }
        pool.waiting.add(Pair(slotPriority, WeakReference(container)))

        // While loading, top slot shows shimmer, others remain hidden.
        if (pool.ads.isEmpty() && slotPriority == 0 && (pool.isLoading || shouldRequest)) showShimmer(container) else hideContainer(
            container
        )

        // Without a new request, a queued container is served only if a request already in flight
        // succeeds; otherwise it stays hidden until it is bound again.
        if (!shouldRequest) return

        // Set before the request so that later bindPooled calls queue on it instead of requesting
        // again.
        pool.isLoading = true
        // The logged number is the pool size this load would reach if it succeeds.
        Log.d(
            TAG,
            "Pooled request #${pool.ads.size + 1} for $poolKey (slot $slotPriority)"
        )

        val adRequestConfiguration = NativeAdRequest.Builder(adUnitId, listOf(NativeAd.NativeAdType.NATIVE))
            .setAdChoicesPlacement(AdChoicesPlacement.TOP_RIGHT)
            .build()

        // Results are handled by handleNativeAdLoaded and handleAdFailed on the UI thread, using
        // the pool instance captured above.
        NativeAdLoader.load(
            adRequestConfiguration,
            object : NativeAdLoaderCallback {
                override fun onNativeAdLoaded(nativeAd: NativeAd) {
                    activity.runOnUiThread {
                        handleNativeAdLoaded(pool, activity, nativeAd, layoutTypeNumber, poolKey)
                    }
                }

                override fun onAdFailedToLoad(adError: LoadAdError) {
                    activity.runOnUiThread {
                        handleAdFailed(poolKey, adError, pool)
                    }
                }

                override fun onAdLoadingCompleted() {}
                override fun onBannerAdLoaded(bannerAd: BannerAd) {}
                override fun onCustomNativeAdLoaded(customNativeAd: CustomNativeAd) {}
            }
        )
    }

    private fun childCount(view: View): Int {
        // Views that are not ViewGroups count as empty.
        return (view as? ViewGroup)?.childCount ?: 0
    }

    private fun isOnScreen(view: View): Boolean {
        // A container counts as on-screen only when it is attached, shown with all ancestors
        // visible, holds content, and has some area inside the window; an empty container never
        // blocks reuse of its ad.
        if (!view.isAttachedToWindow || !view.isShown || childCount(view) == 0) return false
        return view.getGlobalVisibleRect(Rect())
    }

    private fun showPooledAd(
        activity: Activity,
        pool: PoolEntry,
        container: FrameLayout,
        nativeAd: NativeAd,
        layoutTypeNumber: Int
    ) {
        // Overwrites any earlier mapping for this ad; the old container is not touched here, so
        // callers detach it first.
        pool.boundTo[nativeAd] = WeakReference(container)
        // Once bound, remove any waiting entries that point to this container.
        pool.waiting.removeAll { it.second.get() === container }
        renderAd(activity, container, nativeAd, layoutTypeNumber, "pooled")
    }

    private fun handleNativeAdLoaded(
        pool: PoolEntry,
        activity: Activity,
        nativeAd: NativeAd,
        layoutTypeNumber: Int,
        poolKey: String
    ) {
        // Cleared first so that later bindPooled calls can request again whatever happens below.
        pool.isLoading = false

        // With an invalid activity, a pro user or a pool that clearModule has dropped meanwhile,
        // the fresh ad is destroyed instead of pooled, and every waiter collapses.
        if (!AnimationUtils.isValid(activity) || AppPreferences.getInstance(activity).isProUser || pools[poolKey] !== pool) {
            nativeAd.destroy()
            pool.waiting.forEach { (_, ref) -> hideContainer(ref.get()) }
            pool.waiting.clear()
            return
        }

        // Added before a target is chosen, so it counts toward poolSize even if no container takes
        // it.
        pool.ads.add(nativeAd)

        // Try assigning to the highest-priority waiting container first.
        val aliveWaiting = pool.waiting
            .mapNotNull { (priority, ref) -> ref.get()?.let { Pair(priority, it) } }
        pool.waiting.clear()

        // Prefer an attached container (RecyclerView item still alive). If multiple, take lowest priority value.
        val target = aliveWaiting
            .filter { (_, c) -> c.isAttachedToWindow }
            .minByOrNull { it.first }
            ?.second
            ?: aliveWaiting.minByOrNull { it.first }?.second
        // Attached containers win, lowest priority value first; detached ones are the fallback.
        // Example: waiting (2, attached C) and (0, detached D) → C gets the ad. With no live
        // waiters, the ad stays unbound in the pool for the next bindPooled.
        target?.let { showPooledAd(activity, pool, it, nativeAd, layoutTypeNumber) }

        // Hide other waiting containers.
        aliveWaiting.map { it.second }.filter { it !== target }.forEach { hideContainer(it) }

        Log.d(TAG, "Pooled native loaded for $poolKey (pool=${pool.ads.size})")
    }

    private fun handleAdFailed(poolKey: String, adError: LoadAdError, pool: PoolEntry) {
        Log.w(TAG, "Pooled native failed for $poolKey: ${adError.message}")
        pool.isLoading = false
        // Starts the 30 s cooldown that bindPooled checks before requesting.
        pool.lastFailAtMs = System.currentTimeMillis()
        pool.waiting.forEach { (_, ref) -> hideContainer(ref.get()) }
        pool.waiting.clear()
    }

    /**
     * Detach a previously-pooled ad from an old container so it can be reused elsewhere.
     */
    private fun detachPooled(container: FrameLayout) {
        // Remove ad view and hide the container.
        container.removeAllViews()
        // boundTo still maps the ad to this container, but isOnScreen is false for an empty
        // container, so the ad counts as free.
        hideContainer(container)
    }

    private fun showAdInContainer(
        activity: Activity,
        cacheKey: CacheKey,
        container: FrameLayout,
        nativeAd: NativeAd,
        layoutTypeNumber: Int
    ) {
        // Does nothing when the activity is invalid, which also leaves boundContainer unchanged.
        if (!AnimationUtils.isValid(activity)) return
        val entry = cache[cacheKey]

        // If another container was bound, clear it
        entry?.boundContainer?.get()?.let { oldContainer ->
            if (oldContainer !== container) {
                // The previous container is emptied in a task posted on the new container, so the
                // shared ad is shown in only one view tree.
                container.post { oldContainer.removeAllViews() }
            }
        }
        cache[cacheKey]?.boundContainer = WeakReference(container)

        // The key's string form labels impression logs.
        renderAd(activity, container, nativeAd, layoutTypeNumber, cacheKey.toString())
    }

    private fun renderAd(
        activity: Activity,
        container: FrameLayout,
        nativeAd: NativeAd,
        layoutTypeNumber: Int,
        logKey: String
    ) {
        if (!AnimationUtils.isValid(activity)) return
        // All inflation and binding are deferred to the container's queue, and the pro-user check
        // is made when the task runs.
        container.post {
            try {
                if (AppPreferences.getInstance(activity).isProUser) {
                    hideContainer(container)
                    return@post
                }

                // Only 12 selects native_ad_small_media_2; any other value, including the default
                // 3, uses native_ad_small_media_1.
                val layoutResId = if (layoutTypeNumber == 12) {
                    R.layout.native_ad_small_media_2
                } else {
                    R.layout.native_ad_small_media_1
                }

                // The container is passed as parent for layout params but the view is not
                // attached; if the root is not a NativeAdView, the cast throws and the catch below
                // collapses the container.
                val adView = LayoutInflater.from(container.context)
                    .inflate(layoutResId, container, false) as NativeAdView

                // The ad layout's own shimmer placeholder is stopped and removed because real
                // content follows.
                val shimmer = adView.findViewById<ShimmerFrameLayout?>(R.id.shimmerNativeDark)
                shimmer?.stopShimmer()
                shimmer?.visibility = View.GONE
                val adHeadline = adView.findViewById<TextView?>(R.id.ad_headline)
                adView.headlineView = adHeadline
                adHeadline?.text = nativeAd.headline

                val adBody = adView.findViewById<TextView?>(R.id.ad_body)
                if (adBody != null) {
                    adView.bodyView = adBody
                    val bodyText = nativeAd.body
                    if (!bodyText.isNullOrBlank()) {
                        adBody.text = bodyText
                        adBody.visibility = View.VISIBLE
                    } else {
                        adBody.visibility = View.GONE
                    }
                }

                val adCta = adView.findViewById<AppCompatButton?>(R.id.ad_call_to_action)
                if (adCta != null) {
                    adView.callToActionView = adCta
                    adCta.text = nativeAd.callToAction
                    // A null or blank call-to-action hides the button.
                    adCta.visibility = nativeAd.callToAction?.let {
                        if (!it.isBlank()) View.VISIBLE else View.GONE
                    } ?: View.GONE
                }

                val adIcon = adView.findViewById<ImageView?>(R.id.ad_app_icon)
                if (adIcon != null) {
                    adView.setIconView(adIcon)
                    val icon = nativeAd.icon
                    // The icon view is hidden when the ad has no icon or the icon yields no
                    // drawable.
                    if (icon != null) {
                        val drawable = icon.drawable
                        if (drawable != null) {
                            adIcon.setImageDrawable(drawable)
                            adIcon.visibility = View.VISIBLE
                        } else {
                            adIcon.visibility = View.GONE
                        }
                    } else {
                        adIcon.visibility = View.GONE
                    }
                }

                val adMedia = adView.findViewById<MediaView?>(R.id.ad_media)
                adMedia?.visibility = View.VISIBLE

                // Only impressions are logged, under logKey; the other events are ignored.
                nativeAd.setAdEventCallback(object : NativeAdEventCallback {
                    override fun onAdDismissedFullScreenContent() {}
                    override fun onAdFailedToShowFullScreenContent(fullScreenContentError: FullScreenContentError) {}
                    override fun onAdImpression() {
                        Log.d(TAG, "Impression $logKey")
                    }

                    override fun onAdClicked() {}
                    override fun onAdShowedFullScreenContent() {}
                    override fun onAdSwipeGestureClicked() {}
                    fun onCustomMuteThisAdReported() {}
                })

                adView.registerNativeAd(nativeAd, adMedia)

                // restoreContainerHeight sets a 140dp minimum, and the next lines reset it to 0 so
                // the container sizes to the ad rather than the shimmer.
                restoreContainerHeight(container)

                container.visibility = View.VISIBLE
                container.minimumHeight = 0
                // Removes shimmer or an earlier ad before the new view is attached.
                container.removeAllViews()
                container.addView(adView)
            } catch (e: Exception) {
                // Any exception while binding collapses the container instead of leaving shimmer
                // in place.
                Log.w(TAG, "Error binding list native: ${e.localizedMessage}", e)
                hideContainer(container)
            }
        }
    }

    private fun showShimmer(container: FrameLayout) {
        container.post {
            restoreContainerHeight(container)

            val shimmerView = LayoutInflater.from(container.context)
                .inflate(R.layout.native_ad_small_media_1_shimmer, container, false)
            container.visibility = View.VISIBLE
            // Reserves room for the placeholder; at density 2.0 that is 280 px.
            container.minimumHeight = (140 * container.resources.displayMetrics.density).toInt()
            container.removeAllViews()
            container.addView(shimmerView)
            (shimmerView as? ShimmerFrameLayout)?.startShimmer()
        }
    }

    private fun restoreContainerHeight(container: FrameLayout) {
        val lp = container.layoutParams
        // Only reverses hideContainer's zero height by switching to WRAP_CONTENT; any other height
        // is kept.
        if (lp != null && lp.height == 0) {
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT
            container.layoutParams = lp
        }
        // Example: density 3.0 gives a minimum height of 420 px.
        container.minimumHeight = (140 * container.resources.displayMetrics.density).toInt()
    }

    private fun hideContainer(container: FrameLayout?) {
        // Null is accepted so callers can pass WeakReference.get() results directly.
        val c = container ?: return
        c.post {
            c.removeAllViews()
            c.visibility = View.GONE
            c.minimumHeight = 0
            val lp = c.layoutParams
            if (lp != null) {
                // A height of 0 together with GONE collapses the slot; restoreContainerHeight
                // reverses this.
                lp.height = 0
                c.layoutParams = lp
            }
        }
    }

    /** Clear all caches for a module (call when leaving that screen if desired). */
    fun clearModule(module: Module) {
        // Pooled cache
        pools.remove(module.name)?.let { pool ->
            pool.ads.forEach { it.destroy() }
            // Pooled ads are destroyed and the pool is dropped, so the next bindPooled builds a
            // fresh PoolEntry with no cooldown.
            pool.ads.clear()
            pool.boundTo.clear()
            pool.waiting.clear()
        }

        // Keyed cache
        val keysToRemove = cache.keys.filter { it.module == module }
        // Keys are collected first so the map is not changed while its key set is being iterated.
        keysToRemove.forEach { key ->
            cache.remove(key)?.let { entry ->
                entry.nativeAd?.destroy()
                entry.waitingContainers.clear()
            }
        }
    }

    fun clearAll() {
        // Applies clearModule to every module.
        Module.entries.forEach { clearModule(it) }
    }
}
