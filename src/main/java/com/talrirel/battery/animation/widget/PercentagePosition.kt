/*
 * Enumerates the named positions for the battery percentage, with a case-insensitive name lookup
 * that returns null for unmatched values.
 */
package com.talrirel.battery.animation.widget

enum class PercentagePosition {
    centerTop,
    centerBottom,
    rightTop,
    leftTop,
    rightBottom,
    leftBottom,
    center,
    centerLeft,
    centerRight;

    companion object {
        // Case-insensitive lookup by entry name; null is treated as an empty string.
        fun from(value: String?): PercentagePosition? =
            entries.firstOrNull { it.name.equals(value ?: "", ignoreCase = true) }
    }
}
