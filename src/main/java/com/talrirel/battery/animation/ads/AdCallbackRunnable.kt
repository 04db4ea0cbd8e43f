/*
 * Uses the same slot-and-kind dispatch as AdDispatchRunnable but with three untyped slots. Kinds 0
 * to 2 go to a native-list failure handler, a language load-error handler and a rewarded
 * failed-show cleanup, and any other kind runs the rewarded dismissal cleanup.
 */
package com.talrirel.battery.animation.ads

import adload.AdLoadRequest
import android.app.Activity
import android.widget.FrameLayout
import kotlin.jvm.internal.Ref

class AdCallbackRunnable(
    val p1: Any?,
    val p2: Any?,
    val p3: Any?,
    val kind: Int
) : Runnable {


    /**
     * Function-typed slots are checked only as functions of the right arity, not by their
     * parameter types.
     */
    override fun run() {
        when(kind) {
            0-> NativeListAdHelperBindPooled5.handleAdFailed(
            p1 as String,
        p2 as AdLoadRequest,
        p3 as NativeListAdHelper.PoolEntry
            )
            1-> NativeLanguageHelper.handleAdLoadError(
                p1 as Exception,
            p2 as FrameLayout,
            p3 as () -> Unit
            )
            2-> RewardedAdManagerContinueWithRewardedAd1.runFailedShowCleanup(
        p1 as Activity,
        p2 as () -> Unit,
        p3 as (Boolean) -> Unit
            )
            else-> RewardedAdManagerContinueWithRewardedAd1.runDismissedCleanup(
                p1 as Activity,
        p2 as (Boolean) -> Unit,
        p3 as Ref.BooleanRef
            )
        }

    }

}
