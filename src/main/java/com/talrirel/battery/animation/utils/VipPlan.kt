/*
 * Looks up the weekly VIP subscription price through Play Billing and keeps its formatted form in
 * memory for later reads. loadWeeklyPrice opens a short-lived billing connection, queries the
 * subscription product whose id comes from remote config, and hands the result to rememberPrice.
 * rememberPrice uses pickOffer and recurringPhase to choose which price to store. Once a price is
 * cached, later loads answer at once without any billing call.
 */
package com.talrirel.battery.animation.utils

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.Log
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.PendingPurchasesParams
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.QueryProductDetailsParams
import com.talrirel.battery.animation.ads.RemoteConfigManager

object VipPlan {

    private const val TAG = "VipPlan"

    /**
     * Volatile so that a price written on the billing callback thread is seen by readers on other
     * threads.
     */
    @Volatile private var cachedPrice: String? = null

    /** Weekly product id, read from remote config. */
    val sku: String get() = RemoteConfigManager.vipWeeklySku

    /** Formatted price of the recurring weekly plan, or null when it cannot be read. */
    val cachedWeeklyPrice: String? get() = cachedPrice

    fun loadWeeklyPrice(context: Context, onPrice: (String) -> Unit) {
        // A cache hit calls onPrice synchronously on the caller's thread, not through the
        // main-thread handler.
        cachedPrice?.let { onPrice(it); return }

        val appContext = context.applicationContext
        // Query results arrive on a billing thread, so onPrice is posted here to run on the main
        // thread.
        val handler = Handler(Looper.getMainLooper())
        val client = try {
            BillingClient.newBuilder(appContext)
                .enablePendingPurchases(PendingPurchasesParams.newBuilder().enableOneTimeProducts().build())
                .setListener { _, _ -> /* no purchases in this flow */ }
                .build()
        } catch (e: Exception) {
            Log.w(TAG, "Billing client failed: ${e.message}")
            // When the client cannot be built, onPrice is never called.
            return
        }

        client.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                if (billingResult.responseCode != BillingClient.BillingResponseCode.OK) {
                    // If setup fails, the client is closed and the callback is dropped.
                    client.endConnection(); return
                }
                val query = QueryProductDetailsParams.newBuilder()
                    .setProductList(
                        listOf(
                            QueryProductDetailsParams.Product.newBuilder()
                                .setProductId(sku)
                                .setProductType(BillingClient.ProductType.SUBS)
                                .build()
                        )
                    )
                    .build()
                client.queryProductDetailsAsync(query) { result, detailsResult ->
                    val details = detailsResult.productDetailsList?.firstOrNull()
                    if (result.responseCode == BillingClient.BillingResponseCode.OK && details != null) {
                        rememberPrice(details)
                        // If no phase carries a non-zero price, nothing is cached and nothing is
                        // posted.
                        cachedPrice?.let { price -> handler.post { onPrice(price) } }
                    }
                    // The client is closed after every query, so each uncached load builds and
                    // connects a new one.
                    client.endConnection()
                }
            }

            // A disconnect only logs; there is no retry and onPrice is not called.
            override fun onBillingServiceDisconnected() {
                Log.w(TAG, "Billing disconnected while reading the VIP price")
            }
        })
    }

    /**
     * Picks the last pricing phase with a non-zero price, i.e. the recurring charge
     * rather than a free trial phase.
     */
    fun recurringPhase(details: ProductDetails.SubscriptionOfferDetails?): ProductDetails.PricingPhase? =
        details?.pricingPhases?.pricingPhaseList
            ?.lastOrNull { it.priceAmountMicros > 0L }

    /**
     * An offer with a free phase is preferred; when none has one, the first offer is used.
     */
    fun pickOffer(details: ProductDetails): ProductDetails.SubscriptionOfferDetails? =
        details.subscriptionOfferDetails?.firstOrNull { hasFreeTrial(it) }
            ?: details.subscriptionOfferDetails?.firstOrNull()

    /**
     * A null offer or a missing phase list gives false through the == true check.
     */
    fun hasFreeTrial(offer: ProductDetails.SubscriptionOfferDetails?): Boolean =
        offer?.pricingPhases?.pricingPhaseList
            ?.any { it.priceAmountMicros == 0L } == true

    /**
     * For example, phases of 0 micros (trial) then 4990000 micros cache the second phase's
     * formatted price.
     */
    fun rememberPrice(details: ProductDetails) {
        recurringPhase(pickOffer(details))?.formattedPrice?.let { cachedPrice = it }
    }
}
