/*
 * Loads a single app-open ad into shared state and shows it when a set of show-time conditions
 * pass. A load goes through initialization, prefetch and auto-reload gates, eligibility checks and
 * an in-flight check, then hands a request to the ads SDK, whose result is posted to the main
 * thread and sent to the one pending listener. Show paths set a full-screen callback on the stored
 * ad, and every dismissal or failure runs cleanupAdState, which drops the ad so the next show
 * needs a fresh load. The Welcome Back path shows a dialog, starts a runtime load and finishes
 * once, on whichever comes first: the load result or the dialog's callback. initialize must be
 * called before loading, or loads fail and shows skip.
 */
package com.talrirel.battery.animation.ads


import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log


import com.talrirel.battery.animation.MyApplication
import com.talrirel.battery.animation.dialoge.DialogWelcomeBack
import com.talrirel.battery.animation.utils.AnimationUtils
import com.talrirel.battery.animation.utils.AppPreferences
import com.talrirel.battery.animation.utils.ServiceUtils

import com.google.android.libraries.ads.mobile.sdk.appopen.AppOpenAd
import com.google.android.libraries.ads.mobile.sdk.appopen.AppOpenAdEventCallback
import com.google.android.libraries.ads.mobile.sdk.common.AdLoadCallback
import com.google.android.libraries.ads.mobile.sdk.common.AdRequest
import com.google.android.libraries.ads.mobile.sdk.common.AdValue
import com.google.android.libraries.ads.mobile.sdk.common.FullScreenContentError
import com.google.android.libraries.ads.mobile.sdk.common.LoadAdError

/**
 * Loads and shows the app open ad, with a Welcome Back dialog while a runtime load is pending.
 */
object OpenAppAdManager {
    val LOG_TAG = "OpenAppAd"
    /**
     * Default wait for showAdIfAvailableOrLoadWithTimeout, handed to DialogWelcomeBack.show as its
     * timeout.
     */
    const val WELCOME_BACK_TIMEOUT_MS = 3000L
    /**
     * Holds at most one loaded ad. It is set only by a successful load callback and cleared by
     * cleanupAdState or a failed load, so a non-null value means an unused ad is ready.
     */
    var appOpenAd: AppOpenAd? = null
    private var appContext: Context? = null

    /**
     * Set just before a request is dispatched and cleared on the main thread when it finishes. A
     * value older than 15 seconds is treated as stale by loadAdInternal.
     */
    var isLoadingAd = false

    // Whether open ads may be shown
    var isOpenAdEnabled = true

    /**
     * Only one listener is kept per in-flight request, and each new caller overwrites it. The load
     * callback reads it when the result arrives and then sets it to null.
     */
    private var pendingListener: OnAdLoadListener? = null

    // Ad state flags
    var isShowingAd = false

    // One eager prefetch per process after consent; later silent loads are skipped.
    @Volatile
    private var sessionPrefetchDone = false

    // Suppresses silent loads after a successful open-ad show; runtime (Welcome-Back) loads still go through.
    @Volatile
    private var blockAutoReloadUntilRuntimeShow = false

    // Ad load tracking
    private var adLoadStartTime = 0L


    interface OnAdLoadListener {
        fun onAdLoaded()
        fun onAdLoadFailed(errorMessage: String)
    }

    interface OnShowAdCompleteListener {
        fun onShowAdComplete()
    }

    /**
     * Ad validation result
     */
    data class ValidationResult(
        val isValid: Boolean,
        val reason: String,
        val checks: List<Pair<String, Boolean>>
    )

    /**
     * Method to enable or disable Open Ads.
     */
    fun enableOpenAd(enable: Boolean) {
        isOpenAdEnabled = enable
        Log.d(OpenAppAdManager.javaClass.simpleName, "Open Ad enabled: $enable")
    }

    /**
     * Initialize the manager with application context
     */
    fun initialize(context: Context) {
        // Store ONLY the application context
        appContext = context.applicationContext
        Log.d(LOG_TAG, "Initialized with application context")
    }

