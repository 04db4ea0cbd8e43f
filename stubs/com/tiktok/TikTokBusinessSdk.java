/*
 * Stand-in for the TikTok Business SDK's TikTokBusinessSdk entry point (the SDK is not served by
 * the registry): trackEvent writes the event and its properties to the log (tag TikTokBusinessSdk),
 * nothing more.
 */
package com.tiktok;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.json.JSONObject;

public final class TikTokBusinessSdk {
    private static final String TAG = "TikTokBusinessSdk";

    private TikTokBusinessSdk() {
    }

    public static void trackEvent(@NonNull String event, @Nullable JSONObject properties) {
        Log.i(TAG, "event " + event + (properties != null ? " " + properties : ""));
    }
}
