/*
 * Whether the device has a network with internet access right now.
 */
package com.talrirel.battery.animation.server

import android.content.Context
import com.talrirel.battery.animation.utils.AnimationUtils

class NetworkChecker(private val context: Context) {
    val isConnected: Boolean
        get() = AnimationUtils.isInternetAvailable(context)
}
