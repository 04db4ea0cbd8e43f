/*
 * The status-bar backgrounds opened from the Templates card (extra isFromHomeScreen): the
 * catalogue's categories in tabs over one grid of the category's emoji_battery files, the
 * battery background the edit screen's background picker also sets (NotchAccessibilityService
 * reads it under KEY_BATTERY). A free item (the first category, or any for Pro users) applies
 * after an interstitial; a locked one offers Pro or a rewarded ad. Applying asks for the
 * accessibility service first. Offline, or when the catalogue fails, layoutNoInternet shows and
 * retry loads again. Back goes through an interstitial.
 * Its listeners: ViewAllBackgroundsClickListener (0 back, 1 retry, 2 Pro),
 * ViewAllBackgroundsBooleanAdapter (0 category, 1 permission sheet, 2 rewarded ad, 3 after the back
 * ad), ViewAllBackgroundsSupplier (0 after the item's interstitial, 1 watch ad, 2 dialog closed),
 * ActivityFileToggleAdapter (kind 1: the accessibility answer for a background).
 */
package com.talrirel.battery.animation.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.talrirel.battery.animation.BaseActivity
import com.talrirel.battery.animation.NotchAccessibilityService
import com.talrirel.battery.animation.R
import com.talrirel.battery.animation.adapter.AllEmojiStickersAdapter
import com.talrirel.battery.animation.ads.AdManagerNew
import com.talrirel.battery.animation.ads.RewardedAdManager
import com.talrirel.battery.animation.dialoge.AccessibilityPermissionBottomSheet
import com.talrirel.battery.animation.dialoge.ProActionDialog
import com.talrirel.battery.animation.server.EmojiViewModel
import com.talrirel.battery.animation.server.EmojiViewModelFactory
import com.talrirel.battery.animation.server.FileItem
import com.talrirel.battery.animation.server.Resource
import com.talrirel.battery.animation.utils.AnimationUtils
import com.talrirel.battery.animation.utils.AppPreferences
import com.talrirel.battery.animation.utils.FirebaseAnalyticsUtils
import com.talrirel.battery.animation.utils.PaywallNavigator
import com.talrirel.battery.animation.utils.PermissionUtils
import com.talrirel.battery.animation.utils.ServiceUtils
import com.talrirel.battery.animation.utils.sendInternalBroadcast
import kotlinx.coroutines.launch

class ViewAllBackgroundsActivity : BaseActivity() {

    private lateinit var preferences: AppPreferences
    private val vm: EmojiViewModel by viewModels { EmojiViewModelFactory(this) }
    private lateinit var tabLayout: TabLayout
    private lateinit var noInternet: View
    private lateinit var progress: ProgressBar
    private var categories: List<String> = emptyList()
    private var category = "All"
    private var pending: FileItem? = null
    /**
     * Defaults to false when the extra is absent.
     */
    private var isFromHomeScreen = false

