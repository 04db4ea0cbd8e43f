/*
 * Runs one of many small deferred actions as a Runnable, picked by the integer kind given at
 * construction, with the two payloads first and second cast to whatever that kind expects. Most
 * kinds just forward both payloads to a handler on another class, so one type can be posted to
 * executors or handlers in place of many separate Runnable classes. A few kinds hold their own
 * logic: a traced task run, first-time event recording with logging by failure type, and building
 * replay events from touch input or screenshots that are then enqueued on an EventSender queue.
 * Kind and payloads are fixed once built, so each run repeats the same action.
 */
package app.tasks

import adrequests.AdLoadRequest
import android.app.Activity
import android.os.Trace
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.strictmode.FragmentStrictMode
import androidx.fragment.app.strictmode.Violation
import com.android.billingclient.api.ProductDetails
import com.google.firebase.crashlytics.internal.metadata.UserMetadata
import com.google.firebase.remoteconfig.ConfigUpdate
import com.google.firebase.remoteconfig.`RemoteConfigKt$configUpdates$1$registration$1`
import com.talrirel.battery.animation.NotchAccessibilityService
import com.talrirel.battery.animation.activity.ProActivity
import com.talrirel.battery.animation.activity.ProActivityNew
import com.talrirel.battery.animation.ads.`AdManagerNew$continueWithInterstitialAd$1`
import com.talrirel.battery.animation.ads.GoogleMobileAdsConsentManager
import com.talrirel.battery.animation.ads.OpenAppAdManager
import com.talrirel.battery.animation.ads.`OpenAppAdManager$loadAdInternal$2`
import com.talrirel.battery.animation.ads.`OpenAppAdManager$showAdIfAvailableOrLoadWithTimeout$2`
import com.talrirel.battery.animation.ads.`RewardedAdManager$continueWithRewardedAd$1`
import com.talrirel.battery.animation.main.ProFragment
import com.talrirel.battery.animation.main.SplashFragment
import com.talrirel.battery.animation.main.customization.CustomizeFragment
import com.talrirel.battery.animation.utils.`VipPlan$loadWeeklyPrice$2`
import com.tiktok.appevents.TTAppEventLogger
import errors.ServiceUnavailableException
import featureflags.MixpanelClient
import featureflags.MixpanelEvent
import flows.ConfigRegistration
import java.io.IOException
import java.util.Date
import logging.Logger
import openads.LoadedOpenAd
import org.json.JSONException
import reads.ReadHandle
import replay.DomAttributes
import replay.DomNode
import replay.RecordedEvent
import replay.ScreenPoint
import replay.ScreenshotData
import replay.TouchInput
import replaylog.DebugLog
import replaysender.EventSender
import runnables.RedirectCall
import app.serialization.SerializationModule
import tracing.TraceSection
import views.ViewVisibilityHelper

/* Runnable that performs one of several deferred actions, selected by kind */
class TaskDispatcher(val kind: Int, val first: Any?, val second: Any?) : Runnable {

    /**
     * Takes the payloads in reverse order with a String first and only reorders them into the
     * primary constructor, so TaskDispatcher(x, "id", 10) equals TaskDispatcher(10, "id", x);
     * kinds whose first payload is a String (8, 10, 11, 15, 20, 23) can be built either way.
     */
    constructor(second: Any?, first: String?, kind: Int) : this(kind, first, second)

