/*
 * Shows the match widget (opened from the widget grid's match card) and Apply asks the launcher
 * to pin it (AppWidgetManager requestPinAppWidget, FifaWidgetProvider). Back goes through an
 * interstitial (showAdCase3) and then finishes. The clicks come through FifaClickListener
 * (0 onApplyClick, 1 onBackClick) and the results through FifaApplyInvoker (0 onApplyResult,
 * 1 onCloseResult), which call the static handlers of the companion.
 */
package com.talrirel.battery.animation.activity

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import com.talrirel.battery.animation.BaseActivity
import com.talrirel.battery.animation.R
import com.talrirel.battery.animation.ads.AdManagerNew
import com.talrirel.battery.animation.utils.AnimationUtils
import com.talrirel.battery.animation.utils.FirebaseAnalyticsUtils
import com.talrirel.battery.animation.widget.FifaWidgetProvider

class FifaWidgetApplyActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_fifa_apply)
        FirebaseAnalyticsUtils.logScreenView(this, "screen_fifa_widget_apply")
        findViewById<View>(R.id.btnApply).setOnClickListener(FifaClickListener(this, 0))
        findViewById<View>(R.id.ibBackButton).setOnClickListener(FifaClickListener(this, 1))
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                AdManagerNew.showAdCase3(
                    this@FifaWidgetApplyActivity,
                    AnimationUtils.paywallId,
                    "fullscreen_fifa_apply_back",
                    true
                ) { FifaApplyInvoker(this@FifaWidgetApplyActivity, 1).invoke(it) }
            }
        })
    }

    companion object {
        @JvmStatic
        fun onApplyClick(activity: FifaWidgetApplyActivity, view: View): Any? {
            FirebaseAnalyticsUtils.logClickEvent(activity, "click_apply_fifa_widget")
            val manager = AppWidgetManager.getInstance(activity)
            val requested = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O &&
                manager.isRequestPinAppWidgetSupported &&
                manager.requestPinAppWidget(ComponentName(activity, FifaWidgetProvider::class.java), null, null)
            return FifaApplyInvoker(activity, 0).invoke(requested)
        }

        @JvmStatic
        fun onBackClick(activity: FifaWidgetApplyActivity, view: View): Any {
            activity.onBackPressedDispatcher.onBackPressed()
            return Unit
        }

        /** requested is false when the launcher cannot pin widgets from an app. */
        @JvmStatic
        fun onApplyResult(activity: FifaWidgetApplyActivity, requested: Boolean): Any {
            if (!requested) Toast.makeText(activity, R.string.device_not_supported, Toast.LENGTH_LONG).show()
            return Unit
        }

        /** The back interstitial is done, shown or not. */
        @JvmStatic
        fun onCloseResult(activity: FifaWidgetApplyActivity, shown: Boolean): Any {
            activity.finish()
            return Unit
        }
    }
}
