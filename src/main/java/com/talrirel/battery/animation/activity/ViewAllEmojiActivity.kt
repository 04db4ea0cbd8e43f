/*
 * The battery-emoji catalogue opened from the Templates card: the catalogue's categories ("All"
 * first) in tabs over a pager of ViewPagerEmojiItemFragment pages (every category after "All" is
 * locked for free users), the battery-emoji switch (as HomeFragment: the stored flag plus the
 * accessibility service, then the update broadcasts), the Pro button and back through an
 * interstitial. Offline, or when the catalogue fails, it shows layoutNoInternet; retry and the
 * network callback load again. Unless the card already showed one (extra isInterstitialShowed),
 * an interstitial shows on open.
 * Its listeners: ViewAllEmojiClickListener (0 back, 1 retry, 2 Pro, 3 search, 4 network onClick),
 * ViewAllEmojiToggleAdapter (0 permission, 1 category, 2 after the back ad), EmojiSupplier (the
 * permission sheet's settings / close and not now), NetworkCallbackRunner (0 online, 1 offline).
 */
package com.talrirel.battery.animation.activity

import android.content.Intent
import android.net.ConnectivityManager
import android.net.Network
import android.os.Bundle
import android.view.View
import android.widget.CompoundButton
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.materialswitch.MaterialSwitch
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.talrirel.battery.animation.BaseActivity
import com.talrirel.battery.animation.NotchAccessibilityService
import com.talrirel.battery.animation.R
import com.talrirel.battery.animation.ads.AdManagerNew
import com.talrirel.battery.animation.dialoge.AccessibilityPermissionBottomSheet
import com.talrirel.battery.animation.main.view_all.ViewPagerEmojiItemFragment
import com.talrirel.battery.animation.server.EmojiViewModel
import com.talrirel.battery.animation.server.EmojiViewModelFactory
import com.talrirel.battery.animation.server.Resource
import com.talrirel.battery.animation.utils.AnimationUtils
import com.talrirel.battery.animation.utils.AppPreferences
import com.talrirel.battery.animation.utils.FirebaseAnalyticsUtils
import com.talrirel.battery.animation.utils.PaywallNavigator
import com.talrirel.battery.animation.utils.PermissionUtils
import com.talrirel.battery.animation.utils.ServiceUtils
import com.talrirel.battery.animation.utils.sendInternalBroadcast
import kotlinx.coroutines.launch

class ViewAllEmojiActivity : BaseActivity() {

