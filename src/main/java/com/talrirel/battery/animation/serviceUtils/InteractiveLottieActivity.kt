/*
 * Live stickers, opened from the Templates tab's card. It lists the Lottie stickers shipped in
 * assets/lottie (index.json names each one's category, file and lock) in one tab per category,
 * previews the tapped one (large, and in a status bar at the top of the screen), and Apply saves it
 * under the key NotchAccessibilityService reads, after asking for the accessibility service when it
 * is off; the service then plays it on its status bar. A locked sticker (not Pro) unlocks with a
 * rewarded ad or Pro through ProActionDialog. Back goes through an interstitial.
 * Its listeners are the dispatchers of this package: LottieSupplier (0 back, 1 apply, 2 preview,
 * 3 retry, 4 ad closed, 5 unlock offer dismissed) and LottieUnaryAction (0 permission result,
 * 1 item click, 2 item apply, 3 category, 4 rewarded ad loaded, 5 back after the interstitial).
 */
package com.talrirel.battery.animation.serviceUtils

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.core.view.isVisible
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.google.android.material.tabs.TabLayout
import com.talrirel.battery.animation.BaseActivity
import com.talrirel.battery.animation.NotchAccessibilityService
import com.talrirel.battery.animation.R
import com.talrirel.battery.animation.activity.AllowAccessibilityActivity
import com.talrirel.battery.animation.ads.AdManagerNew
import com.talrirel.battery.animation.ads.RewardedAdManager
import com.talrirel.battery.animation.dialoge.AccessibilityPermissionBottomSheet
import com.talrirel.battery.animation.dialoge.ProActionDialog
import com.talrirel.battery.animation.utils.AnimationUtils
import com.talrirel.battery.animation.utils.AppPreferences
import com.talrirel.battery.animation.utils.PaywallNavigator
import com.talrirel.battery.animation.utils.PermissionUtils
import com.talrirel.battery.animation.utils.ServiceUtils
import com.talrirel.battery.animation.utils.sendInternalBroadcast
import org.json.JSONArray

@Suppress("UNCHECKED_CAST")
class InteractiveLottieActivity : BaseActivity() {

    private lateinit var preferences: AppPreferences
    private lateinit var lottieView: LottieAnimationView
    private lateinit var tabLayout: TabLayout
    private lateinit var retryView: View
    private val adapter = LottieAdapter()

    /** Every sticker of the assets, and those of the shown category. */
    var stickers: List<LottieItem> = emptyList()
        private set
    val shownStickers: List<LottieItem> get() = adapter.items

    /** The tapped sticker, shown in the preview. */
    var selectedItem: LottieItem? = null
        private set

    // Stickers unlocked by a rewarded ad while the screen is open.
    private val unlocked = mutableSetOf<String>()
    // The sticker the unlock offer is about, and whether its rewarded ad granted the reward.
    private var pendingUnlockItem: LottieItem? = null
    private var rewardEarned = false
    // Hears, on return from the accessibility settings, whether the service is on.
    private var pendingPermission: ((Boolean) -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_interactive_lottie)
        preferences = AppPreferences.getInstance(this)
        lottieView = findViewById(R.id.lottieView)
        tabLayout = findViewById(R.id.tabLayout)
        retryView = findViewById(R.id.layoutNoInternet)

        val list = findViewById<RecyclerView>(R.id.recyclerAllLotties)
        list.layoutManager = GridLayoutManager(this, 3)
        list.adapter = adapter

