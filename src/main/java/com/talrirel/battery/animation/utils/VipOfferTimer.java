/*
 * Keeps one process-wide countdown for a VIP offer, measured on the monotonic elapsed-realtime
 * clock so that wall-clock changes don't move it. The end time comes from the remote-config minute
 * count. It is set either explicitly by startNewSession or lazily on the first read, and every
 * read computes the remaining time afresh. A separate volatile flag records whether the widget
 * intro played in the current session.
 */
package com.talrirel.battery.animation.utils;

import android.os.SystemClock;

import com.talrirel.battery.animation.ads.RemoteConfigManager;

import java.util.Locale;

public final class VipOfferTimer {
    public static final VipOfferTimer INSTANCE = new VipOfferTimer();
    private static long sessionEndAt;
    public static volatile boolean widgetIntroPlayedThisSession;

    private VipOfferTimer() {
    }

    public static boolean getWidgetIntroPlayedThisSession() {
        return widgetIntroPlayedThisSession;
    }

    public static void setWidgetIntroPlayedThisSession(boolean played) {
        widgetIntroPlayedThisSession = played;
    }

    public static void startNewSession() {
        widgetIntroPlayedThisSession = false;
        sessionEndAt = SystemClock.elapsedRealtime() + (RemoteConfigManager.INSTANCE.getVipTimerMinutes() * 60000L);
    }

    public static void startSessionIfNeeded() {
        // Zero means no session has started yet; an existing end time is kept even after it has
        // passed, so only startNewSession restarts an expired timer.
        if (sessionEndAt == 0) {
            sessionEndAt = SystemClock.elapsedRealtime() + (RemoteConfigManager.INSTANCE.getVipTimerMinutes() * 60000L);
        }
    }

    public static long remainingMs() {
        startSessionIfNeeded();
        long remaining = sessionEndAt - SystemClock.elapsedRealtime();
        if (remaining < 0) {
            return 0L;
        }
        return remaining;
    }

    public static boolean isRunning() {
        return remainingMs() > 0;
    }

    public static String formatted() {
        return format(remainingMs());
    }

    public static String format(long millis) {
        long secondsPerHour = 3600;
        long secondsPerMinute = 60;
        // Round up to whole seconds.
        long totalSeconds = (millis + 999) / 1000;
        long hours = totalSeconds / secondsPerHour;
        long remainder = totalSeconds % secondsPerHour;
        long minutes = remainder / secondsPerMinute;
        long seconds = remainder % secondsPerMinute;
        return String.format(Locale.US, "%02d:%02d:%02d", hours, minutes, seconds);
    }
}
