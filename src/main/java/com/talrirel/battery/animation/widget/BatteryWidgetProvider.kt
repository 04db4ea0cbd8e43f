/*
 * The battery home-screen widget (layout widget_battery, xml/battery_widget_info). Each placed
 * widget shows one design of assets/index.json: the name comes with the pin callback
 * (ACTION_WIDGET_PINNED, sent for BatteryWidgetEditApplyActivity) and is kept in AppPreferences
 * under "widget_<id>"; a widget placed from the launcher's list shows the first design. The
 * battery percentage is drawn by applyPercentageStyle; BatteryWidgetForegroundService redraws
 * every widget when the level changes, and a tap on a widget starts that service.
 */
package com.talrirel.battery.animation.widget

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.widget.RemoteViews
import com.talrirel.battery.animation.R
import com.talrirel.battery.animation.activity.BatteryWidgetEditApplyActivity
import com.talrirel.battery.animation.activity.NotificationHelper
import com.talrirel.battery.animation.service.BatteryWidgetForegroundService
import com.talrirel.battery.animation.utils.AppPreferences

class BatteryWidgetProvider : AppWidgetProvider() {

    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        val repository = WidgetRepository(context)
        val percent = getBatteryPercentage(context)
        appWidgetIds.forEach { updateWidget(context, appWidgetManager, repository, it, percent) }
    }

    override fun onReceive(context: Context, intent: Intent) {
        super.onReceive(context, intent)
        if (intent.action != ACTION_WIDGET_PINNED) return
        val id = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID)
        val name = intent.getStringExtra(BatteryWidgetEditApplyActivity.EXTRA_LABEL)
        if (id == AppWidgetManager.INVALID_APPWIDGET_ID || name == null) return
        AppPreferences.getInstance(context).setString("widget_$id", name)
        updateWidget(context, AppWidgetManager.getInstance(context), WidgetRepository(context), id, getBatteryPercentage(context))
    }

    companion object {
        const val ACTION_WIDGET_PINNED = "com.talrirel.battery.animation.ACTION_WIDGET_PINNED"

        /** Redraws every placed battery widget with the given percentage (-1: unknown). */
        fun updateAll(context: Context, percent: Int) {
            val manager = AppWidgetManager.getInstance(context)
            val repository = WidgetRepository(context)
            manager.getAppWidgetIds(ComponentName(context, BatteryWidgetProvider::class.java))
                .forEach { updateWidget(context, manager, repository, it, percent) }
        }

        private fun updateWidget(
            context: Context,
            manager: AppWidgetManager,
            repository: WidgetRepository,
            appWidgetId: Int,
            percent: Int
        ) {
            val item = AppPreferences.getInstance(context).getString("widget_$appWidgetId", null)
                ?.let { repository.getByName(it) }
                ?: repository.getWidgetsByCategoryName("All").firstOrNull()
            val views = RemoteViews(context.packageName, R.layout.widget_battery)
            // The background is a drawable named in index.json.
            val background = item?.backgroundsList?.firstOrNull()
                ?.let { context.resources.getIdentifier(it, "drawable", context.packageName) } ?: 0
            if (background != 0) views.setImageViewResource(R.id.ivBackground, background)
            applyPercentageStyle(context, views, item, if (percent >= 0) "$percent%" else "")
            val start = Intent(context, BatteryWidgetForegroundService::class.java)
                .setAction(BatteryWidgetForegroundService.ACTION_START)
            views.setOnClickPendingIntent(R.id.widget_root, NotificationHelper.createForegroundIntent(context, start))
            manager.updateAppWidget(appWidgetId, views)
        }
    }
}
