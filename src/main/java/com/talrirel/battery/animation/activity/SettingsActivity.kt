/*
 * Runs the settings screen. It applies the stored language before the activity context is
 * attached, builds the layout, and pads it by the system bar insets. It wires every row and the
 * notification switch once, in onCreate. onResume runs each time the screen returns and refreshes
 * the language label, the switch and the upgrade and ad rows, so changes made on other screens
 * appear here. A native ad is requested only for non-pro users, only when the remote flag allows
 * it, and only when the container does not already hold an ad.
 */
package com.talrirel.battery.animation.activity

import android.content.Context
import android.content.Intent
import android.graphics.LinearGradient
import android.graphics.Shader
import android.os.Bundle
import android.util.Log
import android.view.View

import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

import com.talrirel.battery.animation.BaseActivity
import com.talrirel.battery.animation.R
import com.talrirel.battery.animation.ads.NativeLanguageHelper
import com.talrirel.battery.animation.ads.RemoteConfigManager
import com.talrirel.battery.animation.databinding.ActivitySettingsBinding
import com.talrirel.battery.animation.utils.AnimationUtils
import com.talrirel.battery.animation.utils.AppPreferences
import com.talrirel.battery.animation.utils.FirebaseAnalyticsUtils
import com.talrirel.battery.animation.utils.LocaleHelper
import com.talrirel.battery.animation.utils.NotificationScheduler
import com.talrirel.battery.animation.utils.PaywallNavigator

class SettingsActivity : BaseActivity() {
    /**
     * Assigned in onCreate before any listener or onResume reads it.
     */
    private lateinit var binding: ActivitySettingsBinding
    private lateinit var preferences: AppPreferences

    /**
     * Wrapping newBase before calling super makes every resource this activity looks up, including
     * the strings used by the listeners, come from the stored language.
     */
    override fun attachBaseContext(newBase: Context) {
        val lang = LocaleHelper.getLanguage(newBase)
        super.attachBaseContext(LocaleHelper.setLocale(newBase, lang))
    }

    /**
     * The code match ignores case, so "EN" finds "en". With no match the label is hidden rather
     * than left showing a stale name.
     */
    private fun setSelectedLanguageName() {
        val langCode = LocaleHelper.getLanguage(this)
        val selected = AnimationUtils.languages.find { it.code.equals(langCode, ignoreCase = true) }
        if (selected != null) {
            binding.tvLangValue.text = selected.nativeName
            binding.tvLangValue.visibility = View.VISIBLE
            val paint = binding.tvLangValue.paint
            // Measured after the new text is set, so the gradient spans exactly this name. It runs
            // diagonally from the top-left corner to (text width, text size), and REPEAT tiles the
            // colours past those bounds.
            val textWidth = paint.measureText(binding.tvLangValue.text.toString())
            val textHeight = binding.tvLangValue.textSize
            val gradient = LinearGradient(
                0f, 0f, textWidth, textHeight,
                intArrayOf(0xFF247AFF.toInt(), 0xFF00FFE9.toInt()),
                null,
                Shader.TileMode.REPEAT
            )
            binding.tvLangValue.paint.shader = gradient
        } else {
            binding.tvLangValue.visibility = View.GONE
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySettingsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        preferences = AppPreferences.getInstance(this)

        // Only non-pro users get the sticky immersive mode that hides the navigation bar. Pro
        // users keep their system bars.
        if (!preferences.isProUser()) {
            // Hide the navigation bar in sticky immersive mode
            window.decorView.systemUiVisibility =
                View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
        }

        FirebaseAnalyticsUtils.logScreenView(this, "screen_settings")

        // Padding the root by the system bar insets keeps content out from under the bars. The
        // insets are returned unconsumed, so child views still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main)) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            insets
        }

        setupClickListeners()
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        setSelectedLanguageName()
        // The switch's listener is already attached here. CompoundButton fires it only when the
        // checked state actually changes.
        binding.switchNotifications.isChecked = preferences.isNotificationsEnabled()

        // Pro users lose the upgrade, remove-ads and ad rows. The early return means no ad is ever
        // requested for them.
        if (preferences.isProUser()) {
            binding.upgradeCard.visibility = View.GONE
            binding.llRemoveAds.visibility = View.GONE
            binding.nativeAdContainer.visibility = View.GONE
            return
        } else {
            binding.upgradeCard.visibility = View.VISIBLE
            binding.llRemoveAds.visibility = View.VISIBLE
        }

        // With the remote flag off, the container is hidden and loading is skipped.
        if (!RemoteConfigManager.isSettingsNativeEnabled) {
            binding.nativeAdContainer.visibility = View.GONE
            return
        }

        // If an ad is already in the container, for example on a later resume, nothing is reloaded
        // and the container is left as it is.
        if (!NativeLanguageHelper.isAdActiveInContainer(binding.nativeAdContainer)) {
            binding.nativeAdContainer.visibility = View.VISIBLE
            try {
                val adUnitId = AnimationUtils.getNativeInsideId()
                // When loading fails, onAdFailed routes through scheduleHideNativeAd, which
                // sets the container to GONE.
                NativeLanguageHelper.showAd(
                    this,
                    adUnitId,
                    true,
                    preferences.isProUser(),
                    binding.nativeAdContainer,
                    14,
                    false,
                    onAdFailed = { scheduleHideNativeAd(this) }
                )
            } catch (e: Exception) {
                // This catches only exceptions thrown while starting the request. The container is
                // then hidden so no empty slot remains.
                Log.e("SettingsActivity", "Native ad load crash: " + e.localizedMessage)
                binding.nativeAdContainer.visibility = View.GONE
            }
        }
    }

