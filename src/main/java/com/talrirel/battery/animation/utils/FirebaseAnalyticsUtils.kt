/*
 * Logs screen views and click events to Firebase Analytics. Callers pass whatever they hold: an
 * Activity, a Fragment, a Context or a View; the event goes out through that object's context.
 */
package com.talrirel.battery.animation.utils

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.fragment.app.Fragment
import com.google.firebase.analytics.FirebaseAnalytics

object FirebaseAnalyticsUtils {

    private const val TAG = "FirebaseAnalyticsUtils"

    fun logScreenView(activity: Activity, screenName: String) {
        logScreen(activity, screenName, activity.javaClass.simpleName)
    }

    /** A fragment that is not attached has no context, and its screen view is not logged. */
    fun logScreenView(fragment: Fragment, screenName: String) {
        val context = fragment.context ?: return
        logScreen(context, screenName, fragment.javaClass.simpleName)
    }

    /**
     * source is a Context, a Fragment or a View; from anything else (or a detached fragment) no
     * context can be had, and the event is only noted in the log.
     */
    fun logClickEvent(source: Any, eventName: String, params: Map<String, String>? = null) {
        val context = when (source) {
            is Context -> source
            is Fragment -> source.context
            is View -> source.context
            else -> null
        }
        if (context == null) {
            Log.w(TAG, "No context for event $eventName from ${source.javaClass.name}")
            return
        }
        val bundle = params?.let { values -> Bundle().apply { values.forEach { (key, value) -> putString(key, value) } } }
        FirebaseAnalytics.getInstance(context).logEvent(eventName, bundle)
    }

    private fun logScreen(context: Context, screenName: String, screenClass: String) {
        val bundle = Bundle().apply {
            putString("screen_name", screenName)
            putString("screen_class", screenClass)
        }
        FirebaseAnalytics.getInstance(context).logEvent("screen_view", bundle)
    }
}
