/*
 * The classic Pro paywall: weekly, yearly and lifetime plans over a muted looping video. Continue
 * buys the chosen plan through Play Billing; the price line shows the chosen plan's price from its
 * product details, and the status line says how the purchase went. Pro is set only once Play has
 * acknowledged a purchase; an "already owned" answer restores the owned purchase. Close and back
 * leave through an interstitial. Its dispatchers (ProClickListener, ProPurchaseListener,
 * ProActionRunner, ProActivityRunnable, ProInvoker) reach the static handlers below.
 */
package com.talrirel.battery.animation.activity

import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.PlayerView
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.QueryProductDetailsParams
import com.talrirel.battery.animation.BaseActivity
import com.talrirel.battery.animation.R
import com.talrirel.battery.animation.ads.AdManagerNew
import com.talrirel.battery.animation.utils.AnimationUtils
import com.talrirel.battery.animation.utils.FirebaseAnalyticsUtils
import com.talrirel.battery.animation.utils.ProPlans
import com.talrirel.battery.animation.utils.SilentPreviewRenderersFactory

/**
 * The billing client is made in onCreate, after the views. Its setup result decides whether
 * continue is enabled, and once setup succeeds two product-detail queries fill products by id.
 * selectedPlan is the key into products for both the price line and the flow that continue
 * launches. Billing callbacks are posted back to the main thread with runOnUiThread and a numeric
 * code, because they touch views. The header video lives from onStart to onStop, and the billing
 * connection is closed in onDestroy.
 */
class ProActivity : BaseActivity() {

    private var billingClient: BillingClient? = null
    /**
     * One listener object serves as the client's purchase-update listener and also receives both
     * restore queries in restore.
     */
    private val purchaseListener = ProPurchaseListener(this)
    // Product details by product id, as the store answers them.
    private val products = HashMap<String, ProductDetails>()
    /**
     * Yearly is preselected; selectPlan in onCreate applies it to the cards.
     */
    private var selectedPlan = ProPlans.YEARLY
    /**
     * Null while the screen is stopped. initPlayer and releasePlayer create and clear it as a
     * pair.
     */
    private var player: ExoPlayer? = null

