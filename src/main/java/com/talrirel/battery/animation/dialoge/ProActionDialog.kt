/*
 * Shows a dialog with two ways to unlock a feature: Go Pro, which needs a connection and then
 * calls onGoProClick, and Watch Ad, which loads a rewarded ad and then calls onWatchAdClick. All
 * timed work goes through one main-thread handler: the load timeout, the ready delay and the load
 * results. A single removeCallbacksAndMessages(null) therefore cancels everything pending. The
 * shared loadingRef flag marks a load in progress, blocks repeat taps and lets late results be
 * dropped.
 */
package com.talrirel.battery.animation.dialoge

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.Toast
import androidx.appcompat.widget.AppCompatButton
import com.talrirel.battery.animation.R
import com.talrirel.battery.animation.ads.RewardedAdManager
import com.talrirel.battery.animation.utils.AnimationUtils

object ProActionDialog {
    private const val WATCH_AD_LOAD_TIMEOUT_MS  = 12_000L
    private const val WATCH_AD_READY_DELAY_MS   = 1_000L

    fun showDialog(
        activity: Activity,
        showWatchAd: Boolean,
        showGoPro: Boolean = true,
        isInternalPro: Boolean = false,
        onGoProClick: () -> Unit,       // ✅ non-null
        onWatchAdClick: () -> Unit,     // ✅ non-null
        onDismiss: (() -> Unit)? = null
    ) {
        if (activity.isFinishing || activity.isDestroyed) return

        val dialog = Dialog(activity)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)

        val view = LayoutInflater.from(activity)
            .inflate(R.layout.dialog_pro_action, null)
        dialog.setContentView(view)

        // Internal mode fills the whole screen with a semi-transparent black background and 0.6
        // dim. Otherwise the window is transparent, only as tall as its content and not dimmed.
        if (isInternalPro) {
            dialog.window?.setBackgroundDrawable(ColorDrawable(Color.parseColor("#99000000")))
            dialog.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            dialog.window?.setDimAmount(0.6f)
        } else {
            dialog.window?.setBackgroundDrawable(ColorDrawable(android.graphics.Color.TRANSPARENT))
            dialog.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            dialog.window?.setDimAmount(0f)
        }

        dialog.setCancelable(true)

        val ivClose    = view.findViewById<ImageView>(R.id.ivClose)
        val btnGoPro   = view.findViewById<AppCompatButton>(R.id.btnGoPro)
        val btnWatchAd = view.findViewById<AppCompatButton>(R.id.btnWatchAd)

        btnGoPro.visibility = if (showGoPro) View.VISIBLE else View.GONE
        if (showWatchAd) {
            btnWatchAd.visibility = View.VISIBLE
        } else {
            btnWatchAd.visibility = View.GONE
        }

        // This view is looked up as nullable and updated with ?., so a layout without pbWatchAd
        // still works.
        val pbWatchAd = view.findViewById<ProgressBar?>(R.id.pbWatchAd)

        // ✅ btnWatchAd ka original text save karo
        val watchAdOriginalText = btnWatchAd.text

        val handler = android.os.Handler(android.os.Looper.getMainLooper())
        // Use a mutable wrapper so lambdas can mutate it
        val loadingRef = object { var value = false }

        ivClose.setOnClickListener { dialog.dismiss() }

        btnGoPro.setOnClickListener {
            // Without a connection the user gets a toast and the dialog stays open.
            if (AnimationUtils.isInternetAvailable(activity)) {
                dialog.dismiss()
                onGoProClick.invoke()                          // direct call, no ?.
            } else {
                Toast.makeText(
                    activity,
                    activity.getString(R.string.check_internet_connection),
                    Toast.LENGTH_SHORT
                ).show()
            }
        }

        btnWatchAd.setOnClickListener {
            // While a load is running, taps are ignored, so a second load is never started.
            if (loadingRef.value) return@setOnClickListener
            if (!AnimationUtils.isInternetAvailable(activity)) {
                Toast.makeText(
                    activity,
                    activity.getString(R.string.check_internet_connection),
                    Toast.LENGTH_SHORT
                ).show()
                return@setOnClickListener
            }

            // Keeps the flag and the UI in step. While loading, both buttons are disabled and
            // Watch Ad is faded to 0.85 with the loading text and spinner. Clearing the flag
            // restores the saved label.
            fun setLoading(loading: Boolean) {
                loadingRef.value = loading
                btnGoPro.isEnabled   = !loading
                btnWatchAd.isEnabled = !loading
                btnWatchAd.alpha     = if (loading) 0.85f else 1f
                btnWatchAd.text = if (loading) activity.getString(R.string.loading_ad) else watchAdOriginalText
                pbWatchAd?.visibility = if (loading) View.VISIBLE else View.GONE
            }

            fun onRewardedFailed() {
                // Clearing the handler first cancels the 12 s timeout, so each load reports at
                // most one outcome.
                handler.removeCallbacksAndMessages(null)
                if (!dialog.isShowing || activity.isFinishing || activity.isDestroyed) return
                setLoading(false)
                Toast.makeText(
                    activity,
                    activity.getString(R.string.reward_ad_not_available),
                    Toast.LENGTH_SHORT
                ).show()
            }

            fun onRewardedReady() {
                handler.removeCallbacksAndMessages(null)
                if (!dialog.isShowing || activity.isFinishing || activity.isDestroyed) return

                // After the delay, this checks again that the dialog is up and that an ad is still
                // held. If the ad is gone, it takes the failure path. For example, a load that
                // succeeds at 3 s cancels the timeout and hands off at about 4 s.
                handler.postDelayed({
                    if (!dialog.isShowing || activity.isFinishing || activity.isDestroyed) return@postDelayed
                    if (RewardedAdManager.getRewardedAd() == null) {
                        onRewardedFailed()
                        return@postDelayed
                    }
                    // The flag is set and the dialog dismissed before onWatchAdClick runs, so the
                    // caller sees both already done.
                    RewardedAdManager.setSkipNextLoadingDialog(true)
                    loadingRef.value = false   // ✅ loading reset before dismiss
                    dialog.dismiss()
                    onWatchAdClick.invoke()
                }, WATCH_AD_READY_DELAY_MS)
            }

            fun postResult(ready: Boolean) {
                handler.post {
                    // This also drops a result that arrives after the failure path has run
                    // setLoading(false), such as a load finishing after the timeout.
                    if (!loadingRef.value) return@post // dialog dismissed guard

                    if (ready) {
                        onRewardedReady()
                    } else {
                        onRewardedFailed()
                    }
                }
            }

            setLoading(true)

            // 12s timeout
            handler.postDelayed({
                if (RewardedAdManager.getRewardedAd() != null) {
                    onRewardedReady()
                } else {
                    onRewardedFailed()
                }
            }, WATCH_AD_LOAD_TIMEOUT_MS)

            // The load callback goes through postResult, so its handling always runs on the main
            // thread.
            RewardedAdManager.loadRewardedAd(
                activity,
                AnimationUtils.getRewardedAdId(),
                "pro_dialog_watch_ad",
                true
            ) { ready: Boolean ->
                postResult(ready)
            }
        }

        // Runs for every dismissal, including the close icon, back, an outside tap or the ready
        // hand-off, so nothing on the handler fires against a closed dialog.
        dialog.setOnDismissListener {
            loadingRef.value = false
            handler.removeCallbacksAndMessages(null)
            onDismiss?.invoke()
        }

        dialog.show()
    }
}
