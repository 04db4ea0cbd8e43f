/*
 * Wraps the consent SDK behind a process-wide singleton whose consent information object is
 * resolved once and shared by every method. gatherConsent stores request params on that object and
 * queues an info update on the SDK executor, then returns before any outcome is known. The
 * companion functions take update and form outcomes, log them, and pass them to the listener;
 * onConsentInfoUpdated either finishes at once when a() is true or builds and loads a form that
 * reports back through the same listener. The status queries read values the SDK keeps in its
 * store, resetConsent removes them, and showPrivacyOptionsForm shows a cached form or retries the
 * update once.
 */
package com.talrirel.battery.animation.ads

import B0.F0_2
import H1.g
import android.app.Activity
import android.app.Application
import android.content.Context
import android.util.Log
import com.google.android.gms.internal.consent_sdk.C_2
import com.google.android.gms.internal.consent_sdk.H_2
import com.google.android.gms.internal.consent_sdk.I2_2
import com.google.android.gms.internal.consent_sdk.J_2
import com.google.android.gms.internal.consent_sdk.c1_2
import com.google.android.gms.internal.consent_sdk.i_2
import com.google.android.gms.internal.consent_sdk.l
import com.google.android.gms.internal.consent_sdk.n3
import com.google.android.gms.internal.consent_sdk.n_2
import com.google.android.gms.internal.consent_sdk.o_2
import com.google.android.gms.internal.consent_sdk.q0_2
import com.talrirel.battery.animation.activity.ActionDispatcher

import java.util.ArrayList
import java.util.Queue
import java.util.concurrent.Executor

class GoogleMobileAdsConsentManager private constructor(context: Context) {

    /**
     * Resolved from the application context, so the singleton does not keep the first caller's
     * Activity.
     */
    private val consentInformation: H1.f =
        (com.google.android.gms.internal.consent_sdk.c.a(context.applicationContext).h as n3).f() as c1_2

    /**
     * Receives null when the flow ended without error, otherwise the SDK error, as the companion
     * functions pass it.
     */
    fun interface OnConsentGatheringCompleteListener {
        fun consentGatheringComplete(error: H1.h?)
    }

    fun gatherConsent(
        activity: Activity,
        onConsentGatheringCompleteListener: OnConsentGatheringCompleteListener
    ) {
        logConsentInfoState()

        // The params built here are also saved on the info object below, and a later privacy-form
        // retry reuses them.
        val params = buildConsentInfoParams(activity)
        val onSuccess = ActionDispatcher(3, activity, onConsentGatheringCompleteListener)
        val onFailure =
            com.google.firebase.crashlytics.internal.concurrency.b_2(onConsentGatheringCompleteListener, 5)

        // Mark the update as requested and run it on the consent SDK executor
        val info = consentInformation as c1_2
        // Flag g is set under lock d, the same lock resetConsent holds when it clears g.
        synchronized(info.d) {
            info.g = true
        }
        // Stored in i so showPrivacyOptionsForm can queue a retry with the same params without
        // rebuilding them.
        info.i = params
        (info.f.f.get() as Queue<Long>).add(System.currentTimeMillis())
        val sdk = info.b
        val updateTask = F0_2(sdk, activity, params, onSuccess, onFailure, 3)
        (sdk.c as Executor).execute(updateTask)
    }

    private fun logConsentInfoState() {
        val info = consentInformation as c1_2
        // The status is logged as 0 until c() reports true, the same rule isConsentFormRequired
        // applies.
        androidx.compose.animation.c.u(
            if (info.c()) info.a.b.getInt("consent_status", 0) else 0,
            "📊 Current Consent Status: ",
            "ConsentManager"
        )
        val requirement = (consentInformation as c1_2).b()
        // Values outside 1 to 3 fall through to the text "null"; 2 and 3 are the cases
        // isPrivacyOptionsRequired and showPrivacyOptionsForm test.
        Log.d(
            "ConsentManager",
            "📊 Privacy Options Requirement: " +
                when (requirement) {
                    1 -> "UNKNOWN"
                    2 -> "NOT_REQUIRED"
                    3 -> "REQUIRED"
                    else -> "null"
                }
        )
        Log.d("ConsentManager", "📊 Can Request Ads: ${(consentInformation as c1_2).a()}")
    }

