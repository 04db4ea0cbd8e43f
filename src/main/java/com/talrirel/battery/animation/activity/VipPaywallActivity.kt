/*
 * A full-screen subscription paywall shows the weekly price and trial state, starts a Google Play
 * Billing subscription and restores one the user already owns. onCreate fills the UI from the
 * cached price and then connects billing. A successful connection queries the VIP product, which
 * refreshes the texts, and restores owned subscriptions. New purchases from the listener and
 * restored purchases both pass through onPurchase, which acknowledges them if needed and hands off
 * to unlockVip, which marks the user VIP and finishes the activity. Open-app ads stay disabled
 * from onCreate until onDestroy.
 */
package com.talrirel.battery.animation.activity

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.Log
import android.view.View
import android.view.animation.OvershootInterpolator
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.PendingPurchasesParams
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryProductDetailsResult
import com.android.billingclient.api.QueryPurchasesParams
import com.talrirel.battery.animation.BaseActivity
import com.talrirel.battery.animation.ads.AdManagerNew
import com.talrirel.battery.animation.ads.OpenAppAdManager
import com.talrirel.battery.animation.databinding.ActivityVipPaywallBinding
import com.talrirel.battery.animation.utils.AnimationUtils
import com.talrirel.battery.animation.utils.AppPreferences
import com.talrirel.battery.animation.utils.FirebaseAnalyticsUtils
import com.talrirel.battery.animation.utils.ServiceUtils
import com.talrirel.battery.animation.utils.TikTokAnalyticsUtils
import com.talrirel.battery.animation.utils.VipOfferTimer
import com.talrirel.battery.animation.utils.VipPlan

/**
 * Started through open(), which supplies the source tag that is appended to analytics event names.
 */
class VipPaywallActivity : BaseActivity() {

    private lateinit var binding: ActivityVipPaywallBinding
    private lateinit var preferences: AppPreferences
    /**
     * Null until setupBilling runs, and the connection is ended in onDestroy.
     */
    private var billingClient: BillingClient? = null
    /**
     * Set only after a successful product query, so while it is null launchPurchase must query
     * before it can start the billing flow.
     */
    private var productDetails: ProductDetails? = null

    private val handler = Handler(Looper.getMainLooper())
    /**
     * Read once from the launch intent, and "unknown" when the extra is absent, so a source of
     * "settings" yields events such as "vip_paywall_open_settings".
     */
    private val source: String by lazy { intent.getStringExtra(EXTRA_SOURCE) ?: "unknown" }

