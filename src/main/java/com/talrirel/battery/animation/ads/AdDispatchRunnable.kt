/*
 * Packs one of five deferred calls into a Runnable with four untyped slots, so a single class can
 * carry banner loading, native-ad failure handling or app-open completion. kind picks the target
 * and what each slot means. run casts the slots back, so a value of the wrong type fails with
 * ClassCastException only when the runnable executes.
 */
package com.talrirel.battery.animation.ads

import adload.AdLoadRequest
import android.app.Activity
import android.os.Handler
import android.widget.FrameLayout
import bannerload.BannerLoadRequest
import kotlin.jvm.internal.Ref

class AdDispatchRunnable(
    val p1: Any?,
    val p2: Any?,
    val p3: Any?,
    val p4: Any?,
    val kind: Int
) : Runnable {
    /**
     * Stores adUnitId and req in the first two slots so they match the kind 1 branch, which passes
     * p3 and p4 ahead of p1 and p2.
     */
    constructor(g: BannerAdHelper.GlobalBannerState, callback: () -> Unit, adUnitId: String, req: BannerLoadRequest) : this(adUnitId, req,
        g, callback, 1
    )

    override fun run() {
    when(kind) {
       0-> BannerAdHelperLoadBannerAd3.loadBannerAd(
            p1 as String,
       p2 as AdLoadRequest,
        p3 as BannerAdHelper.GlobalBannerState,
        p4 as () -> Unit)
        1-> BannerAdHelperLoadBannerAd3.loadBannerAdForState(
            p3 as BannerAdHelper.GlobalBannerState,
            p4 as () -> Unit,
            p1 as String,
            p2 as BannerLoadRequest
        )
        2-> NativeListAdHelperBind5.handleAdFailed(
            p1 as NativeListAdHelper.CacheKey,
        p2 as AdLoadRequest,
        p3 as FrameLayout,
        p4 as () -> Unit
        )
        3-> NativeLanguageHelperLoadAdInternal3.handleAdFailedToLoad(
            p1 as String,
        p2 as AdLoadRequest,
        p3 as FrameLayout,
        p4 as () -> Unit
        )
        else-> OpenAppAdManagerShowAdIfAvailableOrLoadWithTimeout2.completeWithAdDelegate(
        p1 as Ref.BooleanRef,
        p2 as Handler,
        p3 as Activity,
        p4 as OpenAppAdManager.OnShowAdCompleteListener
        )


    }
    }

}
