/*
 * Shows a fullscreen, non-cancelable welcome-back dialog for a fixed time and then calls the
 * caller's callback once. All state lives in this singleton: one dialog, one pending timeout, one
 * callback and a fired flag. show posts the timeout on the main handler. When it expires, the
 * callback runs and the dialog closes. dismiss() closes early and discards the callback without
 * calling it.
 */
package com.talrirel.battery.animation.dialoge

import android.app.Activity
import android.app.Dialog
import android.os.Handler
import android.os.Looper
import android.util.Log
import com.talrirel.battery.animation.R

object DialogWelcomeBack {

    /**
     * Bound to the main looper, so the timeout runs on the UI thread.
     */
    private val handler = Handler(Looper.getMainLooper())
    private var timeoutRunnable: Runnable? = null
    private var loadingDialog: Dialog? = null
    private var dismissCallback: (() -> Unit)? = null
    /**
     * Reset in show; keeps the callback to at most one call per show.
     */
    private var callbackFired = false

    private fun fireDismissCallback() {
        if (callbackFired) return
        callbackFired = true
        try {
            dismissCallback?.invoke()
        } catch (e: Exception) {
            Log.e("AdDialog", "Dismiss callback failed: ${e.localizedMessage}")
        } finally {
            dismissCallback = null
        }
    }

    fun show(
        activity: Activity,
        timeoutMs: Long,
        onDialogDismiss: () -> Unit
    ) {
        // A call made while the dialog is visible is ignored, and the first callback and timeout
        // are kept.
        if (loadingDialog?.isShowing == true) return

        callbackFired = false
        dismissCallback = onDialogDismiss

        val dialog = Dialog(activity, R.style.AppDialogTheme_Fullscreen)
        try {
            dialog.setContentView(R.layout.dialog_welcome_back)
        } catch (e: Exception) {
            Log.e("WelcomeBackDialog", "Failed inflating dialog_welcome_back: ${e.localizedMessage}")
            // Falls back to a built-in layout so the dialog can still be shown.
            dialog.setContentView(android.R.layout.simple_list_item_1)
        }
        dialog.setCancelable(false)
        loadingDialog = dialog

        try {
            dialog.show()

            // When the timeout elapses, notify the caller and close the dialog
            timeoutRunnable = Runnable {
                fireDismissCallback()
                // Passes false because the callback has already fired.
                dismissInternal(false)
            }
            handler.postDelayed(timeoutRunnable!!, timeoutMs)
        } catch (e: Exception) {
            Log.e("AdDialog", "Failed to show loading dialog: " + e.localizedMessage)
            // Passes true so the caller is still notified when the dialog cannot be shown.
            dismissInternal(true)
        }
    }

    private fun dismissInternal(fireCallback: Boolean) {
        // Removes the pending timeout so it cannot fire after an early dismissal.
        timeoutRunnable?.let { handler.removeCallbacks(it) }
        timeoutRunnable = null

        try {
            loadingDialog?.let {
                if (it.isShowing) it.dismiss()
            }
        } catch (e: Exception) {
            Log.e("AdDialog", "Safe dismiss failed: ${e.localizedMessage}")
        } finally {
            loadingDialog = null
            if (fireCallback) {
                fireDismissCallback()
            } else {
                // The callback is dropped without being called, so dismiss() leaves the caller
                // unnotified.
                dismissCallback = null
            }
        }
    }

    fun dismiss() {
        dismissInternal(false)
    }
}