        findViewById<View>(R.id.btnBack).setOnClickListener { LottieSupplier(this, 0).invoke() }
        findViewById<View>(R.id.btnApply).setOnClickListener { LottieSupplier(this, 1).invoke() }
        findViewById<View>(R.id.emojiPreviewInStatus).setOnClickListener { LottieSupplier(this, 2).invoke() }
        retryView.setOnClickListener { LottieSupplier(this, 3).invoke() }
        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                LottieUnaryAction(this@InteractiveLottieActivity, 3).invoke(tab.text.toString())
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {}
            override fun onTabReselected(tab: TabLayout.Tab) {}
        })

        val callback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                AdManagerNew.showAdCase3(
                    this@InteractiveLottieActivity, AnimationUtils.paywallId, "fullscreen_lottie_back", true,
                    LottieUnaryAction(this@InteractiveLottieActivity, 5) as (Boolean) -> Unit
                )
            }
        }
        onBackPressedDispatcher.addCallback(this, callback)

        loadStickers()
    }

    override fun onResume() {
        super.onResume()
        // Back from the paywall as Pro: the locks go.
        adapter.notifyDataSetChanged()
        // Back from the accessibility settings.
        pendingPermission?.let {
            pendingPermission = null
            it(PermissionUtils.isAccessibilityServiceEnabled(this))
        }
    }

    /** Reads the sticker index; a failure shows the retry text instead of the tabs. */
    private fun loadStickers() {
        stickers = try {
            val json = JSONArray(assets.open(INDEX_FILE).bufferedReader().use { it.readText() })
            List(json.length()) {
                val o = json.getJSONObject(it)
                LottieItem(o.getString("category"), o.getString("name"), o.getString("file"), o.optBoolean("locked"))
            }
        } catch (e: Exception) {
            Log.w(TAG, "Sticker index unreadable", e)
            emptyList()
        }
        retryView.isVisible = stickers.isEmpty()
        tabLayout.removeAllTabs()
        // The first tab added is selected, which shows its category.
        stickers.map { it.category }.distinct().forEach { tabLayout.addTab(tabLayout.newTab().setText(it)) }
    }

    fun isLocked(item: LottieItem): Boolean = item.isLocked && item.file !in unlocked && !preferences.isProUser

    private fun select(item: LottieItem) {
        selectedItem = item
        lottieView.setAnimation(item.file)
        lottieView.playAnimation()
        adapter.notifyDataSetChanged()
    }

    private fun offerUnlock(item: LottieItem) {
        pendingUnlockItem = item
        ProActionDialog.showDialog(
            activity = this,
            showWatchAd = true,
            onGoProClick = { PaywallNavigator.open(this) },
            onWatchAdClick = {
                RewardedAdManager.loadRewardedAd(
                    this, AnimationUtils.getRewardedAdId(), "unlock_lottie", false,
                    LottieUnaryAction(this, 4) as (Boolean) -> Unit
                )
            },
            onDismiss = LottieSupplier(this, 5) as () -> Unit
        )
    }

    // Applies at once when the service is on, else the accessibility sheet first.
    private fun checkPermissionAndApply(item: LottieItem) {
        PermissionUtils.checkAccessibilityPermission(this, false) { answer ->
            if (answer == "Allowed") {
                LottieUnaryAction(this, 2).invoke(item)
            } else {
                AccessibilityPermissionBottomSheet.newInstance(
                    onOpenSettingsClick = {
                        pendingPermission = LottieUnaryAction(this, 0) as (Boolean) -> Unit
                        startActivity(Intent(this, AllowAccessibilityActivity::class.java))
                    },
                    onCloseSheetCallback = {
                        Toast.makeText(this, R.string.please_enable_accessibility_service, Toast.LENGTH_SHORT).show()
                    },
                    dismissListener = {}
                ).show(supportFragmentManager, "AccessibilityPermissionBottomSheet")
            }
        }
    }

    private fun showPreviewDialog(item: LottieItem) {
        val bar = layoutInflater.inflate(R.layout.item_lottie_preview, null)
        val anim = bar.findViewById<LottieAnimationView>(R.id.statusLottieAnim)
        anim.setAnimation(item.file)
        anim.playAnimation()
        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(bar)
        dialog.window?.setGravity(Gravity.TOP)
        dialog.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, AnimationUtils.dp(40, this))
        dialog.setCanceledOnTouchOutside(true)
        bar.setOnClickListener { dialog.dismiss() }
        dialog.show()
    }

    /** The shown category's stickers in item_lottie_square; a tap goes to onItemClicked. */
    inner class LottieAdapter : RecyclerView.Adapter<LottieAdapter.Holder>() {
        var items: List<LottieItem> = emptyList()
            private set

        fun submit(list: List<LottieItem>) {
            items = list
            notifyDataSetChanged()
        }

        inner class Holder(view: View) : RecyclerView.ViewHolder(view) {
            val icon: LottieAnimationView = view.findViewById(R.id.lottieIcon)
            val lock: View = view.findViewById(R.id.watchAdItem)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_lottie_square, parent, false))

        override fun getItemCount() = items.size

        override fun onBindViewHolder(holder: Holder, position: Int) {
            val item = items[position]
            holder.icon.setAnimation(item.file)
            holder.icon.playAnimation()
            holder.lock.isVisible = isLocked(item)
            holder.itemView.setBackgroundResource(
                if (item == selectedItem) R.drawable.bg_selected_border else R.drawable.bg_emoji_item
            )
            holder.itemView.setOnClickListener {
                LottieUnaryAction(this@InteractiveLottieActivity, 1).invoke(item)
            }
        }
    }

    companion object {
        private const val TAG = "InteractiveLottie"
        const val INDEX_FILE = "lottie/index.json"

        // LottieSupplier.

        @JvmStatic
        fun onBackClicked(a: InteractiveLottieActivity): Any {
            a.onBackPressedDispatcher.onBackPressed()
            return Unit
        }

        /** A locked sticker first offers the unlock; an open one applies. */
        @JvmStatic
        fun onApplyClicked(a: InteractiveLottieActivity): Any {
            val item = a.selectedItem
            when {
                item == null -> Toast.makeText(a, R.string.lottie_select_sticker, Toast.LENGTH_SHORT).show()
                a.isLocked(item) -> a.offerUnlock(item)
                else -> a.checkPermissionAndApply(item)
            }
            return Unit
        }

        /** The chosen sticker in a status bar at the top of the screen; a tap closes it. */
        @JvmStatic
        fun onPreviewClicked(a: InteractiveLottieActivity): Any {
            val item = a.selectedItem
            if (item == null) {
                Toast.makeText(a, R.string.lottie_select_sticker, Toast.LENGTH_SHORT).show()
            } else {
                a.showPreviewDialog(item)
            }
            return Unit
        }

        @JvmStatic
        fun onRetryClicked(a: InteractiveLottieActivity): Any {
            a.loadStickers()
            return Unit
        }

        /** The rewarded ad closed: with its reward the sticker unlocks and applies. */
        @JvmStatic
        fun onAdClosed(a: InteractiveLottieActivity): Any {
            val item = a.pendingUnlockItem
            if (a.rewardEarned && item != null) {
                a.rewardEarned = false
                a.unlocked += item.file
                a.adapter.notifyDataSetChanged()
                a.checkPermissionAndApply(item)
            }
            return Unit
        }

        /** The unlock offer closed (also after its choices); the sticker stays as it is. */
        @JvmStatic
        fun onDialogDismissed(a: InteractiveLottieActivity): Any {
            Log.d(TAG, "Unlock offer closed")
            return Unit
        }

        // LottieUnaryAction.

        /** Back from the accessibility settings: applies the chosen sticker when the service is on. */
        @JvmStatic
        fun onPermissionResult(a: InteractiveLottieActivity, granted: Boolean): Any {
            val item = a.selectedItem
            if (!granted) {
                Toast.makeText(a, R.string.please_enable_accessibility_service, Toast.LENGTH_SHORT).show()
            } else if (item != null) {
                onItemApplied(a, item)
            }
            return Unit
        }

        @JvmStatic
        fun onItemClicked(a: InteractiveLottieActivity, item: LottieItem): Any {
            a.select(item)
            return Unit
        }

        /** Saves the sticker where the service reads it, turns the status bar on and tells the service. */
        @JvmStatic
        fun onItemApplied(a: InteractiveLottieActivity, item: LottieItem): Any {
            a.preferences.setString(NotchAccessibilityService.KEY_LIVE_STICKER, item.file)
            a.preferences.isStatusBarEnabled = true
            a.sendInternalBroadcast(ServiceUtils.ACTION_UPDATE_STATUSBAR)
            Toast.makeText(a, R.string.applied_successfully, Toast.LENGTH_SHORT).show()
            return Unit
        }

        @JvmStatic
        fun onCategorySelected(a: InteractiveLottieActivity, category: String): Any {
            a.adapter.submit(a.stickers.filter { it.category == category })
            return Unit
        }

        /** "Watch ad" of the unlock offer found an ad: it shows, and onAdClosed hears the outcome. */
        @JvmStatic
        fun onAdLoaded(a: InteractiveLottieActivity, loaded: Boolean): Any {
            if (!loaded) {
                Toast.makeText(a, R.string.reward_ad_not_available, Toast.LENGTH_SHORT).show()
                return Unit
            }
            RewardedAdManager.showRewardedAd(a, true, "unlock_lottie", false) { earned ->
                a.rewardEarned = earned
                LottieSupplier(a, 4).invoke()
            }
            return Unit
        }

        /** After the back interstitial. */
        @JvmStatic
        fun handleResult(a: InteractiveLottieActivity, adShown: Boolean): Any {
            a.finish()
            return Unit
        }
    }
}
