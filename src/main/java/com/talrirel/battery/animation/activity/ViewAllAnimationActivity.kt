/*
 * The battery animations opened from the Templates card: the catalogue's categories in tabs over
 * one grid of the category's emoji_sticker files, the animated sticker the status bar shows
 * (NotchAccessibilityService reads it under KEY_STICKER), and the enable switch of the battery
 * emoji service (as HomeFragment). A free item (the first category, or any for Pro users) applies
 * after an interstitial; a locked one offers Pro or a rewarded ad. Offline, or when the catalogue
 * fails, layoutNoInternet shows; retry and the network callback load again. Back goes through an
 * interstitial.
 * Its listeners: ViewAllAnimationClickListener (0 back, 1 retry), ViewAllAnimationCheckListener
 * (0 enable, 1 lock screen), ViewAllAnimationStringAdapter (0 category, 1 permission, 2 after the
 * back ad), ViewAllAnimationSupplier (0 sheet closed, 1 watch ad, 2 dialog closed, 3 online),
 * ViewAllAnimationToggleAdapter (0 the item's interstitial, 1 the rewarded ad).
 */
package com.talrirel.battery.animation.activity

import android.content.Intent
import android.net.ConnectivityManager
import android.net.Network
import android.os.Bundle
import android.view.View
import android.widget.CompoundButton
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
import com.google.android.material.materialswitch.MaterialSwitch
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

class ViewAllAnimationActivity : BaseActivity() {

    private lateinit var preferences: AppPreferences
    private val vm: EmojiViewModel by viewModels { EmojiViewModelFactory(this) }
    private lateinit var tabLayout: TabLayout
    private lateinit var noInternet: View
    private lateinit var progress: ProgressBar
    private lateinit var enableSwitch: MaterialSwitch
    /**
     * Holds "All" followed by the server's other names once a list has loaded, and stays empty
     * until then; onCategorySelected locks by index in it, and showOffline and onNetworkRestored
     * treat empty as "names not loaded".
     */
    private var categories: List<String> = emptyList()
    /**
     * The category of the selected tab, which onNetworkRestored reloads when the grid is empty; it
     * starts as "All" before any tab exists.
     */
    private var category = "All"
    /**
     * Set on every grid click before the dialog or ad opens, because their callbacks reach the
     * item only through this field; applyPending leaves it set.
     */
    private var pending: FileItem? = null
    /**
     * True only while syncSwitch writes isChecked, so onEnableSwitchChanged can ignore that
     * change; without it, a sync to checked would start the permission flow again.
     */
    private var syncingSwitch = false
    /**
     * Kept so that onDestroy can unregister the same callback object.
     */
    private var networkCallback: ConnectivityManager.NetworkCallback? = null

