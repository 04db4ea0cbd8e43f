/*
 * The onboarding's classic Pro paywall (proFragment in nav_graph): weekly, yearly and lifetime
 * plans over a muted looping video, the chosen plan's price from its product details, continue,
 * privacy and terms. Pro is set only once Play has acknowledged a purchase. On close (through an
 * interstitial), back, or after a purchase it goes on to the intro, the language screen or the main
 * shell (action_pro_to_*), as the splash would have. Its dispatchers (ProFragmentClickListener,
 * ProFragmentRunnable, ProFragmentBillingListener, AdShowRunnable and ActionDispatcher's
 * acknowledgement) reach the static handlers below.
 */
package com.talrirel.battery.animation.main

import com.talrirel.battery.animation.activity.ActionDispatcher
import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.activity.addCallback
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.PlayerView
import androidx.navigation.fragment.findNavController
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.QueryProductDetailsParams
import com.talrirel.battery.animation.R
import com.talrirel.battery.animation.ads.AdManagerNew
import com.talrirel.battery.animation.ads.AdShowRunnable
import com.talrirel.battery.animation.ads.RemoteConfigManager
import com.talrirel.battery.animation.utils.AnimationUtils
import com.talrirel.battery.animation.utils.AppPreferences
import com.talrirel.battery.animation.utils.FirebaseAnalyticsUtils
import com.talrirel.battery.animation.utils.ProPlans
import com.talrirel.battery.animation.utils.SilentPreviewRenderersFactory
import com.talrirel.battery.animation.utils.VipPlan

/**
 * The paywall's state moves in one direction: onViewCreated binds the views and opens billing, the
 * product-details answers fill products, and selectedPlan picks which entry drives the price line
 * and the purchase. A purchase or a restore goes through settle and unlocked to goNext, and the
 * leaving flag lets only one navigation happen.
 */
class ProFragment : Fragment(R.layout.fragment_pro) {

    /**
     * Null before setupBilling and again after onDestroyView, so restore and continue do nothing
     * or show a message once the view is gone.
     */
    private var billingClient: BillingClient? = null
    /**
     * The same listener object is passed to the client when it is built and to each
     * queryPurchasesAsync in restore.
     */
    private val billingListener = ProFragmentBillingListener(this)
    /**
     * Keyed by productId and filled by two separate queries that can answer in either order. A
     * plan whose entry is still missing shows the loading text, and continue reports it as not
     * available.
     */
    private val products = HashMap<String, ProductDetails>()
    /**
     * Yearly is preselected; onViewCreated highlights it through selectPlan.
     */
    private var selectedPlan = ProPlans.YEARLY
    /**
     * Created in runInitTask and released in onStop, so it exists only while the fragment is
     * started.
     */
    private var player: ExoPlayer? = null
    /**
     * Set by the first goNext. A later close, back or purchase callback then cannot navigate a
     * second time.
     */
    private var leaving = false

    /**
     * Maps each product id to its plan row, so selectPlan can restyle all rows in one loop.
     */
    private lateinit var plans: Map<String, TextView>
    private lateinit var priceText: TextView
    private lateinit var trialText: TextView
    private lateinit var messageText: TextView

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        FirebaseAnalyticsUtils.logScreenView(this, "screen_pro_onboarding")
        // The lifetime plan is bound to the row whose id is viewMonthly.
        plans = mapOf(
            ProPlans.WEEKLY to view.findViewById(R.id.viewWeekly),
            ProPlans.YEARLY to view.findViewById(R.id.viewYearly),
            ProPlans.LIFETIME to view.findViewById(R.id.viewMonthly)
        )
        priceText = view.findViewById(R.id.tvDesc)
        trialText = view.findViewById(R.id.tvSubtitle)
        messageText = view.findViewById(R.id.tvMessage)

        view.findViewById<View>(R.id.tvClose).setOnClickListener(ProFragmentClickListener(this, 0))
        view.findViewById<View>(R.id.buyNow).setOnClickListener(ProFragmentClickListener(this, 1))
        plans.getValue(ProPlans.WEEKLY).setOnClickListener(ProFragmentClickListener(this, 2))
        plans.getValue(ProPlans.YEARLY).setOnClickListener(ProFragmentClickListener(this, 3))
        plans.getValue(ProPlans.LIFETIME).setOnClickListener(ProFragmentClickListener(this, 4))
        view.findViewById<View>(R.id.tvPremiumPrivacyPolicy).setOnClickListener(ProFragmentClickListener(this, 5))
        view.findViewById<View>(R.id.tvPremiumTermOfUse).setOnClickListener(ProFragmentClickListener(this, 6))
        // Runs before billing starts, so the default row is highlighted and the price shows the
        // loading text while products is still empty.
        selectPlan(selectedPlan)

