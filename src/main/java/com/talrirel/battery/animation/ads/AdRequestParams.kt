package com.talrirel.battery.animation.ads

import android.app.Activity
import kotlin.jvm.internal.Ref

/**
 * Holds the ad unit id, scope and activity captured for an ad callback.
 */
class AdRequestParams(
    val adUnitId: String,
    val scope: Ref.BooleanRef,
    val activity: Activity
) : S0.b_2
