/*
 * Static wrappers around single Android platform calls: notification channels, a
 * foreground-service PendingIntent, vibration effects, autofill and seek bar settings, and
 * receiver registration with a flags argument. Each method makes one call with fixed constants, so
 * callers do not handle the raw values themselves.
 */
package com.talrirel.battery.animation.activity;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.VibrationEffect;
import android.view.View;

import androidx.appcompat.widget.AppCompatSeekBar;

import com.talrirel.battery.animation.service.BatteryWidgetForegroundService;

public abstract class NotificationHelper {
    public static NotificationChannel createEngagementChannel() {
        // Importance 3 is NotificationManager.IMPORTANCE_DEFAULT; the channel still has to be
        // registered with a NotificationManager before it takes effect.
        return new NotificationChannel("engagement_notifications_channel", "Engagement Alerts", 3);
    }

    public static NotificationChannel createWidgetChannel() {
        // Importance 2 is IMPORTANCE_LOW, so widget updates appear without making a sound.
        return new NotificationChannel("battery_widget_channel", "Battery Widget Updates", 2);
    }

    public static NotificationChannel findExistingGoogleApiAvailabilityChannel(NotificationManager notificationManager) {
        // Returns null when no channel with this id exists yet, which tells the caller to create
        // one.
        return notificationManager.getNotificationChannel("com.google.android.gms.availability");
    }

    public static NotificationChannel createGoogleApiAvailabilityChannel(String string) {
        // Uses the same id that the lookup above searches for; importance 4 is IMPORTANCE_HIGH,
        // and the visible name comes from the caller.
        return new NotificationChannel("com.google.android.gms.availability", string, 4);
    }

    // 201326592 is FLAG_IMMUTABLE | FLAG_UPDATE_CURRENT.
    public static PendingIntent createForegroundIntent(Context context, Intent intent) {
        // Request code 1 is fixed, so every call refers to the same PendingIntent, and the update
        // flag replaces that intent's extras with the new ones.
        return PendingIntent.getForegroundService(context, 1, intent, 201326592);
    }

    public static VibrationEffect oneShotVibration(long l) {
        // -1 is VibrationEffect.DEFAULT_AMPLITUDE; l is the duration in milliseconds.
        return VibrationEffect.createOneShot(l, -1);
    }

    // -1 plays the waveform once without repeating.
    public static VibrationEffect waveformVibration(long[] lArray) {
        return VibrationEffect.createWaveform(lArray, -1);
    }

    public static void setEngagementDescription(NotificationChannel notificationChannel) {
        notificationChannel.setDescription("User engagement and retention updates");
    }

    // Flag 4 is Context.RECEIVER_NOT_EXPORTED.
    public static void registerNotExportedReceiver(Context context, BroadcastReceiver broadcastReceiver, IntentFilter intentFilter) {
        context.registerReceiver(broadcastReceiver, intentFilter, 4);
    }

    public static void markImportantForAutofill(View view) {
        // 1 is View.IMPORTANT_FOR_AUTOFILL_YES.
        view.setImportantForAutofill(1);
    }

    public static void applySeekBarMinimum(AppCompatSeekBar seekBar) {
        // Sets the lowest selectable value to 15, so the progress never reads below 15.
        seekBar.setMin(15);
    }

    public static void registerWidgetsActivityReceiver(ViewAllWidgetsActivity viewAllWidgetsActivity, BroadcastReceiver broadcastReceiver, IntentFilter intentFilter) {
        // Uses the same not-exported flag 4, so other apps cannot send broadcasts to this
        // receiver.
        viewAllWidgetsActivity.registerReceiver(broadcastReceiver, intentFilter, 4);
    }

    public static void registerWidgetServiceReceiver(BatteryWidgetForegroundService batteryWidgetForegroundService, BroadcastReceiver broadcastReceiver, IntentFilter intentFilter) {
        // Same not-exported flag, here registered on the foreground service.
        batteryWidgetForegroundService.registerReceiver(broadcastReceiver, intentFilter, 4);
    }
}