    /**
     * Adds one fixed test device id to the debug builder and sets its b to 1, then wraps the built
     * debug settings in a new g.
     */
    private fun buildConsentInfoParams(activity: Activity): g {
        val debugSettingsBuilder = H1.a_2(activity, 0)
        (debugSettingsBuilder.c as ArrayList<String>).add("818A9379F55ADE3EC7A67A5A4E9B99C3") // Debug device ID
        debugSettingsBuilder.b = 1
        val consentDebugSettings = debugSettingsBuilder.b()

        val paramsBuilder = g()
        paramsBuilder.a = consentDebugSettings
        return g(paramsBuilder)
    }

    /**
     * Every outcome reaches the listener through a runnable posted to H_2.a, so it runs after this
     * call returns; n_2 gets 0 when no info exists, 2 when b() is 2, 3 when no form is cached, and
     * 1 otherwise.
     */
    fun showPrivacyOptionsForm(activity: Activity, onConsentFormDismissedListener: H1.c) {
        val formManager = (com.google.android.gms.internal.consent_sdk.c.a(activity).e as n3).f()
            as com.google.android.gms.internal.consent_sdk.p_2
        H_2.a()
        val consentInformation =
            (com.google.android.gms.internal.consent_sdk.c.a(activity).h as n3).f() as c1_2?
        if (consentInformation == null) {
            H_2.a.post(n_2(onConsentFormDismissedListener, 0))
            return
        }

        // The form path is taken when c.c holds a value or b() is 2, and b() equal to 2
        // (NOT_REQUIRED in the log) wins, posting 2 without showing anything.
        if (consentInformation.c.c.get() != null || consentInformation.b() == 2) {
            if (consentInformation.b() == 2) {
                H_2.a.post(n_2(onConsentFormDismissedListener, 2))
                return
            }
            val form = formManager.d.get() as l?
            if (form == null) {
                H_2.a.post(n_2(onConsentFormDismissedListener, 3))
                return
            }
            // After the form is shown, a follow-up task is queued on formManager.b.
            form.a(activity, onConsentFormDismissedListener)
            formManager.b.execute(i_2(formManager, 1))
            return
        }

        // The listener is told 1 before any retry starts, and the retry's callbacks are bound to
        // consentInformation, so the retry result never reaches this listener.
        H_2.a.post(n_2(onConsentFormDismissedListener, 1))
        // Retry the consent info update once if it was already requested and no retry is running
        if (consentInformation.c()) {
            // A retry runs only when c() is true and h is false; h is set before queuing, so a
            // second call while it is set falls through to the warning.
            val retryInProgress = synchronized(consentInformation.e) {
                consentInformation.h
            }
            if (!retryInProgress) {
                synchronized(consentInformation.e) {
                    consentInformation.h = true
                }
                val sdk = consentInformation.b
                val params = consentInformation.i
                val onRetrySuccess = com.google.android.gms.internal.consent_sdk.F0_2(consentInformation)
                val onRetryFailure = com.google.android.gms.internal.consent_sdk.F0_2(consentInformation)
                val retryTask = F0_2(sdk, activity, params, onRetrySuccess, onRetryFailure, 3)
                (sdk.c as Executor).execute(retryTask)
                return
            }
        }
        // Reached when c() is false or h was already set, and both flags are logged to show which
        // case it was.
        val updateHasBeenCalled = consentInformation.c()
        val retryInProgress = synchronized(consentInformation.e) {
            consentInformation.h
        }
        Log.w(
            "UserMessagingPlatform",
            "Retry request is not executed. consentInfoUpdateHasBeenCalled=$updateHasBeenCalled" +
                    ", retryRequestIsInProgress=$retryInProgress"
        )
    }

    /**
     * A b() of 3 is the REQUIRED value in the log mapping above.
     */
    fun isPrivacyOptionsRequired(): Boolean {
        return (consentInformation as c1_2).b() == 3
    }

    fun isConsentFormRequired(): Boolean {
        val info = consentInformation as c1_2
        // Before c() reports true the status counts as 0, so this returns false even when 2 is
        // stored, and true only for a stored 2 after that.
        return (if (!info.c()) 0 else info.a.b.getInt("consent_status", 0)) == 2
    }

    val canRequestAds: Boolean
        get() = (consentInformation as c1_2).a()

    /**
     * Clears the cached value in c.c, hands writtenKeys to J_2.e before emptying the list, removes
     * the fixed store keys including consent_status, then clears g under lock d.
     */
    fun resetConsent() {
        val info = consentInformation as c1_2
        info.c.c.set(null)
        val consentStore = info.a
        val application: Application = consentStore.a
        val writtenKeys = consentStore.c
        J_2.e(application, writtenKeys)
        writtenKeys.clear()
        consentStore.b.edit().remove("stored_info").remove("consent_status").remove("consent_type")
            .remove("privacy_options_requirement_status").remove("is_pub_misconfigured").remove("written_values")
            .commit()
        synchronized(info.d) {
            info.g = false
        }
    }

