/*
 * Holds process-wide ad, paywall and VIP settings that are read from a single JSON string in
 * Firebase Remote Config, starting from the built-in defaults below. init fetches with a short
 * minimum interval, activates, then parses. applyActivatedConfig skips the network and parses
 * whatever is already active once the SDK has initialized. Both paths always end in
 * parseRemoteConfig, even on failure, so every callback runs after the fields hold the active or
 * default values. Parsing writes some values into this object's fields and copies others straight
 * into AnimationUtils, so values read before any callback are the defaults or earlier values.
 */
package com.talrirel.battery.animation.ads

import android.util.Log
import com.google.android.gms.tasks.Task
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.talrirel.battery.animation.utils.AnimationUtils
import org.json.JSONObject

object RemoteConfigManager {

    /**
     * Every setting lives inside the one JSON string stored under this key; the KEY_ constants
     * below name fields inside that JSON, not top-level Remote Config parameters.
     */
    private const val JSON_KEY = "remote_v94"

    private const val KEY_USE_NEW_PAYWALL = "use_new_paywall"
    
    // Keys
    private const val KEY_AD_INTERVAL = "ad_show_interval_ms"
    private const val KEY_INTRO_NATIVE_AD = "intro_native_ad"
    private const val KEY_MAIN_NATIVE_AD = "main_native_ad"
    private const val KEY_LANGUAGE_NATIVE_AD = "language_native_ad"
    private const val KEY_SECOND_OPEN_FLOW_CASE = "second_open_flow_case"
    private const val KEY_AD_SKIP_COUNT = "ad_skip_count"
    private const val KEY_REWARDED_AD_ENABLED = "rewarded_ad_enabled"
    private const val KEY_SPLASH_INTERSTITIAL = "splash_interstitial_enabled"
    private const val KEY_SPLASH_BANNER = "splash_banner_enabled"
    private const val KEY_VIP_WIDGET = "vip_widget_enabled"
    private const val KEY_VIP_REMINDER = "vip_reminder_enabled"
    private const val KEY_VIP_WEEKLY_SKU = "vip_weekly_sku"
    private const val KEY_VIP_TIMER_MINUTES = "vip_timer_minutes"
    private const val KEY_PAYWALL_FROM_LAUNCH = "paywall_from_launch"
    private const val KEY_ALL_EMOJI_NATIVE_EVERY = "all_emoji_native_every"
    private const val KEY_SETTINGS_NATIVE = "settings_native_enabled"
    private const val KEY_APP_OPEN_INTERSTITIAL_GAP = "app_open_interstitial_gap_sec"

    // Minimum fetch interval (seconds)
    private const val FETCH_INTERVAL_SEC = 5L

    // Screen and native ad flags
    var isIntroNativeAdEnabled = true
        /**
         * Only parseRemoteConfig changes these flags; until a parse applies a value, readers see
         * the defaults written here.
         */
        private set
    var isMainNativeAdEnabled = true
        private set
    var isLanguageNativeAdEnabled = true
        private set
    var isLanguageScreenEnabled = true
        private set
    var isOnboardingScreenEnabled = true
        private set

    // New Paywall Flag
    var isNewPaywallEnabled = false
        private set
    var isSplashBannerEnabled = true
        private set
    var isSplashInterstitialEnabled = true
        private set

    var isVipWidgetEnabled = true
        private set
    var isVipReminderEnabled = true
        private set
    /**
     * Every parse keeps this between 1 and 1440 minutes, so a remote 0 becomes 1 and 5000 becomes
     * 1440.
     */
    var vipTimerMinutes = 15L
        private set
    var vipWeeklySku = "vip_weekly_plan"
        private set
    /**
     * Never below 1 after a parse; a remote 0 or a negative value becomes 1.
     */
    var paywallFromLaunch = 2
        private set
    /**
     * Clamped to at least 0 after a parse, so a remote -3 becomes 0.
     */
    var allEmojiNativeEvery = 6
        private set
    var isSettingsNativeEnabled = true
        private set
    /**
     * Taken from the JSON as given, with no unit correction or range check, unlike
     * adShowIntervalMs.
     */
    var appOpenInterstitialGapSec = 10L
        private set

