/*
 * The "loading ad" dialog shown before a full-screen ad: show() calls back after the given delay
 * (the ad then shows over it), showPersistent() waits for dismiss().
 */
package com.talrirel.battery.animation.utils

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Handler
import android.os.Looper
import android.view.ViewGroup
import com.talrirel.battery.animation.R

object AdLoadingDialogManager {
    private val handler = Handler(Looper.getMainLooper())
    private var dialog: Dialog? = null

    fun show(activity: Activity, delayMs: Long, cancelable: Boolean, onDone: () -> Unit) {
        showDialog(activity, cancelable)
        handler.postDelayed({ onDone() }, delayMs)
    }

    fun showPersistent(activity: Activity) {
        showDialog(activity, false)
    }

    fun dismiss() {
        handler.removeCallbacksAndMessages(null)
        try {
            dialog?.takeIf { it.isShowing }?.dismiss()
        } catch (_: Exception) {
        }
        dialog = null
    }

    private fun showDialog(activity: Activity, cancelable: Boolean) {
        if (!AnimationUtils.isValid(activity) || dialog?.isShowing == true) return
        dialog = Dialog(activity).apply {
            setContentView(R.layout.dialog_loading_ad)
            setCancelable(cancelable)
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            show()
        }
    }
}
