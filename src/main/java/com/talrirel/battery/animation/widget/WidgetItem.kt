/*
 * One battery widget design of assets/index.json, read by Gson (WidgetRepository): its name and
 * category, the drawable names of its backgrounds and previews, and how the percentage is drawn
 * on it (WidgetUtils.applyPercentageStyle). The defaults give Gson a no-argument constructor.
 */
package com.talrirel.battery.animation.widget

data class WidgetItem(
    val index: Int = 0,
    val widgetName: String = "",
    val categoryName: String = "",
    val backgroundsList: List<String> = emptyList(),
    val previewList: List<String> = emptyList(),
    val fontColor: String = "#FFFFFF",
    val fontSize: Int = 20,
    val widgetHeight: Int = 0,
    val widgetWidth: Int = 0,
    val percentagePosition: String? = null,
    val marginsList: Margins = Margins(),
    val isShowPercentage: Boolean = true
)
