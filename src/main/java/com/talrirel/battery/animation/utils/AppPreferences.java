/*
 * The app's settings and state, kept in the "prefs" SharedPreferences file. Written in Java with
 * getter and setter pairs so Kotlin reads them as properties (preferences.isProUser) and as calls
 * (preferences.isProUser()) alike; Java reaches the instance through Companion.getInstance.
 */
package com.talrirel.battery.animation.utils;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Each accessor reads or writes one key of the shared "prefs" file. Every setter commits through
 * apply(), which updates the in-memory values at once and writes to disk later, so a getter called
 * right after a setter already sees the new value.
 */
public final class AppPreferences {
    /**
     * Holds no state of its own and only forwards to the static getInstance, so both entry points
     * give an equivalent wrapper.
     */
    public static final Companion Companion = new Companion();

    /**
     * These strings are the names stored on disk; renaming one leaves values already saved under
     * the old name unread, and its getter falls back to its default.
     */
    private static final String KEY_PRO_USER = "isProUser";
    private static final String KEY_VIP_USER = "is_vip_user";
    private static final String KEY_SCHEDULED_ALARMS = "scheduled_alarms";

    private final SharedPreferences sharedPreferences;

    private AppPreferences(Context context) {
        // Only the application context is used, so the instance keeps no reference to the Activity
        // or Service passed in.
        sharedPreferences = context.getApplicationContext().getSharedPreferences("prefs", Context.MODE_PRIVATE);
    }

    // The framework keeps one SharedPreferences per file, so every instance reads the same state.
    public static AppPreferences getInstance(Context context) {
        return new AppPreferences(context);
    }

    public static final class Companion {
        /**
         * The private constructor makes the static Companion field the only Companion object.
         */
        private Companion() {
        }

        public AppPreferences getInstance(Context context) {
            return AppPreferences.getInstance(context);
        }
    }

    /**
     * Raw access skips the typed getters' defaults; code reading a key here must pass the same
     * default to agree with them, for example true for "isFirstRun".
     */
    public SharedPreferences getSharedPreferences() {
        return sharedPreferences;
    }

    // Pro or VIP: both unlock the app and remove the ads.
    public boolean isProUser() {
        // VIP wins over the stored flag: with is_vip_user true and isProUser false, this still
        // returns true.
        return sharedPreferences.getBoolean(KEY_PRO_USER, false) || isVipUser();
    }

    public void setProUser(boolean value) {
        // Writes only the Pro flag, so setProUser(false) leaves isProUser() true while the VIP
        // flag is set.
        sharedPreferences.edit().putBoolean(KEY_PRO_USER, value).apply();
    }

    public boolean isVipUser() {
        return sharedPreferences.getBoolean(KEY_VIP_USER, false);
    }

    public void setVipUser(boolean value) {
        sharedPreferences.edit().putBoolean(KEY_VIP_USER, value).apply();
    }

    public boolean isStatusBarEnabled() {
        return sharedPreferences.getBoolean("isStatusBarEnabled", false);
    }

    public void setStatusBarEnabled(boolean value) {
        sharedPreferences.edit().putBoolean("isStatusBarEnabled", value).apply();
    }

    public boolean isPetOverlayEnabled() {
        return sharedPreferences.getBoolean("isPetOverlayEnabled", false);
    }

    public void setPetOverlayEnabled(boolean value) {
        sharedPreferences.edit().putBoolean("isPetOverlayEnabled", value).apply();
    }

    public boolean isFirstRun() {
        // Defaults to true, so a fresh install counts as a first run until setFirstRun(false) is
        // stored.
        return sharedPreferences.getBoolean("isFirstRun", true);
    }

    public void setFirstRun(boolean value) {
        sharedPreferences.edit().putBoolean("isFirstRun", value).apply();
    }

    public boolean isVipWidgetClosed() {
        return sharedPreferences.getBoolean("isVipWidgetClosed", false);
    }

    public void setVipWidgetClosed(boolean value) {
        sharedPreferences.edit().putBoolean("isVipWidgetClosed", value).apply();
    }

    public boolean isVipReminderShown() {
        return sharedPreferences.getBoolean("isVipReminderShown", false);
    }

    public void setVipReminderShown(boolean value) {
        sharedPreferences.edit().putBoolean("isVipReminderShown", value).apply();
    }

    public boolean isGestureMode() {
        return sharedPreferences.getBoolean("isGestureMode", false);
    }

    public void setGestureMode(boolean value) {
        sharedPreferences.edit().putBoolean("isGestureMode", value).apply();
    }

    public boolean getReviewShown() {
        return sharedPreferences.getBoolean("reviewShown", false);
    }

    public void setReviewShown(boolean value) {
        sharedPreferences.edit().putBoolean("reviewShown", value).apply();
    }

    public boolean getUserPreviewConsent() {
        return sharedPreferences.getBoolean("userPreviewConsent", false);
    }

    public void setUserPreviewConsent(boolean value) {
        sharedPreferences.edit().putBoolean("userPreviewConsent", value).apply();
    }

    public boolean getServiceRunningFlag() {
        return sharedPreferences.getBoolean("serviceRunningFlag", false);
    }

    public void setServiceRunningFlag(boolean value) {
        sharedPreferences.edit().putBoolean("serviceRunningFlag", value).apply();
    }