    @Suppress("UNCHECKED_CAST")
    private val adapter = AllEmojiStickersAdapter({ _, item, locked -> onItemClick(item, locked) }, "All", FOLDER, false)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_view_all_backgrounds)
        preferences = AppPreferences.getInstance(this)
        isFromHomeScreen = intent.getBooleanExtra("isFromHomeScreen", false)
        tabLayout = findViewById(R.id.tabLayout)
        noInternet = findViewById(R.id.layoutNoInternet)
        progress = findViewById(R.id.progressBar)
        FirebaseAnalyticsUtils.logScreenView(this, "screen_view_all_backgrounds")

        findViewById<View>(R.id.ibBackButton).setOnClickListener(ViewAllBackgroundsClickListener(this, 0))
        findViewById<View>(R.id.btnTurnOnInternet).setOnClickListener(ViewAllBackgroundsClickListener(this, 1))
        findViewById<View>(R.id.ifvPro).apply {
            visibility = if (preferences.isProUser) View.INVISIBLE else View.VISIBLE
            // Code 2 leads to onPremiumClick, which opens the paywall.
            setOnClickListener(ViewAllBackgroundsClickListener(this@ViewAllBackgroundsActivity, 2))
        }
        findViewById<RecyclerView>(R.id.recyclerView).apply {
            layoutManager = GridLayoutManager(this@ViewAllBackgroundsActivity, 3)
            adapter = this@ViewAllBackgroundsActivity.adapter
        }
        @Suppress("UNCHECKED_CAST")
        val selected = ViewAllBackgroundsBooleanAdapter(this, 0) as (String) -> Any
        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            // The first addTab into an empty TabLayout selects it, so bindCategories starts the
            // "All" load through here.
            override fun onTabSelected(tab: TabLayout.Tab) { selected(tab.text.toString()) }
            override fun onTabUnselected(tab: TabLayout.Tab) {}
            override fun onTabReselected(tab: TabLayout.Tab) {}
        })
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            @Suppress("UNCHECKED_CAST")
            override fun handleOnBackPressed() {
                // Back always ends in onBackResult, which finishes whether or not the ad was
                // shown.
                AdManagerNew.showAdCase3(
                    this@ViewAllBackgroundsActivity, AnimationUtils.paywallId, "fullscreen_view_all_backgrounds_back", true,
                    ViewAllBackgroundsBooleanAdapter(this@ViewAllBackgroundsActivity, 3) as (Boolean) -> Unit
                )
            }
        })

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                launch {
                    // Runs in its own child coroutine because the singleCategory collect below
                    // never returns while the block runs.
                    vm.categories.collect { res ->
                        if (res is Resource.Success) {
                            // "All" is forced to the front and duplicates dropped, so
                            // ["Cute","All"] becomes ["All","Cute"] and index 0 is the free tab.
                            val list = buildList { add("All"); addAll(res.data.filter { it != "All" }) }
                            // An equal list leaves the tabs and the current selection untouched.
                            if (list != categories) bindCategories(list)
                        } else if (res is Resource.Error) showOffline()
                    }
                }
                vm.singleCategory.collect { res ->
                    if (res is Resource.Loading) return@collect
                    progress.isVisible = false
                    if (res is Resource.Success) {
                        // Only emoji_battery folders feed the grid; files of several such folders
                        // are joined.
                        adapter.submitList(res.data.folders.filter { it.name == FOLDER }.flatMap { it.files })
                    } else showOffline()
                }
            }
        }
        // No network callback is registered here, so after a failure only the retry button loads
        // again.
        vm.loadCategoryNames(AnimationUtils.dataUrl)
    }

    private fun showOffline() {
        // A failure shows the retry layout only when there are no names yet or the grid is empty.
        if (categories.isEmpty() || adapter.itemCount == 0) noInternet.isVisible = true
    }

    private fun bindCategories(list: List<String>) {
        categories = list
        noInternet.isVisible = false
        // Rebuilding from empty makes the first tab selected, which loads "All".
        tabLayout.removeAllTabs()
        list.forEach { tabLayout.addTab(tabLayout.newTab().setText(it)) }
    }

    private fun onItemClick(item: FileItem, locked: Boolean) {
        // Set before the dialog or ad, whose callbacks reach the item only through pending.
        pending = item
        if (locked) {
            @Suppress("UNCHECKED_CAST")
            ProActionDialog.showDialog(
                activity = this,
                showWatchAd = true,
                onGoProClick = { PaywallNavigator.open(this) },
                onWatchAdClick = ViewAllBackgroundsSupplier(this, 1) as () -> Unit,
                onDismiss = ViewAllBackgroundsSupplier(this, 2) as () -> Unit
            )
        } else {
            @Suppress("UNCHECKED_CAST")
            val after = ViewAllBackgroundsSupplier(this, 0) as () -> Any
            // The ad's Boolean is ignored: after() runs in every case and leads to onAdDismissed,
            // then applyPending.
            AdManagerNew.showAdCase3(this, AnimationUtils.paywallId, "fullscreen_view_all_backgrounds", true) { after() }
        }
    }

    // The accessibility service must be on before the background is applied.
    @Suppress("UNCHECKED_CAST")
    private fun applyPending() {
        val item = pending ?: return
        // The URL is captured now with apply true, and the string answer goes to
        // onBackgroundUnlockResult, so a later grid click does not change what this answer saves.
        PermissionUtils.checkAccessibilityPermission(this, false, ActivityFileToggleAdapter(this, item.url, true, 1) as (String) -> Unit)
    }

    private fun save(url: String) {
        preferences.setString(NotchAccessibilityService.KEY_BATTERY, url)
        // Applying a background also turns the status bar preference on.
        preferences.isStatusBarEnabled = true
        sendInternalBroadcast(ServiceUtils.ACTION_UPDATE_STATUSBAR)
        Toast.makeText(this, R.string.applied_successfully, Toast.LENGTH_SHORT).show()
    }

    companion object {
        private const val FOLDER = "emoji_battery"
        private const val SHEET_TAG = "AccessibilityPermission"

        /** After the interstitial of a free item: apply it. */
        @JvmStatic
        fun onAdDismissed(a: ViewAllBackgroundsActivity): Any {
            // Runs after every interstitial of a free item, shown or not.
            a.applyPending()
            return Unit
        }

        /** "Watch ad" in the unlock dialog. */
        @JvmStatic
        fun onWatchAdClick(a: ViewAllBackgroundsActivity): Any {
            @Suppress("UNCHECKED_CAST")
            RewardedAdManager.showRewardedAd(a, false, "reward_view_all_backgrounds", false,
                ViewAllBackgroundsBooleanAdapter(a, 2) as (Boolean) -> Unit)
            return Unit
        }

        @JvmStatic
        fun onDialogClosed(a: ViewAllBackgroundsActivity): Any = Unit

        /** A tab: loads its category into the grid, locked after "All" for free users. */
        @JvmStatic
        fun onCategorySelected(a: ViewAllBackgroundsActivity, category: String): Any {
            a.category = category
            // Free users see every tab after index 0 as locked; for example, "Cute" at index 1 is
            // locked, and an unknown name (index -1) is not.
            a.adapter.isLocked = a.categories.indexOf(category) > 0 && !a.preferences.isProUser
            // Emptying the grid hides the previous category while the new one loads.
            a.adapter.submitList(emptyList())
            a.progress.isVisible = true
            a.vm.loadCategory(AnimationUtils.dataUrl, category)
            return Unit
        }

        /** The permission sheet: settings chosen (true) saves and opens the allow screen. */
        @JvmStatic
        fun onPermissionResult(a: ViewAllBackgroundsActivity, openSettings: Boolean): Any {
            // Saves before the service is enabled, so the background and the on preference are
            // already stored when the allow screen opens.
            val item = a.pending
            if (openSettings && item != null) {
                // A false answer, or no pending item, does nothing.
                a.save(item.url)
                a.startActivity(Intent(a, AllowAccessibilityActivity::class.java))
            }
            return Unit
        }

        /** The rewarded ad's end: earned applies the item. */
        @JvmStatic
        fun onAdResult(a: ViewAllBackgroundsActivity, earned: Boolean): Any {
            // Only an earned reward goes on to the accessibility check in applyPending.
            if (earned) a.applyPending()
            return Unit
        }

        /** After the back interstitial. */
        @JvmStatic
        fun onBackResult(a: ViewAllBackgroundsActivity, shown: Boolean): Any {
            a.finish()
            return Unit
        }

        @JvmStatic
        fun onBackClick(a: ViewAllBackgroundsActivity, v: View) = a.onBackPressedDispatcher.onBackPressed()

        @JvmStatic
        fun onRetryClick(a: ViewAllBackgroundsActivity, v: View) {
            // Offline gives only a toast; layoutNoInternet stays visible.
            if (!AnimationUtils.isInternetAvailable(a)) {
                Toast.makeText(a, R.string.check_internet_connection, Toast.LENGTH_SHORT).show()
                return
            }
            a.noInternet.isVisible = false
            // With names known, the current category is reloaded whether or not the grid already
            // has items.
            if (a.categories.isEmpty()) a.vm.loadCategoryNames(AnimationUtils.dataUrl)
            else a.vm.loadCategory(AnimationUtils.dataUrl, a.category)
        }

        @JvmStatic
        fun onPremiumClick(a: ViewAllBackgroundsActivity, v: View) = PaywallNavigator.open(a)

        /** The accessibility answer for a background: "Allowed" applies it, else the sheet. */
        @JvmStatic
        fun onBackgroundUnlockResult(a: ViewAllBackgroundsActivity, url: String, apply: Boolean, result: String): Any {
            // Only the exact string "Allowed" saves; in the call from applyPending, apply is
            // always true.
            if (result == "Allowed") {
                if (apply) a.save(url)
            } else if (a.supportFragmentManager.findFragmentByTag(SHEET_TAG) == null) {
                @Suppress("UNCHECKED_CAST")
                val answer = ViewAllBackgroundsBooleanAdapter(a, 1) as (Boolean) -> Any
                // Choosing settings answers true, so onPermissionResult saves and opens the allow
                // screen; dismissing answers false, which saves nothing.
                AccessibilityPermissionBottomSheet.newInstance({ answer(true) }, { answer(false) }, {})
                    .show(a.supportFragmentManager, SHEET_TAG)
            }
            return Unit
        }
    }
}