    /**
     * Redraws the countdown and reschedules itself every second only while the offer timer is
     * running, so after the timer stops the last formatted text stays and the chain ends.
     */
    private val timerTick = object : Runnable {
        override fun run() {
            binding.tvVipTimer.text = VipOfferTimer.formatted()
            if (VipOfferTimer.isRunning()) handler.postDelayed(this, 1000L)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityVipPaywallBinding.inflate(layoutInflater)
        setContentView(binding.root)

        preferences = AppPreferences.getInstance(this)
        // onResume repeats this, and only onDestroy turns open-app ads back on.
        OpenAppAdManager.enableOpenAd(false)
        FirebaseAnalyticsUtils.logScreenView(this, "screen_vip_paywall")
        FirebaseAnalyticsUtils.logClickEvent(this, "vip_paywall_open_$source", null)

        // Applies the system bar insets as padding so the paywall content is not drawn under the
        // status or navigation bars.
        ViewCompat.setOnApplyWindowInsetsListener(binding.vipContent) { v, insets ->
            val sb = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(sb.left, sb.top, sb.right, sb.bottom)
            insets
        }

        // The cached price may be null here, in which case the loading string shows until the
        // product query replaces it.
        bindStaticTexts(VipPlan.cachedWeeklyPrice)
        setupLegalText()
        setupClicks()
        playIntro()
        // Billing starts after the views are bound, because its callbacks rewrite the price, badge
        // and button texts.
        setupBilling()

        // Back presses take the same exit path as the close button, tagged "back" in analytics.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                closePaywall("back")
            }
        })
    }

    override fun onResume() {
        super.onResume()
        OpenAppAdManager.enableOpenAd(false)
        // Removing pending ticks before running one keeps repeated resumes from starting parallel
        // one-second chains.
        handler.removeCallbacks(timerTick)
        timerTick.run()
    }

    override fun onPause() {
        handler.removeCallbacks(timerTick)
        super.onPause()
    }

    override fun onDestroy() {
        // Clears every pending runnable, including the timer tick, before the views go away.
        handler.removeCallbacksAndMessages(null)
        billingClient?.endConnection()
        OpenAppAdManager.enableOpenAd(true)
        super.onDestroy()
    }

    // region UI

    private fun playIntro() {
        binding.ivVipHero.apply {
            scaleX = 0.7f; scaleY = 0.7f; alpha = 0f
            animate().scaleX(1f).scaleY(1f).alpha(1f)
                .setDuration(500).setInterpolator(OvershootInterpolator(1.3f)).start()
        }
        binding.vipCard.apply {
            // The start offset is 60dp converted to pixels, so a density of 3.0 starts the card
            // 180px lower.
            translationY = 60f * resources.displayMetrics.density; alpha = 0f
            animate().translationY(0f).alpha(1f).setStartDelay(150).setDuration(450).start()
        }
        binding.vipTimerPill.apply {
            alpha = 0f
            animate().alpha(1f).setStartDelay(450).setDuration(300).start()
        }
    }

    private fun bindStaticTexts(weeklyPrice: String?) {
        // Falls back to the loading string so the description and price views are never empty.
        val price = weeklyPrice ?: getString(com.talrirel.battery.animation.AppResources.string.vip_price_loading)
        binding.tvVipDesc.text = getString(com.talrirel.battery.animation.AppResources.string.vip_paywall_desc, price)
        binding.tvVipPrice.text = price
    }

    private fun setupClicks() {
        binding.btnVipClose.setOnClickListener { closePaywall("close") }
        binding.btnVipStartTrial.setOnClickListener {
            // Without a connection the tap only shows a toast and neither logs nor starts a
            // purchase.
            if (!ServiceUtils.isInternetAvailable(this)) {
                Toast.makeText(this, getString(com.talrirel.battery.animation.AppResources.string.no_internet_connection), Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            FirebaseAnalyticsUtils.logClickEvent(this, "click_vip_start_trial_$source", null)
            launchPurchase()
        }
    }

    private fun closePaywall(tag: String) {
        FirebaseAnalyticsUtils.logClickEvent(this, "click_vip_paywall_$tag", null)
        // Pro users leave at once, with no ad.
        if (preferences.isProUser()) { finish(); return }
        // Other users go through the ad helper with finish as its callback, with the close tag
        // becoming part of the placement name.
        AdManagerNew.showAdCase1(this, AnimationUtils.paywallId, "fullscreen_vip_paywall_$tag", true) {
            finish()
        }
    }

    private fun setupLegalText() {
        val terms = getString(com.talrirel.battery.animation.AppResources.string.vip_terms_of_use)
        val privacy = getString(com.talrirel.battery.animation.AppResources.string.vip_privacy_policy)
        // Builds the prefix, a newline, the terms link, the joining word, the privacy link and a
        // closing period, in that order.
        val text = SpannableStringBuilder()
            .append(getString(com.talrirel.battery.animation.AppResources.string.vip_legal_prefix))
            .append("\n")
            .also { sb ->
                val start = sb.length
                sb.append(terms)
                sb.setSpan(linkSpan { AnimationUtils.openUrl(this, getString(com.talrirel.battery.animation.AppResources.string.terms_of_service_url)) }, start, sb.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            .append(" ").append(getString(com.talrirel.battery.animation.AppResources.string.vip_and)).append(" ")
            .also { sb ->
                val start = sb.length
                sb.append(privacy)
                sb.setSpan(linkSpan { AnimationUtils.openUrl(this, getString(com.talrirel.battery.animation.AppResources.string.privacy_policy_url)) }, start, sb.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            .append(".")
        binding.tvVipLegal.text = text
        // ClickableSpan taps only work with a LinkMovementMethod, and the transparent highlight
        // hides the tap background.
        binding.tvVipLegal.movementMethod = LinkMovementMethod.getInstance()
        binding.tvVipLegal.highlightColor = Color.TRANSPARENT
    }

    /**
     * Each link is drawn in the pink accent color with an underline and runs the given action on
     * tap.
     */
    private fun linkSpan(onClick: () -> Unit) = object : ClickableSpan() {
        override fun onClick(widget: View) = onClick.invoke()
        override fun updateDrawState(ds: TextPaint) {
            ds.color = ContextCompat.getColor(this@VipPaywallActivity, com.talrirel.battery.animation.AppResources.color.vip_pink)
            ds.isUnderlineText = true
        }
    }

    // endregion

    // region Billing

    private fun setupBilling() {
        // The listener receives results of launchBillingFlow: on OK each purchase goes to
        // onPurchase, a cancel is logged, and other response codes are ignored.
        billingClient = BillingClient.newBuilder(this)
            .enablePendingPurchases(PendingPurchasesParams.newBuilder().enableOneTimeProducts().build())
            .setListener { result, purchases ->
                if (result.responseCode == BillingClient.BillingResponseCode.OK && purchases != null) {
                    purchases.forEach { onPurchase(it) }
                } else if (result.responseCode == BillingClient.BillingResponseCode.USER_CANCELED) {
                    FirebaseAnalyticsUtils.logClickEvent(this, "vip_purchase_cancelled", null)
                }
            }
            .build()

        billingClient?.startConnection(object : BillingClientStateListener {
            // A disconnect is only logged, with no reconnect, and launchPurchase later checks
            // isReady before querying again.
            override fun onBillingServiceDisconnected() {
                Log.w(TAG, "Billing disconnected")
            }

            override fun onBillingSetupFinished(billingResult: BillingResult) {
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    // Both the product query and the restore start only after a successful setup.
                    queryVipProduct()
                    restoreExisting()
                } else {
                    Log.w(TAG, "Billing setup: ${billingResult.debugMessage}")
                }
            }
        })
    }

    /**
     * onReady runs only after a successful query, on the UI thread while the activity is alive, so
     * on failure a pending purchase tap is dropped.
     */
    private fun queryVipProduct(onReady: (() -> Unit)? = null) {
        val params = QueryProductDetailsParams.newBuilder()
            .setProductList(listOf(
                QueryProductDetailsParams.Product.newBuilder()
                    .setProductId(VipPlan.sku)
                    .setProductType(BillingClient.ProductType.SUBS)
                    .build()
            )).build()

        billingClient?.queryProductDetailsAsync(params) { result, r: QueryProductDetailsResult ->
            val resolved = r.productDetailsList?.firstOrNull()
            if (result.responseCode == BillingClient.BillingResponseCode.OK && resolved != null) {
                productDetails = resolved
                // The displayed price is then read back from VipPlan's cache, not from resolved
                // directly.
                VipPlan.rememberPrice(resolved)
                runOnUiThread {
                    // The query can complete after the user has left, so the views are not touched
                    // once the activity is finishing or destroyed.
                    if (isFinishing || isDestroyed) return@runOnUiThread
                    bindStaticTexts(VipPlan.cachedWeeklyPrice)
                    // The trial badge and the button label both follow whether the chosen offer
                    // includes a free trial.
                    val hasTrial = VipPlan.hasFreeTrial(VipPlan.pickOffer(resolved))
                    binding.tvVipTrialBadge.isVisible = hasTrial
                    binding.tvVipCta.setText(
                        if (hasTrial) com.talrirel.battery.animation.AppResources.string.vip_start_trial
                        else com.talrirel.battery.animation.AppResources.string.vip_subscribe_now
                    )
                    onReady?.invoke()
                }
            } else {
                Log.w(TAG, "VIP product ${VipPlan.sku} not available: ${result.debugMessage}")
            }
        }
    }

    private fun launchPurchase() {
        val details = productDetails
        if (details == null) {
            val client = billingClient
            // Without a ready client there is nothing to query, so the user sees the not-available
            // toast.
            if (client == null || !client.isReady) {
                Toast.makeText(this, getString(com.talrirel.battery.animation.AppResources.string.subscription_not_available), Toast.LENGTH_SHORT).show()
                return
            }
            // The product is fetched first, and the flow starts from the callback only if details
            // were stored.
            queryVipProduct { productDetails?.let { startBillingFlow(it) } }
            return
        }
        startBillingFlow(details)
    }

    private fun startBillingFlow(details: ProductDetails) {
        // Guards the case where this runs from a query callback after the screen has closed.
        if (isFinishing || isDestroyed) return
        val offer = VipPlan.pickOffer(details)
        val offerToken = offer?.offerToken
        // A subscription flow needs an offer token, so a missing or blank one ends here with a
        // toast.
        if (offerToken.isNullOrBlank()) {
            Toast.makeText(this, getString(com.talrirel.battery.animation.AppResources.string.subscription_not_available), Toast.LENGTH_SHORT).show()
            return
        }
        val flowParams = BillingFlowParams.newBuilder()
            .setProductDetailsParamsList(listOf(
                BillingFlowParams.ProductDetailsParams.newBuilder()
                    .setProductDetails(details)
                    .setOfferToken(offerToken)
                    .build()
            )).build()
        try {
            // The returned result is not read, and the outcome arrives through the purchases
            // listener instead.
            billingClient?.launchBillingFlow(this, flowParams)
        } catch (e: Exception) {
            Log.w(TAG, "launchBillingFlow failed: ${e.message}", e)
        }
    }

    private fun restoreExisting() {
        val params = QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.SUBS).build()
        billingClient?.queryPurchasesAsync(params) { result, purchases ->
            if (result.responseCode == BillingClient.BillingResponseCode.OK) {
                // Only owned subscriptions that include the VIP sku are restored.
                purchases.filter { it.products.contains(VipPlan.sku) }.forEach { onPurchase(it, isRestore = true) }
            }
        }
    }

    private fun onPurchase(purchase: Purchase, isRestore: Boolean = false) {
        // Purchases in any state other than PURCHASED, such as pending ones, are ignored.
        if (purchase.purchaseState != Purchase.PurchaseState.PURCHASED) return
        // An unacknowledged purchase unlocks only after an OK acknowledgement, so a failed
        // acknowledgement leaves the user locked.
        if (!purchase.isAcknowledged) {
            val params = AcknowledgePurchaseParams.newBuilder()
                .setPurchaseToken(purchase.purchaseToken).build()
            billingClient?.acknowledgePurchase(params) { ack ->
                if (ack.responseCode == BillingClient.BillingResponseCode.OK) unlockVip(purchase, isRestore)
            }
        } else {
            unlockVip(purchase, isRestore)
        }
    }

    private fun unlockVip(purchase: Purchase, isRestore: Boolean) {
        // Falls back to the VIP sku when the purchase lists no products.
        val sku = purchase.products.firstOrNull() ?: VipPlan.sku

        if (!isRestore) {
            // Revenue is tracked only for new purchases, with micros divided by a million, so
            // 4990000 is reported as 4.99.
            val phase = VipPlan.recurringPhase(productDetails?.let { VipPlan.pickOffer(it) })
            if (phase != null) {
                TikTokAnalyticsUtils.trackPurchase(
                    sku,
                    phase.priceAmountMicros / 1_000_000.0,
                    phase.priceCurrencyCode
                )
            }
        }

        // Billing callbacks may arrive off the main thread, so preference, toast and finish run on
        // the UI thread.
        runOnUiThread {
            preferences.setVipUser(true)
            FirebaseAnalyticsUtils.logClickEvent(this, if (isRestore) "vip_restored" else "vip_purchased_$source", null)
            Toast.makeText(this, getString(com.talrirel.battery.animation.AppResources.string.vip_unlocked), Toast.LENGTH_LONG).show()
            setResult(RESULT_OK)
            finish()
        }
    }

    // endregion

    companion object {
        private const val TAG = "VipPaywall"
        private const val EXTRA_SOURCE = "source"
        /**
         * Starts the paywall with the caller's source tag, the only way the source extra is set
         * here.
         */
        fun open(context: Context, source: String) {
            context.startActivity(Intent(context, VipPaywallActivity::class.java).putExtra(EXTRA_SOURCE, source))
        }
    }
}