    private lateinit var preferences: AppPreferences
    private val vm: EmojiViewModel by viewModels { EmojiViewModelFactory(this) }
    private lateinit var serviceSwitch: MaterialSwitch
    private lateinit var tabLayout: TabLayout
    private lateinit var viewPager: ViewPager2
    private lateinit var noInternet: View
    private var categories: List<String> = emptyList()
    // Raised while the switch is set from the stored state, so its listener ignores it.
    private var syncingSwitch = false
    private var networkCallback: ConnectivityManager.NetworkCallback? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_view_all_emoji)
        preferences = AppPreferences.getInstance(this)
        serviceSwitch = findViewById(R.id.switchEnableBatteryEmojiViewAll)
        tabLayout = findViewById(R.id.tabLayout)
        viewPager = findViewById(R.id.viewPager)
        noInternet = findViewById(R.id.layoutNoInternet)
        FirebaseAnalyticsUtils.logScreenView(this, "screen_view_all_emoji")

        findViewById<View>(R.id.ibBackButton).setOnClickListener(ViewAllEmojiClickListener(this, 0))
        findViewById<View>(R.id.btnTurnOnInternet).setOnClickListener(ViewAllEmojiClickListener(this, 1))
        findViewById<View>(R.id.ifvPro).apply {
            visibility = if (preferences.isProUser) View.INVISIBLE else View.VISIBLE
            setOnClickListener(ViewAllEmojiClickListener(this@ViewAllEmojiActivity, 2))
        }
        syncSwitch()
        // CheckedChangeListener (kind 2) waits for IslandFragment; the same handler meanwhile.
        serviceSwitch.setOnCheckedChangeListener { b, checked -> onServiceSwitchChanged(this, b, checked) }
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            @Suppress("UNCHECKED_CAST")
            override fun handleOnBackPressed() {
                AdManagerNew.showAdCase3(
                    this@ViewAllEmojiActivity, AnimationUtils.paywallId, "fullscreen_view_all_emoji_back", true,
                    ViewAllEmojiToggleAdapter(this@ViewAllEmojiActivity, 2) as (Boolean) -> Unit
                )
            }
        })

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                vm.categories.collect { res ->
                    when (res) {
                        is Resource.Success -> {
                            noInternet.isVisible = false
                            val list = buildList { add("All"); addAll(res.data.filter { it != "All" }) }
                            if (list != categories) bindCategories(list)
                        }
                        is Resource.Error -> noInternet.isVisible = true
                        else -> Unit
                    }
                }
            }
        }
        setupNetworkCallback()
        if (AnimationUtils.isInternetAvailable(this)) onNetworkAvailable(this) else onNetworkLost(this)

        if (!intent.getBooleanExtra("isInterstitialShowed", false)) {
            AdManagerNew.showAdCase3(this, AnimationUtils.paywallId, "fullscreen_view_all_emoji", true) {}
        }
    }

    override fun onResume() {
        super.onResume()
        syncSwitch()
    }

    override fun onDestroy() {
        networkCallback?.let { getSystemService(ConnectivityManager::class.java).unregisterNetworkCallback(it) }
        super.onDestroy()
    }

    private fun bindCategories(list: List<String>) {
        categories = list
        viewPager.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount() = list.size
            override fun createFragment(position: Int): Fragment =
                ViewPagerEmojiItemFragment.newInstance(position, list[position], "view_all_emoji", position > 0, true, 8, 12)
        }
        TabLayoutMediator(tabLayout, viewPager, ActionDispatcher(0, list, this)).attach()
    }

    // The switch shows on only while the flag is stored and the service is enabled.
    private fun syncSwitch() {
        val enabled = PermissionUtils.isAccessibilityServiceEnabled(this)
        if (!enabled) preferences.isStatusBarEnabled = false
        syncingSwitch = true
        serviceSwitch.isChecked = enabled && preferences.isStatusBarEnabled
        syncingSwitch = false
    }

    private fun setupNetworkCallback() {
        val callback = object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) = runOnUiThread(NetworkCallbackRunner(this@ViewAllEmojiActivity, 0))
            override fun onLost(network: Network) = runOnUiThread(NetworkCallbackRunner(this@ViewAllEmojiActivity, 1))
        }
        getSystemService(ConnectivityManager::class.java).registerDefaultNetworkCallback(callback)
        networkCallback = callback
    }

    private fun broadcastUpdate() {
        sendInternalBroadcast(ServiceUtils.ACTION_UPDATE_STATUSBAR)
        sendInternalBroadcast(NotchAccessibilityService.ACTION_DYNAMIC)
    }

    @Suppress("UNCHECKED_CAST")
    private fun showPermissionSheet() {
        if (supportFragmentManager.findFragmentByTag(SHEET_TAG) != null) return
        AccessibilityPermissionBottomSheet.newInstance(
            EmojiSupplier(this, 0) as () -> Unit,
            EmojiSupplier(this, 1) as () -> Unit,
            {},
            EmojiSupplier(this, 1) as () -> Unit
        ).show(supportFragmentManager, SHEET_TAG)
    }

    companion object {
        private const val SHEET_TAG = "AccessibilityPermission"

        // Handlers of the dispatchers; those returning Any give Unit (the Java side returns it).

        /** The sheet's "open settings": the flag goes on and the allow screen opens. */
        @JvmStatic
        fun onPrimaryAction(a: ViewAllEmojiActivity): Any {
            a.preferences.isStatusBarEnabled = true
            a.startActivity(Intent(a, AllowAccessibilityActivity::class.java))
            return Unit
        }

        /** The sheet closed without settings: the switch goes off. */
        @JvmStatic
        fun onSecondaryAction(a: ViewAllEmojiActivity): Any {
            a.preferences.isStatusBarEnabled = false
            a.syncSwitch()
            return Unit
        }

        /** Online: hides the retry state and loads the categories if none are shown. */
        @JvmStatic
        fun onNetworkAvailable(a: ViewAllEmojiActivity) {
            a.noInternet.isVisible = false
            if (a.categories.isEmpty()) a.vm.loadCategoryNames(AnimationUtils.dataUrl)
        }

        /** Offline: the retry state shows unless the catalogue is already on screen. */
        @JvmStatic
        fun onNetworkLost(a: ViewAllEmojiActivity) {
            if (a.categories.isEmpty()) a.noInternet.isVisible = true
        }

        @JvmStatic
        fun onClick(a: ViewAllEmojiActivity, v: View) = onRetryClick(a, v)

        /** The accessibility check answered: on when allowed, else the sheet. */
        @JvmStatic
        fun onPermissionResult(a: ViewAllEmojiActivity, allowed: Boolean): Any {
            if (allowed) {
                a.preferences.isStatusBarEnabled = true
                a.syncSwitch()
                a.broadcastUpdate()
            } else {
                a.showPermissionSheet()
            }
            return Unit
        }

        @JvmStatic
        fun onCategorySelected(a: ViewAllEmojiActivity, category: String): Any {
            FirebaseAnalyticsUtils.logClickEvent(a, "click_view_all_emoji_tab_$category", null)
            return Unit
        }

        /** After the back interstitial. */
        @JvmStatic
        fun onBackResult(a: ViewAllEmojiActivity, shown: Boolean): Any {
            a.finish()
            return Unit
        }

        @JvmStatic
        fun onBackClick(a: ViewAllEmojiActivity, v: View) {
            FirebaseAnalyticsUtils.logClickEvent(a, "click_back_view_all_emoji", null)
            a.onBackPressedDispatcher.onBackPressed()
        }

        @JvmStatic
        fun onRetryClick(a: ViewAllEmojiActivity, v: View) {
            if (AnimationUtils.isInternetAvailable(a)) {
                a.noInternet.isVisible = false
                a.vm.loadCategoryNames(AnimationUtils.dataUrl)
            } else {
                Toast.makeText(a, R.string.check_internet_connection, Toast.LENGTH_SHORT).show()
            }
        }

        @JvmStatic
        fun onPremiumClick(a: ViewAllEmojiActivity, v: View) {
            FirebaseAnalyticsUtils.logClickEvent(a, "click_pro_view_all_emoji", null)
            PaywallNavigator.open(a)
        }

        /** The layout has no search view (AppResources names none); the click is logged. */
        @JvmStatic
        fun onSearchClick(a: ViewAllEmojiActivity, v: View) {
            FirebaseAnalyticsUtils.logClickEvent(a, "click_search_view_all_emoji", null)
        }

        /** A tab gets its category's name; selecting it reports the category. */
        @JvmStatic
        fun configureTab(list: List<*>, a: ViewAllEmojiActivity, tab: TabLayout.Tab, position: Int) {
            val name = list[position].toString()
            tab.text = name
            @Suppress("UNCHECKED_CAST")
            val selected = ViewAllEmojiToggleAdapter(a, 1) as (String) -> Any
            tab.view.setOnClickListener { selected(name) }
        }

        /** The switch's outcome after the permission path: on only with the service enabled. */
        @JvmStatic
        fun onToggleResult(a: ViewAllEmojiActivity, checked: Boolean, allowed: Boolean): Any {
            a.preferences.isStatusBarEnabled = checked && allowed
            a.syncSwitch()
            a.broadcastUpdate()
            return Unit
        }

        /** Turning on asks for the accessibility service; turning off stores it and broadcasts. */
        @JvmStatic
        fun onServiceSwitchChanged(a: ViewAllEmojiActivity, button: CompoundButton, checked: Boolean) {
            if (a.syncingSwitch) return
            FirebaseAnalyticsUtils.logClickEvent(a, "click_view_all_enable_emoji_$checked", null)
            if (checked) {
                @Suppress("UNCHECKED_CAST")
                val result = ViewAllEmojiToggleAdapter(a, 0) as (Boolean) -> Any
                PermissionUtils.checkAccessibilityPermission(a, false) { result(it == "Allowed") }
            } else {
                a.preferences.isStatusBarEnabled = false
                a.broadcastUpdate()
            }
        }
    }
}