    /**
     * Returns null until initialize has stored a context, so every caller treats null as "not
     * initialized".
     */
    private fun preferences(): AppPreferences? {
        val context = appContext ?: return null
        return AppPreferences.getInstance(context)
    }

    /**
     * Load ad — [isRuntimeShowLoad] lets a Welcome-Back runtime load bypass the session-prefetch and auto-reload blocks.
     */
    fun loadAdInternal(adUnitId: String, listener: OnAdLoadListener? = null, isRuntimeShowLoad: Boolean = false) {
        // Both values come from the stored application context. Missing either one fails the
        // listener at once, so callers always get a callback.
        val context = appContext
        val prefs = preferences()
        if (context == null || prefs == null) {
            Log.w(LOG_TAG, "initialize(context) must be called before loading ads")
            listener?.onAdLoadFailed("Context not initialized") // ✅ Also call the failure callback
            return
        }

        // Check if already have an ad
        if (appOpenAd != null) {
            Log.d(LOG_TAG, "✅ Open Ad already loaded - skipping load request")
            listener?.onAdLoaded() // Signal that the ad is already ready
            return
        }

        // sessionPrefetchDone is set only when a silent request is actually dispatched. Silent
        // calls that are still waiting for SDK initialization can therefore still get through.
        if (!isRuntimeShowLoad && sessionPrefetchDone) {
            Log.d(LOG_TAG, "⏭️ Session prefetch already done — skip silent load")
            listener?.onAdLoadFailed("Session prefetch already done")
            return
        }

        // Once cleanupAdState records a successful show, this object never clears the flag. From
        // then on only runtime loads (isRuntimeShowLoad = true) reach the network.
        if (!isRuntimeShowLoad && blockAutoReloadUntilRuntimeShow) {
            Log.d(LOG_TAG, "⏭️ Auto-reload blocked after successful show — wait for runtime show path")
            listener?.onAdLoadFailed("Auto-reload blocked")
            return
        }


        // Validation
        if (!AnimationUtils.isInternetAvailable(context) ||
            prefs.isProUser ||
            !GoogleMobileAdsConsentManager.getInstance(context).canRequestAds
        ) {
            // The conditions are re-evaluated in the same order as the check above, so the first
            // failing one names the reason. With no internet, a pro user gets "No internet
            // connection".
            val reason = when {
                !AnimationUtils.isInternetAvailable(context) -> "No internet connection"
                prefs.isProUser -> "Pro user"
                !GoogleMobileAdsConsentManager.getInstance(context).canRequestAds -> "Consent not granted"
                else -> "Unknown reason"
            }
            Log.d(LOG_TAG, "🚫 Cannot load ad: $reason")
            listener?.onAdLoadFailed(reason) // ✅ Call failure callback when conditions aren't met
            return
        }


        // Check if loading; a request older than 15s is treated as stale
        if (isLoadingAd) {
            val currentTime = System.currentTimeMillis()
            // Example: a request started at t=0. A call at t=10s only swaps in its listener and
            // returns. A call at t=20s clears the flag and starts a new request.
            if (currentTime - adLoadStartTime <= 15000L) {
                Log.d(LOG_TAG, "already Loading : $adUnitId (no duplicate request)")
                if (listener != null) {
                    pendingListener = listener // Set the new listener to be called when the in-progress request completes
                }
                return
            }
            Log.w(LOG_TAG, "Ad has been loading for >15s. Resetting isLoadingAd flag.")
            isLoadingAd = false
        }

        Log.d(LOG_TAG, "Request New ad : $adUnitId (runtime=$isRuntimeShowLoad)")
        isLoadingAd = true
        adLoadStartTime = System.currentTimeMillis()

        // ✅ Keep the listener for the success/failure callback
        pendingListener = listener // Store the new listener for the current request

        // Both SDK pieces must be ready before a request is built. Otherwise the else branch
        // retries every second until they are.
        if (MyApplication.isMobileAdsInitialized()) {
            if (!isRuntimeShowLoad) {
                // Only silent loads use up the session prefetch. Runtime loads leave it unset.
                sessionPrefetchDone = true
            }
            // Only the ad unit ID is filled in. Every other argument is an empty collection, an
            // empty Bundle or null.
            val adRequest = AdRequest.Builder(adUnitId).build()
            val callback = object : AdLoadCallback<AppOpenAd> {
                override fun onAdLoaded(ad: AppOpenAd) {
                    // Results are posted to the main looper, so isLoadingAd, appOpenAd and
                    // pendingListener change on the same thread as the retries and the show paths.
                    Handler(Looper.getMainLooper()).post {
                        isLoadingAd = false
                        appOpenAd = ad
                        Log.d(LOG_TAG, "Loaded ad id: $adUnitId")
                        pendingListener?.onAdLoaded()
                        pendingListener = null
                    }
                }

                override fun onAdFailedToLoad(adError: LoadAdError) {
                    Handler(Looper.getMainLooper()).post {
                        isLoadingAd = false
                        // A failed load leaves no ad behind, so the show paths take their no-ad
                        // branch.
                        appOpenAd = null
                        Log.e(LOG_TAG, "Failed and Ad id: $adUnitId . Error: ${adError.message}")
                        pendingListener?.onAdLoadFailed("Error Code: ${adError.code}, Message: ${adError.message}")
                        pendingListener = null
                    }
                }
            }
            // Start the app open ad load through the SDK's loader
            AppOpenAd.load(adRequest, callback)
        } else {
            Log.d(LOG_TAG, "⏳ SDK still initializing, waiting to load Open Ad...")
            Handler(Looper.getMainLooper()).postDelayed({
                // isLoadingAd was set true before this branch. It must be cleared here, or the
                // retried call would treat itself as a duplicate in-flight request and return
                // without loading.
                isLoadingAd = false
                // The retry passes the stored pendingListener, so the original caller is still
                // notified. It also keeps the runtime flag.
                loadAdInternal(adUnitId, pendingListener, isRuntimeShowLoad)
            }, 1000)
        }
    }

