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
        // The channel still has to be registered with a NotificationManager before it takes effect.
        return new NotificationChannel("engagement_notifications_channel", "Engagement Alerts", NotificationManager.IMPORTANCE_DEFAULT);
    }

    public static NotificationChannel createWidgetChannel() {
        // Low importance, so widget updates appear without making a sound.
        return new NotificationChannel("battery_widget_channel", "Battery Widget Updates", NotificationManager.IMPORTANCE_LOW);
    }

    public static NotificationChannel findExistingGoogleApiAvailabilityChannel(NotificationManager notificationManager) {
        // Returns null when no channel with this id exists yet, which tells the caller to create
        // one.
        return notificationManager.getNotificationChannel("com.google.android.gms.availability");
    }

    public static NotificationChannel createGoogleApiAvailabilityChannel(String string) {
        // Uses the same id that the lookup above searches for; the visible name comes from the
        // caller.
        return new NotificationChannel("com.google.android.gms.availability", string, NotificationManager.IMPORTANCE_HIGH);
    }

    public static PendingIntent createForegroundIntent(Context context, Intent intent) {
        // Request code 1 is fixed, so every call refers to the same PendingIntent, and the update
        // flag replaces that intent's extras with the new ones.
        return PendingIntent.getForegroundService(context, 1, intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
    }

    public static VibrationEffect oneShotVibration(long l) {
        // l is the duration in milliseconds.
        return VibrationEffect.createOneShot(l, VibrationEffect.DEFAULT_AMPLITUDE);
    }

    // -1 plays the waveform once without repeating.
    public static VibrationEffect waveformVibration(long[] lArray) {
        return VibrationEffect.createWaveform(lArray, -1);
    }

    public static void setEngagementDescription(NotificationChannel notificationChannel) {
        notificationChannel.setDescription("User engagement and retention updates");
    }

    public static void registerNotExportedReceiver(Context context, BroadcastReceiver broadcastReceiver, IntentFilter intentFilter) {
        context.registerReceiver(broadcastReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
    }

    public static void markImportantForAutofill(View view) {
        view.setImportantForAutofill(View.IMPORTANT_FOR_AUTOFILL_YES);
    }

    public static void applySeekBarMinimum(AppCompatSeekBar seekBar) {
        // Sets the lowest selectable value to 15, so the progress never reads below 15.
        seekBar.setMin(15);
    }

    public static void registerWidgetsActivityReceiver(ViewAllWidgetsActivity viewAllWidgetsActivity, BroadcastReceiver broadcastReceiver, IntentFilter intentFilter) {
        // Uses the same not-exported flag, so other apps cannot send broadcasts to this
        // receiver.
        viewAllWidgetsActivity.registerReceiver(broadcastReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
    }

    public static void registerWidgetServiceReceiver(BatteryWidgetForegroundService batteryWidgetForegroundService, BroadcastReceiver broadcastReceiver, IntentFilter intentFilter) {
        // Same not-exported flag, here registered on the foreground service.
        batteryWidgetForegroundService.registerReceiver(broadcastReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
    }
}
