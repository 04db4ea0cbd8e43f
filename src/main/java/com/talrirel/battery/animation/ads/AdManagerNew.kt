/*
 * Decides when to load and show a single cached interstitial ad, and runs the full flow from load
 * through show to dismissal. The three showAdCase entry points and showInterstitialWithCondition
 * each apply their own gate (a dismiss-time interval, a skip counter or none) and then hand off to
 * showAdCase1 or showInterstitialAd. Those two show a loading dialog, start a load when no ad is
 * cached, and then call continueWithInterstitialAd. That method installs the event callbacks,
 * pauses the host's WebViews and shows the ad. The object holds process-wide state: the cached ad,
 * the loading flag, the first-attempt flag and the skip counters, all shared by every caller.
 */
package com.talrirel.battery.animation.ads

import com.google.android.libraries.ads.mobile.sdk.common.AdLoadCallback
import com.google.android.libraries.ads.mobile.sdk.common.AdRequest
import com.google.android.libraries.ads.mobile.sdk.common.FullScreenContentError
import com.google.android.libraries.ads.mobile.sdk.common.LoadAdError
import com.google.android.libraries.ads.mobile.sdk.interstitial.InterstitialAd
import com.google.android.libraries.ads.mobile.sdk.interstitial.InterstitialAdEventCallback
import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import com.talrirel.battery.animation.MyApplication
import com.talrirel.battery.animation.dialoge.ProActionDialog
import com.talrirel.battery.animation.utils.AdLoadingDialogManager
import com.talrirel.battery.animation.utils.AnimationUtils
import com.talrirel.battery.animation.utils.AppPreferences
import com.talrirel.battery.animation.utils.PaywallNavigator
import com.talrirel.battery.animation.utils.ServiceUtils
import java.util.HashSet
import java.util.LinkedHashMap
import java.util.LinkedHashSet
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Single process-wide holder, so every screen shares one cached ad, one loading flag and one set
 * of counters.
 */
object AdManagerNew {

    /**
     * The one cached ad; it is set in onAdLoaded and cleared on dismiss or show failure, so each
     * loaded ad is shown at most once. Volatile because load callbacks and UI code both read and
     * write it.
     */
    @Volatile
    var interstitialAd: InterstitialAd? = null
    /**
     * Guards against overlapping loads: loadInterstitialAd claims it with compareAndSet and clears
     * it on every exit after that claim, including the retry path.
     */
    val isLoading = AtomicBoolean(false)

    /**
     * Tag of the last caller that asked for the cached ad; it is only used to log when an ad is
     * shown or re-requested under a different tag, and it is cleared once an ad is on screen.
     */
    private var lastRequestedTag: String? = null

    /**
     * Ad unit of the cached ad, recorded on load and used only in the show log.
     */
    var currentAdUnitId: String? = null

    private const val TAG = "AdManager"

    /**
     * True until the first gated ad gets through; showAdCase2 and showInterstitialWithCondition
     * both read and clear it, so the first of them to run consumes the pass for both.
     */
    private var isFirstAdAttempt = true

    /**
     * Number of showAdCase3 requests skipped since the last attempted show.
     */
    private var currentSkipCount = 0
    /**
     * Makes the first showAdCase3 request of the process always skip, whatever the required skip
     * count is.
     */
    private var isVeryFirstCase3Request = true