    public int getAppLaunchCount() {
        // No increment exists here; the stored count is whatever value the caller last passed to
        // setAppLaunchCount.
        return sharedPreferences.getInt("appLaunchCount", 0);
    }

    public void setAppLaunchCount(int value) {
        sharedPreferences.edit().putInt("appLaunchCount", value).apply();
    }

    public int getInterstitialAdCloseCount() {
        return sharedPreferences.getInt("interstitialAdCloseCount", 0);
    }

    public void setInterstitialAdCloseCount(int value) {
        sharedPreferences.edit().putInt("interstitialAdCloseCount", value).apply();
    }

    public int getStatusBarMarginLeft() {
        return sharedPreferences.getInt("statusBarMarginLeft", 0);
    }

    public void setStatusBarMarginLeft(int value) {
        sharedPreferences.edit().putInt("statusBarMarginLeft", value).apply();
    }

    public int getStatusBarMarginRight() {
        return sharedPreferences.getInt("statusBarMarginRight", 0);
    }

    public void setStatusBarMarginRight(int value) {
        sharedPreferences.edit().putInt("statusBarMarginRight", value).apply();
    }

    public long getLastAdDismissTime() {
        // A value of 0 means nothing has been stored yet, so any elapsed time computed from it
        // equals the full current clock value.
        return sharedPreferences.getLong("lastAdDismissTime", 0L);
    }

    public void setLastAdDismissTime(long value) {
        sharedPreferences.edit().putLong("lastAdDismissTime", value).apply();
    }

    public boolean isNotificationsEnabled() {
        return sharedPreferences.getBoolean("notificationsEnabled", false);
    }

    public void setNotificationsEnabled(boolean value) {
        sharedPreferences.edit().putBoolean("notificationsEnabled", value).apply();
    }

    public void setInsideScreenPet(boolean value) {
        sharedPreferences.edit().putBoolean("insideScreenPet", value).apply();
    }

    // NaN means the pet overlay has not been placed yet.
    public float getPetOverlayX() {
        return sharedPreferences.getFloat("petOverlayX", Float.NaN);
    }

    public void setPetOverlayX(float value) {
        sharedPreferences.edit().putFloat("petOverlayX", value).apply();
    }

    public float getPetOverlayY() {
        return sharedPreferences.getFloat("petOverlayY", Float.NaN);
    }

    public void setPetOverlayY(float value) {
        sharedPreferences.edit().putFloat("petOverlayY", value).apply();
    }

    /**
     * Same lookup as getInt; both the key and the default come from the caller.
     */
    public int getIconSize(String key, int defaultValue) {
        return sharedPreferences.getInt(key, defaultValue);
    }

    public int getInt(String key, int defaultValue) {
        // SharedPreferences throws ClassCastException when the key already holds a value of
        // another type, and the generic getters below behave the same way.
        return sharedPreferences.getInt(key, defaultValue);
    }

    public void setInt(String key, int value) {
        sharedPreferences.edit().putInt(key, value).apply();
    }

    public String getString(String key, String defaultValue) {
        return sharedPreferences.getString(key, defaultValue);
    }

    public void setString(String key, String value) {
        sharedPreferences.edit().putString(key, value).apply();
    }

    public Boolean getBoolean(String key, boolean defaultValue) {
        // The primitive result is autoboxed, so this never returns null despite the Boolean return
        // type.
        return sharedPreferences.getBoolean(key, defaultValue);
    }

    public void setBoolean(String key, boolean value) {
        sharedPreferences.edit().putBoolean(key, value).apply();
    }

    // Notification id to trigger time in ms, as NotificationScheduler stored them.
    public Map<Integer, Long> getScheduledAlarms() {
        // Starts empty, so a missing or unreadable stored value yields an empty map rather than
        // null.
        Map<Integer, Long> alarms = new HashMap<>();
        try {
            // A key that was never written reads as "{}", which parses to an object with no
            // entries.
            JSONObject json = new JSONObject(sharedPreferences.getString(KEY_SCHEDULED_ALARMS, "{}"));
            for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
                String key = keys.next();
                // JSON keys are strings, so {"7":60000} becomes the entry 7 to 60000L. A key that
                // is not an integer throws NumberFormatException, which ends the loop; the entries
                // read before it are still returned.
                alarms.put(Integer.parseInt(key), json.getLong(key));
            }
        } catch (JSONException | NumberFormatException ignored) {
        }
        return alarms;
    }

    public void setScheduledAlarms(Map<Integer, Long> alarms) {
        // The values must be non-null: unboxing a null Long throws NullPointerException, which is
        // not caught here, and in that case nothing is written.
        JSONObject json = new JSONObject();
        try {
            for (Map.Entry<Integer, Long> alarm : alarms.entrySet()) {
                // The id becomes a string key, the reverse of the parseInt in getScheduledAlarms,
                // so a map of {3 to 60000L} round-trips unchanged.
                json.put(String.valueOf(alarm.getKey()), alarm.getValue().longValue());
            }
        } catch (JSONException ignored) {
        }
        // Replaces the whole stored map rather than merging into it; passing an empty map stores
        // "{}", which reads back as empty.
        sharedPreferences.edit().putString(KEY_SCHEDULED_ALARMS, json.toString()).apply();
    }
}
