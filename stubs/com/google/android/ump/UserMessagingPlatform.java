/*
 * Stand-in for the UMP consent SDK's UserMessagingPlatform entry point. Consent is never required
 * here, so no form is ever shown: loadAndShowConsentFormIfRequired tells its listener null, and
 * showPrivacyOptionsForm tells its listener that the privacy options form is not required. Both
 * answer later on the main thread.
 */
package com.google.android.ump;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

public final class UserMessagingPlatform {
    private UserMessagingPlatform() {
    }

    /** The state lives in shared preferences, so every instance handed out sees the same one. */
    @NonNull
    public static ConsentInformation getConsentInformation(@NonNull Context context) {
        return new ConsentInformation(context);
    }

    public static void loadAndShowConsentFormIfRequired(@NonNull Activity activity,
                                                        @NonNull ConsentForm.OnConsentFormDismissedListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onConsentFormDismissed(null));
    }

    public static void showPrivacyOptionsForm(@NonNull Activity activity,
                                              @NonNull ConsentForm.OnConsentFormDismissedListener listener) {
        ConsentInformation.PrivacyOptionsRequirementStatus requirement =
                getConsentInformation(activity).getPrivacyOptionsRequirementStatus();
        new Handler(Looper.getMainLooper()).post(() -> listener.onConsentFormDismissed(
                new FormError(FormError.ErrorCode.INVALID_OPERATION,
                        "Privacy options form is not required (requirement " + requirement + ").")));
    }
}