    /**
     * Base show path: it requires that no ad is showing, that the user is not pro, that isRemoteEnabled
     * is true, that the activity is valid and that the network is up, and otherwise reports false.
     * A cached ad waits 1 s behind the loading dialog; with no cached ad, a load starts and the
     * dialog waits up to 4 s.
     */
    fun showAdCase1(
        activity: Activity,
        adUnitId: String,
        tag: String,
        isRemoteEnabled: Boolean,
        onDismiss: (Boolean) -> Unit
    ) {
        // Wraps onDismiss so that nothing reaches a destroyed activity; in that case the caller's
        // callback is never invoked.
        val callbackInvoker: (Boolean) -> Unit = { success ->
            if (activity.isDestroyed) {
                Log.w(TAG, "[$tag] Activity destroyed before ad callback; skipping screen action")
            } else {
                onDismiss.invoke(success)
            }
        }
        Log.d(TAG, "[$tag] showAdCase1: Check if loaded, else load and show.")

        // Both the interstitial and the app-open flags are checked, so two full-screen ads never
        // overlap; no ServiceUtils call is made on this path.
        if (AdStateController.isInterstitialShowing || AdStateController.isOpenAdShowing) {
            Log.d(TAG, "[$tag] Ad already showing, skip showAdCase1")
            callbackInvoker.invoke(false)
            return
        }

        // isRemoteEnabled is the remote-config gate, logged as rc=: with
        // false, no ad is ever shown.
        val proUser = prefs(activity).isProUser
        val shouldShowAd = !proUser && isRemoteEnabled && AnimationUtils.isValid(activity) && AnimationUtils.isInternetAvailable(activity)

        if (!shouldShowAd) {
             Log.d(TAG, "[$tag] Skip ad; conditions not met (pro=$proUser, rc=$isRemoteEnabled).")
            callbackInvoker.invoke(false)
            ServiceUtils.setEditing(activity, actionEnabled = false)
            return
        }

        if (interstitialAd != null) {
            // Guards the continuation so that it runs once even if the dialog callback fires more
            // than once.
            var handled = false
            AdLoadingDialogManager.show(activity, 1000L, false) {
                if (!handled) {
                    handled = true
                    if (AnimationUtils.isValid(activity) && !activity.isFinishing && !activity.isDestroyed) {
                        continueWithInterstitialAd(activity, isRemoteEnabled, tag, true, callbackInvoker)
                    } else {
                        AdLoadingDialogManager.dismiss()
                        callbackInvoker.invoke(false)
                    }
                }
            }
        } else {
            // Whichever comes first, the dialog timeout or the load result, continues to the ad.
            var handled = false
            // If the load fails, the dialog timeout still continues after 4 s, and
            // continueWithInterstitialAd then finds no ad and reports false.
            AdLoadingDialogManager.show(activity, 4000L, false) {
                if (!handled) {
                    handled = true
                    if (AnimationUtils.isValid(activity) && !activity.isFinishing && !activity.isDestroyed) {
                        continueWithInterstitialAd(activity, isRemoteEnabled, tag, true, callbackInvoker)
                    } else {
                        AdLoadingDialogManager.dismiss()
                        callbackInvoker.invoke(false)
                    }
                }
            }
            // Only a successful load jumps ahead of the dialog; a load that is already in flight
            // returns without calling back, so the dialog timeout alone drives the flow.
            loadInterstitialAd(activity, adUnitId, tag, isRemoteEnabled) { loaded ->
                if (loaded && !handled) {
                    handled = true
                    continueWithInterstitialAd(activity, isRemoteEnabled, tag, true, callbackInvoker)
                }
            }
        }
    }

    /**
     * Time-gated wrapper: after the first ad, it shows one only when at least adShowIntervalMs has
     * passed since the last recorded dismiss or show failure.
     */
    fun showAdCase2(
        activity: Activity,
        adUnitId: String,
        tag: String,
        isRemoteEnabled: Boolean,
        onDismiss: (Boolean) -> Unit
    ) {
        // Example: with an interval of 30000 and a dismiss 10000 ms ago, diff is 10000 and is
        // below 30000, so the ad is skipped unless the first-attempt pass is still open.
        val interval = RemoteConfigManager.adShowIntervalMs
        val lastDismiss = prefs(activity).lastAdDismissTime
        val diff = System.currentTimeMillis() - lastDismiss
        Log.d(TAG, "[$tag] showAdCase2: Timer check. Interval=$interval, diff=$diff, isFirst=$isFirstAdAttempt. AdUnit: $adUnitId")
        if (!isFirstAdAttempt && diff < interval) {
            Log.d(TAG, "[$tag] Timer not met. Skip ad.")
            onDismiss.invoke(false); ServiceUtils.setEditing(activity, actionEnabled = false); return
        }
        if (isFirstAdAttempt) {
            Log.d(TAG, "[$tag] Compulsory first ad.")
        } else {
            Log.d(TAG, "[$tag] Timer condition met.")
        }
        // The first-attempt pass is used up only by a successful show, so a skipped or failed
        // first try leaves the next call ungated.
        val callback: (Boolean) -> Unit = { success ->
            if (success && isFirstAdAttempt) {
                isFirstAdAttempt = false
            }
            onDismiss.invoke(success)
        }
        showAdCase1(activity, adUnitId, tag, isRemoteEnabled, callback)
    }

