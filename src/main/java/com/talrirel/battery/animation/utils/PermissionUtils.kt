/*
 * The accessibility permission of NotchAccessibilityService: whether the user turned the service
 * on in the system's accessibility settings, and the check the switches run before turning the
 * status bar on.
 */
package com.talrirel.battery.animation.utils

import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.provider.Settings
import com.talrirel.battery.animation.NotchAccessibilityService
import com.talrirel.battery.animation.activity.AllowAccessibilityActivity

object PermissionUtils {

    // The setting lists the enabled services as flattened component names joined by ':'.
    fun isAccessibilityServiceEnabled(context: Context): Boolean {
        val service = ComponentName(context, NotchAccessibilityService::class.java)
        val enabled = Settings.Secure.getString(
            context.contentResolver, Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES
        ) ?: return false
        return enabled.split(':').any { ComponentName.unflattenFromString(it) == service }
    }

    /**
     * Answers "Allowed" when the service is on. When it is off, openSettings true opens
     * AllowAccessibilityActivity directly, and false answers "OpenBottomSheet" so the caller
     * shows AccessibilityPermissionBottomSheet.
     */
    fun checkAccessibilityPermission(activity: Activity, openSettings: Boolean, callback: (String) -> Unit) {
        when {
            isAccessibilityServiceEnabled(activity) -> callback("Allowed")
            openSettings -> activity.startActivity(Intent(activity, AllowAccessibilityActivity::class.java))
            else -> callback("OpenBottomSheet")
        }
    }
}
