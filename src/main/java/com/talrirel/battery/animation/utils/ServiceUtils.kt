/*
 * Helpers around the app's services: tells the overlay service that a full-screen ad or an editing
 * screen is up (so the overlay and its gestures step aside), starts foreground services, checks
 * the network.
 */
package com.talrirel.battery.animation.utils

import android.content.Context
import android.content.Intent
import android.util.Log
import androidx.core.content.ContextCompat

object ServiceUtils {
    const val ACTION_UPDATE_STATUSBAR = "com.talrirel.UPDATE_STATUSBAR"

    // Read by NotchAccessibilityService when the update broadcast arrives.
    @Volatile
    var editing = false
        private set

    @Volatile
    var actionsEnabled = true
        private set

    fun setEditing(context: Context, enable: Boolean = false, actionEnabled: Boolean = false) {
        editing = enable
        actionsEnabled = !enable || actionEnabled
        context.sendInternalBroadcast(ACTION_UPDATE_STATUSBAR)
    }

    fun startForegroundServiceSafely(context: Context, intent: Intent) {
        try {
            ContextCompat.startForegroundService(context, intent)
        } catch (e: Exception) {
            Log.e("ServiceUtils", "Could not start ${intent.component}", e)
        }
    }

    fun isInternetAvailable(context: Context): Boolean = AnimationUtils.isInternetAvailable(context)
}
