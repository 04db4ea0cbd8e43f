package com.talrirel.battery.animation.serviceUtils

/** A live sticker of assets/lottie/index.json: its category, name, Lottie file (an asset path) and lock. */
data class LottieItem(
    val category: String,
    val name: String,
    val file: String,
    val isLocked: Boolean
)
