package com.talrirel.battery.animation.model

/** A style cell of CustomIconGridAdapter: its saved name and the label under it. */
data class CustomIconGridItem(val name: String, val label: String)