    /**
     * Count-gated wrapper: the first request always skips, then requiredSkips further requests
     * skip before one is shown. Example with adSkipCount 2: the first call skips (count 0), the
     * second and third skip (count 1, then 2), and the fourth shows.
     */
    fun showAdCase3(
        activity: Activity,
        adUnitId: String,
        tag: String,
        isRemoteEnabled: Boolean,
        onDismiss: (Boolean) -> Unit
    ) {
        // Read on each call, so a change to adSkipCount applies from the next request on.
        val requiredSkips = AnimationUtils.adSkipCount
        val currentSkip = currentSkipCount
        val veryFirst = isVeryFirstCase3Request

        Log.d(
            TAG,
            "[$tag] showAdCase3: Skip check. AdUnit: $adUnitId, requiredSkips: $requiredSkips, currentSkipCount: $currentSkip, isVeryFirst: $veryFirst"
        )

        if (isVeryFirstCase3Request) {
            Log.d(TAG, "[$tag] Very first request -> Skip.")
            isVeryFirstCase3Request = false
            // The counter starts at zero right after the forced first skip.
            currentSkipCount = 0
            onDismiss.invoke(false)
            ServiceUtils.setEditing(activity, actionEnabled = false)
            return
        }

        if (currentSkipCount < requiredSkips) {
            Log.d(TAG, "[$tag] Skip count not reached ($currentSkipCount < $requiredSkips). Skip.")
            currentSkipCount++
            onDismiss.invoke(false)
            ServiceUtils.setEditing(activity, actionEnabled = false)
            return
        }

        Log.d(
            TAG,
            "[$tag] Skip count reached ($currentSkipCount >= $requiredSkips). Showing ad."
        )
        // The counter resets after every attempt, even one that showAdCase1 declined or that
        // failed to show.
        val callback: (Boolean) -> Unit = { success ->
            currentSkipCount = 0
            onDismiss.invoke(success)
        }
        showAdCase1(activity, adUnitId, tag, isRemoteEnabled, callback)
    }

    /**
     * Alternative show path with extra switches: force is passed on as isFromActivity, which
     * controls when onDismiss fires, and withLoadingDialog chooses whether a ready ad waits behind the 1 s
     * dialog or shows at once.
     */
    fun showInterstitialAd(
        activity: Activity,
        isRemoteEnabled: Boolean,
        force: Boolean,
        tag: String,
        withLoadingDialog: Boolean? = true,
        onDismiss: (Boolean) -> Unit
    ) {
        if (AdStateController.isInterstitialShowing || AdStateController.isOpenAdShowing) {
            Log.d(TAG, "⏭️ Ad already showing, skip showInterstitialAd")
            onDismiss.invoke(false)
            return
        }
        // Here too, isRemoteEnabled false means no ad is loaded or shown.
        if (prefs(activity).isProUser || !isRemoteEnabled) {
            Log.d(TAG, "⏭️ Skip ad; calling onDismiss()")
            onDismiss.invoke(false)
            ServiceUtils.setEditing(activity, actionEnabled = false)
            return
        }
        if (!AnimationUtils.isValid(activity)) {
            Log.d(TAG, "⏭️ Skip ad; calling onDismiss()")
            onDismiss.invoke(false)
            ServiceUtils.setEditing(activity, actionEnabled = false)
            return
        }
        if (!AnimationUtils.isInternetAvailable(activity)) {
            Log.d(TAG, "🌐 No internet; skip ad")
            onDismiss.invoke(false)
            ServiceUtils.setEditing(activity, actionEnabled = false)
            return
        }
        if (activity.isFinishing || activity.isDestroyed) {
            Log.d(TAG, "🛑 Activity not alive; skip ad")
            onDismiss.invoke(false)
            ServiceUtils.setEditing(activity, actionEnabled = false)
            return
        }

        val adReady = interstitialAd != null
        val delayMs = if (adReady) 1000L else 4000L

        // With no cached ad, the load uses paywallId whatever unit the caller had in mind, and the
        // 4 s dialog continues whether or not the load has finished by then.
        if (interstitialAd == null) {
            loadInterstitialAd(activity, AnimationUtils.paywallId, tag, isRemoteEnabled) { success ->
                Log.d(TAG, if (success) "🧩 Pre-load ok (home2)" else "🧩 Pre-load failed (home2)")
            }
            // The activity is checked again, because it may have finished during the dialog delay.
            AdLoadingDialogManager.show(activity, delayMs, false) {
                if (!AnimationUtils.isValid(activity) || activity.isFinishing || activity.isDestroyed) {
                    Log.d(TAG, "🛑 Dialog finished but activity invalid")
                    AdLoadingDialogManager.dismiss()
                    onDismiss.invoke(false)
                    return@show
                }
                continueWithInterstitialAd(
                    activity,
                    isRemoteEnabled,
                    tag,
                    force,
                    onDismiss
                )
            }
            return
        }
        if (withLoadingDialog == true) {
            AdLoadingDialogManager.show(activity, delayMs, false) {
                if (!AnimationUtils.isValid(activity) || activity.isFinishing || activity.isDestroyed) {
                    Log.d(TAG, "🛑 Dialog finished but activity invalid")
                    AdLoadingDialogManager.dismiss()
                    onDismiss.invoke(false)
                    return@show
                }
                continueWithInterstitialAd(
                    activity,
                    isRemoteEnabled,
                    tag,
                    force,
                    onDismiss
                )
            }
        } else {
            // No dialog on this path, so the ad shows immediately; isRemoteEnabled is passed as true.
            if (!AnimationUtils.isValid(activity) || activity.isFinishing || activity.isDestroyed) {
                Log.d(TAG, "🛑 Dialog finished but activity invalid")
                onDismiss.invoke(false)
                return
            }
            continueWithInterstitialAd(activity, true, tag, force, onDismiss)
        }
    }

