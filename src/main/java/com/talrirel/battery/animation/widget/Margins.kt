/*
 * Per-side widget text offsets in dp, each defaulting to zero.
 */
package com.talrirel.battery.animation.widget

data class Margins(
    val top: Int = 0,
    val bottom: Int = 0,
    val right: Int = 0,
    val left: Int = 0
)
