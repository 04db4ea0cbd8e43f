/*
 * The Pro plans the paywalls sell (ProActivity, ProActivityNew, ProFragment, ProFragmentNew): their
 * Play product ids, the product-details queries, the purchase-flow parameters, and what happens
 * once Play has acknowledged a Pro purchase. Pro is set only from an acknowledged purchase.
 */
package com.talrirel.battery.animation.utils

import android.content.Context
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.PendingPurchasesParams
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams

object ProPlans {

    // Play product ids: two subscriptions and a one-time lifetime purchase.
    const val WEEKLY = "pro_weekly"
    const val YEARLY = "pro_yearly"
    const val LIFETIME = "pro_lifetime"

    fun productType(productId: String): String =
        if (productId == LIFETIME) BillingClient.ProductType.INAPP else BillingClient.ProductType.SUBS

    fun newClient(context: Context, listener: PurchasesUpdatedListener): BillingClient =
        BillingClient.newBuilder(context)
            .setListener(listener)
            .enablePendingPurchases(PendingPurchasesParams.newBuilder().enableOneTimeProducts().build())
            .build()

    /** Play answers a details query for one product type, so subscriptions and the lifetime plan are asked apart. */
    fun detailsQuery(vararg productIds: String): QueryProductDetailsParams =
        QueryProductDetailsParams.newBuilder()
            .setProductList(productIds.map {
                QueryProductDetailsParams.Product.newBuilder().setProductId(it).setProductType(productType(it)).build()
            })
            .build()

    fun purchasesQuery(productType: String): QueryPurchasesParams =
        QueryPurchasesParams.newBuilder().setProductType(productType).build()

    /** The price a plan charges: the one-time price, or a subscription's recurring price. */
    fun price(details: ProductDetails): String? =
        details.oneTimePurchaseOfferDetails?.formattedPrice
            ?: VipPlan.recurringPhase(VipPlan.pickOffer(details))?.formattedPrice

    /** Null when a subscription has no offer to buy. */
    fun flowParams(details: ProductDetails): BillingFlowParams? {
        val params = BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(details)
        if (details.productType == BillingClient.ProductType.SUBS) {
            val offerToken = VipPlan.pickOffer(details)?.offerToken
            if (offerToken.isNullOrBlank()) return null
            params.setOfferToken(offerToken)
        }
        return BillingFlowParams.newBuilder().setProductDetailsParamsList(listOf(params.build())).build()
    }

    /** A bought (not pending) purchase of a Pro plan. */
    fun isBoughtPro(purchase: Purchase): Boolean =
        purchase.purchaseState == Purchase.PurchaseState.PURCHASED &&
            purchase.products.any { it == WEEKLY || it == YEARLY || it == LIFETIME }

    /**
     * Settles a bought Pro purchase for the activities: one Play has acknowledged before makes the
     * user Pro at once; any other is acknowledged first, and only an OK answer makes the user Pro.
     * onSettled hears whether the user is Pro now.
     */
    fun settle(context: Context, client: BillingClient, purchase: Purchase, details: ProductDetails?, onSettled: (Boolean) -> Unit) {
        if (purchase.isAcknowledged) {
            onAcknowledged(context, purchase, details, isNew = false)
            onSettled(true)
            return
        }
        client.acknowledgePurchase(acknowledgeParams(purchase)) { result ->
            val acknowledged = result.responseCode == BillingClient.BillingResponseCode.OK
            if (acknowledged) onAcknowledged(context, purchase, details, isNew = true)
            onSettled(acknowledged)
        }
    }

    fun acknowledgeParams(purchase: Purchase): AcknowledgePurchaseParams =
        AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchase.purchaseToken).build()

    /**
     * Play has acknowledged this purchase: the user is Pro. A purchase acknowledged now is a new
     * one and is reported to TikTok with its price, when its product details are known.
     */
    fun onAcknowledged(context: Context, purchase: Purchase, details: ProductDetails?, isNew: Boolean) {
        AppPreferences.getInstance(context).isProUser = true
        if (!isNew || details == null) return
        val oneTime = details.oneTimePurchaseOfferDetails
        val phase = VipPlan.recurringPhase(VipPlan.pickOffer(details))
        val micros = oneTime?.priceAmountMicros ?: phase?.priceAmountMicros ?: return
        val currency = oneTime?.priceCurrencyCode ?: phase?.priceCurrencyCode ?: return
        TikTokAnalyticsUtils.trackPurchase(purchase.products.firstOrNull() ?: details.productId, micros / 1_000_000.0, currency)
    }
}