    /**
     * Interval-gated wrapper around showInterstitialAd. The first call passes and clears
     * isFirstAdAttempt before the ad is even tried, and later calls need diff >= adShowIntervalMs.
     * splash2Main becomes showInterstitialAd's withLoadingDialog.
     */
    fun showInterstitialWithCondition(
        activity: Activity,
        isRemoteEnabled: Boolean,
        tag: String,
        force: Boolean,
        timerCondition: Boolean,
        showLoader: Boolean = true,
        splash2Main: Boolean = true,
        onDismiss: (Boolean) -> Unit
    ) {

        if (AdStateController.isInterstitialShowing || AdStateController.isOpenAdShowing) {
            Log.d(TAG, "⏭️ Ad already showing, skip showInterstitialWithCondition")
            onDismiss.invoke(false)
            return
        }

        val lastShownTime = prefs(activity).lastAdDismissTime
        val interval = RemoteConfigManager.adShowIntervalMs
        val currentTime = System.currentTimeMillis()
        // Example: with the last dismiss at 100000, an interval of 60000 and now at 130000, diff
        // is 30000, and the log reports that the next ad is available in 30 s.
        val diff = currentTime - lastShownTime

        Log.d(
            TAG,
            "⏱️ Ad check: lastDismiss=$lastShownTime, interval=$interval, diff=$diff, isFirst=$isFirstAdAttempt"
        )

        if (isFirstAdAttempt) {
            Log.d(TAG, "✅ First ad attempt allowed")
            isFirstAdAttempt = false
        } else if (diff >= interval) {
            Log.d(TAG, "✅ Interval met: showing ad.")
        } else {
            val remainingTime = interval - diff
            Log.d(TAG, "⏭️ Time skip: Next ad available in ${remainingTime / 1000}s")
            onDismiss.invoke(false)
            ServiceUtils.setEditing(activity, actionEnabled = false)
            return
        }

        // The wrapper callback calls ServiceUtils.setEditing after onDismiss on every outcome, in
        // addition to any call that the show path makes itself.
        showInterstitialAd(
            activity,
            isRemoteEnabled,
            force,
            tag,
            splash2Main,
            onDismiss = { success ->
                if (success && isFirstAdAttempt) {
                    isFirstAdAttempt = false
                    Log.d(TAG, "✅ First Ad shown. Subsequent ads will follow ${interval / 1000}s interval.")
                }
                onDismiss.invoke(success)
                ServiceUtils.setEditing(activity, actionEnabled = false)
            }
        )
    }