    /**
     * Each branch casts first and second to the types it needs, so a payload of the wrong type
     * fails only when run, not when built; only kinds 7 and 14 accept a null second payload, and a
     * null anywhere else fails its cast.
     */
    override fun run() {
        when (kind) {
            0 -> {
                val name = first as String
                val task = second as DeferredTask
                // The section label embeds the task name, so separate runs can be told apart.
                TraceSection.begin("JavaUploadDataSinkBase#executeOnExecutor $name running callback")
                try {
                    task.run()
                } catch (e: Throwable) {
                    // If the task throws, the section is still closed before rethrowing, which
                    // keeps begin and end balanced; a failure while closing is attached as
                    // suppressed, so the task's own exception is the one that propagates.
                    try {
                        Trace.endSection()
                    } catch (e2: Throwable) {
                        e.addSuppressed(e2)
                    }
                    throw e
                }
                // Normal path: the section closes only after the task returns.
                Trace.endSection()
            }
            1 -> {
                val request = first as UrlRequest
                val conn = second as RedirectResponse
                // The executor and currentUrl are read from the request when this runs, not when
                // it was built.
                val engine = request.executor
                val callback = request.currentUrl
                // The redirect response is wrapped in a RedirectCall of kind 12 and run through
                // the request's executor under the label onRedirectReceived.
                engine.execute(RedirectCall(12, callback, engine, conn), "onRedirectReceived")
            }
            2 -> {
                val request = first as UrlRequest
                val reader = second as ReadHandle
                // The read is posted again as a DeferredTask of kind 2 through the request's
                // submit, labelled read.
                request.submit("read", DeferredTask(request, reader, 2))
            }
            3 -> {
                val metadata = first as UserMetadata
                val logs = second as List<*>
                UserMetadata.b(metadata, logs)
            }
            4 -> {
                val registration = first as ConfigRegistration
                val update = second as ConfigUpdate
                `RemoteConfigKt$configUpdates$1$registration$1`.a(registration, update)
            }
            5 -> {
                val service = first as NotchAccessibilityService
                val params = second as WindowManager.LayoutParams
                NotchAccessibilityService.applyLayoutParams(service, params)
            }
            6 -> {
                val layout = first as ConstraintLayout
                val service = second as NotchAccessibilityService
                NotchAccessibilityService.attachLayout(layout, service)
            }
            7 -> {
                val activity = first as ProActivity
                // A missing pricing phase is passed on as null; the handler decides what that
                // means.
                val pricingPhase = second as ProductDetails.PricingPhase?
                ProActivity.applyPricingPhase(activity, pricingPhase)
            }
            8 -> {
                // Here the String is the first payload and the activity the second, the reverse of
                // kind 7.
                val activity = second as ProActivityNew
                val price = first as String
                ProActivityNew.applyPrice(activity, price)
            }
            9 -> {
                val activity = first as Activity
                val action = second as Function1<*, *>
                `AdManagerNew$continueWithInterstitialAd$1`.handleShowFailure(activity, action)
            }
            10 -> {
                val adUnitId = first as String
                val loadRequest = second as AdLoadRequest
                `OpenAppAdManager$loadAdInternal$2`.onAdFailedToLoadWithId(adUnitId, loadRequest)
            }
            11 -> {
                // The ad is the second payload and the unit id the first, so the cast order
                // mirrors kind 10 swapped.
                val appOpenAd = second as LoadedOpenAd
                val adUnitId = first as String
                `OpenAppAdManager$loadAdInternal$2`.onAdLoadedWithId(appOpenAd, adUnitId)
            }
            12 -> {
                val started = first as kotlin.jvm.internal.D_2
                val onShowAdCompleteListener = second as OpenAppAdManager.OnShowAdCompleteListener
                `OpenAppAdManager$showAdIfAvailableOrLoadWithTimeout$2`.completeWithoutAdDelegate(started, onShowAdCompleteListener)
            }
            13 -> {
                val activity = first as Activity
                val action = second as Function0<*>
                `RewardedAdManager$continueWithRewardedAd$1`.runShowedCleanup(activity, action)
            }
            14 -> {
                val fragment = first as ProFragment
                val pricingPhase = second as ProductDetails.PricingPhase?
                ProFragment.applyPricingPhase(fragment, pricingPhase)
            }
            15 -> {
                // Same reversed layout as kind 8: price first, fragment second.
                val fragment = second as ProFragment
                val price = first as String
                ProFragment.applyPrice(fragment, price)
            }
            16 -> {
                val fragment = first as ProFragment
                val productDetails = second as ProductDetails
                ProFragment.applyProductDetails(fragment, productDetails)
            }
            17 -> {
                val fragment = first as SplashFragment
                val manager = second as GoogleMobileAdsConsentManager
                SplashFragment.onConsentTimeout(fragment, manager)
            }
            18 -> {
                val container = first as FrameLayout
                val fragment = second as SplashFragment
                SplashFragment.logBannerOnScreen(container, fragment)
            }
            19 -> {
                val fragment = first as SplashFragment
                val action = second as Function0<*>
                SplashFragment.runProgressContinuation(fragment, action)
            }
            20 -> {
                val weeklyDetails = first as String
                val action = second as Function1<*, *>
                `VipPlan$loadWeeklyPrice$2`.invokeWithPrice(
                    weeklyDetails,
                    action
                )
            }
            21 -> {
                val client = first as com.tiktok.appevents.TTAppEventLogger
                val reason = second as com.tiktok.appevents.TTAppEventLogger.FlushReason
                TTAppEventLogger.i(client, reason)
            }
            22 -> {
                val event = second as Violation
                val policy = first as FragmentStrictMode.Policy
                FragmentStrictMode.b(policy, event)
            }
            23 -> {
                val event = second as Violation
                val policy = first as String
                FragmentStrictMode.a(policy, event)
            }
            24 -> {
                val backgrounds = second as ArrayList<*>
                val scope = first as CustomizeFragment
                CustomizeFragment.showBackgrounds(scope, backgrounds)
            }
            25 -> {
                val mixpanelClient = first as MixpanelClient
                val trackEvent = second as MixpanelEvent
                try {
                    // The recording call may fail in several ways; none of them leaves run.
                    mixpanelClient.recordFirstTimeEvent(trackEvent)
                    Logger.debug("MixpanelAPI.FeatureFlagManager", "First-time event recorded successfully: ${trackEvent.eventName()}")
                } catch (e: ServiceUnavailableException) {
                    Logger.warn("MixpanelAPI.FeatureFlagManager", "Recording API failed for event ${trackEvent.eventName()} - Service unavailable: ${e.message}. Event tracked locally but server may not be notified.", e)
                } catch (e: IOException) {
                    Logger.warn("MixpanelAPI.FeatureFlagManager", "Recording API failed for event ${trackEvent.eventName()} - Network error: ${e.message}. Event tracked locally but server may not be notified.", e)
                } catch (e: JSONException) {
                    Logger.error("MixpanelAPI.FeatureFlagManager", "Recording API failed for event ${trackEvent.eventName()} - Invalid request data: ${e.message}. This may indicate a bug.", e)
                } catch (e: Exception) {
                    Logger.error("MixpanelAPI.FeatureFlagManager", "Recording API failed for event ${trackEvent.eventName()} - Unexpected error: ${e.javaClass.name}: ${e.message}", e)
                }
            }
            26 -> {
                val visibilityHelper = first as ViewVisibilityHelper
                val view = second as View
                // When the helper is disabled, the run does nothing.
                if (visibilityHelper.enabled) visibilityHelper.update(view)
            }
            27 -> {
                val touchInput = first as TouchInput
                val client = second as EventSender
                // Current time in seconds, as a Double.
                val timestamp = Date().time / 1000.0
                val touch = touchInput.point
                val position = ScreenPoint(touch.x, touch.y)
                // The time goes back to milliseconds and is moved 800 earlier: at a clock of
                // 10,000 ms the timestamp is 10.0 and the recorded time is 9,200. The touch
                // coordinates are copied into a new ScreenPoint.
                val recordedEvent = RecordedEvent(3, position, (timestamp * 1000 + -800).toLong())
                DebugLog.log("Received touch event: $recordedEvent")
                // The event is only queued here; sending is left to the EventSender.
                client.queue.enqueue(recordedEvent)
            }

            else -> {
                // Every kind not matched above, negative values or anything over 27 included,
                // lands here and is handled as a screenshot.
                val screenshot = first as ScreenshotData
                val client = second as EventSender
                // Stays null if building the event fails, and then nothing is enqueued.
                var mainEvent: RecordedEvent? = null
                val bytes = screenshot.bytes
                // With fullSnapshot set, a whole document event is built from a JSON template;
                // otherwise a lighter event carries only the image source.
                if (screenshot.fullSnapshot) {
                    val json = SerializationModule.serializerModule
                    try {
                        // NO_WRAP keeps the Base64 on one line, which matters because the text
                        // goes inside a JSON string, where raw line breaks would make it fail to
                        // parse.
                        val base64 = android.util.Base64.encodeToString(bytes, android.util.Base64.NO_WRAP)
                        // The template is a document with a doctype node, a head holding a style
                        // rule that stretches the image to full width, and a body whose div of
                        // class screen holds one img whose src is the screenshot as a JPEG data
                        // URI. Node ids are fixed in the text, so every full snapshot reuses the
                        // same ids.
                        val eventJson = """
            {
                "type": 2,
                "data": {
                    "discriminator": "node",
                    "node": {
                        "type": 0,
                        "childNodes": [
                            {
                                "type": 1,
                                "name": "html",
                                "publicId": "",
                                "systemId": "",
                                "id": 2
                            },
                            {
                                "type": 2,
                                "tagName": "html",
                                "childNodes": [
                                    {
                                        "type": 2,
                                        "tagName": "head",
                                        "attributes": {},
                                        "childNodes": [
                                            {
                                                "type": 2,
                                                "tagName": "style",
                                                "attributes": {},
                                                "childNodes": [
                                                    {
                                                        "type": 3,
                                                        "textContent": "body { margin: 0px; padding: 0px; }.screen img { width: 100%; height: auto; display: block; }",
                                                        "isStyle": true,
                                                        "id": 18
                                                    }
                                                ],
                                                "id": 17
                                            }
                                        ],
                                        "id": 4
                                    },
                                   {
                                      "type":2,
                                      "tagName":"body",
                                      "attributes":{

                                      },
                                      "childNodes":[
                                         {
                                            "type":2,
                                            "tagName":"div",
                                            "attributes":{
                                               "class":"screen"
                                            },
                                            "childNodes":[
                                               {
                                                  "type":2,
                                                  "tagName":"img",
                                                  "attributes":{
                                                     "src":"data:image/jpeg;base64,$base64"
                                                  },
                                                  "childNodes":[

                                                  ],
                                                  "id":28
                                               }
                                            ],
                                            "id":29
                                         }
                                      ],
                                      "id":25
                                   }
                                ],
                                "id": 3
                            }
                        ],
                        "id": 1
                    }
                },
                "timestamp": ${Date().time}
            }
        """.trimIndent()
                        // Parsed with the shared serializer module into a RecordedEvent.
                        val decoded = json.decode(RecordedEvent.serializer(), eventJson) as RecordedEvent
                        // The timestamp is overwritten with a fresh clock read after parsing, so
                        // the one written into the template only has to be valid JSON.
                        decoded.timestamp = Date().time
                        mainEvent = decoded
                    } catch (e: Exception) {
                        // Parse errors are logged and swallowed; mainEvent stays null.
                        DebugLog.logError("Error decoding main event JSON: ${e.message}")
                    }
                } else {
                    // The lighter form: one node whose single attribute map sets src to the same
                    // JPEG data URI, with no document structure around it.
                    val domNode = DomNode(
                        listOf(
                            DomAttributes(
                                mapOf(
                                    "src" to "data:image/jpeg;base64," + android.util.Base64.encodeToString(
                                        bytes,
                                        android.util.Base64.NO_WRAP
                                    )
                                )
                            )
                        )
                    )
                    // Typed 3 and stamped with the current time in milliseconds.
                    mainEvent = RecordedEvent(3, domNode, Date().time)
                }
                // Enqueued only when an event was built.
                mainEvent?.let { ev ->
                    client.queue.enqueue(ev)
                }
            }
        }
    }
}
