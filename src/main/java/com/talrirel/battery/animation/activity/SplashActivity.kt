/*
 * The launcher: hosts nav_graph (SplashFragment first) and, at start, asks Play Billing for the
 * user's purchases to set or clear the Pro and VIP state from the store's answer.
 */
package com.talrirel.battery.animation.activity

import android.os.Bundle
import android.util.Log
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.PendingPurchasesParams
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.QueryPurchasesParams
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.talrirel.battery.animation.R
import com.talrirel.battery.animation.utils.AppPreferences
import com.talrirel.battery.animation.utils.InAppUpdateAndReviewManager
import com.talrirel.battery.animation.utils.VipPlan

class SplashActivity : Hilt_SplashActivity() {
    private var billingClient: BillingClient? = null
    // The two purchase queries (one-time products and subscriptions) answer separately.
    private var pendingAnswers = 0
    private var answersOk = true
    private val ownedPurchases = mutableListOf<Purchase>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)
        checkPurchases()
        // A flexible update doesn't hold up the splash; with none, the review may be asked.
        @Suppress("UNCHECKED_CAST")
        val onUpdateChecked = SplashResultListener(this) as OnCompleteListener<AppUpdateInfo>
        InAppUpdateAndReviewManager(this).checkForUpdate(false).addOnCompleteListener(onUpdateChecked)
    }

    private fun checkPurchases() {
        val client = BillingClient.newBuilder(applicationContext)
            .setListener { _, _ -> }
            .enablePendingPurchases(PendingPurchasesParams.newBuilder().enableOneTimeProducts().build())
            .build()
        billingClient = client
        client.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                if (billingResult.responseCode != BillingClient.BillingResponseCode.OK) return
                val listener = SplashResultListener(this@SplashActivity)
                pendingAnswers = 2
                client.queryPurchasesAsync(
                    QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.INAPP).build(), listener
                )
                client.queryPurchasesAsync(
                    QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.SUBS).build(), listener
                )
            }

            override fun onBillingServiceDisconnected() {}
        })
    }

    override fun onDestroy() {
        billingClient?.endConnection()
        super.onDestroy()
    }

    companion object {
        private const val TAG = "SplashActivity"

        @JvmStatic
        fun onTaskComplete(activity: SplashActivity, task: Task<*>) {
            Log.d(TAG, "Task complete: ${task.isSuccessful}")
        }

        // Once both answers are in, and only if both succeeded, the acknowledged purchases decide:
        // the VIP weekly plan sets VIP, any other product Pro.
        @JvmStatic
        fun onPurchasesQueried(activity: SplashActivity, result: BillingResult, purchases: List<Purchase>) {
            activity.runOnUiThread {
                activity.answersOk = activity.answersOk && result.responseCode == BillingClient.BillingResponseCode.OK
                activity.ownedPurchases += purchases.filter {
                    it.purchaseState == Purchase.PurchaseState.PURCHASED && it.isAcknowledged
                }
                if (--activity.pendingAnswers > 0 || !activity.answersOk) return@runOnUiThread
                val preferences = AppPreferences.getInstance(activity)
                preferences.setVipUser(activity.ownedPurchases.any { VipPlan.sku in it.products })
                preferences.isProUser = activity.ownedPurchases.any { VipPlan.sku !in it.products }
            }
        }
    }
}
