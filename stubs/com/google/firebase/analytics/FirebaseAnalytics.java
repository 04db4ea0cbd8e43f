/*
 * Stand-in for Firebase Analytics' FirebaseAnalytics (Firebase is not served by the registry):
 * logEvent writes the event and its parameters to the log (tag FirebaseAnalytics), nothing more.
 */
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class FirebaseAnalytics {
    private static final String TAG = "FirebaseAnalytics";
    private static final FirebaseAnalytics INSTANCE = new FirebaseAnalytics();

    private FirebaseAnalytics() {
    }

    @NonNull
    public static FirebaseAnalytics getInstance(@NonNull Context context) {
        return INSTANCE;
    }

    public void logEvent(@NonNull String name, @Nullable Bundle params) {
        StringBuilder line = new StringBuilder("event ").append(name);
        if (params != null) {
            line.append(" {");
            String separator = "";
            for (String key : params.keySet()) {
                line.append(separator).append(key).append('=').append(params.get(key));
                separator = ", ";
            }
            line.append('}');
        }
        Log.i(TAG, line.toString());
    }
}