    /**
     * The click lambda drops its first argument; the third tells onItemClick whether the item
     * needs unlocking, which follows adapter.isLocked as set in onCategorySelected.
     */
    private val adapter = AllEmojiStickersAdapter({ _, item, locked -> onItemClick(item, locked) }, "All", FOLDER, false)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_view_all_animation)
        preferences = AppPreferences.getInstance(this)
        tabLayout = findViewById(R.id.tabLayout)
        noInternet = findViewById(R.id.layoutNoInternet)
        progress = findViewById(R.id.progressBar)
        enableSwitch = findViewById(R.id.switchEnableAnimBegin)
        FirebaseAnalyticsUtils.logScreenView(this, "screen_view_all_animation")

        findViewById<View>(R.id.ibBackButton).setOnClickListener(ViewAllAnimationClickListener(this, 0))
        findViewById<View>(R.id.btnTurnOnInternet).setOnClickListener(ViewAllAnimationClickListener(this, 1))
        findViewById<View>(R.id.ifvPro).apply {
            // INVISIBLE rather than GONE keeps the icon's space in the toolbar for Pro users.
            visibility = if (preferences.isProUser) View.INVISIBLE else View.VISIBLE
            setOnClickListener { PaywallNavigator.open(this@ViewAllAnimationActivity) }
        }
        findViewById<RecyclerView>(R.id.recyclerView).apply {
            layoutManager = GridLayoutManager(this@ViewAllAnimationActivity, 3)
            adapter = this@ViewAllAnimationActivity.adapter
        }
        // Runs before the listener is attached, so the first state it sets cannot reach
        // onEnableSwitchChanged.
        syncSwitch()
        enableSwitch.setOnCheckedChangeListener(ViewAllAnimationCheckListener(this, 0))
        @Suppress("UNCHECKED_CAST")
        val selected = ViewAllAnimationStringAdapter(this, 0) as (String) -> Any
        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            // The first addTab into an empty TabLayout selects that tab, so bindCategories starts
            // loading "All" through this call; reselecting the current tab does not reload it.
            override fun onTabSelected(tab: TabLayout.Tab) { selected(tab.text.toString()) }
            override fun onTabUnselected(tab: TabLayout.Tab) {}
            override fun onTabReselected(tab: TabLayout.Tab) {}
        })
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            @Suppress("UNCHECKED_CAST")
            override fun handleOnBackPressed() {
                // Every back press, including the toolbar button's, goes through this ad, and
                // onBackResult finishes whether or not the ad was shown.
                AdManagerNew.showAdCase3(
                    this@ViewAllAnimationActivity, AnimationUtils.paywallId, "fullscreen_view_all_animation_back", true,
                    ViewAllAnimationStringAdapter(this@ViewAllAnimationActivity, 2) as (Boolean) -> Unit
                )
            }
        })

        lifecycleScope.launch {
            // Collection starts at CREATED and is cancelled in onDestroy, so results that arrive
            // while the screen is stopped still update the views.
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                // Names are collected in their own child coroutine because the singleCategory
                // collect below suspends for as long as the block runs.
                launch {
                    vm.categories.collect { res ->
                        if (res is Resource.Success) {
                            // "All" is always first, and any "All" from the server is dropped; for
                            // example, ["Cute","All","Cat"] becomes ["All","Cute","Cat"], so index
                            // 0 is the free tab.
                            val list = buildList { add("All"); addAll(res.data.filter { it != "All" }) }
                            // An equal list is skipped, so a repeated emission does not rebuild
                            // the tabs and, with them, reset the selection and reload the grid.
                            if (list != categories) bindCategories(list)
                        } else if (res is Resource.Error) showOffline()
                    }
                }
                vm.singleCategory.collect { res ->
                    if (res is Resource.Loading) return@collect
                    progress.isVisible = false
                    if (res is Resource.Success) {
                        // Only folders named emoji_sticker count, and files from several such
                        // folders are joined; when there are none, the grid is empty.
                        adapter.submitList(res.data.folders.filter { it.name == FOLDER }.flatMap { it.files })
                    } else showOffline()
                }
            }
        }
        val callback = object : ConnectivityManager.NetworkCallback() {
            @Suppress("UNCHECKED_CAST")
            override fun onAvailable(network: Network) {
                // onAvailable runs on a ConnectivityManager thread, so the view changes in
                // onNetworkRestored are posted to the UI thread; it also fires soon after
                // registration when a network is already up.
                val restored = ViewAllAnimationSupplier(this@ViewAllAnimationActivity, 3) as () -> Any
                runOnUiThread { restored() }
            }
        }
        getSystemService(ConnectivityManager::class.java).registerDefaultNetworkCallback(callback)
        networkCallback = callback
        // First load of the names; the tabs, and then the first category, follow from its Success.
        vm.loadCategoryNames(AnimationUtils.dataUrl)
    }

    override fun onResume() {
        super.onResume()
        // The accessibility service may have been switched in system settings while this screen
        // was away, so the switch is recomputed.
        syncSwitch()
    }

    override fun onDestroy() {
        networkCallback?.let { getSystemService(ConnectivityManager::class.java).unregisterNetworkCallback(it) }
        super.onDestroy()
    }

    private fun syncSwitch() {
        // The preference is cleared when the service is off, so the switch shows checked only when
        // both are on; for example, service on with the preference false gives unchecked.
        val enabled = PermissionUtils.isAccessibilityServiceEnabled(this)
        if (!enabled) preferences.isStatusBarEnabled = false
        syncingSwitch = true
        enableSwitch.isChecked = enabled && preferences.isStatusBarEnabled
        syncingSwitch = false
    }

    private fun showOffline() {
        // A failure is shown only when there is nothing to browse: no names yet, or an empty grid.
        if (categories.isEmpty() || adapter.itemCount == 0) noInternet.isVisible = true
    }

    private fun bindCategories(list: List<String>) {
        categories = list
        noInternet.isVisible = false
        // Tabs are rebuilt in full; as the first added tab gets selected,
        // onCategorySelected("All") follows.
        tabLayout.removeAllTabs()
        list.forEach { tabLayout.addTab(tabLayout.newTab().setText(it)) }
    }

    /**
     * Stored first, since the ad and dialog callbacks below read pending and not item.
     */
    private fun onItemClick(item: FileItem, locked: Boolean) {
        pending = item
        if (locked) {
            @Suppress("UNCHECKED_CAST")
            ProActionDialog.showDialog(
                activity = this,
                showWatchAd = true,
                onGoProClick = { PaywallNavigator.open(this) },
                onWatchAdClick = ViewAllAnimationSupplier(this, 1) as () -> Unit,
                onDismiss = ViewAllAnimationSupplier(this, 2) as () -> Unit
            )
        } else {
            // Code 0 leads to onAnimationAdResult, which applies the item whether or not the
            // interstitial was shown.
            @Suppress("UNCHECKED_CAST")
            AdManagerNew.showAdCase3(this, AnimationUtils.paywallId, "fullscreen_view_all_animation", true,
                ViewAllAnimationToggleAdapter(this, false, 0) as (Boolean) -> Unit)
        }
    }

    private fun applyPending() {
        // No item means nothing was clicked, so there is nothing to apply.
        val item = pending ?: return
        // Stores the sticker's URL and asks the status bar to reload; isStatusBarEnabled is not
        // changed, so the switch keeps its state.
        preferences.setString(NotchAccessibilityService.KEY_STICKER, item.url)
        sendInternalBroadcast(ServiceUtils.ACTION_UPDATE_STATUSBAR)
        Toast.makeText(this, R.string.applied_successfully, Toast.LENGTH_SHORT).show()
    }

    /**
     * Sent on every switch change, so the status bar and the dynamic view both pick up the new
     * isStatusBarEnabled.
     */
    private fun broadcastUpdate() {
        sendInternalBroadcast(ServiceUtils.ACTION_UPDATE_STATUSBAR)
        sendInternalBroadcast(NotchAccessibilityService.ACTION_DYNAMIC)
    }

    companion object {
        private const val FOLDER = "emoji_sticker"
        private const val SHEET_TAG = "AccessibilityPermission"

        @JvmStatic
        fun onBackClick(a: ViewAllAnimationActivity, v: View) = a.onBackPressedDispatcher.onBackPressed()

        @JvmStatic
        fun onRetryClick(a: ViewAllAnimationActivity, v: View) {
            // With no connection, only a toast shows and layoutNoInternet stays up.
            if (!AnimationUtils.isInternetAvailable(a)) {
                Toast.makeText(a, R.string.check_internet_connection, Toast.LENGTH_SHORT).show()
                return
            }
            onNetworkRestored(a)
        }

        /** Turning on asks for the accessibility service; turning off stores it and broadcasts. */
        @JvmStatic
        fun onEnableSwitchChanged(a: ViewAllAnimationActivity, button: CompoundButton, checked: Boolean) {
            // Changes made by syncSwitch end here, without logging or asking for permission.
            if (a.syncingSwitch) return
            // The event name carries the new state, for example
            // click_view_all_enable_animation_true.
            FirebaseAnalyticsUtils.logClickEvent(a, "click_view_all_enable_animation_$checked", null)
            if (checked) {
                @Suppress("UNCHECKED_CAST")
                val result = ViewAllAnimationStringAdapter(a, 1) as (Boolean) -> Any
                // The check answers with a string; only "Allowed" becomes true for
                // onPermissionResult.
                PermissionUtils.checkAccessibilityPermission(a, false) { result(it == "Allowed") }
            } else {
                // Turning off clears only the preference; the accessibility service itself stays
                // as it is.
                a.preferences.isStatusBarEnabled = false
                a.broadcastUpdate()
            }
        }

        /** The layout has no lock-screen switch (AppResources names none); the change is logged. */
        @JvmStatic
        fun onLockScreenSwitchChanged(a: ViewAllAnimationActivity, button: CompoundButton, checked: Boolean) {
            FirebaseAnalyticsUtils.logClickEvent(a, "click_view_all_animation_lock_screen_$checked", null)
        }

        /** A tab: loads its category into the grid, locked after "All" for free users. */
        @JvmStatic
        fun onCategorySelected(a: ViewAllAnimationActivity, category: String): Any {
            a.category = category
            // Free users get every tab after the first locked; for example, "Cute" at index 1 is
            // locked, and a name not in categories gives -1, which stays unlocked.
            a.adapter.isLocked = a.categories.indexOf(category) > 0 && !a.preferences.isProUser
            // Clearing the grid hides the old category's items while loading, and keeps itemCount
            // at 0 if the load fails, so showOffline and onNetworkRestored treat the grid as
            // missing.
            a.adapter.submitList(emptyList())
            a.progress.isVisible = true
            a.vm.loadCategory(AnimationUtils.dataUrl, category)
            return Unit
        }

        /** The accessibility check answered: on when allowed, else the sheet. */
        @JvmStatic
        fun onPermissionResult(a: ViewAllAnimationActivity, allowed: Boolean): Any {
            if (allowed) {
                a.preferences.isStatusBarEnabled = true
                a.syncSwitch()
                a.broadcastUpdate()
            } else if (a.supportFragmentManager.findFragmentByTag(SHEET_TAG) == null) {
                @Suppress("UNCHECKED_CAST")
                AccessibilityPermissionBottomSheet.newInstance(
                    {
                        // The preference is set before settings open; if the service is still off
                        // on return, syncSwitch in onResume clears it again.
                        a.preferences.isStatusBarEnabled = true
                        a.startActivity(Intent(a, AllowAccessibilityActivity::class.java))
                    },
                    ViewAllAnimationSupplier(a, 0) as () -> Unit,
                    {}
                ).show(a.supportFragmentManager, SHEET_TAG)
            }
            return Unit
        }

        /** After the back interstitial. */
        @JvmStatic
        fun onBackResult(a: ViewAllAnimationActivity, shown: Boolean): Any {
            // Called whether or not the ad was shown, so back always leaves the screen.
            a.finish()
            return Unit
        }

        /** After a free item's interstitial: apply it. */
        @JvmStatic
        fun onAnimationAdResult(a: ViewAllAnimationActivity, includeDarkMode: Boolean, shown: Boolean): Any {
            // Applies even when no ad was shown, so a failed interstitial does not block a free
            // item.
            a.applyPending()
            return Unit
        }

        /** The rewarded ad's end: earned unlocks and applies the item. */
        @JvmStatic
        fun onUnlockAdResult(a: ViewAllAnimationActivity, includeDarkMode: Boolean, earned: Boolean): Any {
            // Closing the rewarded ad without earning leaves the item unapplied.
            if (earned) a.applyPending()
            return Unit
        }

        /** The permission sheet closed without settings: the switch goes off. */
        @JvmStatic
        fun onSheetClosed(a: ViewAllAnimationActivity): Any {
            // The switch is turned back off through syncSwitch, under its guard, so no new
            // permission request starts.
            a.preferences.isStatusBarEnabled = false
            a.syncSwitch()
            return Unit
        }

        /** "Watch ad" in the unlock dialog. */
        @JvmStatic
        fun onWatchAdClick(a: ViewAllAnimationActivity): Any {
            @Suppress("UNCHECKED_CAST")
            RewardedAdManager.showRewardedAd(a, false, "reward_view_all_animation", false,
                ViewAllAnimationToggleAdapter(a, false, 1) as (Boolean) -> Unit)
            return Unit
        }

        @JvmStatic
        fun onDialogClosed(a: ViewAllAnimationActivity): Any = Unit

        /** Online again: hides the retry state and loads what is missing. */
        @JvmStatic
        fun onNetworkRestored(a: ViewAllAnimationActivity): Any {
            a.noInternet.isVisible = false
            // Names are reloaded first when missing; with names present, only an empty grid
            // reloads the current category, and with both present the layout is just hidden.
            if (a.categories.isEmpty()) a.vm.loadCategoryNames(AnimationUtils.dataUrl)
            else if (a.adapter.itemCount == 0) a.vm.loadCategory(AnimationUtils.dataUrl, a.category)
            return Unit
        }
    }
}
