/*
 * Turns a boolean result into a call to RewardedAdManager.tryShowRewardedAd, passing along every
 * show parameter captured at construction.
 */
package com.talrirel.battery.animation.ads

import android.app.Activity
import kotlin.jvm.internal.D_2

/**
 * Callback that forwards its boolean result, together with the captured show parameters,
 * to [RewardedAdManager].
 */
class RewardedAdShowTask(
    val placement: String,
    val activity: Activity,
    val onRewarded: q3.a_2,
    val scope: D_2,
    val forceShow: Boolean,
    val showImmediately: Boolean,
    val onDismissed: q3.c,
    val onFailed: q3.a_2
) : q3.c {
    override fun invoke(value: Any?): Any? {
        // A non-Boolean or null value throws ClassCastException here; otherwise the flag becomes
        // the last argument of the show call.
        val booleanValue = value as Boolean
        // Pass all parameters to the show function
        return com.talrirel.battery.animation.ads.RewardedAdManager.tryShowRewardedAd(
            scope,
            activity,
            forceShow,
            placement,
            showImmediately,
            onRewarded,
            onFailed,
            onDismissed,
            booleanValue
        )
    }
}