    /**
     * Milliseconds. Whenever the JSON sets it, the same value is also copied into
     * AnimationUtils.adShowInterval.
     */
    var adShowIntervalMs: Long = 15_000L
        private set

    /**
     * Apply the already activated config.
     */
    fun applyActivatedConfig(onComplete: (() -> Unit)? = null) {
        // If getting the instance or registering the listener throws, onComplete still runs so a
        // waiting caller continues, but nothing is parsed.
        try {
            val remoteConfig = FirebaseRemoteConfig.getInstance()
            // A complete listener fires on success and on failure alike, so the active or default
            // values are parsed once initialization settles either way.
            remoteConfig.ensureInitialized().addOnCompleteListener {
                applyActivatedConfigStep(remoteConfig, onComplete, it)
            }
        } catch (e: Exception) {
            Log.e(TAG, "❌ Error applying activated Remote Config: ${e.message}")
            onComplete?.invoke()
        }
    }

    /**
     * Fetch, activate and parse Remote Config
     */
    fun init(onSuccess: (() -> Unit)? = null, onFailure: ((Exception) -> Unit)? = null) {
        try {
            val remoteConfig = FirebaseRemoteConfig.getInstance()
            // fetch with a 5-second minimum interval reuses cached values younger than that
            // instead of calling the network; fetched values take effect only after activate in
            // the next step.
            remoteConfig
                .fetch(FETCH_INTERVAL_SEC)
                .continueWithTask { fetchTask -> fetchThenActivateStep(remoteConfig, fetchTask) }
                .addOnSuccessListener { activated ->
                    onFetchAndActivateSuccessStep(remoteConfig, onSuccess, activated)
                }
                .addOnFailureListener { exception ->
                    onInitFailureStep(remoteConfig, onFailure, exception)
                }
        } catch (e: Exception) {
            // A synchronous throw reaches onFailure directly, without any parse.
            Log.e(TAG, "❌ Error initializing Remote Config: ${e.message}")
            onFailure?.invoke(e)
        }
    }

    /**
     * Parses whether or not activate reported that it applied new values, so the fields always
     * match the active config after success.
     */
    private fun onFetchAndActivateSuccessStep(
        remoteConfig: FirebaseRemoteConfig,
        onSuccess: (() -> Unit)?,
        activated: Boolean?
    ) {
        Log.d(TAG, "Fetch and activate success")
        parseRemoteConfig(remoteConfig)
        onSuccess?.invoke()
    }

    /**
     * Reached when fetch or activate fails; the values already active from an earlier run, or the
     * in-app defaults, are still parsed before onFailure gets the exception.
     */
    private fun onInitFailureStep(
        remoteConfig: FirebaseRemoteConfig,
        onFailure: ((Exception) -> Unit)?,
        e: Exception
    ) {
        Log.e(TAG, "Fetch failed: ${e.message}")
        parseRemoteConfig(remoteConfig)
        onFailure?.invoke(e)
    }

    private fun applyActivatedConfigStep(
        remoteConfig: FirebaseRemoteConfig,
        onComplete: (() -> Unit)?,
        task: Task<*>
    ) {
        parseRemoteConfig(remoteConfig)
        onComplete?.invoke()
    }

    /**
     * Throwing inside continueWithTask fails the returned task with that exception, which skips
     * activate and routes the failure to the failure listener; a generic Exception is used when
     * the task carries none.
     */
    private fun fetchThenActivateStep(remoteConfig: FirebaseRemoteConfig, task: Task<Void?>): Task<Boolean> {
        if (!task.isSuccessful) {
            throw task.exception ?: Exception("Remote Config fetch failed")
        }
        return remoteConfig.activate()
    }

