/*
 * Shows one battery widget design (opened from the widget grid with EXTRA_POSITION, the widget's
 * place in its category; EXTRA_LABEL_WIDGET, its first preview; EXTRA_LABEL, its name) with the
 * current battery percentage, and Apply asks the launcher to pin it (AppWidgetManager
 * requestPinAppWidget). A Pro user applies at once; a free user picks Go Pro or a rewarded ad in
 * ProActionDialog, and only an earned reward applies. Before pinning, Android 13+ asks for the
 * notification permission the widget service's notification needs. When the launcher has placed
 * the widget, its callback broadcast (ACTION_WIDGET_PINNED) reaches BatteryWidgetProvider, which
 * keeps the design for that widget, and this screen, which confirms and starts the widget
 * service. Back goes through an interstitial (showAdCase3) and then finishes.
 *
 * The steps are the static handlers of the companion, called through the dispatchers this screen
 * creates: BatteryWidgetSupplier (0 onWidgetPinned, 1 onAdDismissed, 2 onRewardEarned,
 * 3 onDialogClosed), BatteryWidgetToggleAdapter (0 onAdResult, 1 onPermissionResult,
 * 2 onApplyResult, 3 apply: the back ad's result) and BatteryWidgetApplyAction (requestPinWidget),
 * posted and run by runApplyAction.
 */
package com.talrirel.battery.animation.activity

import android.Manifest
import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import com.talrirel.battery.animation.BaseActivity
import com.talrirel.battery.animation.R
import com.talrirel.battery.animation.ads.AdManagerNew
import com.talrirel.battery.animation.ads.NativeLanguageHelper
import com.talrirel.battery.animation.ads.RewardedAdManager
import com.talrirel.battery.animation.dialoge.ProActionDialog
import com.talrirel.battery.animation.service.BatteryWidgetForegroundService
import com.talrirel.battery.animation.utils.AnimationUtils
import com.talrirel.battery.animation.utils.AppPreferences
import com.talrirel.battery.animation.utils.FirebaseAnalyticsUtils
import com.talrirel.battery.animation.utils.PaywallNavigator
import com.talrirel.battery.animation.utils.ServiceUtils
import com.talrirel.battery.animation.widget.BatteryWidgetProvider
import com.talrirel.battery.animation.widget.WidgetItem
import com.talrirel.battery.animation.widget.WidgetRepository
import com.talrirel.battery.animation.widget.getBatteryPercentage

class BatteryWidgetEditApplyActivity : BaseActivity() {

    lateinit var preferences: AppPreferences
    private var position = 0
    private var widgetName = ""

