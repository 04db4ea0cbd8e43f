package com.talrirel.battery.animation.model

/** A status bar icon or background theme, named by its drawable. */
data class IconItem(val iconName: String)