    companion object {
        @Volatile
        private var INSTANCE: GoogleMobileAdsConsentManager? = null

        /**
         * The volatile read skips the lock once set, and the second check inside the lock stops
         * two racing first callers from each building an instance; only the first caller's context
         * is ever used.
         */
        fun getInstance(context: Context): GoogleMobileAdsConsentManager =
            INSTANCE ?: synchronized(this) {
                INSTANCE ?: GoogleMobileAdsConsentManager(context).also { INSTANCE = it }
            }

        @JvmStatic
        fun onConsentInfoUpdateFailed(listener: OnConsentGatheringCompleteListener, error: H1.h) {
            Log.e("ConsentManager", "❌ Consent info update fail: ${error.a} ${error.b}")
            listener.consentGatheringComplete(error)
        }

        @JvmStatic
        fun onConsentFormCompleted(listener: OnConsentGatheringCompleteListener, error: H1.h?) {
            if (error != null) {
                Log.e("ConsentManager", "❌ Consent form error: ${error.a} ${error.b}")
            } else {
                Log.d("ConsentManager", "✅ Consent form flow completed (shown or not required)")
            }
            listener.consentGatheringComplete(error)
        }

        @JvmStatic
        fun onConsentInfoUpdated(activity: Activity, listener: OnConsentGatheringCompleteListener) {
            Log.d("ConsentManager", "✅ Consent info update success")
            val dismissedForwarder = ConsentFormDismissedForwarder(listener)
            val consentSdk = com.google.android.gms.internal.consent_sdk.c.a(activity)
            // Ads can already be requested, so no consent form is needed
            if (((consentSdk.h as n3).f() as c1_2).a()) {
                dismissedForwarder.a(null)
                return
            }
            (((consentSdk.g as n3).f() as C_2).i.get() as Queue<Long>).add(System.currentTimeMillis())
            val formManager = (consentSdk.e as n3).f() as com.google.android.gms.internal.consent_sdk.p_2
            H_2.a()
            val onFormLoaded = o_2(activity, dismissedForwarder)
            val onFormLoadFailed = I2_2(dismissedForwarder, 2)
            H_2.a()
            val formHolder = formManager.c.get() as com.google.android.gms.internal.consent_sdk.q_2?
            if (formHolder == null) {
                // The error built from 3 and this message goes through the same failure callback
                // as a real load failure.
                onFormLoadFailed.c(q0_2(3, "No available form can be built.").a())
                return
            }

            // Assemble the consent form from the SDK components and load it
            val formFactory = formManager.a.f() as com.google.android.gms.internal.consent_sdk.b_2
            val sdk = formFactory.a
            val moduleProvider = sdk.b as I2_2
            val lazyModule = n3.a(I2_2(moduleProvider, 4))
            val formHolderProvider = I2_2(formHolder, 8)
            val formProvider = I2_2(7)
            val sameModuleProvider = sdk.b as I2_2
            val lazyFormDependency = sdk.f as n3
            val formFactoryConfig = sdk.i as com.google.android.gms.internal.consent_sdk.f
            val lazyContextDependency = sdk.c as n3
            val formLoader = D2.a_2(
                sameModuleProvider,
                lazyModule,
                lazyFormDependency,
                formFactoryConfig,
                formProvider,
                lazyContextDependency
            )
            val loaderCallback = o_2(lazyModule, formLoader)
            val lazyHandlerDependency = sdk.d as n3
            val lazyTrackingDependency = sdk.g as n3
            val lazyForm = n3.a(
                M.b_2(
                    sameModuleProvider,
                    lazyHandlerDependency,
                    lazyModule,
                    lazyContextDependency,
                    formHolderProvider,
                    loaderCallback,
                    lazyTrackingDependency
                )
            )
            // b must still be unset before it is filled, otherwise IllegalStateException is
            // thrown; f() is read only after the assignment.
            if ((formProvider.b as n3?) != null) {
                throw IllegalStateException()
            }
            formProvider.b = lazyForm
            val form = formProvider.f() as l
            form.n = true
            // n is set true before loading starts, and the two callbacks passed here decide what
            // the listener eventually receives.
            form.b(onFormLoaded, onFormLoadFailed)
        }
    }
}