    /**
     * Ad show validation
     */
    private fun validateAdShowConditions(): ValidationResult {
        val checks = ArrayList<Pair<String, Boolean>>()
        val context = appContext
        val prefs = preferences()

        // Basic safety checks
        if (context == null || prefs == null) {
            // The checks run in order and return at the first failure, so the reason always names
            // the earliest condition that failed.
            return ValidationResult(false, "Not initialized", checks)
        }
        // ✅ IN-APP PURCHASE (IAP) / PRO USER CHECK
        if (prefs.isProUser) {

            return ValidationResult(
                false,
                "Pro user",
                checks
            )
        }

        // Network and consent checks
        if (!AnimationUtils.isInternetAvailable(context)) {
            return ValidationResult(false, "No internet", checks)
        }

        // enableOpenAd only controls showing. Loads ignore this flag.
        if (!isOpenAdEnabled) {
            return ValidationResult(false, "Open ads disabled", checks)
        }

        if (!GoogleMobileAdsConsentManager.getInstance(context).canRequestAds) {
            return ValidationResult(false, "Consent not granted", checks)
        }

        // State checks
        if (AdStateController.isInterstitialShowing()) {
            return ValidationResult(false, "Interstitial showing", checks)
        }

        if (isShowingAd) {
            return ValidationResult(false, "Already showing open ad", checks)
        }


        val lastAdDismissTime = prefs.lastAdDismissTime
        // Example: with appOpenInterstitialGapSec = 30, the gap is 30000 ms. A dismissal recorded
        // 10 seconds ago gives "Gap conflict".
        val minAdGapMs = RemoteConfigManager.appOpenInterstitialGapSec * 1000L
        if (System.currentTimeMillis() - lastAdDismissTime < minAdGapMs) {
            return ValidationResult(false, "Gap conflict", checks)
        }


        return ValidationResult(true, "All conditions met", checks)
    }

