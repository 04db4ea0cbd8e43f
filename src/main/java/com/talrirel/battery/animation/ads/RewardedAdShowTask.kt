/*
 * Turns a boolean result into a call to RewardedAdManager.tryShowRewardedAd, passing along every
 * show parameter captured at construction.
 */
package com.talrirel.battery.animation.ads

import android.app.Activity
import kotlin.jvm.internal.Ref

/**
 * Callback that forwards its boolean result, together with the captured show parameters,
 * to [RewardedAdManager].
 */
class RewardedAdShowTask(
    val placement: String,
    val activity: Activity,
    val onRewarded: () -> Unit,
    val handled: Ref.BooleanRef,
    val forceShow: Boolean,
    val showImmediately: Boolean,
    val onDismissed: (Boolean) -> Unit,
    val onFailed: () -> Unit
) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        // A non-Boolean or null value throws ClassCastException here; otherwise the flag becomes
        // the last argument of the show call.
        val booleanValue = value as Boolean
        // Pass all parameters to the show function
        return com.talrirel.battery.animation.ads.RewardedAdManager.tryShowRewardedAd(
            handled,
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
