/*
 * Runs the launch screen: it plays a looping muted video, gathers ad consent, waits a bounded time
 * for Remote Config, then loads the splash interstitial and banner before routing to the paywall,
 * intro, language or main screen. Control moves from onViewCreated to the consent callback, then
 * handleSplashFlow, then onRemoteConfigResolved, then checkAutoNavigate or the countdown, then
 * moveNext, which may show an interstitial, and finally navigate. Boolean flags and the two ad
 * status strings are shared by all of these paths. Callbacks are re-posted to mainHandler, so the
 * flags change only on the main thread. The lifecycle methods save the remaining countdown on
 * pause and replay any deferred navigation in onStart or onResume.
 */
package com.talrirel.battery.animation.main

import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.net.Uri
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.fragment.app.Fragment
import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import androidx.navigation.NavController
import androidx.navigation.Navigation
import androidx.navigation.fragment.findNavController
import com.talrirel.battery.animation.MyApplication
import com.talrirel.battery.animation.R
import com.talrirel.battery.animation.ads.AdManagerNew
import com.talrirel.battery.animation.ads.AdStateController
import com.talrirel.battery.animation.ads.BannerAdHelper
import com.talrirel.battery.animation.ads.GoogleMobileAdsConsentManager
import com.talrirel.battery.animation.ads.OpenAppAdManager
import com.talrirel.battery.animation.ads.RemoteConfigManager
import com.talrirel.battery.animation.databinding.FragmentSplashBinding
import com.talrirel.battery.animation.utils.AdLoadingDialogManager
import com.talrirel.battery.animation.utils.AnimationUtils
import com.talrirel.battery.animation.utils.AppPreferences
import com.talrirel.battery.animation.utils.FirebaseAnalyticsUtils
import com.talrirel.battery.animation.utils.PaywallNavigator
import com.talrirel.battery.animation.utils.SilentPreviewRenderersFactory
import com.talrirel.battery.animation.utils.VipOfferTimer

class SplashFragment : Fragment() {
    companion object {
        /**
         * Upper bound for the whole countdown and the starting value of totalSplashRemainMs, which
         * shrinks as the timer ticks.
         */
        private const val SPLASH_MAX_WAIT_MS = 10_000L
        /**
         * Longest wait for the Remote Config fetch before the current config is used anyway.
         */
        private const val SPLASH_RC_WAIT_MS = 4_000L
        /**
         * Delay for the consent guard posted at the end of onViewCreated.
         */
        private const val CONSENT_WAIT_MS = 6_000L
        /**
         * Grace period after returning to the screen with an ad flow still marked active; after
         * it, navigation continues without an ad.
         */
        private const val AD_RESUME_GRACE_MS = 1_500L
        /**
         * Delay after asking for the interstitial before the watchdog navigates on its own if no
         * show callback has arrived.
         */
        private const val AD_SHOW_WATCHDOG_MS = 6_000L
        /** Minimum time the banner must be visible before auto-navigating. */
        private const val BANNER_MIN_VISIBLE_MS = 1_500L

        /** True once the splash launch has been counted in this process. */
        @Volatile
        private var launchCountedThisProcess = false
    }

    /**
     * Status values compared by equality; AD_REQUESTED means no final outcome yet, and the other
     * two both count as resolved.
     */
    private val AD_REQUESTED = "Request"
    private val AD_FAILED = "Failed"
    private val AD_LOADED = "Loaded"

    /**
     * Outcome of the splash interstitial load, written by loadSplashAds and
     * onRemoteConfigResolved.
     */
    @Volatile
    private var interstitialStatus: String = AD_REQUESTED
    private val TAG = "SplashLogs⚡"
    /**
     * Null whenever no countdown is running; startTimer replaces it and stopTimer clears it.
     */
    private var timer: CountDownTimer? = null
    /**
     * Every callback is re-posted here, so flag changes happen on the main thread; onDestroyView
     * removes all of its pending runnables.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    private var _binding: FragmentSplashBinding? = null
    private var exoPlayer: ExoPlayer? = null

    /**
     * Set only just before nav.navigate is called, and cleared again if that navigation is ignored
     * or throws; it blocks any second attempt to move on.
     */
    private var isNavigating = false
    /**
     * True from the request to show the interstitial until its callback, the watchdog or onResume
     * handling ends the ad flow; while true, the timer and auto-navigation do nothing.
     */
    private var isAdFlowActive = false
    /**
     * One-shot latch, so the success, failure and timeout paths start ad loading only once.
     */
    private var isRemoteConfigResolved = false
    /**
     * One-shot latch, so handleSplashFlow runs once even though the consent callback, the
     * exception path and the consent guard can all call it.
     */
    private var isSplashFlowStarted = false
    /**
     * True between onPause and the next onResume; while it is set, every automatic path declines
     * to navigate.
     */
    private var isUserPause = false

