/*
 * Wraps one pending ad-show call as a function object. Invoking it passes the stored activity,
 * callback, ad unit id, ref and rewarded flag to AdManagerNew, taking showAdCase1Direct for kind 0
 * and showAdCase1Retry for any other kind.
 */
package com.talrirel.battery.animation.ads

import android.app.Activity
import kotlin.jvm.internal.Ref

class AdManagerCallable(
    val ref: Ref.BooleanRef,
    val activity: Activity,
    val callback: AdCallbackInvoker,
    val rewarded: Boolean,
    val adUnitId: String,
    val kind: Int
) : () -> Any {
    override fun invoke(): Any {
        return when(kind) {
            0 -> AdManagerNew.showAdCase1Direct(
                this.activity,
                this.callback,
                this.adUnitId,
                ref,
                this.rewarded
            )
            else -> AdManagerNew.showAdCase1Retry(
                this.activity,
                this.callback,
                this.adUnitId,
                ref,
                this.rewarded
            )
        }
    }
}
