/*
 * Shows the app's battery widgets in swipeable tabs, one per category name from WidgetRepository,
 * with each page a ViewPagerWidgetItemFragment for that name. A switch mirrors
 * preferences.serviceRunningFlag and starts or stops BatteryWidgetForegroundService. A receiver,
 * registered only between onResume and onPause, re-syncs the switch when the service reports a
 * state change. Every back press, from the system or the toolbar button, goes through
 * AdManagerNew.showAdCase3, and the activity finishes only from that call's callback. onCreate
 * must assign binding and preferences before the setup calls, because those and the receiver read
 * both lateinit fields.
 */
package com.talrirel.battery.animation.activity

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.talrirel.battery.animation.BaseActivity
import com.talrirel.battery.animation.R
import com.talrirel.battery.animation.ads.AdManagerNew
import com.talrirel.battery.animation.ads.BannerAdHelper
import com.talrirel.battery.animation.databinding.ActivityViewAllWidgetsBinding
import com.talrirel.battery.animation.main.view_all.ViewPagerWidgetItemFragment
import com.talrirel.battery.animation.service.BatteryWidgetForegroundService
import com.talrirel.battery.animation.utils.AnimationUtils
import com.talrirel.battery.animation.utils.AppPreferences
import com.talrirel.battery.animation.utils.FirebaseAnalyticsUtils
import com.talrirel.battery.animation.utils.LocaleHelper
import com.talrirel.battery.animation.utils.PaywallNavigator
import com.talrirel.battery.animation.utils.ServiceUtils
import com.talrirel.battery.animation.widget.WidgetRepository

/**
 * Activity hiển thị view_pager_widget items phân theo category.
 */
class ViewAllWidgetsActivity : BaseActivity() {

