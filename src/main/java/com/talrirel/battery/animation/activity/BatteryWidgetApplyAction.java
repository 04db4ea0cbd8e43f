/*
 * Holds everything needed to ask for a widget to be pinned and delays that request inside a
 * no-argument Kotlin function. Nothing happens at construction. Only invoke calls
 * requestPinWidget, passing the manager, the provider component, the options bundle, the callback
 * PendingIntent and the activity, in that order.
 */
package com.talrirel.battery.animation.activity;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.os.Bundle;
import kotlin.jvm.functions.Function0;

public final class BatteryWidgetApplyAction implements Function0 {

        public final BatteryWidgetEditApplyActivity activity;
        public final AppWidgetManager widgetManager;
        public final ComponentName component;
        public final Bundle options;
        public final PendingIntent pendingIntent;

        /**
         * The activity comes last among the constructor parameters, unlike the field order, so
         * callers must follow this parameter order.
         */
        public BatteryWidgetApplyAction(AppWidgetManager widgetManager, ComponentName component, Bundle options, PendingIntent pendingIntent, BatteryWidgetEditApplyActivity activity) {
            this.widgetManager = widgetManager;
            this.component = component;
            this.options = options;
            this.pendingIntent = pendingIntent;
            this.activity = activity;
        }

        @Override
        public final Object invoke() {
            // requestPinWidget's result is returned unchanged as the function's value.
            return BatteryWidgetEditApplyActivity.requestPinWidget(widgetManager, component, options, pendingIntent, activity);
        }
    }