    /**
     * Loads one ad into interstitialAd and reports through onResult. A cached ad is reported as
     * success at once, and a second concurrent call returns without reporting.
     */
    fun loadInterstitialAd(activity: Activity, adUnitId: String, tag: String, isRemoteEnabled: Boolean, onResult: ((Boolean) -> Unit)? = null) {

        val proUser = prefs(activity).isProUser
        // Pro users and callers with isRemoteEnabled false get false without any request.
        if (proUser || !isRemoteEnabled) { Log.d(TAG, "💎/⚙️ Skip load (pro=$proUser rc=$isRemoteEnabled)"); onResult?.invoke(false); return }
        if (!AnimationUtils.isValid(activity)|| activity.isFinishing || activity.isDestroyed) { Log.d(TAG, "🛑 Activity invalid; skip load"); onResult?.invoke(false); return }
        if (interstitialAd != null) {
            Log.d(TAG, "✅ Already loaded")
            // An already cached ad is handed to the new tag; the earlier tag's request is only
            // logged as replaced.
            if (lastRequestedTag != null && lastRequestedTag != tag) {
                Log.d(TAG, "📉 Ad loaded for $lastRequestedTag was replaced by $tag without being shown")
            }
            lastRequestedTag = tag; onResult?.invoke(true); return
        }
        if (!isLoading.compareAndSet(false, true)) { Log.d(TAG, "already Loading : $adUnitId"); return }

        // While either readiness flag is false, the method retries every 1000 ms, releasing
        // isLoading first so that the retry can claim it again; this repeats until both flags are
        // true.
        if (!MyApplication.isMobileAdsInitialized) {
            Log.d(TAG, "interstitial : ⏳ Mobile Ads SDK still initializing - delaying request...")
            isLoading.set(false)
            Handler(Looper.getMainLooper()).postDelayed({ loadInterstitialAd(activity, adUnitId, tag, isRemoteEnabled, onResult) }, 1000)
            return
        }

        // isLoading is released on every early exit after the claim, so a later call can start a
        // load.
        if (!AnimationUtils.isInternetAvailable(activity)) { Log.d(TAG, "🌐 No internet; skip load");isLoading.set(false); onResult?.invoke(false); return }
        val logPrefix = if (tag.equals("splash", true)) "splash" else tag
        Log.d(TAG, "$logPrefix Request New ad : $adUnitId")

        // Request built for adUnitId with every other collection empty and both optional arguments
        // null.
        val adRequest = AdRequest.Builder(adUnitId).build()
        val loadCallback = object : AdLoadCallback<InterstitialAd> {
            override fun onAdLoaded(ad: InterstitialAd) {
                // isLoading is cleared before the ad is stored, and the ad is kept even if the
                // activity is gone, so a later screen can show it.
                isLoading.set(false); interstitialAd = ad; currentAdUnitId = adUnitId
                if (!AnimationUtils.isValid(activity)) {
                    Log.d(TAG, "⚠️ Loaded but activity invalid → saved for later use")
                    onResult?.invoke(true); return
                }
                Log.d(TAG, "$logPrefix Loaded ad id: $adUnitId"); onResult?.invoke(true)
            }
            // On failure the cache is cleared, so the next call starts a fresh load.
            override fun onAdFailedToLoad(adError: LoadAdError) { isLoading.set(false); interstitialAd = null
                Log.e(TAG, "$logPrefix Failed and Ad id: $adUnitId Error: ${adError.message}"); onResult?.invoke(false)
            }
        }
        // Starts the interstitial load through the ads SDK with the request built above.
        InterstitialAd.load(adRequest, loadCallback)
    }

    /**
     * Shared preferences accessor; it holds isProUser, lastAdDismissTime and
     * interstitialAdCloseCount for the whole flow.
     */
    private fun prefs(context: Context) = AppPreferences.getInstance(context)


