package com.talrirel.battery.animation.ads

import android.app.Activity
import kotlin.jvm.internal.D_2

/**
 * Holds the ad unit id, scope and activity captured for an ad callback.
 */
class AdRequestParams(
    val adUnitId: String,
    val scope: D_2,
    val activity: Activity
) : S0.b_2