    /**
     * Show ad immediately if available and all conditions are met
     */
    fun showAdIfAvailable(activity: Activity, onShowAdCompleteListener: OnShowAdCompleteListener) {
        try {
            // Every early exit still calls onShowAdComplete, so callers can always continue their
            // flow.
            val validation = validateAdShowConditions()
            if (!validation.isValid) {
                Log.d(LOG_TAG, "🚫 Ad show validation failed: ${validation.reason}")
                onShowAdCompleteListener.onShowAdComplete()
                return
            }

            // No load is started on this path. When there is no ad, the caller simply continues.
            if (appOpenAd != null) {
                showOpenAd(activity, onShowAdCompleteListener)
                return
            }

            Log.d(LOG_TAG, "🚫 No ads available")
            onShowAdCompleteListener.onShowAdComplete()
        } catch (e: Exception) {
            Log.e(LOG_TAG, "💥 Exception in showAdIfAvailable: ${e.localizedMessage}")
            // Resets the showing flags in case the exception came after a show began, so later
            // validations are not blocked by "Already showing open ad".
            isShowingAd = false
            AdStateController.setOpenAdShowing(false)
            onShowAdCompleteListener.onShowAdComplete()
        }
    }

    /**
     * Show ad when a new runtime ad is not ready yet; the caller decides the maximum Welcome-Back wait.
     */
    fun showAdIfAvailableOrLoadWithTimeout(
        activity: Activity,
        timeoutMs: Long = WELCOME_BACK_TIMEOUT_MS,
        onShowAdCompleteListener: OnShowAdCompleteListener
    ) {
        // If the checks pass and an ad is ready, it is shown at once, with no dialog and no wait.
        val validation = validateAdShowConditions()
        if (!validation.isValid) {
            Log.d(LOG_TAG, "🚫 Ad show validation failed: ${validation.reason}")
            onShowAdCompleteListener.onShowAdComplete()
            return
        }

        appOpenAd?.let {
            showOpenAd(activity, onShowAdCompleteListener)
            return
        }

        // Guards against completing twice (timeout and load result)
        var completed = false
        val completionHandler = Handler(Looper.getMainLooper())

        fun completeWithoutAd() {
            if (completed) return
            completed = true
            DialogWelcomeBack.dismiss()
            Log.d(LOG_TAG, "⏱️ Welcome Back timeout / no ad — hide and continue")
            onShowAdCompleteListener.onShowAdComplete()
        }

        fun completeWithAd() {
            if (completed) return
            completed = true
            // Clears anything still queued on this handler once the ad path has won.
            completionHandler.removeCallbacksAndMessages(null)

            // Conditions are checked again because they may have changed during the wait, for
            // example an interstitial started or a purchase was made. Failing them closes the
            // dialog instead of showing.
            if (validateAdShowConditions().isValid && appOpenAd != null) {
                showOpenAd(activity, onShowAdCompleteListener)
            } else {
                DialogWelcomeBack.dismiss()
                onShowAdCompleteListener.onShowAdComplete()
            }
        }

        // The callback passed to DialogWelcomeBack.show ends the wait without an ad.
        DialogWelcomeBack.show(activity, timeoutMs) { completeWithoutAd() }
        Log.d(LOG_TAG, "⏱️ Runtime open-ad load with Welcome Back timeout ${timeoutMs}ms")
        // isRuntimeShowLoad = true gets past the prefetch and auto-reload gates. If a silent load
        // is still in flight, this listener replaces its pending one and waits for that request.
        loadAdInternal(AnimationUtils.getOpenAppId(), object : OnAdLoadListener {
            override fun onAdLoaded() {
                // Both outcomes are posted to completionHandler, so completion always runs on the
                // main looper.
                completionHandler.post { completeWithAd() }
            }

            override fun onAdLoadFailed(errorMessage: String) {
                completionHandler.post { completeWithoutAd() }
            }
        }, true)
    }

