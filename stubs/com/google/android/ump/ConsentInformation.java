/*
 * Stand-in for the UMP consent SDK's ConsentInformation: the consent state, kept in the app's
 * shared preferences as the SDK keeps it across launches. An update succeeds, later on the main
 * thread, and finds consent not required, so ads may be requested; reset clears the state back
 * to unknown.
 */
package com.google.android.ump;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

public final class ConsentInformation {
    private static final String KEY_STATUS = "consent_status";
    private static final String KEY_PRIVACY_OPTIONS = "privacy_options_requirement_status";

    private final SharedPreferences store;

    ConsentInformation(Context context) {
        store = context.getApplicationContext().getSharedPreferences("ump_consent_stand_in", Context.MODE_PRIVATE);
    }

    /**
     * The activity and params are ignored and onFailure is never called; the UMP SDK asks its
     * server, which can find consent required or fail.
     */
    public void requestConsentInfoUpdate(@NonNull Activity activity, @NonNull ConsentRequestParameters params,
                                         @NonNull OnConsentInfoUpdateSuccessListener onSuccess,
                                         @NonNull OnConsentInfoUpdateFailureListener onFailure) {
        new Handler(Looper.getMainLooper()).post(() -> {
            store.edit()
                    .putInt(KEY_STATUS, ConsentStatus.NOT_REQUIRED)
                    .putString(KEY_PRIVACY_OPTIONS, PrivacyOptionsRequirementStatus.NOT_REQUIRED.name())
                    .commit();
            onSuccess.onConsentInfoUpdateSuccess();
        });
    }

    public boolean canRequestAds() {
        int status = getConsentStatus();
        return status == ConsentStatus.NOT_REQUIRED || status == ConsentStatus.OBTAINED;
    }

    public int getConsentStatus() {
        return store.getInt(KEY_STATUS, ConsentStatus.UNKNOWN);
    }

    @NonNull
    public PrivacyOptionsRequirementStatus getPrivacyOptionsRequirementStatus() {
        return PrivacyOptionsRequirementStatus.valueOf(
                store.getString(KEY_PRIVACY_OPTIONS, PrivacyOptionsRequirementStatus.UNKNOWN.name()));
    }

    public void reset() {
        store.edit().clear().commit();
    }

    public static final class ConsentStatus {
        public static final int UNKNOWN = 0;
        public static final int NOT_REQUIRED = 1;
        public static final int REQUIRED = 2;
        public static final int OBTAINED = 3;

        private ConsentStatus() {
        }
    }

    public enum PrivacyOptionsRequirementStatus {
        UNKNOWN,
        NOT_REQUIRED,
        REQUIRED
    }

    public interface OnConsentInfoUpdateSuccessListener {
        void onConsentInfoUpdateSuccess();
    }

    public interface OnConsentInfoUpdateFailureListener {
        void onConsentInfoUpdateFailure(@NonNull FormError formError);
    }
}
