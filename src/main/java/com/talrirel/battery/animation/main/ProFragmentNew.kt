/*
 * The onboarding's new Pro paywall (proFragmentNew in nav_graph, layout fragment_pro_new): weekly
 * and yearly plans with their prices from the product details, a loading overlay until those are
 * in, a close button that shows only after a few seconds, continue, restore, privacy and terms. Pro
 * is set only once Play has acknowledged a purchase. On close (through an interstitial), back, or
 * after a purchase it goes on by action_pro_new_to_*. Its dispatchers (ProFragmentNewClickListener,
 * ProFragmentNewBillingListener, ActionDispatcher's product-details and acknowledgement branches,
 * DeferredActionRunnable) reach the static handlers below.
 */
package com.talrirel.battery.animation.main

import com.talrirel.battery.animation.activity.ActionDispatcher
import android.os.Bundle
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.activity.addCallback
import androidx.core.os.bundleOf
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.QueryProductDetailsResult
import com.talrirel.battery.animation.R
import com.talrirel.battery.animation.ads.AdManagerNew
import com.talrirel.battery.animation.utils.AnimationUtils
import com.talrirel.battery.animation.utils.FirebaseAnalyticsUtils
import com.talrirel.battery.animation.utils.ProPlans

/**
 * Differs from ProFragment: weekly and yearly come from one query whose answer also hides the
 * loading overlay, close appears only after CLOSE_DELAY_MS, and restore is a visible action that
 * reports when nothing is found. Navigation reuses ProFragment.nextAction with this screen's
 * actions.
 */
class ProFragmentNew : Fragment(R.layout.fragment_pro_new) {

    private var billingClient: BillingClient? = null
    private val billingListener = ProFragmentNewBillingListener(this)
    /**
     * Stays empty until the single product query succeeds; until then both plan rows show the
     * loading text.
     */
    private val products = HashMap<String, ProductDetails>()
    private var selectedPlan = ProPlans.YEARLY
    /**
     * Set by the first goNext so a later close, back or purchase callback cannot navigate again.
     */
    private var leaving = false

    private lateinit var weeklyPlan: TextView
    private lateinit var yearlyPlan: TextView
    private lateinit var messageText: TextView

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        FirebaseAnalyticsUtils.logScreenView(this, "screen_pro_new_onboarding")
        // The billing listener object is also the insets listener for mainRoot.
        ViewCompat.setOnApplyWindowInsetsListener(view.findViewById(R.id.mainRoot), billingListener)
        weeklyPlan = view.findViewById(R.id.viewWeekly)
        yearlyPlan = view.findViewById(R.id.viewYearly)
        messageText = view.findViewById(R.id.tvMessage)

        view.findViewById<View>(R.id.tvClose).setOnClickListener(ProFragmentNewClickListener(this, 0))
        view.findViewById<View>(R.id.buyNow).setOnClickListener(ProFragmentNewClickListener(this, 1))
        view.findViewById<View>(R.id.tvPremiumPrivacyPolicy).setOnClickListener(ProFragmentNewClickListener(this, 2))
        view.findViewById<View>(R.id.tvPremiumTermOfUse).setOnClickListener(ProFragmentNewClickListener(this, 3))
        view.findViewById<View>(R.id.llPremiumRestore).setOnClickListener(ProFragmentNewClickListener(this, 4))
        weeklyPlan.setOnClickListener(ProFragmentNewClickListener(this, 5))
        yearlyPlan.setOnClickListener(ProFragmentNewClickListener(this, 6))
        // The first draw shows the loading text in both plan templates, because products is still
        // empty.
        showPlans()