    /** Splash-screen banner request/state, tracked independently of open ads. */
    @Volatile
    private var bannerStatus: String = AD_REQUESTED
    /**
     * Latch ensuring that only one banner request is made for each view.
     */
    private var isBannerRequested = false
    /**
     * elapsedRealtime when the banner loaded; shouldNavigateAuto measures the banner's minimum
     * on-screen time from it.
     */
    private var bannerShownAtMs = 0L
    /**
     * Survives pauses: if onPause stops the timer with 6,500 ms left, onResume starts a new 6,500
     * ms countdown.
     */
    private var totalSplashRemainMs = SPLASH_MAX_WAIT_MS
    /**
     * Destination and arguments held back because the state was saved or the navigation was
     * ignored; onStart or onResume consumes them.
     */
    private var pendingNavigation: Pair<Int, Bundle?>? = null

    private lateinit var preferences: AppPreferences

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding is cleared in onDestroyView, so later callbacks reach views only through the
        // nullable _binding.
        val binding = FragmentSplashBinding.inflate(inflater, container, false)
        _binding = binding

        // preferences is lateinit and used by every later method, so it must be set here before
        // onViewCreated runs.
        preferences = AppPreferences.getInstance(requireContext())
        OpenAppAdManager.enableOpenAd(false)
        preferences.setInt("MenuSelected", 1)
        // Reset user consent flag on splash entry
        preferences.userPreviewConsent = false
        // Count this launch only once per process (ignores config
        // changes/recreations). Split-screen or low-memory recreation calls
        // onCreateView() again but must NOT increment the launch count twice.
        if (!launchCountedThisProcess) {
            // The companion flag lives as long as the process, so a recreated fragment skips this
            // block; the flag is set before the count is written.
            launchCountedThisProcess = true
            preferences.appLaunchCount = preferences.appLaunchCount + 1
            Log.d(TAG, "🔢 App launch #${preferences.appLaunchCount}")
        }

        // Start a fresh VIP offer timer only on a genuinely new session
        // (cold start). Config recreations keep the running timer.
        if (savedInstanceState == null) {
            VipOfferTimer.startNewSession()
        }

