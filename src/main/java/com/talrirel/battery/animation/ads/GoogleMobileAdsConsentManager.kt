/*
 * Wraps the consent SDK (UMP) behind a process-wide singleton whose consent information object is
 * resolved once and shared by every method. gatherConsent requests a consent info update and
 * returns before any outcome is known. The companion functions take update and form outcomes, log
 * them, and pass them to the listener; onConsentInfoUpdated either finishes at once when ads can
 * already be requested or loads and shows the form, which reports back through the same listener.
 * The status queries read the consent information, resetConsent clears it, and
 * showPrivacyOptionsForm shows the privacy options form.
 */
package com.talrirel.battery.animation.ads

import android.app.Activity
import android.content.Context
import android.util.Log
import com.google.android.ump.ConsentDebugSettings
import com.google.android.ump.ConsentForm
import com.google.android.ump.ConsentInformation
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.FormError
import com.google.android.ump.UserMessagingPlatform

class GoogleMobileAdsConsentManager private constructor(context: Context) {

    /**
     * Resolved from the application context, so the singleton does not keep the first caller's
     * Activity.
     */
    private val consentInformation: ConsentInformation =
        UserMessagingPlatform.getConsentInformation(context.applicationContext)

    /**
     * Receives null when the flow ended without error, otherwise the SDK error, as the companion
     * functions pass it.
     */
    fun interface OnConsentGatheringCompleteListener {
        fun consentGatheringComplete(error: FormError?)
    }

    fun gatherConsent(
        activity: Activity,
        onConsentGatheringCompleteListener: OnConsentGatheringCompleteListener
    ) {
        logConsentInfoState()

        val params = buildConsentInfoParams(activity)
        consentInformation.requestConsentInfoUpdate(
            activity,
            params,
            { onConsentInfoUpdated(activity, onConsentGatheringCompleteListener) },
            { error -> onConsentInfoUpdateFailed(onConsentGatheringCompleteListener, error) }
        )
    }

    private fun logConsentInfoState() {
        Log.d("ConsentManager", "📊 Current Consent Status: " + consentInformation.consentStatus)
        Log.d(
            "ConsentManager",
            "📊 Privacy Options Requirement: " + consentInformation.privacyOptionsRequirementStatus
        )
        Log.d("ConsentManager", "📊 Can Request Ads: ${consentInformation.canRequestAds()}")
    }

    /**
     * Adds one fixed test device id to the debug settings, with the EEA as debug geography.
     */
    private fun buildConsentInfoParams(activity: Activity): ConsentRequestParameters {
        val consentDebugSettings = ConsentDebugSettings.Builder(activity)
            .addTestDeviceHashedId("818A9379F55ADE3EC7A67A5A4E9B99C3") // Debug device ID
            .setDebugGeography(ConsentDebugSettings.DebugGeography.DEBUG_GEOGRAPHY_EEA)
            .build()
        return ConsentRequestParameters.Builder().setConsentDebugSettings(consentDebugSettings).build()
    }

    fun showPrivacyOptionsForm(
        activity: Activity,
        onConsentFormDismissedListener: ConsentForm.OnConsentFormDismissedListener
    ) {
        UserMessagingPlatform.showPrivacyOptionsForm(activity, onConsentFormDismissedListener)
    }

    fun isPrivacyOptionsRequired(): Boolean {
        return consentInformation.privacyOptionsRequirementStatus ==
            ConsentInformation.PrivacyOptionsRequirementStatus.REQUIRED
    }

    val isConsentFormRequired: Boolean
        get() = consentInformation.consentStatus == ConsentInformation.ConsentStatus.REQUIRED

    val canRequestAds: Boolean
        get() = consentInformation.canRequestAds()

    fun resetConsent() {
        consentInformation.reset()
    }

    companion object {
        @Volatile
        private var INSTANCE: GoogleMobileAdsConsentManager? = null

        /**
         * The volatile read skips the lock once set, and the second check inside the lock stops
         * two racing first callers from each building an instance; only the first caller's context
         * is ever used.
         */
        @JvmStatic
        fun getInstance(context: Context): GoogleMobileAdsConsentManager =
            INSTANCE ?: synchronized(this) {
                INSTANCE ?: GoogleMobileAdsConsentManager(context).also { INSTANCE = it }
            }

        @JvmStatic
        fun onConsentInfoUpdateFailed(listener: OnConsentGatheringCompleteListener, error: FormError) {
            Log.e("ConsentManager", "❌ Consent info update fail: ${error.errorCode} ${error.message}")
            listener.consentGatheringComplete(error)
        }

        @JvmStatic
        fun onConsentFormComplete(listener: OnConsentGatheringCompleteListener, error: FormError?) {
            if (error != null) {
                Log.e("ConsentManager", "❌ Consent form error: ${error.errorCode} ${error.message}")
            } else {
                Log.d("ConsentManager", "✅ Consent form flow completed (shown or not required)")
            }
            listener.consentGatheringComplete(error)
        }

        @JvmStatic
        fun onConsentInfoUpdated(activity: Activity, listener: OnConsentGatheringCompleteListener) {
            Log.d("ConsentManager", "✅ Consent info update success")
            // Loads and shows the form only when consent is required; with ads already allowed the
            // listener hears null at once.
            UserMessagingPlatform.loadAndShowConsentFormIfRequired(activity, ConsentGatheringListener(listener))
        }
    }
}