    private fun setupClickListeners() {
        // Each row gets a SettingsClickListener whose kind picks its handler in the companion.
        binding.btnBack.setOnClickListener(SettingsClickListener(this, 0))
        binding.clLanguage.setOnClickListener(SettingsClickListener(this, 1))
        binding.llRate.setOnClickListener(SettingsClickListener(this, 2))
        binding.llShare.setOnClickListener(SettingsClickListener(this, 3))
        binding.clPrivacyPolicy.setOnClickListener(SettingsClickListener(this, 4))
        binding.llAdFeedback.setOnClickListener(SettingsClickListener(this, 5))
        binding.llMoreApp.setOnClickListener(SettingsClickListener(this, 6))
        binding.clTermAndService.setOnClickListener(SettingsClickListener(this, 7))
        // The upgrade card and the remove-ads row both open the same paywall.
        binding.upgradeCard.setOnClickListener(SettingsClickListener(this, 8))
        binding.llRemoveAds.setOnClickListener(SettingsClickListener(this, 8))
        binding.llDebugAlarms.setOnClickListener {
            startActivity(Intent(this, DebugAlarmTestActivity::class.java))
        }

        // The stored value is set before the listener is attached, so this assignment triggers no
        // scheduling.
        binding.switchNotifications.isChecked = preferences.isNotificationsEnabled()
        // Each toggle saves the preference first, then logs the change, then either schedules the
        // retention notifications or cancels all of them.
        binding.switchNotifications.setOnCheckedChangeListener { _, isChecked ->
            preferences.setNotificationsEnabled(isChecked)
            FirebaseAnalyticsUtils.logClickEvent(
                this,
                "toggle_local_notifications",
                mapOf("enabled" to isChecked.toString())
            )
            if (isChecked) {
                NotificationScheduler.scheduleRetentionPlan(this)
            } else {
                NotificationScheduler.cancelAll(this)
            }
        }
    }

    /**
     * The shared text is the store page built from this app's packageName. Any failure, such as no
     * app able to take the chooser, is printed and otherwise ignored.
     */
    private fun shareApp() {
        try {
            val shareIntent = Intent(Intent.ACTION_SEND)
            val shareMessage = "https://play.google.com/store/apps/details?id=$packageName"
            shareIntent.type = "text/plain"
            shareIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.share_subject))
            shareIntent.putExtra(Intent.EXTRA_TEXT, shareMessage)
            startActivity(Intent.createChooser(shareIntent, getString(R.string.choose)))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun hideNativeAdContainer() {
        binding.nativeAdContainer.visibility = View.GONE
    }

    /**
     * The hide is posted to the UI thread because the callback may arrive from another thread.
     * runOnUiThread runs it at once when already on that thread. In the only call shown, activity
     * and this are the same instance.
     */
    private fun scheduleHideNativeAd(activity: SettingsActivity) {
        activity.runOnUiThread {
            this.hideNativeAdContainer()
        }
    }

    // The row handlers SettingsClickListener calls.
    companion object {
        @JvmStatic
        fun onBackClick(activity: SettingsActivity, view: View) {
            FirebaseAnalyticsUtils.logClickEvent(
                activity,
                "click_back_button",
                mapOf("screen" to "SettingsScreen")
            )
            activity.finish()
        }

        @JvmStatic
        fun onLanguageClick(activity: SettingsActivity, view: View) {
            FirebaseAnalyticsUtils.logClickEvent(activity, "click_setting_language", null)
            activity.startActivity(Intent(activity, LanguagesActivity::class.java))
        }

        @JvmStatic
        fun onRateClick(activity: SettingsActivity, view: View) {
            FirebaseAnalyticsUtils.logClickEvent(activity, "click_setting_rate_app", null)
            activity.startActivity(Intent(activity, AllowAccessibilityActivity::class.java))
        }

        @JvmStatic
        fun onShareClick(activity: SettingsActivity, view: View) {
            FirebaseAnalyticsUtils.logClickEvent(activity, "click_setting_share_app", null)
            activity.shareApp()
        }

        @JvmStatic
        fun onPrivacyPolicyClick(activity: SettingsActivity, view: View) {
            FirebaseAnalyticsUtils.logClickEvent(activity, "click_setting_privacy", null)
            AnimationUtils.openUrl(activity, activity.getString(R.string.privacy_policy_url))
        }

        @JvmStatic
        fun onFeedbackClick(activity: SettingsActivity, view: View) {
            FirebaseAnalyticsUtils.logClickEvent(activity, "click_setting_ad_feedback", null)
            activity.startActivity(Intent(activity, AdFeedbackActivity::class.java))
        }

        @JvmStatic
        fun onMoreAppsClick(activity: SettingsActivity, view: View) {
            FirebaseAnalyticsUtils.logClickEvent(activity, "click_setting_more_app", null)
            AnimationUtils.openUrl(
                activity,
                "https://play.google.com/store/apps/dev?id=DEVELOPER_ID"
            )
        }

        @JvmStatic
        fun onTermsClick(activity: SettingsActivity, view: View) {
            FirebaseAnalyticsUtils.logClickEvent(activity, "click_setting_terms", null)
            AnimationUtils.openUrl(activity, activity.getString(R.string.terms_of_service_url))
        }

        // The upgrade card and the remove-ads row each log their own event.
        @JvmStatic
        fun onPremiumClick(activity: SettingsActivity, view: View) {
            val event = if (view.id == R.id.llRemoveAds) "click_setting_remove_ads" else "click_setting_pro_upgrade"
            FirebaseAnalyticsUtils.logClickEvent(activity, event, null)
            PaywallNavigator.open(activity)
        }

        // No row of this layout uses it; the dispatcher's default kind.
        @JvmStatic
        fun onPermissionClick(activity: SettingsActivity, view: View) {
            activity.startActivity(Intent(activity, AllowAccessibilityActivity::class.java))
        }
    }
}