    private lateinit var plans: Map<String, TextView>
    private lateinit var priceText: TextView
    private lateinit var messageText: TextView
    private lateinit var continueButton: View

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_pro)
        FirebaseAnalyticsUtils.logScreenView(this, "screen_pro")

        // Maps each product id to its card, so selectPlan can mark the chosen card by comparing
        // ids.
        plans = mapOf(
            ProPlans.WEEKLY to findViewById(R.id.viewWeekly),
            ProPlans.YEARLY to findViewById(R.id.viewYearly),
            ProPlans.LIFETIME to findViewById(R.id.viewMonthly)
        )
        priceText = findViewById(R.id.tvDesc)
        messageText = findViewById(R.id.tvMessage)
        continueButton = findViewById(R.id.buyNow)

        findViewById<View>(R.id.tvClose).setOnClickListener(ProClickListener(this, 0))
        continueButton.setOnClickListener(ProClickListener(this, 1))
        plans.getValue(ProPlans.WEEKLY).setOnClickListener(ProClickListener(this, 2))
        plans.getValue(ProPlans.YEARLY).setOnClickListener(ProClickListener(this, 3))
        plans.getValue(ProPlans.LIFETIME).setOnClickListener(ProClickListener(this, 4))
        findViewById<View>(R.id.tvPremiumPrivacyPolicy).setOnClickListener(ProClickListener(this, 5))
        findViewById<View>(R.id.tvPremiumTermOfUse).setOnClickListener(ProClickListener(this, 6))
        // This must run after the lookups above because it reads plans and priceText. products is
        // still empty at this point, so the price line shows the loading text.
        selectPlan(selectedPlan)

        // A callback that is always enabled sends system back through the same interstitial as
        // close.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                leave("back", ProInvoker(this@ProActivity, 1))
            }
        })
        // Runs after every view is found, because its callbacks write to continueButton and
        // messageText.
        setupBilling()
    }

    override fun onStart() {
        super.onStart()
        // The player is built on each start and released on each stop, so the video does not
        // decode while the screen is hidden.
        initPlayer()
    }

    override fun onStop() {
        releasePlayer()
        super.onStop()
    }

    override fun onDestroy() {
        billingClient?.endConnection()
        super.onDestroy()
    }

    private fun initPlayer() {
        // This guard keeps a second start from making a second player while one already exists.
        if (player != null) return
        val exoPlayer = ExoPlayer.Builder(this, SilentPreviewRenderersFactory(this)).build()
        player = exoPlayer
        findViewById<PlayerView>(R.id.playerHeader).player = exoPlayer
        // The video is the app's raw resource, addressed through an android.resource URI built
        // from the package name.
        exoPlayer.setMediaItem(MediaItem.fromUri(Uri.parse("android.resource://$packageName/${R.raw.video_splash}")))
        exoPlayer.volume = 0f
        // The video starts again each time it ends.
        exoPlayer.addListener(object : Player.Listener {
            override fun onPlaybackStateChanged(playbackState: Int) {
                if (playbackState == Player.STATE_ENDED) runOnUiThread(ProActionRunner(this@ProActivity, 8))
            }
        })
        exoPlayer.prepare()
        exoPlayer.play()
    }

    private fun releasePlayer() {
        // The view is detached before release, so it never holds a released player.
        findViewById<PlayerView>(R.id.playerHeader).player = null
        player?.release()
        player = null
    }

    private fun setupBilling() {
        val client = ProPlans.newClient(this, purchaseListener)
        billingClient = client
        client.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                // A failed setup and a later disconnect both lead to the same unavailable state.
                // Products are queried only after a successful setup.
                if (billingResult.responseCode != BillingClient.BillingResponseCode.OK) {
                    runOnUiThread(ProActionRunner(this@ProActivity, 1))
                    return
                }
                runOnUiThread(ProActionRunner(this@ProActivity, 0))
                // The two groups are asked separately. Each answer arrives on its own, so one
                // group's prices can show while the other is still loading or has failed.
                queryProducts(client, ProPlans.detailsQuery(ProPlans.WEEKLY, ProPlans.YEARLY))
                queryProducts(client, ProPlans.detailsQuery(ProPlans.LIFETIME))
            }

            override fun onBillingServiceDisconnected() {
                runOnUiThread(ProActionRunner(this@ProActivity, 1))
            }
        })
    }

    private fun queryProducts(client: BillingClient, query: QueryProductDetailsParams) {
        // The answer can arrive off the main thread, so every view update from it goes through
        // runOnUiThread.
        client.queryProductDetailsAsync(query) { result, details ->
            if (result.responseCode != BillingClient.BillingResponseCode.OK) {
                runOnUiThread(ProActivityRunnable(this, result.debugMessage, 1))
                return@queryProductDetailsAsync
            }
            // Each answer adds to the shared map, and a product id that is already there is
            // replaced.
            details.productDetailsList.forEach { products[it.productId] = it }
            // The price line is refreshed after every answer. If the selected plan's group has not
            // answered yet, it still shows the loading text.
            runOnUiThread(ProActivityRunnable(this, selectedPrice(), 0))
        }
    }

    /**
     * Example: with yearly selected and only weekly loaded, products has no yearly entry, so the
     * loading string is shown.
     */
    private fun selectedPrice(): String =
        products[selectedPlan]?.let { ProPlans.price(it) } ?: getString(R.string.vip_price_loading)

    private fun selectPlan(productId: String) {
        selectedPlan = productId
        plans.forEach { (id, view) ->
            view.setBackgroundResource(if (id == productId) R.drawable.bg_plan_selected else R.drawable.bg_plan_unselected)
        }
        showPrice(this, selectedPrice())
    }

    /**
     * The tag names the event, as in "click_pro_close". onDismiss runs after the interstitial,
     * whether or not one was shown.
     */
    private fun leave(tag: String, onDismiss: ProInvoker) {
        FirebaseAnalyticsUtils.logClickEvent(this, "click_pro_$tag")
        @Suppress("UNCHECKED_CAST")
        AdManagerNew.showAdCase1(this, AnimationUtils.paywallId, "fullscreen_pro_$tag", true, onDismiss as (Boolean) -> Unit)
    }

    // Pro comes only from a purchase Play has acknowledged; the status line says how it ended.
    private fun settle(purchase: Purchase, restored: Boolean) {
        // Without a client there is nothing to acknowledge against, so the purchase is left alone.
        val client = billingClient ?: return
        // The details of the purchase's first product are passed, or null if they have not loaded.
        // If pro is false the code is 5 for both new and restored purchases; otherwise it is 7 for
        // a restored purchase and 2 for a new one.
        ProPlans.settle(this, client, purchase, products[purchase.products.firstOrNull()]) { pro ->
            runOnUiThread(ProActionRunner(this, if (!pro) 5 else if (restored) 7 else 2))
        }
    }

    private fun restore() {
        val client = billingClient ?: return
        // Both product types are queried, and each answer reaches purchaseListener on its own.
        client.queryPurchasesAsync(ProPlans.purchasesQuery(BillingClient.ProductType.INAPP), purchaseListener)
        client.queryPurchasesAsync(ProPlans.purchasesQuery(BillingClient.ProductType.SUBS), purchaseListener)
    }

    private fun finishPro(message: Int) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show()
        // RESULT_OK tells the opening screen that the purchase went through before this screen
        // closes.
        setResult(RESULT_OK)
        finish()
    }

    companion object {
        private const val TAG = "ProActivity"

        @JvmStatic
        fun onCloseClick(activity: ProActivity, view: View) {
            activity.leave("close", ProInvoker(activity, 0))
        }

        @JvmStatic
        fun onContinueClick(activity: ProActivity, view: View) {
            FirebaseAnalyticsUtils.logClickEvent(activity, "click_pro_continue_${activity.selectedPlan}")
            val client = activity.billingClient
            // params stays null until the selected plan's details have arrived.
            val params = activity.products[activity.selectedPlan]?.let { ProPlans.flowParams(it) }
            // With no client, a disconnected client or missing details, only the status line
            // changes and no flow is launched.
            if (client == null || !client.isReady || params == null) {
                showMessage(activity, activity.getString(R.string.subscription_not_available))
                return
            }
            // The outcome comes back through purchaseListener as onPurchasesUpdated.
            client.launchBillingFlow(activity, params)
        }

        @JvmStatic
        fun onWeeklyPlanClick(activity: ProActivity, view: View) = activity.selectPlan(ProPlans.WEEKLY)

        @JvmStatic
        fun onYearlyPlanClick(activity: ProActivity, view: View) = activity.selectPlan(ProPlans.YEARLY)

        @JvmStatic
        fun onLifetimePlanClick(activity: ProActivity, view: View) = activity.selectPlan(ProPlans.LIFETIME)

        @JvmStatic
        fun onPrivacyClick(activity: ProActivity, view: View) {
            AnimationUtils.openUrl(activity, activity.getString(R.string.privacy_policy_url))
        }

        @JvmStatic
        fun onTermsClick(activity: ProActivity, view: View) {
            AnimationUtils.openUrl(activity, activity.getString(R.string.terms_of_service_url))
        }

        // The interstitial after close or back has ended (shown or not).
        @JvmStatic
        fun onDismissResult(activity: ProActivity, shown: Boolean): Any {
            activity.finish()
            return Unit
        }

        @JvmStatic
        fun onBackResult(activity: ProActivity, shown: Boolean): Any {
            activity.finish()
            return Unit
        }

        @JvmStatic
        fun onPurchasesUpdated(activity: ProActivity, result: BillingResult, purchases: List<Purchase>?) {
            when (result.responseCode) {
                // purchases may be null even when the result is OK, so orEmpty avoids a null loop.
                BillingClient.BillingResponseCode.OK -> purchases.orEmpty().forEach {
                    // Only purchases that pass isBoughtPro are settled, and pending ones only
                    // update the status line. Purchases in any other state are skipped.
                    if (ProPlans.isBoughtPro(it)) activity.settle(it, restored = false)
                    else if (it.purchaseState == Purchase.PurchaseState.PENDING) activity.runOnUiThread(ProActionRunner(activity, 3))
                }
                BillingClient.BillingResponseCode.USER_CANCELED -> activity.runOnUiThread(ProActionRunner(activity, 4))
                // Play says the product is owned, so the status line says so and both product
                // types are queried. Owned purchases then come back through onPurchasesQueried and
                // are settled as restored.
                BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED -> {
                    activity.runOnUiThread(ProActionRunner(activity, 6))
                    activity.restore()
                }
                else -> activity.runOnUiThread(ProActionRunner(activity, 5))
            }
        }

        @JvmStatic
        fun onPurchasesQueried(activity: ProActivity, result: BillingResult, purchases: List<Purchase>) {
            // A failed query ends here with no status message.
            if (result.responseCode != BillingClient.BillingResponseCode.OK) return
            // Each qualifying purchase is settled on its own, with restored set to true.
            purchases.filter { ProPlans.isBoughtPro(it) }.forEach { activity.settle(it, restored = true) }
        }

        @JvmStatic
        fun showPrice(activity: ProActivity, text: String) {
            activity.priceText.text = text
        }

        @JvmStatic
        fun showError(activity: ProActivity, text: String) {
            // Unlike showMessage, billing errors are also written to the log under TAG.
            Log.w(TAG, "Billing: $text")
            activity.messageText.text = text
        }

        @JvmStatic
        fun showMessage(activity: ProActivity, text: String) {
            activity.messageText.text = text
        }

        @JvmStatic
        fun showBillingReady(activity: ProActivity) {
            activity.continueButton.isEnabled = true
        }

        @JvmStatic
        fun showBillingUnavailable(activity: ProActivity) {
            // Continue stays disabled from here until showBillingReady runs again.
            activity.continueButton.isEnabled = false
            showMessage(activity, activity.getString(R.string.pro_billing_unavailable))
        }

        @JvmStatic
        fun showPurchaseCompleted(activity: ProActivity) = activity.finishPro(R.string.subscribed_to_plan)

        @JvmStatic
        fun showPurchasePending(activity: ProActivity) =
            showMessage(activity, activity.getString(R.string.pro_purchase_pending))

        @JvmStatic
        fun showPurchaseCancelled(activity: ProActivity) =
            showMessage(activity, activity.getString(R.string.pro_purchase_cancelled))

        @JvmStatic
        fun showPurchaseFailed(activity: ProActivity) =
            showMessage(activity, activity.getString(R.string.pro_purchase_failed))

        @JvmStatic
        fun showAlreadyOwned(activity: ProActivity) =
            showMessage(activity, activity.getString(R.string.pro_already_owned))

        @JvmStatic
        fun showRestoreResult(activity: ProActivity) = activity.finishPro(R.string.restore_successfully)

        @JvmStatic
        fun restartPlayback(activity: ProActivity) {
            // While the screen is stopped the player is null, so nothing restarts.
            activity.player?.run {
                seekTo(0)
                play()
            }
        }
    }
}