        // Consume the back button on the splash screen and log the press.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            // The callback does nothing but log the event, so back presses never leave the splash;
            // it is removed together with the view lifecycle.
            FirebaseAnalyticsUtils.logClickEvent(requireContext(), "click_splash_back_press")
        }

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val context = requireContext()
        // The manager is obtained through the application context, so it does not hold this
        // fragment's activity.
        val consentManager = GoogleMobileAdsConsentManager.getInstance(context.applicationContext)

        // ✅ STEP 0: Check if returning from language selection (recreation flow)
        if (AnimationUtils.isFromLanguageShowed) {
            Log.d(TAG, "🔄 Returning from language selection (recreation) - navigating immediately")
            // Returns before the video, the progress indicators or consent are started; allowAd is
            // true, so an interstitial that is already loaded can still show. The flag is reset
            // once moveNext has chosen the destination, which reads it.
            moveNext(allowAd = true, reason = "Recreation skip")
            AnimationUtils.isFromLanguageShowed = false // Reset flag
            return
        }

        startSplashPlayer()

        // Progress indicators appear before consent resolves, so the screen shows activity while
        // it waits.
        startProgress()
        // Pro users and launches without internet show no banner.
        if (preferences.isProUser || !AnimationUtils.isInternetAvailable(context)) {
            // Hidden at once; for offline launches handleSplashFlow later takes the fast path and
            // never requests the banner.
            _binding?.bannerAdSplash?.visibility = View.GONE
        }
        // ═══════════════════════════════════════════
        // STEP 1: Gather consent
        // ═══════════════════════════════════════════

        Log.d(TAG, "🛡️ Gathering consent...")

        try {
            // The result is posted to mainHandler so the flow runs on the main thread and isAdded
            // is checked when it actually runs.
            consentManager.gatherConsent(requireActivity()) { error ->
                mainHandler.post {
                    // Safety check: If user left already, stop here
                    if (!isAdded) return@post

                    if (error != null) {
                        Log.w(TAG, "⚠️ Consent fail: ${error.errorCode} ${error.message}")
                    } else {
                        Log.d(TAG, "✅ Consent success")
                    }

                    // A consent error does not stop the splash; it only decides whether the
                    // app-open ad may be requested.
                    if (consentManager.canRequestAds) {
                        OpenAppAdManager.loadAdInternal(AnimationUtils.getOpenAppId())
                    }

                    // Continue with the splash flow
                    handleSplashFlow()
                }
            }

        } catch (t: Throwable) {
            // After a throw, handleSplashFlow runs directly, and its latch absorbs the later guard
            // call.
            Log.e(TAG, "💥 Consent gathering crashed: ${t.message}")
            // Call it even if crashed, so Splash doesn't get stuck
            handleSplashFlow()
        }

        /**
         * SAFETY GUARD
         * The consent callback may never fire, so splash could stay stuck forever.
         * If no consent form is required, force-start splash flow after CONSENT_WAIT_MS.
         */
        mainHandler.postDelayed({
            if (isAdded && !isSplashFlowStarted) {
                // When a consent form is required, nothing is forced: the flow waits for the
                // user's answer and the consent callback.
                val formRequired = consentManager.isConsentFormRequired

                if (formRequired) {
                    Log.d(TAG, "🛡️ Consent form required - waiting for the user")
                } else {
                    Log.w(TAG, "⏰ Consent callback timed out - continuing splash flow")
                    // For example, if the callback is still missing at 6,000 ms and no form is
                    // needed, the flow starts here, and any late callback is ignored by the latch.
                    handleSplashFlow()
                }
            }
        }, CONSENT_WAIT_MS)
    }

    private fun handleSplashFlow() {
        // Idempotent entry point; every caller after the first returns here.
        if (!isAdded || isSplashFlowStarted) return
        isSplashFlowStarted = true

        // Skip ad loading for pro users or when no internet is available
        if (preferences.isProUser || !AnimationUtils.isInternetAvailable(requireContext())) {
            Log.d(TAG, "💎 Pro user detected or No Internet - fast navigation")
            // No countdown is started on this path; after 2,000 ms it navigates, unless the screen
            // is paused, in which case the remaining time is zeroed so that onResume navigates
            // instead.
            finishProgressThen(2000L) { moveNext(true, "ProUser or No Internet") }
            return
        }

        Log.d(TAG, "🌐 Internet available - proceeding with ad loading")

        Log.d(TAG, "⏳ Starting splash progress (${totalSplashRemainMs}ms max)")
        AnimationUtils.isFinishingLang = false

        // Show the "Loading…" hint while ads/remote-config resolve.
        _binding?.tvLoading?.visibility = View.VISIBLE

        // Hide the banner early when the activated config has it disabled
        // and no banner was requested yet.
        RemoteConfigManager.applyActivatedConfig {
            // The config callback may arrive after the view is gone.
            if (!isAdded) return@applyActivatedConfig
            if (
                !RemoteConfigManager.isSplashBannerEnabled &&
                !isBannerRequested
            ) {
                // Only hides the banner before it is requested; once a request has started,
                // loadSplashBanner owns its visibility.
                _binding?.bannerAdSplash?.visibility = View.GONE
            }
        }

        // Bounded wait: if the fetch hasn't resolved after SPLASH_RC_WAIT_MS,
        // continue with the current config instead of hanging on the loader.
        val rcTimeout = Runnable {
            // Resolves with the current config once SPLASH_RC_WAIT_MS passes; whichever of this,
            // success or failure comes first wins.
            onRemoteConfigResolved("remote config wait timeout")
        }
        mainHandler.postDelayed(rcTimeout, SPLASH_RC_WAIT_MS)

        // Both outcomes cancel the pending timeout and post the resolution; for example, a success
        // arriving at 5 s, after the 4 s timeout already resolved, is ignored by the latch.
        RemoteConfigManager.init(
            onSuccess = {
                Log.d("RemoteConfig", "Fetch and activate success")
                mainHandler.removeCallbacks(rcTimeout)
                mainHandler.post {
                    onRemoteConfigResolved("remote config success")
                }
            },
            onFailure = { error ->
                Log.e("RemoteConfig", "Fetch failed")
                mainHandler.removeCallbacks(rcTimeout)
                mainHandler.post {
                    onRemoteConfigResolved("remote config failure")
                }
            }
        )

        // Timer must always start so fallback can trigger
        startTimer(totalSplashRemainMs)
    }

    private fun loadSplashAds() {

        // Without an activity the status moves to AD_FAILED, so shouldNavigateAuto does not wait
        // on an ad that was never requested.
        val activityInstance = activity
        if (activityInstance == null) {
            interstitialStatus = AD_FAILED
            return
        }

        try {

            // The result callback is posted to the main thread, where it sets the status and
            // re-checks auto-navigation.
            AdManagerNew.loadInterstitialAd(
                activity = activityInstance,
                adUnitId = AnimationUtils.getSplashId(),
                tag = "fullscreen_splash",
                isRemoteEnabled = true
            ) { success ->

                mainHandler.post {
                    interstitialStatus = if (success) AD_LOADED else AD_FAILED
                    Log.w(TAG, "🎯 Splash interstitial result: $interstitialStatus")
                    checkAutoNavigate("interstitial resolved")
                }
            }

        } catch (t: Throwable) {

            // This path does not call checkAutoNavigate; the next timer tick, at most 500 ms
            // later, re-evaluates shouldNavigateAuto.
            interstitialStatus = AD_FAILED
            Log.e(TAG, "💥 Fullscreen Ad load crashed: ${t.localizedMessage}")
        }
    }

    /**
     * Loads the Splash screen banner. The banner is controlled by its own
     * Remote Config flag, separate from the splash interstitial.
     */
    private fun loadSplashBanner(reason: String) {
        val b = _binding ?: return
        val ctx = activity ?: return
        // The latch is set before the enabled check, so a disabled or pro-user banner is also
        // counted as requested.
        if (!isAdded || isBannerRequested || isNavigating) return
        isBannerRequested = true
        val enabled = RemoteConfigManager.isSplashBannerEnabled
        Log.d(
            TAG,
            "🪧 Splash banner ($reason): enabled=$enabled pro=${preferences.isProUser} " +
                "sdkReady=${MyApplication.isMobileAdsInitialized} unit=${AnimationUtils.getSplashBannerId()}"
        )

        // Disabled or pro: the banner is marked AD_FAILED, so shouldNavigateAuto treats it as
        // ready at once.
        if (!enabled || preferences.isProUser) {
            b.bannerAdSplash.visibility = View.GONE
            bannerStatus = AD_FAILED
            return
        }
        try {
            // Both outcomes go through onBannerResolved, which keeps only the first result.
            BannerAdHelper.loadBannerAd(
                activity = ctx,
                container = b.bannerAdSplash,
                bannerId = AnimationUtils.getSplashBannerId(),
                isCollapsibleAdEnabled = false,
                isProUser = preferences.isProUser,
                isRemoteEnabled = enabled,
                onAdLoaded = { onBannerResolved(true) },
                onAdFailed = { onBannerResolved(false) }
            )
        } catch (t: Throwable) {
            Log.e(TAG, "💥 Splash banner load crashed: ${t.message}")
            // Hiding the banner and marking it failed means a crash here never blocks navigation.
            b.bannerAdSplash.visibility = View.GONE
            bannerStatus = AD_FAILED
        }
    }

    private fun onBannerResolved(loaded: Boolean) {
        mainHandler.post {
            // Only the first outcome is recorded; later load or fail callbacks for the same banner
            // are dropped.
            if (bannerStatus != AD_REQUESTED) return@post
            bannerStatus = if (loaded) AD_LOADED else AD_FAILED
            Log.w(TAG, "🪧 Splash banner result: $bannerStatus")
            if (loaded) {
                // Starts the minimum-visibility window that shouldNavigateAuto checks.
                bannerShownAtMs = SystemClock.elapsedRealtime()
                _binding?.bannerAdSplash?.let { banner ->
                    banner.post {
                        // The ad itself lives in the nested bannerAdContainer.
                        val container = banner.findViewById<ViewGroup>(R.id.bannerAdContainer)
                        // Runs after layout through banner.post, so the logged sizes are measured
                        // values.
                        Log.d(
                            TAG,
                            "🪧 Splash banner on screen: container=${banner.width}x${banner.height} " +
                                "visible=${banner.isShown} adSlot=${container?.width}x${container?.height} " +
                                "children=${container?.childCount}"
                        )
                    }
                }
                // Re-checked once the minimum visible time has passed; if banner shown at T, the
                // check at T+1,500 ms finds the elapsed time ≥ BANNER_MIN_VISIBLE_MS.
                mainHandler.postDelayed({ checkAutoNavigate("banner shown") }, BANNER_MIN_VISIBLE_MS)
            } else {
                // A failed banner counts as resolved, so navigation may follow at once.
                checkAutoNavigate("banner failed")
            }
        }
    }

    private fun onRemoteConfigResolved(reason: String) {
        // Latch shared by the success, failure and timeout paths; a late view also stops here.
        if (isRemoteConfigResolved || !isAdded) return
        isRemoteConfigResolved = true
        Log.d(
            TAG,
            "⚙️ Remote Config resolved ($reason): " +
                "banner=${RemoteConfigManager.isSplashBannerEnabled} " +
                "interstitial=${RemoteConfigManager.isSplashInterstitialEnabled}"
        )

        if (RemoteConfigManager.isSplashInterstitialEnabled) {
            loadSplashAds()
        } else {
            Log.d(TAG, "🎯 Splash interstitial OFF by Remote Config - not requested")
            // A disabled interstitial is marked failed so it never holds up navigation.
            interstitialStatus = AD_FAILED
        }
        // The banner request starts right after the interstitial request, so both load at the same
        // time.
        loadSplashBanner(reason)
        // With both ads disabled, both statuses are already final and navigation can happen right
        // away.
        checkAutoNavigate("remote config resolved")
    }

    /** Navigates when every enabled splash ad has reached a final state. */
    fun shouldNavigateAuto(): Boolean {
        // Keep Remote Config authoritative even though resolution is bounded.
        if (!isRemoteConfigResolved) return false

        // Ready when the interstitial is disabled, has a final status, or an ad object already
        // exists, for example one loaded before this screen.
        val interstitialReady = !RemoteConfigManager.isSplashInterstitialEnabled ||
            interstitialStatus != AD_REQUESTED ||
            AdManagerNew.interstitialAd != null

        // AD_REQUESTED keeps waiting; AD_LOADED waits for the visible window: shown at 10,000 ms
        // elapsed, the banner is not ready at 11,200 (1,200 ms) but is at 11,500.
        val bannerReady = when (bannerStatus) {
            AD_FAILED -> true
            AD_LOADED -> {
                SystemClock.elapsedRealtime() - bannerShownAtMs >= BANNER_MIN_VISIBLE_MS
            }
            else -> false
        }

        return interstitialReady && bannerReady
    }

    private fun checkAutoNavigate(reason: String) {
            // Gates every automatic move: not before the flow starts, not while the screen is in
            // the background, and not during navigation or an ad; onResume restarts the timer,
            // which checks again.
            if (!isSplashFlowStarted || !isResumed || isUserPause || isNavigating || isAdFlowActive) {
            return
        }
        // Every enabled ad is final, so moveNext runs with the ad allowed.
        if (shouldNavigateAuto()) moveNext(allowAd = true, reason = reason)
    }
    /**
     * Starts (or restarts) the countdown timer for splash display
     * @param totalMs Remaining time in milliseconds
     */
    private fun startTimer(totalMs: Long) {
        // Cancels any earlier countdown so two timers never run at the same time.
        timer?.cancel()

        // 500 ms ticks also act as polling, so a state that becomes ready without an explicit
        // check is noticed within half a second.
        timer = object : CountDownTimer(totalMs, 500) {
            // Update the remaining time
            override fun onTick(millisUntilFinished: Long) {
                // Stored on every tick so that onPause keeps the latest remaining time.
                totalSplashRemainMs = millisUntilFinished
                if (isAdded && shouldNavigateAuto() && !isUserPause && !isNavigating && !isAdFlowActive) {
                    moveNext(allowAd = true, reason =  "Ad resolved")
                }
            }

            override fun onFinish() {
                // Zero remaining makes onResume navigate at once instead of restarting the
                // countdown.
                totalSplashRemainMs = 0
                if (isAdded && !isNavigating && !isAdFlowActive && !isUserPause) {
                    // At timeout an interstitial is offered only if one has already loaded;
                    // otherwise navigation goes straight through.
                    val adReady = AdManagerNew.interstitialAd != null
                    moveNext(adReady, "Timeout reached ($totalMs ms)")
                }
            }
        }.start()
    }

    /** Runs [callback] after [delayMs], unless navigation progressed elsewhere. */
    private fun finishProgressThen(delayMs: Long, callback: () -> Unit) {
        mainHandler.postDelayed({
            if (isAdded && !isNavigating) {
                // A pause at the moment of firing zeroes the remaining time, and onResume's
                // remaining <= 0 branch then navigates.
                if (isUserPause) {
                    totalSplashRemainMs = 0L
                    return@postDelayed
                }
                callback()
            }
        }, delayMs)
    }

    /**
     * Determines the next screen based on user state and app configuration
     * ✅ Checks remote config flags and flow state to determine navigation
     */
    private fun getNextDestination(): Int {
        // First-run state chooses between the first-run and returning branches below.
        val first = preferences.isFirstRun
        Log.d(TAG, "🚀 getNextDestination: isFirst=$first")

        Log.d(
            TAG,
            "🚀 Flags: pro=true, onboardingEnabled=${RemoteConfigManager.isOnboardingScreenEnabled}, " +
                    "languageEnabled=${RemoteConfigManager.isLanguageScreenEnabled}"
        )

        // "Show paywall after Nth launch" — once this launch count reaches the
        // remote-configured threshold, open the paywall first instead of Main
        // for non-pro users. from=0/1 shows it every launch; from=5 shows it
        // from the 5th launch onward.
        val appLaunchCount = preferences.appLaunchCount
        val paywallFrom = RemoteConfigManager.paywallFromLaunch
        // With a threshold of 5, launch 4 gives false and launches 5 onward give true; the
        // threshold from the config is used exactly as it comes.
        val showPaywallAfterSplash = appLaunchCount >= paywallFrom
        Log.d(
            TAG,
            "🚀 Paywall after splash: launch=$appLaunchCount from=$paywallFrom allowed=$showPaywallAfterSplash"
        )
        // The paywall overrides all other routing, for non-pro users only.
        if (showPaywallAfterSplash && !preferences.isProUser) {
            return PaywallNavigator.splashToProAction()
        }

        val onboarding = RemoteConfigManager.isOnboardingScreenEnabled
        val language = RemoteConfigManager.isLanguageScreenEnabled

        // First run gives priority to onboarding, then language unless it was already shown, then
        // main.
        return when {
            // ----- First run -----
            first -> when {
                onboarding -> R.id.action_splash_to_intro
                language && !AnimationUtils.isFromLanguageShowed -> R.id.action_splash_to_language
                else -> R.id.action_splash_to_main
            }

            // ----- After first run -----
            // Check if language-first config is enabled
            AnimationUtils.secondOpenFlowCase == 1 -> {
                // With this flow case set, the language screen is shown unless
                // isFromLanguageShowed is set.
                if (language) {
                    // If language screen is enabled in config
                    if (!AnimationUtils.isFromLanguageShowed) {
                        // Case 1: First time entering, show language screen first
                        R.id.action_splash_to_language
                    } else {
                        // Case 2: Language screen was already shown, go to main
                        R.id.action_splash_to_main
                    }
                } else {
                    // Case 3: Language screen disabled, go directly to main
                    R.id.action_splash_to_main
                }
            }

            // Default flow: show onboarding screen if enabled.
            onboarding -> R.id.action_splash_to_intro

            // If onboarding is disabled, go directly to main
            else -> R.id.action_splash_to_main
        }
    }

    /**
     * Safely retrieves NavController with fallback mechanism
     * ✅ Handles edge cases where navController may be unavailable
     */
    private fun safeNavController(): NavController? {
        // Tries the fragment's own controller first, then the activity's nav host; returns null if
        // both fail, and callers then skip navigation.
        return try {
            findNavController()
        } catch (e: Exception) {
            activity?.let {
                try {
                    Navigation.findNavController(it, R.id.nav_host_fragment)
                } catch (e2: Exception) {
                    Log.e(TAG, "NavController not found: ${e2.message}")
                    null
                }
            }
        }
    }

    /**
     * Safely navigates to the target destination with comprehensive safeguards:
     * - Prevents duplicate navigation
     * - Defers if fragment state is saved
     * - Validates current fragment context
     *
     * @param destId Target navigation destination ID
     * @param args Bundle arguments passed to the destination
     * @param reason Logging context for navigation reason
     */
    private fun navigate(destId: Int, args: Bundle?, reason: String) {
        // The isNavigating guard also absorbs a second call, such as a watchdog firing after the
        // ad callback has already navigated.
        if (!isAdded || isNavigating) return
        if (isStateSaved) {
            Log.d(TAG, "⏸️ State saved - deferring navigation (${reason})")
            // Navigating after the state is saved is deferred; onStart or onResume replays it.
            pendingNavigation = Pair(destId, args)
            return
        }

        val nav = safeNavController() ?: return
        // Only navigates while the splash is still the current destination, so a second move never
        // stacks screens.
        if (nav.currentDestination?.id != R.id.splashFragment) return

        try {
            // Set before navigate and before the timer stops, so a tick cannot re-enter during the
            // transition.
            isNavigating = true
            stopTimer()
            Log.d(TAG, "🚀 Navigate to $destId ($reason)")
            nav.navigate(destId, args)
            // The destination did not change, so the navigation is treated as not applied; the
            // flag is cleared and the move is queued for the next start or resume.
            if (nav.currentDestination?.id == R.id.splashFragment) {
                Log.w(TAG, "⚠️ Navigation was ignored - retrying on start/resume ($reason)")
                isNavigating = false
                pendingNavigation = Pair(destId, args)
            }
        } catch (e: Exception) {
            isNavigating = false
            Log.e(TAG, "Navigation failed: ${e.message}")
        }
    }

    private fun moveNext(allowAd: Boolean, reason: String) {
        // An ongoing ad flow blocks re-entry; its callback, the watchdog or onResume finishes it.
        if (!isAdded || isNavigating || isAdFlowActive) return

        val nav = safeNavController() ?: return
        if (nav.currentDestination?.id != R.id.splashFragment) return

        // Stopping the timer first keeps onTick and onFinish from calling moveNext again.
        stopTimer()
        // The destination is computed before any ad, so navigation after the ad uses the same
        // target.
        val targetId = getNextDestination()
        // Marks that the next screen was opened from the splash flow
        val args = Bundle().apply {
            putBoolean("isFromFlow", true)
        }

        val ctx = activity
        // An interstitial is shown only when allowed, an activity exists and an ad is already
        // loaded; pro users and a disabled interstitial fall through to direct navigation.
        if (allowAd && ctx != null && AdManagerNew.interstitialAd != null) {
            if (!preferences.isProUser && RemoteConfigManager.isSplashInterstitialEnabled) {
                isAdFlowActive = true
                Log.d(TAG, "🎬 Showing splash interstitial ($reason)")
                // The watchdog is scheduled before showing, so a callback that never arrives still
                // leads to navigation.
                scheduleAdWatchdog(targetId, args)
                try {
                    AdManagerNew.showInterstitialAd(
                        activity = ctx,
                        isRemoteEnabled = true,
                        force = true,
                        tag = "fullscreen_splash"
                    ) { shown ->
                        mainHandler.post {
                            // Ends the ad flow on the main thread and navigates whether or not the
                            // ad was actually shown.
                            isAdFlowActive = false
                            AdLoadingDialogManager.dismiss()
                            navigate(targetId, args, "after ad (shown=$shown)")
                        }
                    }
                    return
                } catch (t: Throwable) {
                    Log.e(TAG, "💥 Show splash interstitial crashed: ${t.message}")
                    isAdFlowActive = false
                    // A crash while showing still navigates, so the splash never stays stuck.
                    navigate(targetId, args, "show crashed")
                    return
                }
            }
        }

        // No ad is involved, so navigation happens directly.
        navigate(targetId, args, reason)
    }

    private fun scheduleAdWatchdog(targetId: Int, args: Bundle) {
        // The watchdog does nothing while an interstitial is on screen or the fragment is not
        // resumed; in those cases onResume or the ad callback ends the flow.
        mainHandler.postDelayed({
            if (
                isAdded &&
                isAdFlowActive &&
                !isNavigating &&
                !AdStateController.isInterstitialShowing &&
                isResumed
            ) {
                Log.w(TAG, "⏰ Ad callback watchdog fired - navigating without ad")
                isAdFlowActive = false
                AdLoadingDialogManager.dismiss()
                navigate(targetId, args, "ad watchdog")
            }
        }, AD_SHOW_WATCHDOG_MS)
    }

    /**
     * Initializes UI progress indicators and sets up first-run defaults
     * ✅ Configures status bar height and gesture mode for first-time users
     */
    private fun startProgress() {
        // Returns quietly if the view is already gone.
        val b = _binding ?: return
        b.progressBar.visibility = View.VISIBLE
        b.tvLoading.visibility = View.VISIBLE
        
        // ✅ Setup defaults for first-time users
        if (preferences.isFirstRun) {
            preferences.isGestureMode = true
            preferences.setString("gestureAction", "action_open_notifications")
            // 40 dp converted to pixels; at a density of 2.75 this stores 110.
            preferences.setInt("status_height", (40 * resources.displayMetrics.density).toInt())
            preferences.serviceRunningFlag = false
        }
    }

    /**
     * Starts the ExoPlayer for splash screen video playback
     * ✅ Handles player initialization, configuration, and error recovery
     */
    private fun startSplashPlayer() {
        // Later calls, such as the one in onResume, do nothing without a view or when a player
        // already exists.
        if (!isAdded || _binding == null) return
        if (exoPlayer != null) return
        try {
            // Points at the bundled raw video inside the app package.
            val videoUri =
                Uri.parse("android.resource://${requireContext().packageName}/${R.raw.video_splash}")
            // Decoder fallback lets playback try another decoder when the preferred one fails;
            // frame-rate switching is turned off.
            val player = ExoPlayer.Builder(
                requireContext(),
                SilentPreviewRenderersFactory(requireContext()).setEnableDecoderFallback(true)
            ).setVideoChangeFrameRateStrategy(C.VIDEO_CHANGE_FRAME_RATE_STRATEGY_OFF)
                .setUsePlatformDiagnostics(false)
                .build()
            exoPlayer = player
            _binding?.videoSplash?.player = player

            player.setMediaItem(MediaItem.fromUri(videoUri))
            // Loops without sound; the audio track is also disabled in track selection, so audio
            // is never decoded.
            player.repeatMode = Player.REPEAT_MODE_ALL
            player.volume = 0f
            player.trackSelectionParameters = player.trackSelectionParameters
                .buildUpon()
                .setTrackTypeDisabled(C.TRACK_TYPE_AUDIO, true)
                .build()


            player.addListener(object : Player.Listener {
                // Errors are only logged; the thumbnail stays visible because no first frame was
                // rendered.
                override fun onPlayerError(error: PlaybackException) {
                    Log.w(TAG, "Splash video error: ${error.errorCodeName}")
                }

                override fun onRenderedFirstFrame() {
                    // The static thumbnail covers the view until real video frames appear.
                    _binding?.ivSplashThumbnail?.visibility = View.GONE
                }

            })

            player.prepare()
            player.play()
        } catch (t: Throwable) {
            Log.e(TAG, "Splash video init failed: ${t.message}")
            // Frees any partly built player so a later call can try again.
            releaseSplashPlayer()
        }
    }

    /** Stops the countdown timer safely */
    fun stopTimer() {
        timer?.cancel()
        timer = null
    }

    /**
     * Handles fragment visibility transitions
     * ✅ Pauses/resumes video playback and timer
     * ✅ Processes deferred navigation after app returns
     */
    override fun onPause() {
        super.onPause()
        // Blocks the timer, auto-navigation and finishProgressThen until onResume clears it.
        isUserPause = true
        // Stop the timer; the remaining time is kept so it can be resumed later
        stopTimer()
        // Release decoder resources while paused.
        releaseSplashPlayer()
        BannerAdHelper.pauseBanner(AnimationUtils.getSplashBannerId())
        
        Log.d(TAG, "⏰ App paused - saved remaining time: ${totalSplashRemainMs}/ms")
    }

    override fun onResume() {
        super.onResume()
        // Not restarted during an ad or a navigation, when the screen is about to be covered.
        if (exoPlayer == null && _binding != null && !isAdFlowActive && !isNavigating) {
            startSplashPlayer()
        }
        BannerAdHelper.resumeBanner(AnimationUtils.getSplashBannerId())
        val pending = pendingNavigation
        // Deferred navigation takes priority and resets the pause and ad flags, so navigate is not
        // blocked.
        if (pending != null) {
            val destId = pending.first
            val args = pending.second
            pendingNavigation = null
            isUserPause = false
            isAdFlowActive = false
            navigate(destId, args, "deferred navigation")
            return
        }

        // The rest applies only when coming back from a pause and not already navigating.
        if (isNavigating || !isUserPause) return

        // User returned from background
        isUserPause = false

        // CASE 1: Ad was in progress when user left
        if (isAdFlowActive) {
            // If no ad callback arrives within the grace period and no interstitial is showing,
            // the flow moves on without an ad.
            mainHandler.postDelayed({
                if (isAdded && isAdFlowActive && !isNavigating && !AdStateController.isInterstitialShowing) {
                    Log.w(TAG, "⏰ No ad callback after resume - navigating")
                    isAdFlowActive = false
                    AdLoadingDialogManager.dismiss()
                    moveNext(allowAd = false, "resume after ad")
                }
            }, AD_RESUME_GRACE_MS)
            
            // No interstitial showing and none loaded: continue right away.
            if (!AdStateController.isInterstitialShowing && AdManagerNew.interstitialAd == null) {
                // With no ad showing and none loaded there is nothing to wait for, so the flow
                // continues on the next main-thread turn.
                mainHandler.post {
                    if (isAdded && isAdFlowActive && !isNavigating) {
                        isAdFlowActive = false
                        AdLoadingDialogManager.dismiss()
                        moveNext(allowAd = false, "resume after ad closed")
                    }
                }
            }
            return
        }
        // Consent is still pending, so handleSplashFlow will start the timer later.
        if (!isSplashFlowStarted) return
        val remaining = totalSplashRemainMs
        // The countdown finished, or was zeroed, during the pause, so the flow moves on right
        // away.
        if (remaining <= 0) {
            Log.d(TAG, "⏰ Timer completed while paused - navigating immediately")
            moveNext(true, "onResume timer Completed so Navigate")
            return
        }

        Log.d(TAG, "⏰ Resuming timer with remaining time: ${remaining}ms")
        // Restarts from the saved remaining time, not from the full maximum.
        startTimer(totalSplashRemainMs)
    }

    override fun onStart() {
        super.onStart()
        // onStart replays deferred navigation before onResume; if it is deferred again, onResume
        // gets another chance.
        val pending = pendingNavigation ?: return
        val destId = pending.first
        val args = pending.second
        pendingNavigation = null
        isAdFlowActive = false
        navigate(destId, args, "deferred navigation (start)")
    }

    /**
     * Releases and cleans up the ExoPlayer resource
     * ✅ Properly disposes of player and releases video surface
     */
    private fun releaseSplashPlayer() {
        // Detaches the view from the player before release so the view keeps no reference to a
        // released player.
        _binding?.videoSplash?.player = null
        exoPlayer?.release()
        exoPlayer = null
    }

    override fun onDestroyView() {
        stopTimer()
        // Removes every pending runnable, including the consent guard, the config timeout, the
        // watchdogs and the banner check.
        mainHandler.removeCallbacksAndMessages(null)
        _binding?.bannerAdSplash?.let {
            // The banner is released while its container view still exists.
            BannerAdHelper.releaseBanner(AnimationUtils.getSplashBannerId(), it)
        }
        exoPlayer?.release()
        exoPlayer = null
        // Callbacks that arrive later see a null binding and touch no views.
        _binding = null
        super.onDestroyView()
    }
}