    /**
     * Final step before display: it re-checks state, installs the event callbacks and shows the
     * cached ad. isFromActivity true means onDismiss fires after dismissal; false means it fires
     * at the impression, and dismissal then only clears the loader.
     */
    private fun continueWithInterstitialAd(activity: Activity, isRemoteEnabled: Boolean, tag: String, isFromActivity: Boolean, onDismiss: (Boolean) -> Unit) {
        // An app-open ad that started during the dialog wait wins, and the interstitial stays
        // cached for later.
        if (AdStateController.isOpenAdShowing) { Log.d(TAG, "🪟 AppOpen is showing; skip interstitial"); AdLoadingDialogManager.dismiss(); onDismiss.invoke(false); return }
        if (!AnimationUtils.isValid(activity) || activity.isFinishing || activity.isDestroyed) { Log.w(TAG, "⚠️ Activity invalid in continueWithInterstitialAd"); AdStateController.isInterstitialShowing = false; AdLoadingDialogManager.dismiss(); onDismiss.invoke(false); return }
        if (interstitialAd == null) { Log.d(TAG, "⌛ Interstitial not ready; fallback, reload main id"); AdLoadingDialogManager.dismiss(); onDismiss.invoke(false); ServiceUtils.setEditing(activity, enable = false, actionEnabled = false) ; return }

        if (lastRequestedTag != null && lastRequestedTag != tag) {
            Log.w(TAG, "⚠️ Ad showed at $tag but was originally requested for $lastRequestedTag")
        }

        val logPrefix = if (tag.equals("splash", true)) "splash" else tag
        // The flag is set before show so that concurrent callers see an ad in progress; every
        // failure path below sets it back to false.
        AdStateController.isInterstitialShowing = true

        interstitialAd?.setAdEventCallback(object : InterstitialAdEventCallback {
            override fun onAdShowedFullScreenContent() {
                lastRequestedTag = null
                ServiceUtils.setEditing(activity, enable = true, actionEnabled = true)
                Log.d(TAG, "$logPrefix Ad Show : $currentAdUnitId")
            }

            override fun onAdDismissedFullScreenContent() {
                // The ad is dropped after one showing, and the dismiss time recorded here is what
                // the interval gates compare against.
                interstitialAd = null; AdStateController.isInterstitialShowing = false
                prefs(activity).lastAdDismissTime = System.currentTimeMillis()
                // Post-ad dialog handling is skipped for impression-driven callers and for the
                // splash, paywall and launch tags, which compare without regard to case.
                val shouldSkipDialog = !isFromActivity || tag.equals("splash", true) || tag.equals("paywall", ignoreCase = true) || tag.equals("launch", ignoreCase = true)
                val preferences = prefs(activity)
                // Posted to the main thread because it touches views and dialogs.
                Handler(Looper.getMainLooper()).post {
                    setHostWebViewsPaused(activity, false)

                    if (shouldSkipDialog) {
                        if (isFromActivity) { AdLoadingDialogManager.dismiss(); onDismiss.invoke(true); ServiceUtils.setEditing(activity, false, false); return@post }
                        // For an impression-driven caller, onDismiss already ran, so only the
                        // loader is hidden, 1 s later.
                        Handler(Looper.getMainLooper()).postDelayed({
                            AdLoadingDialogManager.dismiss(); ServiceUtils.setEditing(activity, false, false)
                        }, 1000)
                        return@post
                    }

                    // The close count grows only on dismissals that reach this point, not for
                    // skipped tags or impression-driven callers.
                    val count = preferences.interstitialAdCloseCount
                    val newCount = count + 1
                    preferences.interstitialAdCloseCount = newCount

                    // Offer the pro dialog on the 3rd close and every 6th close after that.
                    val shouldShowDialog = newCount == 3 || (newCount > 3 && (count - 2) % 6 == 0)
                    // When the dialog shows, onDismiss waits for it to close, however it closes
                    // (upgrade, close or back), so the loader never stays up.
                    if (shouldShowDialog && !preferences.isProUser) {
                        ProActionDialog.showDialog(
                            activity = activity,
                            showWatchAd = false,
                            onGoProClick = { PaywallNavigator.open(activity) },
                            onWatchAdClick = {},
                            onDismiss = {
                                if (isFromActivity) {
                                    AdLoadingDialogManager.dismiss()
                                    onDismiss.invoke(true)
                                    ServiceUtils.setEditing(activity, false, false)
                                } else {
                                    Handler(Looper.getMainLooper()).postDelayed({
                                        AdLoadingDialogManager.dismiss()
                                        ServiceUtils.setEditing(activity, false, false)
                                    }, 1000)
                                }
                            }
                        )
                        return@post
                    }
                    if (isFromActivity) { AdLoadingDialogManager.dismiss(); onDismiss.invoke(true); ServiceUtils.setEditing(activity, false, false); return@post }
                    Handler(Looper.getMainLooper()).postDelayed({
                        AdLoadingDialogManager.dismiss(); ServiceUtils.setEditing(activity, false, false)
                    }, 1000)
                }
            }

            override fun onAdFailedToShowFullScreenContent(fullScreenContentError: FullScreenContentError) {
                // A show failure also records lastAdDismissTime, so it starts the same interval as
                // a real dismissal.
                Log.e(TAG, "$logPrefix Failed to Show : ${fullScreenContentError.message}"); interstitialAd = null; AdStateController.isInterstitialShowing = false; prefs(activity).lastAdDismissTime = System.currentTimeMillis()
                Handler(Looper.getMainLooper()).post { setHostWebViewsPaused(activity, false); AdLoadingDialogManager.dismiss(); onDismiss.invoke(false); ServiceUtils.setEditing(activity, enable = false, actionEnabled = false) }
            }

            override fun onAdImpression() {
                Log.d(TAG, "Impression")
                // Impression-driven callers resume here, while the ad is still on screen.
                if (!isFromActivity) {
                    Log.d(TAG, "📈 Interstitial impression onDismiss")
                    activity.runOnUiThread { onDismiss.invoke(true) }
                }
            }
            override fun onAppEvent(name: String, data: String?) {}
            override fun onAdClicked() {}
        })
        try {
            // AnimationUtils.isValid is checked again just before show, because the activity can
            // change after the event callback is installed.
            if (!AnimationUtils.isValid(activity)) { Log.w(TAG, "⚠️ Activity finishing/destroyed, cannot show ad"); AdStateController.isInterstitialShowing = false; AdLoadingDialogManager.dismiss(); onDismiss.invoke(false); ServiceUtils.setEditing(activity, enable = false, actionEnabled = false); return }
            // The host's WebViews are paused while the ad covers them; the dismiss and failure
            // callbacks resume them.
            setHostWebViewsPaused(activity, true)
            // A persistent loader sits behind the ad until a dismissal branch removes it.
            AdLoadingDialogManager.showPersistent(activity)
            interstitialAd?.show(activity)
        } catch (e: Exception) {
            Log.w(TAG, "💥 Exception showing interstitial: ${e.localizedMessage}", e)
            // A throw from show undoes everything set up above and reports false.
            AdStateController.isInterstitialShowing = false; setHostWebViewsPaused(activity, false); AdLoadingDialogManager.dismiss(); onDismiss.invoke(false); ServiceUtils.setEditing(activity, enable = false, actionEnabled = false)
        }
    }