        // The callback is tied to the view's lifecycle and goes away with the view. Back takes the
        // same path as close, so an interstitial may come first.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) { leave("back") }
        // Called last because its callbacks write to priceText and messageText, which must already
        // be bound.
        setupBilling()
    }

    override fun onStart() {
        super.onStart()
        // The player starts once the view is laid out.
        view?.post(ProFragmentRunnable(this, 0))
    }

    override fun onStop() {
        // Pairs with the post in onStart: each start builds a new player and each stop frees it.
        releasePlayer()
        super.onStop()
    }

    override fun onDestroyView() {
        // Nulling the field after ending the connection makes later clicks fall into their "not
        // available" branches instead of using a closed client.
        billingClient?.endConnection()
        billingClient = null
        super.onDestroyView()
    }

    private fun releasePlayer() {
        // The player is detached from the PlayerView before it is released, so the view never
        // holds a released player.
        view?.findViewById<PlayerView>(R.id.playerHeader)?.player = null
        player?.release()
        player = null
    }

    private fun setupBilling() {
        // The listener given here receives the results of launchBillingFlow.
        val client = ProPlans.newClient(requireContext(), billingListener)
        billingClient = client
        client.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                // On failure nothing is queried, so products stays empty and the price keeps the
                // loading text under the message.
                if (billingResult.responseCode != BillingClient.BillingResponseCode.OK) {
                    showMessage(R.string.pro_billing_unavailable)
                    return
                }
                // Weekly and yearly share one query and lifetime has its own. Each answer fills
                // products and refreshes the price by itself.
                queryProducts(client, ProPlans.detailsQuery(ProPlans.WEEKLY, ProPlans.YEARLY))
                queryProducts(client, ProPlans.detailsQuery(ProPlans.LIFETIME))
            }

            // Only a message is shown; nothing here reconnects, so later purchases fail the
            // isReady check.
            override fun onBillingServiceDisconnected() = showMessage(R.string.pro_billing_unavailable)
        })
    }

    private fun queryProducts(client: BillingClient, query: QueryProductDetailsParams) {
        client.queryProductDetailsAsync(query) { result, details ->
            if (result.responseCode != BillingClient.BillingResponseCode.OK) return@queryProductDetailsAsync
            details.productDetailsList.forEach { products[it.productId] = it }
            // The answer may come off the main thread and after the view is gone, hence the hop to
            // the UI thread and the view check.
            activity?.runOnUiThread { if (view != null) showSelectedPrice() }
        }
    }

    /**
     * Keeps selectedPlan and the row highlight together, then refreshes the price for the new
     * plan.
     */
    private fun selectPlan(productId: String) {
        selectedPlan = productId
        plans.forEach { (id, view) ->
            view.setBackgroundResource(if (id == productId) R.drawable.bg_plan_selected else R.drawable.bg_plan_unselected)
        }
        showSelectedPrice()
    }

    // A subscription shows its recurring price and whether it opens with a free trial; the
    // lifetime plan its one-time price.
    private fun showSelectedPrice() {
        val details = products[selectedPlan]
        val offer = details?.let { VipPlan.pickOffer(it) }
        // When details is still missing, offer is null too, and the code takes the fallback branch
        // below unless recurringPhase returns a phase for null.
        val phase = VipPlan.recurringPhase(offer)
        if (phase != null) {
            // Run at once on the calling thread, not posted; both callers are already on the UI
            // thread.
            AdShowRunnable(this, priceText, phase, VipPlan.hasFreeTrial(offer), trialText, 2).run()
            return
        }
        // Fallback: the one-time price from ProPlans.price, or the loading text while details is
        // null. The trial note is hidden either way.
        priceText.text = details?.let { ProPlans.price(it) } ?: getString(R.string.vip_price_loading)
        trialText.isVisible = false
    }

    private fun showMessage(message: Int) {
        // Billing callbacks call this from any thread, possibly after the view is destroyed.
        activity?.runOnUiThread { if (view != null) messageText.setText(message) }
    }

    private fun leave(tag: String) {
        // The tag ("close" or "back") is added to both the click event name and the ad placement
        // name.
        FirebaseAnalyticsUtils.logClickEvent(this, "click_pro_onboarding_$tag")
        AdManagerNew.showAdCase1(requireActivity(), AnimationUtils.paywallId, "fullscreen_pro_onboarding_$tag", true) {
            // Navigation happens only when the ad flow calls back, whether or not an ad was shown.
            goNext()
        }
    }

    private fun goNext() {
        // The ad or billing callback can arrive after the fragment is detached or after a purchase
        // already moved on.
        if (!isAdded || leaving) return
        leaving = true
        // Every route carries isFromFlow = true to the next screen.
        findNavController().navigate(
            nextAction(
                requireContext(), arguments, R.id.action_pro_to_intro, R.id.action_pro_to_language, R.id.action_pro_to_main
            ),
            bundleOf("isFromFlow" to true)
        )
    }

    // Pro comes only from a purchase Play has acknowledged (see onPurchaseAcknowledged).
    private fun settle(purchase: Purchase) {
        // Already acknowledged, as with a restored purchase: recorded with isNew = false and
        // unlocked at once. The product details may be null if that query has not answered yet.
        if (purchase.isAcknowledged) {
            ProPlans.onAcknowledged(requireContext(), purchase, products[purchase.products.firstOrNull()], isNew = false)
            unlocked()
            return
        }
        // Otherwise Play is asked to acknowledge it, and Pro is granted only in
        // onPurchaseAcknowledged. With the client already null, nothing happens.
        billingClient?.acknowledgePurchase(ProPlans.acknowledgeParams(purchase), ActionDispatcher(6, this, purchase))
    }

    private fun unlocked() {
        activity?.runOnUiThread {
            if (!isAdded) return@runOnUiThread
            // The toast and navigation run on the UI thread because acknowledgement callbacks may
            // come from another thread.
            Toast.makeText(requireContext(), R.string.subscribed_to_plan, Toast.LENGTH_LONG).show()
            goNext()
        }
    }

    private fun restore() {
        // With no client, restore is silently skipped.
        val client = billingClient ?: return
        // One-time and subscription purchases are queried separately. Each result goes through
        // handleQueryPurchasesResponse, and leaving keeps navigation to once.
        client.queryPurchasesAsync(ProPlans.purchasesQuery(BillingClient.ProductType.INAPP), billingListener)
        client.queryPurchasesAsync(ProPlans.purchasesQuery(BillingClient.ProductType.SUBS), billingListener)
    }

    companion object {

        /**
         * Where the onboarding goes after the paywall. The paywall an onboarding screen opened
         * (IntroFragment.ARG_FROM_INTRO) goes on to the main shell; the one the splash opened routes
         * as the splash does: on the first run the intro, else the language screen, else the main
         * shell; later runs take the language screen first only in flow case 1, else the intro
         * when it is on.
         */
        @JvmStatic
        fun nextAction(context: Context, arguments: Bundle?, intro: Int, language: Int, main: Int): Int {
            // Both flags are read on each call, so the route follows the current remote config.
            val onboarding = RemoteConfigManager.isOnboardingScreenEnabled
            val languageOn = RemoteConfigManager.isLanguageScreenEnabled
            return when {
                // Example: an onboarding screen opened the paywall (ARG_FROM_INTRO true), so the
                // result is main whatever the flags say.
                arguments?.getBoolean(IntroFragment.ARG_FROM_INTRO) == true -> main
                AppPreferences.getInstance(context).isFirstRun ->
                    if (onboarding) intro else if (languageOn) language else main
                // Example: not the first run, flow case 1, language screen on and not yet shown
                // from language gives language; the same with flow case 2 and onboarding on gives
                // intro.
                AnimationUtils.secondOpenFlowCase == 1 ->
                    if (languageOn && !AnimationUtils.isFromLanguageShowed) language else main
                onboarding -> intro
                else -> main
            }
        }

        // Close.
        @JvmStatic
        fun onCloseClick(fragment: ProFragment, view: View) = fragment.leave("close")

        // Continue: buys the chosen plan.
        @JvmStatic
        fun onContinueClick(fragment: ProFragment, view: View) {
            // The event name ends with the selected product id, so each plan is counted apart.
            FirebaseAnalyticsUtils.logClickEvent(fragment, "click_pro_onboarding_continue_${fragment.selectedPlan}")
            val client = fragment.billingClient
            val params = fragment.products[fragment.selectedPlan]?.let { ProPlans.flowParams(it) }
            // Blocked when the client is gone, not connected, or the selected plan's details have
            // not arrived.
            if (client == null || !client.isReady || params == null) {
                fragment.showMessage(R.string.subscription_not_available)
                return
            }
            // The outcome arrives later through the client's purchases listener into
            // handlePurchasesUpdated.
            client.launchBillingFlow(fragment.requireActivity(), params)
        }

        @JvmStatic
        fun onWeeklyClick(fragment: ProFragment, view: View) = fragment.selectPlan(ProPlans.WEEKLY)

        @JvmStatic
        fun onYearlyClick(fragment: ProFragment, view: View) = fragment.selectPlan(ProPlans.YEARLY)

        @JvmStatic
        fun onLifetimeClick(fragment: ProFragment, view: View) = fragment.selectPlan(ProPlans.LIFETIME)

        // Privacy policy.
        @JvmStatic
        fun onPrivacyPolicyClick(fragment: ProFragment, view: View) {
            AnimationUtils.openUrl(fragment.requireContext(), fragment.getString(R.string.privacy_policy_url))
        }

        // Terms of service.
        @JvmStatic
        fun onTermsClick(fragment: ProFragment, view: View) {
            AnimationUtils.openUrl(fragment.requireContext(), fragment.getString(R.string.terms_of_service_url))
        }

        // Starts the background video.
        @JvmStatic
        fun runInitTask(fragment: ProFragment) {
            // The posted runnable can run after the view is destroyed; then there is nothing to
            // attach.
            val playerView = fragment.view?.findViewById<PlayerView>(R.id.playerHeader) ?: return
            // A second post during one start must not build a second player.
            if (fragment.player != null) return
            val context = fragment.requireContext()
            val exoPlayer = ExoPlayer.Builder(context, SilentPreviewRenderersFactory(context)).build()
            fragment.player = exoPlayer
            playerView.player = exoPlayer
            // The video is read from the app's raw resources through an android.resource URI.
            exoPlayer.setMediaItem(MediaItem.fromUri(Uri.parse("android.resource://${context.packageName}/${R.raw.video_splash}")))
            // The video is muted.
            exoPlayer.volume = 0f
            // The video starts again each time it ends.
            exoPlayer.addListener(object : Player.Listener {
                override fun onPlaybackStateChanged(playbackState: Int) {
                    // The restart is posted to the view's queue instead of seeking inside the
                    // state callback.
                    if (playbackState == Player.STATE_ENDED) playerView.post(ProFragmentRunnable(fragment, 1))
                }
            })
            exoPlayer.prepare()
            exoPlayer.play()
        }

        @JvmStatic
        fun runPlayerTask(fragment: ProFragment) {
            // After onStop has released the player, this does nothing.
            fragment.player?.run {
                seekTo(0)
                play()
            }
        }

        // The chosen subscription's price, and the free-trial note when its offer opens with one.
        @JvmStatic
        fun showPricingPhase(
            fragment: ProFragment, priceView: TextView, phase: ProductDetails.PricingPhase, freeTrial: Boolean, trialView: TextView
        ) {
            priceView.text = phase.formattedPrice
            trialView.isVisible = freeTrial
            // The trial text is set even while hidden, so it is current when a trial offer shows
            // it.
            trialView.text = fragment.getString(R.string.free_trial_template, phase.formattedPrice)
        }

        @JvmStatic
        fun handlePurchasesUpdated(fragment: ProFragment, result: BillingResult, purchases: List<Purchase>?) {
            when (result.responseCode) {
                // On OK, a Pro purchase is settled and a pending one only gets a message. Any
                // other purchase is passed over.
                BillingClient.BillingResponseCode.OK -> purchases.orEmpty().forEach {
                    if (ProPlans.isBoughtPro(it)) fragment.settle(it)
                    else if (it.purchaseState == Purchase.PurchaseState.PENDING) fragment.showMessage(R.string.pro_purchase_pending)
                }
                BillingClient.BillingResponseCode.USER_CANCELED -> fragment.showMessage(R.string.pro_purchase_cancelled)
                BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED -> {
                    fragment.showMessage(R.string.pro_already_owned)
                    // An owned item is recovered by querying existing purchases, which then settle
                    // as already acknowledged or get acknowledged.
                    fragment.restore()
                }
                else -> fragment.showMessage(R.string.pro_purchase_failed)
            }
        }

        @JvmStatic
        fun handleQueryPurchasesResponse(fragment: ProFragment, result: BillingResult, purchases: List<Purchase>) {
            // A failed query is ignored without a message, and restore gives no feedback when
            // nothing is owned.
            if (result.responseCode != BillingClient.BillingResponseCode.OK) return
            purchases.filter { ProPlans.isBoughtPro(it) }.forEach { fragment.settle(it) }
        }

        @JvmStatic
        fun onPurchaseAcknowledged(fragment: ProFragment, purchase: Purchase, result: BillingResult) {
            // A failed acknowledgement, or a fragment already detached, only shows the failure
            // message.
            if (result.responseCode != BillingClient.BillingResponseCode.OK || !fragment.isAdded) {
                fragment.showMessage(R.string.pro_purchase_failed)
                return
            }
            // isNew = true marks a purchase just acknowledged, as opposed to one found already
            // acknowledged in settle.
            ProPlans.onAcknowledged(fragment.requireContext(), purchase, fragment.products[purchase.products.firstOrNull()], isNew = true)
            fragment.unlocked()
        }
    }
}
