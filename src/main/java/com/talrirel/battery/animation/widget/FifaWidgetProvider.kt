/*
 * The match home-screen widget (layout widget_fifa_match, xml/fifa_widget_info), pinned from
 * FifaWidgetApplyActivity. It shows its initial layout, so there is nothing to update.
 */
package com.talrirel.battery.animation.widget

import android.appwidget.AppWidgetProvider

class FifaWidgetProvider : AppWidgetProvider()
