package com.talrirel.battery.animation.utils

import android.content.Context
import android.content.Intent

/** Sends a broadcast that only this app's own receivers (the overlay service) get. */
fun Context.sendInternalBroadcast(action: String) {
    sendBroadcast(Intent(action).setPackage(packageName))
}