    /**
     * Parse JSON từ Firebase Remote Config
     */
    private fun parseRemoteConfig(remoteConfig: FirebaseRemoteConfig) {
        try {
            // An empty value leaves every setting as it was. Malformed JSON throws from the
            // JSONObject constructor before any field changes.
            val jsonString = remoteConfig.getString(JSON_KEY)
            if (jsonString.isNotEmpty()) {
                val json = JSONObject(jsonString)

                // Feature flags (chỉ set khi có key trong JSON, giữ nguyên giá hiện tại nếu thiếu)
                if (json.has(KEY_INTRO_NATIVE_AD)) {
                    isIntroNativeAdEnabled = json.optBoolean(KEY_INTRO_NATIVE_AD, isIntroNativeAdEnabled)
                }
                if (json.has(KEY_MAIN_NATIVE_AD)) {
                    isMainNativeAdEnabled = json.optBoolean(KEY_MAIN_NATIVE_AD, isMainNativeAdEnabled)
                }
                if (json.has(KEY_LANGUAGE_NATIVE_AD)) {
                    isLanguageNativeAdEnabled = json.optBoolean(KEY_LANGUAGE_NATIVE_AD, isLanguageNativeAdEnabled)
                }

                if (json.has("is_language_screen_enabled")) {
                    isLanguageScreenEnabled = json.optBoolean("is_language_screen_enabled", isLanguageScreenEnabled)
                }

                if (json.has("is_onboarding_screen_enabled")) {
                    isOnboardingScreenEnabled = json.optBoolean("is_onboarding_screen_enabled", isOnboardingScreenEnabled)
                }

                if (json.has(KEY_APP_OPEN_INTERSTITIAL_GAP)) {
                    appOpenInterstitialGapSec = json.optLong(KEY_APP_OPEN_INTERSTITIAL_GAP, appOpenInterstitialGapSec)
                }

                // Ad interval
                if (json.has(KEY_AD_INTERVAL)) {
                    // Values from 1 to 999 are treated as seconds and scaled, so 15 becomes 15000
                    // ms; 0, negatives and anything from 1000 up pass through unchanged, so 1000
                    // stays 1000 ms.
                    val raw = json.optLong(KEY_AD_INTERVAL, adShowIntervalMs)
                    // Nếu lỡ nhập giây (1..999) thì tự nhân 1000
                    adShowIntervalMs = if (raw in 1..(1000 - 1)) raw * 1000 else raw
                    // bridge
                    AnimationUtils.adShowInterval = adShowIntervalMs
                }

                // Second open flow
                if (json.has(KEY_SECOND_OPEN_FLOW_CASE)) {
                    // Written only when present, so otherwise AnimationUtils keeps its own value.
                    AnimationUtils.secondOpenFlowCase =
                        json.optInt(KEY_SECOND_OPEN_FLOW_CASE, AnimationUtils.secondOpenFlowCase)
                }

                // Ad skip count
                if (json.has(KEY_AD_SKIP_COUNT)) {
                    AnimationUtils.adSkipCount =
                        json.optInt(KEY_AD_SKIP_COUNT, AnimationUtils.adSkipCount)
                }

                // Feature flags from remote config
                AnimationUtils.isNativeCustomizationEnabled = json.optBoolean("NativeAdCustomization_enabled", AnimationUtils.isNativeCustomizationEnabled)
                // These flags have no has() guard, but using the current value as fallback gives
                // the same result when a key is missing.
                AnimationUtils.isNativeApplyEmojiEnabled = json.optBoolean("NativeApplyEmoji_enabled", AnimationUtils.isNativeApplyEmojiEnabled)
                AnimationUtils.isNativeApplyWidgetEnabled = json.optBoolean("NativeApplyWidget_enabled", AnimationUtils.isNativeApplyWidgetEnabled)
                AnimationUtils.isBannerViewMoreEmojiEnabled = json.optBoolean("BannerViewMoreEmoji_enabled", AnimationUtils.isBannerViewMoreEmojiEnabled)
                AnimationUtils.isBannerViewAllWidgetsEnabled = json.optBoolean("BannerViewAllWidgets_enabled", AnimationUtils.isBannerViewAllWidgetsEnabled)
                AnimationUtils.isBannerViewAllEmojiEnabled = json.optBoolean("BannerViewAllEmoji_enabled", AnimationUtils.isBannerViewAllEmojiEnabled)
                AnimationUtils.isBannerStatusBarIconSettingsEnabled = json.optBoolean("BannerStatusBarIconSettings_enabled", AnimationUtils.isBannerStatusBarIconSettingsEnabled)
                AnimationUtils.isBannerStatusBarCustomizedEnabled = json.optBoolean("BannerStatusBarCustomized_enabled", AnimationUtils.isBannerStatusBarCustomizedEnabled)
                AnimationUtils.isBannerEmojiApplyEnabled = json.optBoolean("isBannerEmojiApply", AnimationUtils.isBannerEmojiApplyEnabled)
                AnimationUtils.isBannerViewAllAnimationEnabled = json.optBoolean("BannerViewAllAnimation_enabled", AnimationUtils.isBannerViewAllAnimationEnabled)
                AnimationUtils.isBannerViewAllBackgroundsEnabled = json.optBoolean("BannerViewAllBackgrounds_enabled", AnimationUtils.isBannerViewAllBackgroundsEnabled)

                // Rewarded ads flag
                if (json.has(KEY_REWARDED_AD_ENABLED)) {
                    AnimationUtils.isRewardedEnabled = json.optBoolean(KEY_REWARDED_AD_ENABLED, AnimationUtils.isRewardedEnabled)
                }

                if (json.has(KEY_SPLASH_INTERSTITIAL)) {
                    isSplashInterstitialEnabled =
                        json.optBoolean(KEY_SPLASH_INTERSTITIAL, isSplashInterstitialEnabled)
                }
                if (json.has(KEY_SPLASH_BANNER)) {
                    isSplashBannerEnabled = json.optBoolean(KEY_SPLASH_BANNER, isSplashBannerEnabled)
                }

                // VIP
                isVipWidgetEnabled = json.optBoolean(KEY_VIP_WIDGET, isVipWidgetEnabled)
                isVipReminderEnabled = json.optBoolean(KEY_VIP_REMINDER, isVipReminderEnabled)
                // The clamp runs even when the key is absent, so the current value is forced into
                // 1..1440 on every parse.
                vipTimerMinutes = json.optLong(KEY_VIP_TIMER_MINUTES, vipTimerMinutes).coerceIn(1L, 1440L)
                // A missing, empty or whitespace-only SKU keeps the previous one, so the SKU never
                // becomes blank here.
                vipWeeklySku = json.optString(KEY_VIP_WEEKLY_SKU, "").takeIf { it.isNotBlank() } ?: vipWeeklySku

                // Paywall from launch N (tối thiểu 1)
                paywallFromLaunch = json.optInt(KEY_PAYWALL_FROM_LAUNCH, paywallFromLaunch).coerceAtLeast(1)

                allEmojiNativeEvery = json.optInt(KEY_ALL_EMOJI_NATIVE_EVERY, allEmojiNativeEvery).coerceAtLeast(0)
                isSettingsNativeEnabled = json.optBoolean(KEY_SETTINGS_NATIVE, isSettingsNativeEnabled)

                if (json.has(KEY_USE_NEW_PAYWALL)) {
                    // Unlike the other flags, the fallback is false rather than the current value,
                    // so a present but non-boolean entry turns this flag off.
                    isNewPaywallEnabled = json.optBoolean(KEY_USE_NEW_PAYWALL, false)
                }
            }

            // Logged even when the JSON string was empty, and then it shows the unchanged values.
            Log.d(TAG, "✅ Parsed remote_v94: interval=$adShowIntervalMs, app_open_gap=$appOpenInterstitialGapSec, secondOpenFlowCase=${AnimationUtils.secondOpenFlowCase}, adSkipCount=${AnimationUtils.adSkipCount}, use_new_paywall=$isNewPaywallEnabled, splash_banner=$isSplashBannerEnabled, splash_interstitial=$isSplashInterstitialEnabled")
        } catch (e: Exception) {
            // A parse error is only logged. The caller's callback still runs afterwards with
            // whatever values were already in place.
            Log.e(TAG, "❌ Error parsing Remote Config: ${e.message}")
        }
    }

    private const val TAG = "RemoteConfigManager"
}