    /**
     * Pauses or resumes every WebView under the activity's content view, running on the main
     * thread, immediately when already there and otherwise posted.
     */
    private fun setHostWebViewsPaused(activity: Activity, paused: Boolean) {
        val run = Runnable {
            try {
                if (!AnimationUtils.isValid(activity)) return@Runnable
                val root = activity.findViewById<View>(android.R.id.content) ?: return@Runnable
                pauseWebViews(root, paused)
            } catch (t: Throwable) {
                Log.d(TAG, "setHostWebViewsPaused skipped: ${t.message}")
            }
        }
        if (Looper.myLooper() == Looper.getMainLooper()) run.run() else Handler(Looper.getMainLooper()).post(run)
    }

    private fun pauseWebViews(view: View, paused: Boolean) {
        // The method can be reached off the main thread, so it posts itself to the main thread
        // before touching the view.
        if (Looper.myLooper() != Looper.getMainLooper()) { Handler(Looper.getMainLooper()).post { pauseWebViews(view, paused) }; return }
        try {
            // Depth-first walk; a WebView's own children are not visited, and any throwable is
            // logged and stops only this branch.
            if (view is WebView) { if (paused) view.onPause() else view.onResume(); return }
            if (view is ViewGroup) for (i in 0 until view.childCount) pauseWebViews(view.getChildAt(i), paused)
        } catch (t: Throwable) { Log.d(TAG, "pauseWebViews skipped: ${t.message}") }
    }
}