    private val permissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) {
            BatteryWidgetToggleAdapter(this, 1).invoke(it)
        }

    private val pinnedReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            BatteryWidgetSupplier(this@BatteryWidgetEditApplyActivity, 0).invoke()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_battery_widget_edit_apply)
        preferences = AppPreferences.getInstance(this)
        FirebaseAnalyticsUtils.logScreenView(this, "screen_widget_edit_apply")

        position = intent.getIntExtra(EXTRA_POSITION, 0)
        widgetName = intent.getStringExtra(EXTRA_LABEL).orEmpty()
        val preview = intent.getStringExtra(EXTRA_LABEL_WIDGET)
            ?.let { resources.getIdentifier(it, "drawable", packageName) } ?: 0
        if (preview != 0) findViewById<ImageView>(R.id.widgetPreview).setImageResource(preview)
        showPercentage(findViewById(R.id.tvBatteryPct), WidgetRepository(this).getByName(widgetName))

        findViewById<View>(R.id.ibBackButton).setOnClickListener { onBackPressedDispatcher.onBackPressed() }
        findViewById<View>(R.id.btnApply).setOnClickListener { onApplyClick(this) }
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                AdManagerNew.showAdCase3(
                    this@BatteryWidgetEditApplyActivity,
                    AnimationUtils.paywallId,
                    "fullscreen_widget_apply_back",
                    true
                ) { BatteryWidgetToggleAdapter(this@BatteryWidgetEditApplyActivity, 3).invoke(it) }
            }
        })
        ContextCompat.registerReceiver(
            this, pinnedReceiver, IntentFilter(BatteryWidgetProvider.ACTION_WIDGET_PINNED),
            ContextCompat.RECEIVER_NOT_EXPORTED
        )
        NativeLanguageHelper.showAd(
            this,
            AnimationUtils.getNativeInsideId(),
            AnimationUtils.isNativeApplyWidgetEnabled,
            preferences.isProUser,
            findViewById<FrameLayout>(R.id.nativeAdContainer)
        )
    }

    override fun onDestroy() {
        unregisterReceiver(pinnedReceiver)
        super.onDestroy()
    }

    // The design's percentage over the preview, as the widget draws it.
    private fun showPercentage(text: TextView, item: WidgetItem?) {
        val percent = getBatteryPercentage(this)
        if (item == null || !item.isShowPercentage || percent < 0) {
            text.visibility = View.GONE
            return
        }
        text.text = "$percent%"
        text.setTextColor(try { Color.parseColor(item.fontColor) } catch (e: Exception) { Color.WHITE })
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, item.fontSize.toFloat())
    }

    // Android 13+ asks for the notification permission first; the pin request follows the answer.
    private fun startApply() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
            ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED
        ) {
            permissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
        } else {
            BatteryWidgetToggleAdapter(this, 1).invoke(true)
        }
    }

    private fun createApplyAction(): BatteryWidgetApplyAction {
        // The launcher adds the new widget's id to this callback, so it must stay mutable.
        val pinned = Intent(BatteryWidgetProvider.ACTION_WIDGET_PINNED)
            .setPackage(packageName)
            .putExtra(EXTRA_LABEL, widgetName)
        val mutable = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_MUTABLE else 0
        val callback = PendingIntent.getBroadcast(this, position, pinned, PendingIntent.FLAG_UPDATE_CURRENT or mutable)
        return BatteryWidgetApplyAction(
            AppWidgetManager.getInstance(applicationContext),
            ComponentName(this, BatteryWidgetProvider::class.java),
            Bundle(),
            callback,
            this
        )
    }

    companion object {
        const val EXTRA_POSITION = "EXTRA_POSITION"
        const val EXTRA_LABEL_WIDGET = "EXTRA_LABEL_WIDGET"
        const val EXTRA_LABEL = "EXTRA_LABEL"

        private fun onApplyClick(activity: BatteryWidgetEditApplyActivity) {
            FirebaseAnalyticsUtils.logClickEvent(activity, "click_apply_widget")
            if (activity.preferences.isProUser) {
                activity.startApply()
                return
            }
            ProActionDialog.showDialog(
                activity = activity,
                showWatchAd = true,
                onGoProClick = { PaywallNavigator.open(activity) },
                onWatchAdClick = {
                    RewardedAdManager.showRewardedAd(activity, true, "unlock_widget", false) {
                        BatteryWidgetToggleAdapter(activity, 0).invoke(it)
                    }
                },
                onDismiss = { BatteryWidgetSupplier(activity, 3).invoke() }
            )
        }

        @JvmStatic
        fun onWidgetPinned(activity: BatteryWidgetEditApplyActivity): Any {
            Toast.makeText(activity, R.string.widget_applied_successfully, Toast.LENGTH_SHORT).show()
            // The widget shows the battery level only while the service runs.
            if (!activity.preferences.serviceRunningFlag) {
                ServiceUtils.startForegroundServiceSafely(
                    activity,
                    Intent(activity, BatteryWidgetForegroundService::class.java)
                        .setAction(BatteryWidgetForegroundService.ACTION_START)
                )
            }
            return Unit
        }

        /** The rewarded ad closed without a reward. */
        @JvmStatic
        fun onAdDismissed(activity: BatteryWidgetEditApplyActivity): Any {
            Toast.makeText(activity, R.string.watch_an_ad_to_continue, Toast.LENGTH_SHORT).show()
            return Unit
        }

        @JvmStatic
        fun onRewardEarned(activity: BatteryWidgetEditApplyActivity): Any {
            activity.startApply()
            return Unit
        }

        @JvmStatic
        fun onDialogClosed(activity: BatteryWidgetEditApplyActivity): Any {
            FirebaseAnalyticsUtils.logClickEvent(activity, "close_pro_dialog_widget")
            return Unit
        }

        @JvmStatic
        fun onAdResult(activity: BatteryWidgetEditApplyActivity, earned: Boolean): Any? =
            BatteryWidgetSupplier(activity, if (earned) 2 else 1).invoke()

        /** Pins whatever the answer: without the permission the service only shows no notification. */
        @JvmStatic
        fun onPermissionResult(activity: BatteryWidgetEditApplyActivity, granted: Boolean): Any {
            val action = activity.createApplyAction()
            activity.window.decorView.post { runApplyAction(action) }
            return Unit
        }

        /** requested is false when the launcher cannot pin widgets from an app. */
        @JvmStatic
        fun onApplyResult(activity: BatteryWidgetEditApplyActivity, requested: Boolean): Any {
            if (!requested) Toast.makeText(activity, R.string.device_not_supported, Toast.LENGTH_LONG).show()
            return Unit
        }

        /** The back interstitial is done, shown or not. */
        @JvmStatic
        fun onBackResult(activity: BatteryWidgetEditApplyActivity, shown: Boolean): Any {
            activity.finish()
            return Unit
        }

        @JvmStatic
        fun requestPinWidget(
            manager: AppWidgetManager,
            provider: ComponentName,
            options: Bundle,
            callback: PendingIntent,
            activity: BatteryWidgetEditApplyActivity
        ): Any = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O &&
            manager.isRequestPinAppWidgetSupported &&
            manager.requestPinAppWidget(provider, options, callback)

        @JvmStatic
        fun runApplyAction(action: BatteryWidgetApplyAction) {
            BatteryWidgetToggleAdapter(action.activity, 2).invoke(action.invoke())
        }
    }
}