    private lateinit var binding: ActivityViewAllWidgetsBinding
    private lateinit var preferences: AppPreferences
    /**
     * Setting isChecked here fires the switch listener whenever the value actually changes, so a
     * flag that turns false while the switch is on also sends the stop intent from setupSwitch.
     */
    private val serviceStateReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            if (intent?.action == "com.talrirel.battery.animation.ACTION_SERVICE_STATE_CHANGED") {
                // Sync switch state with service
                binding.switchEnableWidgetService.isChecked = preferences.serviceRunningFlag
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Ensure correct locale via centralized helper
        LocaleHelper.setLocale(this, LocaleHelper.getLanguage(this))
        binding = ActivityViewAllWidgetsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Assigned before setupToolbar and setupSwitch, which both read preferences.
        preferences = AppPreferences.getInstance(this)

        // Log screen view
        FirebaseAnalyticsUtils.logScreenView(this, "screen_view_all_widgets")

        setupToolbar()
        setupSwitch()
        setupViewPager()
        // The callback is enabled from the start, so it replaces the default back handling, and
        // the activity ends only through the finish call inside the ad callback.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                AdManagerNew.showAdCase3(
                    this@ViewAllWidgetsActivity,
                    AnimationUtils.paywallId,
                    "fullscreen_view_all_widgets_back",
                    true,
                    {
                        finish()
                    }
                )
            }
        })

        val bannerId = AnimationUtils.getBannerId(true)
        BannerAdHelper.loadBannerAd(
            activity = this,
            flBannerAd = binding.bannerAdViewMore,
            bannerId = bannerId,
            isCollapse = false,
            isPro = preferences.isProUser,
            isShowBannerAds = AnimationUtils.isBannerViewAllWidgetsEnabled,
        )
    }

    private fun setupToolbar() {
        binding.tvTitle.text = getString(R.string.view_all_battery_widget)

        binding.ibBackButton.setOnClickListener {
            FirebaseAnalyticsUtils.logClickEvent(this, "click_back_widget")
            // Routing through the dispatcher makes the toolbar button follow the same
            // ad-then-finish path as the system back gesture.
            onBackPressedDispatcher.onBackPressed()
        }

        binding.ifvPro.apply {
            // INVISIBLE keeps the button's space in the toolbar layout for pro users, where GONE
            // would not.
            visibility = if (preferences.isProUser) View.INVISIBLE else View.VISIBLE
            setOnClickListener {
                FirebaseAnalyticsUtils.logClickEvent(this@ViewAllWidgetsActivity, "click_pro_widget")
                PaywallNavigator.open(this@ViewAllWidgetsActivity)
            }
        }
    }

    private fun setupViewPager() {
        val repository = WidgetRepository(this)
        // The same list drives the page count, each page's category and each tab title, so tab i
        // and page i always share categories[i].
        val categories = repository.getAllCategoryNames()

        binding.viewPager.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount(): Int = categories.size
            override fun createFragment(position: Int): Fragment {
                // FragmentStateAdapter calls this factory whenever it needs a page, so a page
                // always gets its category from the newInstance argument.
                return ViewPagerWidgetItemFragment.newInstance(categories[position])
            }
        }

        TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
            tab.text = categories[position]
            // Each tab tap tries the ad flow. The completion callback is empty, so nothing here
            // waits on the ad's outcome.
            tab.view.setOnClickListener {
                AdManagerNew.showAdCase3(
                    this,
                    AnimationUtils.paywallId,
                    "widget_tab_click",
                    true,
                    { }
                )
            }
        }.attach()

        // Gives every tab 8 dp on each side.
        applyTabMargins(binding.tabLayout, 8, 8)
    }

    private fun applyTabMargins(tabLayout: TabLayout, startDp: Int, endDp: Int) {
        // Ẩn indicator trước khi thay đổi margin
        tabLayout.tabSelectedIndicator.alpha = 0
        
        // Đợi cho đến khi TabLayout đã được layout xong
        tabLayout.post {
            setTabMargins(tabLayout, startDp, endDp)
            // The indicator shows again once the margins are in place.
            tabLayout.tabSelectedIndicator.alpha = 255
        }
    }

    private fun setTabMargins(tabLayout: TabLayout, startMargin: Int, endMargin: Int) {
        // The TabLayout's first child is treated as the strip that holds the tab views. If it is
        // not a ViewGroup, no margins are applied.
        val tabStrip = tabLayout.getChildAt(0) as? ViewGroup ?: return
        val density = tabLayout.resources.displayMetrics.density
        // dp becomes px by multiplying by density and truncating. For example, 8 dp at density 1.5
        // gives 12 px, and at 2.75 gives 22 px.
        val startPx = (startMargin * density).toInt()
        val endPx = (endMargin * density).toInt()

        for (i in 0 until tabStrip.childCount) {
            val tab = tabStrip.getChildAt(i)
            val params = tab.layoutParams as ViewGroup.MarginLayoutParams
            params.marginStart = startPx
            params.marginEnd = endPx
            // Reassigning layoutParams makes the tab pick up the changed margins.
            tab.layoutParams = params
        }
        tabLayout.requestLayout()
    }

    private fun setupSwitch() {
        // Set switch initial state based on current service state
        binding.switchEnableWidgetService.isChecked = preferences.serviceRunningFlag

        binding.switchEnableWidgetService.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                // The flag check stops a second start when the switch is set to checked only to
                // mirror a service that is already running.
                if (!preferences.serviceRunningFlag) {
                    // Defer starting the foreground service
                    window.decorView.post {
                        // startWidgetService checks isFinishing and isDestroyed again because the
                        // activity can end before this posted runnable runs.
                        startWidgetService()
                    }
                }
            } else {
                // Unchecking always sends the stop intent, whatever the stored flag says.
                stopService(
                    Intent(this, BatteryWidgetForegroundService::class.java).apply {
                        action = "com.talrirel.battery.STOP_FOREGROUND_SERVICE"
                    }
                )
            }
        }
    }

    private fun startWidgetService() {
        if (!isFinishing && !isDestroyed) {
            ServiceUtils.startForegroundServiceSafely(
                this,
                Intent(this, BatteryWidgetForegroundService::class.java).apply {
                    action = "com.talrirel.battery.START_FOREGROUND_SERVICE"
                }
            )
        }
    }

    /**
     * The receiver needs no cleanup here, because onPause already unregisters it.
     */
    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // Sync switch state each time Activity becomes foreground
        binding.switchEnableWidgetService.isChecked = preferences.serviceRunningFlag
        
        // Register broadcast receiver
        val filter = IntentFilter("com.talrirel.battery.animation.ACTION_SERVICE_STATE_CHANGED")
        // From Android 13, receivers registered at runtime for non-system broadcasts must declare
        // an export flag. NOT_EXPORTED limits delivery to broadcasts from this app.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(serviceStateReceiver, filter, Context.RECEIVER_NOT_EXPORTED)
        } else {
            registerReceiver(serviceStateReceiver, filter)
        }
    }
    
    override fun onPause() {
        super.onPause()
        // Unregister broadcast receiver
        try {
            // Pairs with the registration in onResume. unregisterReceiver throws if the receiver
            // is not registered, and the catch absorbs that.
            unregisterReceiver(serviceStateReceiver)
        } catch (e: Exception) {
            // Receiver not registered
        }
    }
}
