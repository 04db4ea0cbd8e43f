/*
 * The rewarded ad that unlocks an item without Pro: one cached ad, loaded on request (callers
 * waiting on the same load all hear its result), shown behind the loading dialog, and reporting
 * whether the reward was earned once the ad is closed. None for Pro users or when Remote Config
 * turns rewarded ads off.
 */
package com.talrirel.battery.animation.ads

import android.app.Activity
import android.util.Log
import com.google.android.libraries.ads.mobile.sdk.common.AdLoadCallback
import com.google.android.libraries.ads.mobile.sdk.common.AdRequest
import com.google.android.libraries.ads.mobile.sdk.common.FullScreenContentError
import com.google.android.libraries.ads.mobile.sdk.common.LoadAdError
import com.google.android.libraries.ads.mobile.sdk.rewarded.RewardedAd
import com.google.android.libraries.ads.mobile.sdk.rewarded.RewardedAdEventCallback
import com.talrirel.battery.animation.utils.AdLoadingDialogManager
import com.talrirel.battery.animation.utils.AnimationUtils
import com.talrirel.battery.animation.utils.AppPreferences
import com.talrirel.battery.animation.utils.ServiceUtils
import kotlin.jvm.internal.Ref

/**
 * One cached ad, one load in flight and one list of waiting callbacks are shared by every caller
 * in the process.
 */
object RewardedAdManager {
    private const val TAG = "RewardedAdManager"
    /**
     * Filled by a successful load and cleared in tryShowRewardedAd just before it is shown, so
     * each ad is shown at most once.
     */
    private var rewardedAd: RewardedAd? = null
    private var isLoading = false
    // Set by ProActionDialog, which showed its own loading state already.
    private var skipNextLoadingDialog = false
    /**
     * Callbacks waiting on the current load; each is called exactly once, by finishLoad.
     */
    private val pendingResults = mutableListOf<(Boolean) -> Unit>()

    fun getRewardedAd(): RewardedAd? = rewardedAd

    fun setSkipNextLoadingDialog(skip: Boolean) {
        skipNextLoadingDialog = skip
    }

    fun loadRewardedAd(activity: Activity, adUnitId: String, tag: String, flag: Boolean, onResult: (Boolean) -> Unit) {
        // A cached ad answers true at once, before the Pro and network checks, and is not queued.
        if (rewardedAd != null) {
            onResult(true)
            return
        }
        if (AppPreferences.getInstance(activity).isProUser || !AnimationUtils.isRewardedEnabled ||
            !AnimationUtils.isInternetAvailable(activity)
        ) {
            onResult(false)
            return
        }
        // The callback is queued before the in-flight check, so a second request made during a
        // load waits for that same load. For example, two calls made while loading both hear true
        // when it succeeds, and only one request goes out.
        pendingResults += onResult
        if (isLoading) return
        isLoading = true
        Log.d(TAG, "[$tag] Request rewarded ad: $adUnitId")
        RewardedAd.load(AdRequest.Builder(adUnitId).build(), object : AdLoadCallback<RewardedAd> {
            override fun onAdLoaded(ad: RewardedAd) {
                rewardedAd = ad
                finishLoad(true)
            }

            override fun onAdFailedToLoad(adError: LoadAdError) {
                Log.w(TAG, "[$tag] Rewarded ad failed: ${adError.message}")
                finishLoad(false)
            }
        })
    }

    private fun finishLoad(loaded: Boolean) {
        isLoading = false
        // The list is copied and cleared before the callbacks run, so a callback that calls
        // loadRewardedAd again joins a new wait and is not called twice.
        val results = pendingResults.toList()
        pendingResults.clear()
        results.forEach { it(loaded) }
    }

    /** Loads if needed, then shows; onCompletion hears true only when the reward was earned. */
    fun showRewardedAd(context: Activity, isDark: Boolean, locationKey: String, isNative: Boolean, onCompletion: (Boolean) -> Unit) {
        // The flag is reset at once, so a skip set by ProActionDialog applies to this one call
        // only.
        if (!skipNextLoadingDialog) AdLoadingDialogManager.showPersistent(context)
        skipNextLoadingDialog = false
        // The task's last two lambdas pass on either the earned flag or false to onCompletion.
        val showTask = RewardedAdShowTask(
            locationKey, context, {}, Ref.BooleanRef(), false, true,
            { earned -> onCompletion(earned) }, { onCompletion(false) }
        )
        // The load result goes straight to the task; when an ad is already cached, the result
        // comes back as true straight away.
        loadRewardedAd(context, AnimationUtils.getRewardedAdId(), locationKey, isNative) { showTask(it) }
    }

    @JvmStatic
    fun tryShowRewardedAd(
        handled: Ref.BooleanRef,
        activity: Activity,
        forceShow: Boolean,
        placement: String,
        showImmediately: Boolean,
        onRewarded: () -> Unit,
        onFailed: () -> Unit,
        onDismissed: (Boolean) -> Unit,
        loaded: Boolean
    ) {
        // The handled reference makes the body run once per request, however many times it is
        // invoked.
        if (handled.element) return
        handled.element = true
        // The loading dialog is dismissed before any outcome, both on failure and before the ad is
        // shown.
        AdLoadingDialogManager.dismiss()
        val ad = rewardedAd
        if (!loaded || ad == null || !AnimationUtils.isValid(activity)) {
            onFailed()
            return
        }
        // The cache is emptied before show, so the next loadRewardedAd starts a fresh load instead
        // of returning this ad.
        rewardedAd = null
        // Set only by the reward callback and read when the ad is closed; closing early reports
        // false.
        var earned = false
        ad.adEventCallback = object : RewardedAdEventCallback {
            override fun onAdShowedFullScreenContent() {
                // The editing flag is set while the ad covers the screen and cleared on dismissal;
                // a failure to show clears only the interstitial flag.
                AdStateController.isInterstitialShowing = true
                ServiceUtils.setEditing(activity, true)
            }

            override fun onAdDismissedFullScreenContent() {
                AdStateController.isInterstitialShowing = false
                ServiceUtils.setEditing(activity, false)
                onDismissed(earned)
            }

            override fun onAdFailedToShowFullScreenContent(fullScreenContentError: FullScreenContentError) {
                Log.w(TAG, "[$placement] Rewarded ad failed to show: ${fullScreenContentError.message}")
                AdStateController.isInterstitialShowing = false
                onFailed()
            }
        }
        ad.show(activity) {
            earned = true
            onRewarded()
        }
    }
}
