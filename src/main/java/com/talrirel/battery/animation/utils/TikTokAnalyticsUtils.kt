/*
 * Reports purchases to TikTok's Business SDK as Purchase events.
 */
package com.talrirel.battery.animation.utils

import com.tiktok.TikTokBusinessSdk
import org.json.JSONObject

object TikTokAnalyticsUtils {

    fun trackPurchase(sku: String, price: Double, currency: String) {
        val properties = JSONObject()
            .put("content_id", sku)
            .put("value", price)
            .put("currency", currency)
        TikTokBusinessSdk.trackEvent("Purchase", properties)
    }
}