    /**
     * Direct ad show method (public for internal use)
     */
    fun showDirectAd(activity: Activity, onShowAdCompleteListener: OnShowAdCompleteListener) {
        Log.d(LOG_TAG, "🎬 showDirectAd")
        // With no ad, it makes the same ServiceUtils.setEditing(activity, false) call that
        // cleanupAdState makes, then lets the caller continue.
        if (appOpenAd == null) {
            ServiceUtils.setEditing(activity, false)
            onShowAdCompleteListener.onShowAdComplete()
            return
        }
        // Unlike showOpenAd, this path skips validateAdShowConditions and leaves the Welcome Back
        // dialog open.
        appOpenAd?.adEventCallback = object : AppOpenAdEventCallback {
            override fun onAdShowedFullScreenContent() {
                activity.runOnUiThread {
                    isShowingAd = true
                    AdStateController.setOpenAdShowing(true)
                    ServiceUtils.setEditing(activity, true)
                }
            }

            override fun onAdFailedToShowFullScreenContent(error: FullScreenContentError) {
                activity.runOnUiThread {
                    Log.e(LOG_TAG, "Failed to Show : ${error.message}")
                    cleanupAdState(activity, false)
                    onShowAdCompleteListener.onShowAdComplete()
                }
            }

            override fun onAdDismissedFullScreenContent() {
                activity.runOnUiThread {
                    cleanupAdState(activity, true)
                    onShowAdCompleteListener.onShowAdComplete()
                }
            }

            override fun onAdImpression() {}

            override fun onAdClicked() {}

            override fun onAdPaid(adValue: AdValue) {
                super.onAdPaid(adValue)
            }
        }
        // ServiceUtils.setEditing(activity, true) is called after show returns. showOpenAd makes
        // that call before show.
        appOpenAd?.show(activity)
        ServiceUtils.setEditing(activity, true)
    }

    /**
     * Core ad show implementation
     */
    private fun showOpenAd(activity: Activity, onShowAdCompleteListener: OnShowAdCompleteListener) {
        Log.d(LOG_TAG, "🎬 Setting up Open Ad callbacks...")

        // The Welcome Back dialog from the timeout path is closed before the ad is presented.
        DialogWelcomeBack.dismiss()
        // Set callback
        appOpenAd?.adEventCallback = object : AppOpenAdEventCallback {
            override fun onAdShowedFullScreenContent() {
                // SDK callbacks are moved to the UI thread before the shared flags and
                // AdStateController change.
                activity.runOnUiThread {
                    isShowingAd = true
                    AdStateController.setOpenAdShowing(true)
                    Log.d(LOG_TAG, "Ad Show")
                    ServiceUtils.setEditing(activity, true)
                }
            }

            override fun onAdFailedToShowFullScreenContent(error: FullScreenContentError) {
                activity.runOnUiThread {
                    Log.e(LOG_TAG, "Failed to Show : ${error.message}")
                    cleanupAdState(activity, false)
                    onShowAdCompleteListener.onShowAdComplete()
                }
            }

            override fun onAdDismissedFullScreenContent() {
                activity.runOnUiThread {
                    Log.d(LOG_TAG, "❌ Open Ad dismissed")
                    cleanupAdState(activity, true)
                    onShowAdCompleteListener.onShowAdComplete()
                }
            }

            override fun onAdImpression() {}

            override fun onAdClicked() {}

            override fun onAdPaid(adValue: AdValue) {
                super.onAdPaid(adValue)
            }
        }

        // Show ad
        try {
            // Set before show. The catch below undoes it through cleanupAdState if show throws.
            ServiceUtils.setEditing(activity, true)
            appOpenAd?.show(activity)
        } catch (e: Exception) {
            Log.e(LOG_TAG, "💥 show failed: ${e.localizedMessage}")
            cleanupAdState(activity, false)
            onShowAdCompleteListener.onShowAdComplete()
        }
    }

    /**
     * Cleanup ad state; after a successful show, silent reloads are blocked.
     */
    private fun cleanupAdState(activity: Activity, showSucceeded: Boolean) {
        ServiceUtils.setEditing(activity, false)
        isShowingAd = false
        AdStateController.setOpenAdShowing(false)
        // Clearing the ad after any outcome means each ad instance is shown once.
        appOpenAd = null
        if (showSucceeded) {
            // Set only when the ad was dismissed normally. A failed show leaves silent reloading
            // allowed.
            blockAutoReloadUntilRuntimeShow = true
            Log.d(LOG_TAG, "✅ Show success — auto-reload blocked until next runtime show")
        }
    }
}
