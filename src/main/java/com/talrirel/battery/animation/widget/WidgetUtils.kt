/*
 * Helpers for the battery widget: reading the charge level, bucketing it, and styling the
 * percentage text in RemoteViews. applyPercentageStyle copies text, color, size and dp padding
 * from a WidgetItem onto two overlaid text views, a main view and a black stroke view. It also
 * reduces the free-form percentagePosition through normalizePositionString and splitVH to a
 * vertical part and a horizontal part.
 */
package com.talrirel.battery.animation.widget

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.os.BatteryManager
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.RemoteViews
import com.talrirel.battery.animation.R

/**
 * Splits 0..100 into five buckets of about twenty points each, so 55 gives 2 and 100 gives 4.
 * Anything outside that range, such as the -1 from getBatteryPercentage, gives -1.
 */
fun mapPercentToBucket(percent: Int): Int = when {
    percent in 0..20 -> 0
    percent in 21..40 -> 1
    percent in 41..60 -> 2
    percent in 61..80 -> 3
    percent in 81..100 -> 4
    else -> -1
}

/**
 * Adding 0.5 before truncating rounds to the nearest pixel, so 10 dp at density 2.75 gives 27.5 +
 * 0.5 = 28 px.
 */
fun dpToPx(context: Context, dp: Int): Int =
    (dp * context.resources.displayMetrics.density + 0.5f).toInt()

private fun normalizePositionString(raw: String): String {
    if (raw.isBlank()) return "bottomcenter"
    // The camelCase split runs before lowercasing, and then all separators are removed. So
    // centerTop, center_top and Center-Top all become centertop, which maps to topcenter. Blank
    // input falls back to bottomcenter, and unknown strings pass through unchanged.
    val spaced = raw
        .replace(Regex("([a-z])([A-Z])"), "$1 $2")
        .replace('_', ' ')
        .replace('-', ' ')
        .trim()
        .lowercase()
        .replace(" ", "")
    return when (spaced) {
        "topleft", "topcenter", "topright",
        "middleleft", "center", "middleright",
        "bottomleft", "bottomcenter", "bottomright" -> spaced
        "middle", "middlecenter", "centermiddle" -> "center"
        "centertop" -> "topcenter"
        "centerbottom" -> "bottomcenter"
        "left", "right", "top", "bottom" -> when (spaced) {
            "left" -> "centerleft"
            "right" -> "centerright"
            "top" -> "topcenter"
            "bottom" -> "bottomcenter"
            else -> "bottomcenter"
        }
        else -> spaced
    }
}

private fun splitVH(position: String): Pair<String, String> {
    return when (position) {
        "topleft" -> "top" to "left"
        "topcenter" -> "top" to "center"
        "topright" -> "top" to "right"
        "centerleft" -> "center" to "left"
        "center" -> "center" to "center"
        "centerright" -> "center" to "right"
        "bottomleft" -> "bottom" to "left"
        "bottomcenter" -> "bottom" to "center"
        "bottomright" -> "bottom" to "right"
        else -> {
            // For any other string, each part is found by substring search, so rightbottom gives
            // bottom and right. A string naming no side gives center for both parts.
            val v = when {
                position.contains("top") -> "top"
                position.contains("bottom") -> "bottom"
                else -> "center"
            }
            val h = when {
                position.contains("left") -> "left"
                position.contains("right") -> "right"
                position.contains("center") -> "center"
                else -> "center"
            }
            v to h
        }
    }
}

fun applyPercentageStyle(
    context: Context,
    views: RemoteViews,
    item: WidgetItem?,
    percentText: String
) {
    val batteryLevel = R.id.batteryLevel
    val batteryLevelStroke = R.id.batteryLevelStroke

    // Both views are hidden when there is no item or when the percentage is switched off.
    if (item == null || !item.isShowPercentage ) {
        views.setViewVisibility(batteryLevel, View.GONE)
        views.setViewVisibility(batteryLevelStroke, View.GONE)
        return
    }

    views.setViewVisibility(batteryLevel, View.VISIBLE)
    views.setViewVisibility(batteryLevelStroke, View.VISIBLE)

    views.setTextViewText(batteryLevel, percentText)
    views.setTextViewText(batteryLevelStroke, percentText)

    // A color that cannot be parsed falls back to white.
    val textColor = try {
        Color.parseColor(item.fontColor)
    } catch (_: Exception) {
        Color.WHITE
    }
    views.setTextColor(batteryLevel,textColor)
    // The stroke copy is always black and one size step larger, with the same text and padding as
    // the main view. A fontSize of 20 gives 20 sp and 21 sp, and 64 gives 64 sp and 65 sp.
    views.setTextColor(batteryLevelStroke,Color.BLACK)

    val fontSize = item.fontSize.coerceIn(8, 64).toFloat()
    val strokeFontSize = (item.fontSize + 1).coerceIn(9, 72).toFloat()
    views.setTextViewTextSize(batteryLevel, TypedValue.COMPLEX_UNIT_SP, fontSize)
    views.setTextViewTextSize(batteryLevelStroke, TypedValue.COMPLEX_UNIT_SP, strokeFontSize)

    // A null position is treated as blank, which normalizes to bottomcenter.
    val normalized = normalizePositionString(item.percentagePosition ?: "")
    val (vPart, hPart) = if (normalized == "center") {
        "center" to "center"
    } else {
        splitVH(normalized)
    }

    val gravity = when (vPart) {
        "top" -> Gravity.TOP
        "bottom" -> Gravity.BOTTOM
        "center" -> Gravity.CENTER_VERTICAL
        else -> Gravity.BOTTOM
    } or when (hPart) {
        "left" -> Gravity.START
        "right" -> Gravity.END
        "center" -> Gravity.CENTER_HORIZONTAL
        else -> Gravity.START
    }
    views.setInt(batteryLevel, "setGravity", gravity)
    views.setInt(batteryLevelStroke, "setGravity", gravity)

    // Margins are stored as dp and converted to pixels per side, then applied as padding to both
    // views.
    val leftPad = dpToPx(context, item.marginsList.left)
    val topPad = dpToPx(context, item.marginsList.top)
    val rightPad = dpToPx(context, item.marginsList.right)
    val bottomPad = dpToPx(context, item.marginsList.bottom)

    views.setViewPadding(batteryLevel, leftPad, topPad, rightPad, bottomPad)
    views.setViewPadding(batteryLevelStroke, leftPad, topPad, rightPad, bottomPad)
}

@SuppressLint("UseKtx")
fun getBatteryPercentage(context: Context): Int {
    // Registering a null receiver for this sticky broadcast returns the last battery intent
    // without subscribing to updates.
    val batteryStatus: Intent? = IntentFilter(Intent.ACTION_BATTERY_CHANGED).let { ifilter ->
        context.registerReceiver(null, ifilter)
    }

    val level: Int = batteryStatus?.getIntExtra(BatteryManager.EXTRA_LEVEL, -1) ?: -1
    val scale: Int = batteryStatus?.getIntExtra(BatteryManager.EXTRA_SCALE, -1) ?: -1

    // The level is scaled to a percentage, so level 150 of scale 200 gives 75. A missing intent or
    // extra gives -1.
    return if (level >= 0 && scale > 0) {
        (level * 100 / scale.toFloat()).toInt()
    } else {
        -1
    }
}
