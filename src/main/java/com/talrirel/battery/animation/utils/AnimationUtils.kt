/*
 * App-wide helpers and state: activity and network checks, the ad unit ids, the flags Remote Config
 * sets, the onboarding flow flags, the catalogue URL, the app's languages and the colour and theme
 * lists of the customization screens.
 */
package com.talrirel.battery.animation.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.util.Log
import android.view.ViewGroup
import com.google.android.material.tabs.TabLayout
import com.talrirel.battery.animation.model.IconItem
import com.talrirel.battery.animation.model.Language

object AnimationUtils {

    // Ad unit ids: the interstitial (shown at navigation points and before the paywall),
    // the natives, the splash ads, the app-open, rewarded and banner units.
    val paywallId = "ca-app-pub-3940256099942544/1033173712"
    val nativeHomeId = "ca-app-pub-3940256099942544/2247696110"
    private const val NATIVE_INSIDE_ID = "ca-app-pub-3940256099942544/2247696110"
    private const val SPLASH_ID = "ca-app-pub-3940256099942544/1033173712"
    private const val SPLASH_BANNER_ID = "ca-app-pub-3940256099942544/9214589741"
    private const val OPEN_APP_ID = "ca-app-pub-3940256099942544/9257395921"
    private const val REWARDED_ID = "ca-app-pub-3940256099942544/5224354917"
    private const val BANNER_ID = "ca-app-pub-3940256099942544/9214589741"
    private const val COLLAPSIBLE_BANNER_ID = "ca-app-pub-3940256099942544/2014213617"

    fun getNativeInsideId() = NATIVE_INSIDE_ID
    fun getSplashId() = SPLASH_ID
    fun getSplashBannerId() = SPLASH_BANNER_ID
    fun getOpenAppId() = OPEN_APP_ID
    fun getRewardedAdId() = REWARDED_ID
    fun getBannerId(collapsible: Boolean) = if (collapsible) COLLAPSIBLE_BANNER_ID else BANNER_ID

    // Set by RemoteConfigManager from remote_v94.
    var adShowInterval: Long = 30_000L
    var secondOpenFlowCase: Int = 0
    var adSkipCount: Int = 1
    var isRewardedEnabled = true
    var isNativeCustomizationEnabled = true
    var isNativeApplyEmojiEnabled = true
    var isNativeApplyWidgetEnabled = true
    var isBannerViewMoreEmojiEnabled = true
    var isBannerViewAllWidgetsEnabled = true
    var isBannerViewAllEmojiEnabled = true
    var isBannerStatusBarIconSettingsEnabled = true
    var isBannerStatusBarCustomizedEnabled = true
    var isBannerEmojiApplyEnabled = true
    var isBannerViewAllAnimationEnabled = true
    var isBannerViewAllBackgroundsEnabled = true

    // Onboarding flow: the language screen was passed in this run; it is being left.
    var isFromLanguageShowed = false
    var isFinishingLang = false

    // Base URL of the emoji catalogue; the setting catalogue.url points it at the server.
    var dataUrl: String = System.getProperty("catalogue.url") ?: ""

    val languages = listOf(
        Language("en", "English"),
        Language("ar", "العربية"),
        Language("de", "Deutsch"),
        Language("es", "Español"),
        Language("fr", "Français"),
        Language("hi", "हिन्दी"),
        Language("in", "Indonesia"),
        Language("it", "Italiano"),
        Language("ja", "日本語"),
        Language("ko", "한국어"),
        Language("pt-BR", "Português (Brasil)"),
        Language("ru", "Русский"),
        Language("tr", "Türkçe"),
        Language("vi", "Tiếng Việt"),
        Language("zh", "中文"),
    )

    val solidColors = listOf(
        0xFFFFFFFF.toInt(), 0xFF000000.toInt(), 0xFFF44336.toInt(), 0xFFE91E63.toInt(),
        0xFF9C27B0.toInt(), 0xFF3F51B5.toInt(), 0xFF2196F3.toInt(), 0xFF00BCD4.toInt(),
        0xFF009688.toInt(), 0xFF4CAF50.toInt(), 0xFFCDDC39.toInt(), 0xFFFFEB3B.toInt(),
        0xFFFF9800.toInt(), 0xFF795548.toInt(), 0xFF9E9E9E.toInt(),
    )

    fun isValid(activity: Activity?): Boolean =
        activity != null && !activity.isFinishing && !activity.isDestroyed

    fun isInternetAvailable(context: Context?): Boolean {
        val manager = context?.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
            ?: return false
        val capabilities = manager.getNetworkCapabilities(manager.activeNetwork) ?: return false
        return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    }

    fun openUrl(context: Context, url: String) {
        try {
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        } catch (e: Exception) {
            Log.e("AnimationUtils", "No app opens $url", e)
        }
    }

    // The status bar background themes: drawables bg_theme1 .. bg_theme<count>.
    fun generateBgTheme(count: Int): List<IconItem> = (1..count).map { IconItem("bg_theme$it") }

    fun dp(value: Int, context: Context): Int = (value * context.resources.displayMetrics.density).toInt()

    fun TabLayout.applyTabMargins(startDp: Int, endDp: Int) {
        val strip = getChildAt(0) as? ViewGroup ?: return
        for (i in 0 until strip.childCount) {
            val params = strip.getChildAt(i).layoutParams as? ViewGroup.MarginLayoutParams ?: continue
            params.marginStart = dp(startDp, context)
            params.marginEnd = dp(endDp, context)
            strip.getChildAt(i).layoutParams = params
        }
        requestLayout()
    }
}