        // The close button stays hidden until the delayed runnable makes it visible.
        view.postDelayed({ runDeferredAction(this) }, CLOSE_DELAY_MS)
        // Back works from the start, even before the close button appears, and goes through the
        // same interstitial path.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) { leave("back") }
        setupBilling()
    }

    override fun onDestroyView() {
        // Nulling the field makes restore and continue report billing as unavailable after the
        // view is gone.
        billingClient?.endConnection()
        billingClient = null
        super.onDestroyView()
    }

    private fun setupBilling() {
        val client = ProPlans.newClient(requireContext(), billingListener)
        billingClient = client
        client.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                if (billingResult.responseCode != BillingClient.BillingResponseCode.OK) {
                    // The overlay is removed even on failure, so the screen is usable and shows
                    // why it cannot buy.
                    showLoaded(R.string.pro_billing_unavailable)
                    return
                }
                // The answer goes through ActionDispatcher to onProductDetailsResult.
                client.queryProductDetailsAsync(
                    ProPlans.detailsQuery(ProPlans.WEEKLY, ProPlans.YEARLY), ActionDispatcher(0, this@ProFragmentNew, client)
                )
            }

            // A lost connection also clears the overlay and shows the message; nothing here
            // reconnects.
            override fun onBillingServiceDisconnected() = showLoaded(R.string.pro_billing_unavailable)
        })
    }

    // Each plan shows its price, or the loading text until the store has answered.
    private fun showPlans() {
        val loading = getString(R.string.vip_price_loading)
        // Example: if only yearly has loaded, the weekly template gets the loading text and the
        // yearly template gets its price.
        weeklyPlan.text = getString(R.string.paywall_new_weekly_for, products[ProPlans.WEEKLY]?.let { ProPlans.price(it) } ?: loading)
        yearlyPlan.text = getString(R.string.paywall_new_yearly, products[ProPlans.YEARLY]?.let { ProPlans.price(it) } ?: loading)
        // The row highlight is redrawn each time, so one method serves selection changes and price
        // updates.
        weeklyPlan.setBackgroundResource(if (selectedPlan == ProPlans.WEEKLY) R.drawable.bg_plan_selected else R.drawable.bg_plan_unselected)
        yearlyPlan.setBackgroundResource(if (selectedPlan == ProPlans.YEARLY) R.drawable.bg_plan_selected else R.drawable.bg_plan_unselected)
    }

    // The loading overlay goes; a message, when given, says why nothing can be bought.
    private fun showLoaded(message: Int? = null) {
        activity?.runOnUiThread {
            // The view may be gone by the time the billing answer arrives.
            val view = view ?: return@runOnUiThread
            view.findViewById<View>(R.id.loadingOverlay).visibility = View.GONE
            showPlans()
            // Without a message, as after product details load, only the overlay is removed and
            // the plans are redrawn.
            message?.let { messageText.setText(it) }
        }
    }

    private fun showMessage(message: Int) {
        // Billing callbacks call this from any thread, possibly after the view is destroyed.
        activity?.runOnUiThread { if (view != null) messageText.setText(message) }
    }

    private fun selectPlan(productId: String) {
        selectedPlan = productId
        // Redraws both rows so the highlight moves to the chosen plan.
        showPlans()
    }

    private fun leave(tag: String) {
        FirebaseAnalyticsUtils.logClickEvent(this, "click_pro_new_onboarding_$tag")
        AdManagerNew.showAdCase1(requireActivity(), AnimationUtils.paywallId, "fullscreen_pro_new_onboarding_$tag", true) {
            // Navigation happens only when the ad flow calls back.
            goNext()
        }
    }

    private fun goNext() {
        // Skipped once the fragment is detached or navigation has already happened.
        if (!isAdded || leaving) return
        leaving = true
        findNavController().navigate(
            ProFragment.nextAction(
                requireContext(), arguments, R.id.action_pro_new_to_intro, R.id.action_pro_new_to_language, R.id.action_pro_new_to_main
            ),
            bundleOf("isFromFlow" to true)
        )
    }

    // Pro comes only from a purchase Play has acknowledged (see onPurchaseAcknowledged).
    private fun settle(purchase: Purchase) {
        // Already acknowledged, as after a restore: recorded with isNew = false and unlocked at
        // once.
        if (purchase.isAcknowledged) {
            ProPlans.onAcknowledged(requireContext(), purchase, products[purchase.products.firstOrNull()], isNew = false)
            unlocked()
            return
        }
        // Otherwise Pro waits for onPurchaseAcknowledged. With the client already null, nothing
        // happens.
        billingClient?.acknowledgePurchase(ProPlans.acknowledgeParams(purchase), ActionDispatcher(0, this, purchase))
    }

    private fun unlocked() {
        activity?.runOnUiThread {
            if (!isAdded) return@runOnUiThread
            // Toast and navigation run on the UI thread because acknowledgement callbacks may come
            // from another thread.
            Toast.makeText(requireContext(), R.string.subscribed_to_plan, Toast.LENGTH_LONG).show()
            goNext()
        }
    }

    private fun restore() {
        val client = billingClient
        // A closed or disconnected client gets a message instead of a silent skip.
        if (client == null || !client.isReady) {
            showMessage(R.string.pro_billing_unavailable)
            return
        }
        // Only subscriptions are queried; weekly and yearly are the only plans this screen sells.
        client.queryPurchasesAsync(ProPlans.purchasesQuery(BillingClient.ProductType.SUBS), billingListener)
    }

    companion object {
        /**
         * Three seconds before the close button is shown.
         */
        private const val CLOSE_DELAY_MS = 3000L

        // Close.
        @JvmStatic
        fun onCloseClick(fragment: ProFragmentNew, view: View) = fragment.leave("close")

        // Continue: buys the chosen plan.
        @JvmStatic
        fun onContinueClick(fragment: ProFragmentNew, view: View) {
            FirebaseAnalyticsUtils.logClickEvent(fragment, "click_pro_new_onboarding_continue_${fragment.selectedPlan}")
            val client = fragment.billingClient
            val params = fragment.products[fragment.selectedPlan]?.let { ProPlans.flowParams(it) }
            if (client == null || !client.isReady || params == null) {
                fragment.showMessage(R.string.subscription_not_available)
                return
            }
            client.launchBillingFlow(fragment.requireActivity(), params)
        }

        // Privacy policy.
        @JvmStatic
        fun onPrivacyPolicyClick(fragment: ProFragmentNew, view: View) {
            AnimationUtils.openUrl(fragment.requireContext(), fragment.getString(R.string.privacy_policy_url))
        }

        // Terms of service.
        @JvmStatic
        fun onTermsClick(fragment: ProFragmentNew, view: View) {
            AnimationUtils.openUrl(fragment.requireContext(), fragment.getString(R.string.terms_of_service_url))
        }

        // Restore.
        @JvmStatic
        fun onRestoreClick(fragment: ProFragmentNew, view: View) {
            FirebaseAnalyticsUtils.logClickEvent(fragment, "click_pro_new_onboarding_restore")
            fragment.restore()
        }

        @JvmStatic
        fun onWeeklyClick(fragment: ProFragmentNew, view: View) = fragment.selectPlan(ProPlans.WEEKLY)

        @JvmStatic
        fun onYearlyClick(fragment: ProFragmentNew, view: View) = fragment.selectPlan(ProPlans.YEARLY)

        // Shows the close button, a few seconds after the paywall opened.
        @JvmStatic
        fun runDeferredAction(fragment: ProFragmentNew) {
            // The view check covers a delay that ends after the view is destroyed.
            fragment.view?.findViewById<View>(R.id.tvClose)?.visibility = View.VISIBLE
        }

        @JvmStatic
        fun applyWindowInsets(fragment: ProFragmentNew, view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
            val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            // Padding the root by the system bars keeps content clear of the status and navigation
            // bars.
            view.setPadding(bars.left, bars.top, bars.right, bars.bottom)
            // The insets are returned unconsumed, so child views still receive them.
            return insets
        }

        @JvmStatic
        fun onProductDetailsResult(
            fragment: ProFragmentNew, client: BillingClient, result: BillingResult, details: QueryProductDetailsResult
        ) {
            if (result.responseCode == BillingClient.BillingResponseCode.OK) {
                // On failure products stays empty, so the rows keep the loading text and continue
                // reports not available.
                details.productDetailsList.forEach { fragment.products[it.productId] = it }
            }
            // Called whatever the outcome, so the overlay never stays up once the store has
            // answered.
            fragment.showLoaded()
        }

        @JvmStatic
        fun handlePurchasesUpdated(fragment: ProFragmentNew, result: BillingResult, purchases: List<Purchase>?) {
            when (result.responseCode) {
                // On OK, a Pro purchase is settled and a pending one only gets a message. Any
                // other purchase is passed over.
                BillingClient.BillingResponseCode.OK -> purchases.orEmpty().forEach {
                    if (ProPlans.isBoughtPro(it)) fragment.settle(it)
                    else if (it.purchaseState == Purchase.PurchaseState.PENDING) fragment.showMessage(R.string.pro_purchase_pending)
                }
                BillingClient.BillingResponseCode.USER_CANCELED -> fragment.showMessage(R.string.pro_purchase_cancelled)
                // No message here: restore either settles the owned plan or reports that nothing
                // was found.
                BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED -> fragment.restore()
                else -> fragment.showMessage(R.string.pro_purchase_failed)
            }
        }

        @JvmStatic
        fun handleQueryPurchasesResponse(fragment: ProFragmentNew, result: BillingResult, purchases: List<Purchase>) {
            val owned = purchases.filter { ProPlans.isBoughtPro(it) }
            // A failed query and an empty result give the same message.
            if (result.responseCode != BillingClient.BillingResponseCode.OK || owned.isEmpty()) {
                fragment.showMessage(R.string.pro_nothing_to_restore)
                return
            }
            // Each owned plan is settled; the leaving flag keeps navigation to once.
            owned.forEach { fragment.settle(it) }
        }

        @JvmStatic
        fun onPurchaseAcknowledged(fragment: ProFragmentNew, purchase: Purchase, result: BillingResult) {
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
