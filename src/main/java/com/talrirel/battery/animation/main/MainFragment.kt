/*
 * Runs the app's main screen: a four-page ViewPager2 driven by a custom bottom menu, a nested
 * NavHostFragment that takes over the screen for any destination other than home, a top bar, a VIP
 * weekly widget and a native ad slot. A menu tap or back press first goes through an ad manager
 * call, and the page changes only when that call's callback runs; the pager's onPageSelected then
 * updates currentTabIndex, the menu styling, the top bar and analytics. Pro status is read at view
 * creation, on resume and through a shared-preferences listener, and hides the pro button and ad
 * container once true. The listener, connectivity receiver, posted runnables and VIP widget are
 * created in onViewCreated and torn down in onDestroyView, while onPause and onResume pause and
 * resume WebViews inside the ad container.
 */
package com.talrirel.battery.animation.main

import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.SharedPreferences
import android.content.res.ColorStateList
import android.net.ConnectivityManager
import android.os.Bundle
import android.os.Looper
import android.util.Log
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.webkit.WebView
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.addCallback
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.navigation.fragment.NavHostFragment
import androidx.viewpager2.widget.ViewPager2
import com.talrirel.battery.animation.BaseFragment
import com.talrirel.battery.animation.R
import com.talrirel.battery.animation.activity.ExitActivity
import com.talrirel.battery.animation.activity.HowToUseActivity
import com.talrirel.battery.animation.activity.SettingsActivity
import com.talrirel.battery.animation.activity.VipPaywallActivity
import com.talrirel.battery.animation.adapter.MainPagerAdapter
import com.talrirel.battery.animation.ads.AdManagerNew
import com.talrirel.battery.animation.ads.NativeLanguageHelper
import com.talrirel.battery.animation.ads.OpenAppAdManager
import com.talrirel.battery.animation.ads.RemoteConfigManager
import com.talrirel.battery.animation.databinding.FragmentMainBinding
import com.talrirel.battery.animation.dialoge.VipReminderDialog
import com.talrirel.battery.animation.main.home.HomeFragment
import com.talrirel.battery.animation.main.home.VipWeeklyWidgetController
import com.talrirel.battery.animation.server.NetworkChecker
import com.talrirel.battery.animation.utils.AnimationUtils
import com.talrirel.battery.animation.utils.AppPreferences
import com.talrirel.battery.animation.utils.FirebaseAnalyticsUtils
import com.talrirel.battery.animation.utils.PaywallNavigator
import com.talrirel.battery.animation.utils.VipOfferTimer
import com.talrirel.battery.animation.utils.VipPlan

class MainFragment : BaseFragment(R.layout.fragment_main) {
    /**
     * Created in setupVipWidget and released and nulled in onDestroyView, so every use goes
     * through a safe call.
     */
    private var vipWidget: VipWeeklyWidgetController? = null
    private val TAG = "MainFragment⚡"
    private lateinit var binding: FragmentMainBinding
    private lateinit var preferences: AppPreferences
    /**
     * Index of the page last reported by onPageSelected; it is read by the back handlers, menu
     * clicks, setupVipWidget and the language refresh, and starts at 0 to match updateUIForTab(0).
     */
    private var currentTabIndex = 0
    private var pagerAdapter: MainPagerAdapter? = null
    /**
     * The pro button's endless pulse, cancelled with the view or once the user is pro.
     */
    private var proPulse: ObjectAnimator? = null

    /**
     * Only the two pro keys are handled and other keys fall through. It hides the pro button and
     * ad only when isProUser is true, and never shows them again if it becomes false.
     */
    private val preferenceChangeListener =
        SharedPreferences.OnSharedPreferenceChangeListener { _, key ->
            when (key) {
                "isProUser", "is_vip_user" -> {
                    // The listener stays registered until onDestroyView, so a preference write can
                    // arrive while detached; returning here keeps requireActivity from throwing.
                    if (!isAdded || activity == null) {
                        return@OnSharedPreferenceChangeListener
                    }

                    // View changes are run on the UI thread, because views may only be touched
                    // there.
                    requireActivity().runOnUiThread {
                        if (preferences.isProUser) {
                            proPulse?.cancel()
                            binding.ifvPro.visibility = View.GONE
                            binding.nativeAdContainer.visibility = View.GONE
                        }
                        vipWidget?.refresh()
                    }
                }
            }
        }

    /**
     * Text sizes are in sp, while the icon sizes below are in dp and converted with the display
     * density.
     */
    private val TEXT_SIZE_SELECTED = 11f
    private val TEXT_SIZE_UNSELECTED = 10f
    private val ICON_SIZE_SELECTED = 23
    private val ICON_SIZE_UNSELECTED = 22

    /**
     * The layout size stays fixed at the unselected 22dp, and the selected icon grows only by
     * scale, so selection never changes the menu's layout. Example: at density 3.0 targetSize is
     * 66px, and the selected scale 23/22 ≈ 1.045 draws it at about 69px over 200 ms.
     */
    private fun animateIconSize(icon: ImageView, isSelected: Boolean) {
        val density = resources.displayMetrics.density
        val targetSize = (ICON_SIZE_UNSELECTED * density).toInt()
        // Layout params are reassigned only when the size differs, which avoids a layout pass on
        // every selection.
        if (icon.layoutParams.width != targetSize || icon.layoutParams.height != targetSize) {
            icon.layoutParams = icon.layoutParams.apply {
                width = targetSize
                height = targetSize
            }
        }
        // The float conversion matters, because integer division 23 / 22 would give 1 and the
        // selected icon would not grow.
        val scale = if (isSelected) (ICON_SIZE_SELECTED.toFloat() / ICON_SIZE_UNSELECTED) else 1f
        icon.animate().scaleX(scale).scaleY(scale)
            .setDuration(200).setInterpolator(AccelerateDecelerateInterpolator()).start()
    }

    /**
     * The size switches at once between 10sp and 11sp, with no animation.
     */
    private fun animateTextSize(text: TextView, isSelected: Boolean) {
        text.setTextSize(
            TypedValue.COMPLEX_UNIT_SP,
            if (isSelected) TEXT_SIZE_SELECTED else TEXT_SIZE_UNSELECTED
        )
    }

    /**
     * Holds the views of one bottom-menu entry and its two drawables; an entry's position in
     * menuItems is the pager page it opens.
     */
    data class MenuItemData(
        val container: View,
        val icon: ImageView,
        val text: TextView,
        val selectedIconRes: Int,
        val unselectedIconRes: Int
    )

    /**
     * Filled by initMenuItems, which must run before setupViewPager and setupBottomNavigation,
     * because both iterate this list.
     */
    private lateinit var menuItems: List<MenuItemData>

    private fun initMenuItems() {
        val home = MenuItemData(
            binding.menuHome, binding.iconHome, binding.textHome,
            R.drawable.ic_home_selected, R.drawable.ic_home_unselected)
        val templates = MenuItemData(
            binding.menuTemplates, binding.iconTemplates, binding.textTemplates,
            R.drawable.ic_templates_selected, R.drawable.ic_templates_unselected)
        val customization = MenuItemData(
            binding.menuCustomization, binding.iconCustomization, binding.textCustomization,
            R.drawable.ic_customization_selected, R.drawable.ic_customization_unselected)
        val island = MenuItemData(
            binding.menuIsland, binding.iconIsland, binding.textIsland,
            R.drawable.ic_island_selected, R.drawable.ic_island_unselected)

        /**
         * This order is the page index used by setupBottomNavigation, updateMenuSelection and
         * updateUIForTab, so reordering it changes which page each entry opens and how the top bar
         * looks.
         */
        menuItems = listOf(home, templates, customization, island)
    }

    private var networkReceiver: BroadcastReceiver? = null
    /**
     * Kept as a field so that removeCallbacks in onPause and onDestroyView can cancel the same
     * instance that was posted.
     */
    private val vipReminderRunnable = Runnable { maybeShowVipReminder() }
    /**
     * Raises offscreenPageLimit to 2 so pages up to two positions from the current one stay
     * created. The guard covers a run after the view or binding is gone.
     */
    private val attachOffscreenTabsRunnable = Runnable {
        if (isAdded && view != null && this::binding.isInitialized) {
            binding.viewPagerMain.offscreenPageLimit = 2
        }
    }

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        Log.d(TAG, "🚀 onViewCreated: entry")
        binding = FragmentMainBinding.bind(view)
        super.onViewCreated(view, savedInstanceState)
        Log.d(TAG, "🚀 onViewCreated: binding bound")

        preferences = AppPreferences.getInstance(requireContext())
        // Registered here and unregistered in onDestroyView; preferences is assigned first,
        // because the listener reads preferences.isProUser.
        preferences.sharedPreferences.registerOnSharedPreferenceChangeListener(preferenceChangeListener)
        // The first-run flag is cleared the first time this screen's view is created.
        if (preferences.isFirstRun) {
            preferences.isFirstRun = false
        }


        FirebaseAnalyticsUtils.logScreenView(this, "screen_home")

        OpenAppAdManager.enableOpenAd(true)

        // Order matters: menuItems must exist before setupViewPager styles page 0 and before
        // setupBottomNavigation attaches click handlers.
        initMenuItems()
        setupViewPager()
        setupBottomNavigation()
        setupVipWidget()

        binding.ifvSetting.setOnClickListener {
            FirebaseAnalyticsUtils.logClickEvent(requireContext(), "click_home_settings")
            startActivity(Intent(requireContext(), SettingsActivity::class.java))
        }

        binding.ibHowToUseButton.setOnClickListener {
            FirebaseAnalyticsUtils.logClickEvent(requireContext(), "click_home_how_to_use")
            startActivity(Intent(requireContext(), HowToUseActivity::class.java))
        }

        // This info button opens the same how-to screen and logs the same event name as the how-to
        // button above.
        binding.ifvInfoRight.setOnClickListener {
            FirebaseAnalyticsUtils.logClickEvent(requireContext(), "click_home_how_to_use")
            startActivity(Intent(requireContext(), HowToUseActivity::class.java))
        }

        binding.ifvPro.visibility = if (preferences.isProUser) View.GONE else View.VISIBLE
        binding.ifvPro.setOnClickListener {
            FirebaseAnalyticsUtils.logClickEvent(requireContext(), "click_home_pro")
            // WebViews in the ad container are paused before the paywall opens; onResume resumes
            // them on return.
            setNativeAdWebViewsPaused(true)
            PaywallNavigator.open(this)
        }

        // A pulse from scale 1 to 1.15 and back over 1000 ms, repeating until the view is
        // destroyed or the user becomes pro; it is started only for non-pro users at view creation.
        if (!preferences.isProUser) {
            proPulse = ObjectAnimator.ofPropertyValuesHolder(
                binding.ifvPro,
                PropertyValuesHolder.ofFloat(View.SCALE_X, 1f, 1.15f, 1f),
                PropertyValuesHolder.ofFloat(View.SCALE_Y, 1f, 1.15f, 1f)
            ).apply {
                duration = 1000
                repeatCount = ObjectAnimator.INFINITE
                interpolator = AccelerateDecelerateInterpolator()
                start()
            }
        }

        // The safe cast yields null if no NavHostFragment has this id, and the destination
        // listener and back-stack popping are then skipped.
        val navHostFragment =
            childFragmentManager.findFragmentById(R.id.nav_host_fragment) as? NavHostFragment

        // The home destination shows the pager, bottom menu and top bar; every other destination
        // hides them and shows the nav host in their place.
        navHostFragment?.navController?.addOnDestinationChangedListener { _, destination, _ ->
            when (destination.id) {
                R.id.navigation_home -> {
                    binding.viewPagerMain.visibility = View.VISIBLE
                    binding.navHostFragment.visibility = View.GONE
                    binding.bottomNavigation.visibility = View.VISIBLE
                    binding.titlebarLanguage.visibility = View.VISIBLE
                }

                else -> {
                    binding.viewPagerMain.visibility = View.GONE
                    binding.navHostFragment.visibility = View.VISIBLE
                    binding.bottomNavigation.visibility = View.GONE
                    binding.titlebarLanguage.visibility = View.GONE
                }
            }
        }

        // Back goes through three cases in order: pop the nested nav stack when off the home
        // destination, return to tab 0 after an interstitial when on another tab, or pause home
        // previews and open the exit screen. The callback is bound to viewLifecycleOwner, so it is
        // removed with the view.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            val currentDestination = navHostFragment?.navController?.currentDestination
            // The non-null check on the chain lets navHostFragment be used without a safe call
            // inside this branch.
            if (navHostFragment?.navController != null && currentDestination?.id != R.id.navigation_home) {
                navHostFragment.navController.popBackStack()
            } else {
                if (currentTabIndex != 0) {
                    showInterstitialWithTimer("main_back_to_home", true) {
                        binding.viewPagerMain.setCurrentItem(0)
                    }
                } else {
                    FirebaseAnalyticsUtils.logClickEvent(requireActivity(), "click_home_exit", null)
                    // Only this fragment's direct child fragments are searched; if none is a
                    // HomeFragment, nothing is paused before the exit screen opens.
                    val homeFrag =
                        childFragmentManager.fragments.find { it is HomeFragment } as? HomeFragment
                    homeFrag?.pausePreviews()
                    startActivity(Intent(requireContext(), ExitActivity::class.java))
                }
            }

        }
        // The top back button does nothing on tab 0; on any other tab it returns home after the
        // interstitial callback.
        binding.ibBackButton.setOnClickListener {
            FirebaseAnalyticsUtils.logClickEvent(requireActivity(), "click_home_top_bank_btn", null)
            if (currentTabIndex != 0) {
                showInterstitialWithTimer("main_top_back_to_home", true) {
                    binding.viewPagerMain.setCurrentItem(0)
                }
            }
        }
        // Applies tab 0's top-bar state right away, before any page callback.
        updateUIForTab(0)

        if (!preferences.isProUser) {
            loadNativeAd()
        }

        // On each connectivity broadcast an ad is loaded only for non-pro users who are connected
        // and whose container has no child views, so an ad already shown is never replaced.
        networkReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                if (!preferences.isProUser && NetworkChecker(context).isConnected) {
                    val container = binding.nativeAdContainer
                    val hasAd = container.childCount > 0
                    if (!hasAd) loadNativeAd()
                }
            }
        }

        requireContext().registerReceiver(
            networkReceiver,
            IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION)
        )
    }

    /**
     * Builds the pager, wires page-selection handling, styles menu entry 0 and schedules the
     * offscreen-limit change.
     */
    private fun setupViewPager() {
        Log.d(TAG, "🚀 setupViewPager: starting")
        pagerAdapter = MainPagerAdapter(this)
        val viewPager = binding.viewPagerMain
        viewPager.adapter = pagerAdapter
        Log.d(TAG, "🚀 setupViewPager: adapter set")
        // Swiping is disabled, so pages change only through setCurrentItem from the menu and back
        // handlers, each of which goes through an ad call first.
        viewPager.isUserInputEnabled = false
        viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // The callback can fire after the fragment is detached, and the updates below need
                // requireContext and the binding.
                if (!this@MainFragment.isAdded || viewPager.context == null) return
                currentTabIndex = position
                updateMenuSelection(position)
                updateUIForTab(position)
                logTabSelection(position)
            }
        })
        updateMenuSelection(0)

        // Removing before posting leaves at most one pending copy of the runnable.
        binding.viewPagerMain.removeCallbacks(attachOffscreenTabsRunnable)
        // Neighbor pages are kept alive only once 600 ms have passed since setup.
        binding.viewPagerMain.postDelayed(attachOffscreenTabsRunnable, 600L)
    }


    private fun setupBottomNavigation() {
        menuItems.forEachIndexed { index, menuItem ->
            menuItem.container.setOnClickListener {
                // Tapping the current tab does nothing and shows no ad.
                if (currentTabIndex == index) return@setOnClickListener

                val proceedAction = {
                    binding.viewPagerMain.setCurrentItem(index)
                }
                // Tabs 2 and 3 go through showAdCase1 and the others through
                // showInterstitialWithTimer, both given the same proceedAction, so the page
                // changes only when the ad manager invokes it. The event name embeds the entry's
                // displayed label, so it follows the current language.
                if (index == 2 || index == 3) {
                    AdManagerNew.showAdCase1(
                        requireActivity(),
                        AnimationUtils.paywallId, "fullscreen_bottom_menu_click_${menuItems[index].text.text}",
                        true, { proceedAction() }
                    )
                } else {
                    showInterstitialWithTimer(
                        "bottom_menu_click_${menuItems[index].text.text}",
                        true,
                        proceedAction
                    )
                }
            }
        }
    }

    /**
     * Selection is shown only by tint color, text size (11 vs 10 sp) and icon scale, because every
     * entry gets its outline drawable.
     */
    private fun updateMenuSelection(activeIndex: Int) {
        val selectedVip = ContextCompat.getColor(requireContext(), R.color.bottom_nav_selected_vip)
        val unselected = ContextCompat.getColor(requireContext(), R.color.bottom_nav_unselected)

        menuItems.forEachIndexed { index, item ->
            val isSelected = index == activeIndex
            val color = if (isSelected) selectedVip else unselected

            // Background and color filter are cleared so the imageTintList set below is the only
            // thing coloring the icon.
            item.container.background = null
            item.icon.clearColorFilter()
            // The selection is shown by the tint, so the outline icon is used for every tab
            item.icon.setImageResource(item.unselectedIconRes)
            item.icon.imageTintList = ColorStateList.valueOf(color)
            item.text.setTextColor(color)

            animateTextSize(item.text, isSelected)
            animateIconSize(item.icon, isSelected)
        }
    }


    @SuppressLint("SetTextI18n")
    private fun updateUIForTab(index: Int) {
        // Shared top-bar items are reset first: the pro button follows pro status, the info button
        // is always GONE and the how-to button and blur are INVISIBLE. Tab 0 shows an empty title,
        // tab 1 hides settings, and an index outside 0..3 leaves the title and per-tab buttons as
        // they were.
        val isPro = preferences.isProUser
        binding.ifvPro.visibility = if (isPro) View.GONE else View.VISIBLE
        binding.ifvInfoRight.visibility = View.GONE
        binding.ibHowToUseButton.visibility = View.INVISIBLE
        binding.bgBlurHome.visibility = View.INVISIBLE

        when (index) {
            0 -> {
                binding.tvTitle.text = ""
                binding.ibBackButton.visibility = View.INVISIBLE
                binding.switchEnableBatteryEmoji.visibility = View.VISIBLE
                binding.ifvSetting.visibility =  View.VISIBLE
            }
            1 -> {
                binding.tvTitle.text = getString(R.string.templates_title)
                binding.ibBackButton.visibility = View.INVISIBLE
                binding.switchEnableBatteryEmoji.visibility = View.VISIBLE
                binding.ifvSetting.visibility =  View.GONE
            }
            2 -> {
                binding.tvTitle.text = getString(R.string.menu_customize)
                binding.ibBackButton.visibility = View.INVISIBLE
                binding.switchEnableBatteryEmoji.visibility = View.VISIBLE
                binding.ifvSetting.visibility =  View.VISIBLE
            }
            3 -> {
                binding.tvTitle.text = getString(R.string.menu_dynamic_island)
                binding.ibBackButton.visibility = View.INVISIBLE
                binding.switchEnableBatteryEmoji.visibility = View.VISIBLE
                binding.ifvSetting.visibility =  View.VISIBLE
            }
        }
        // The VIP widget is allowed only on the home tab.
        vipWidget?.setTabAllowed(index == 0)
    }

    /**
     * Teardown mirrors onViewCreated: pending runnables and the pulse are cancelled, the widget
     * released, and the preference listener and network receiver unregistered before super.
     */
    override fun onDestroyView() {
        if (::binding.isInitialized) {
            binding.viewPagerMain.removeCallbacks(attachOffscreenTabsRunnable)
            binding.root.removeCallbacks(vipReminderRunnable)
        }
        proPulse?.cancel()
        proPulse = null
        vipWidget?.release()
        vipWidget = null
        preferences.sharedPreferences.unregisterOnSharedPreferenceChangeListener(preferenceChangeListener)
        // unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered; the error is caught and logged so the rest of teardown still runs.
        networkReceiver?.let {
            try {
                requireContext().unregisterReceiver(it)
            } catch (e: Exception) {
                Log.e(TAG, "Failed to unregister receiver: ${e.message}")
            }
            // Clearing the field means a later call will not try to unregister the same receiver
            // again.
            networkReceiver = null
        }
        super.onDestroyView()
    }

    /**
     * On the main thread the pause runs at once; from another thread it is posted to the
     * container, and the posted task checks the binding again because the view may be gone by
     * then.
     */
    private fun setNativeAdWebViewsPaused(paused: Boolean) {
        if (!this::binding.isInitialized) return
        val container = binding.nativeAdContainer
        val pauseTask = Runnable {
            if (this::binding.isInitialized) {
                pauseWebViews(container, paused)
            }
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            pauseTask.run()
        } else {
            container.post(pauseTask)
        }
    }

    /**
     * Walks the view tree depth first, pausing or resuming every WebView. Each recursive call has
     * its own try, so a failure in one child is logged and its siblings are still visited.
     */
    private fun pauseWebViews(view: View, paused: Boolean) {
        try {
            when (view) {
                is WebView -> {
                    if (paused) view.onPause() else view.onResume()
                }
                is ViewGroup -> {
                    for (i in 0 until view.childCount) {
                        pauseWebViews(view.getChildAt(i), paused)
                    }
                }
            }
        } catch (e: Exception) {
            Log.w(TAG, "pauseWebViews skipped: ${e.localizedMessage}")
        }
    }

    /**
     * Every condition must hold: the remote flag is on, the user is neither pro nor VIP, the
     * reminder was never shown, the launch count is at most 1 and the offer timer is running.
     * Example: appLaunchCount 2 returns false.
     */
    private fun shouldShowVipReminder(): Boolean {
        if (!RemoteConfigManager.isVipReminderEnabled) return false
        if (preferences.isProUser) return false
        if (preferences.isVipUser) return false
        if (preferences.isVipReminderShown) return false
        if (preferences.appLaunchCount > 1) return false
        return VipOfferTimer.isRunning()
    }

    private fun maybeShowVipReminder() {
        if (!isAdded || view == null) return
        if (!isResumed) return
        if (!shouldShowVipReminder()) return
        // DialogFragment.show commits a transaction, which throws once state is saved, so showing
        // is skipped then.
        if (childFragmentManager.isStateSaved) return

        if (childFragmentManager.findFragmentByTag("VipReminderDialog") != null) return

        // Fragments from the activity, parent, child and one nested level are gathered to detect
        // any dialog already on screen; a fragment listed twice does not affect any().
        val activityFragments = requireActivity().supportFragmentManager.fragments
        val parentFragments = parentFragmentManager.fragments
        val childFragments = childFragmentManager.fragments
        val nestedFragments = childFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
        val allFragments = buildList {
            addAll(activityFragments)
            addAll(parentFragments)
            addAll(childFragments)
            addAll(nestedFragments)
        }
        val hasOtherDialog = allFragments.any { it is DialogFragment && it.dialog?.isShowing == true }

        // Retry later while another dialog is on screen
        if (hasOtherDialog) {
            // The same runnable is posted, so this method runs again in 4 s; onPause removes the
            // pending retry, and the isResumed check stops a retry while paused.
            binding.root.postDelayed(vipReminderRunnable, 4000L)
            return
        }

        // The shown flag is set before showing, so a later call stops at shouldShowVipReminder
        // even if the dialog is dismissed at once.
        preferences.isVipReminderShown = true
        VipReminderDialog().show(childFragmentManager, "VipReminderDialog")
    }

    /**
     * Calls showAdCase3 with the paywall id and a "fullscreen_" prefixed tag. onComplete runs only
     * if the fragment is still added when the callback fires; every caller here passes
     * isBackAction true.
     */
    private fun showInterstitialWithTimer(tag: String, isBackAction: Boolean = true, onComplete: () -> Unit) {
        Log.d("AdManager", "showInterstitialWithTimer called $tag")
        AdManagerNew.showAdCase3(
            requireActivity(),
            AnimationUtils.paywallId,
            "fullscreen_$tag",
            isBackAction
        ) {
            Log.d("AdManager", "Ad dismissed or completed")
            if (isAdded) {
                onComplete()
            }
        }
    }


    /**
     * Starts the offer session if needed, builds the widget controller with a click callback that
     * opens the VIP paywall, and fills in the weekly price when VipPlan calls back.
     */
    private fun setupVipWidget() {
        VipOfferTimer.startSessionIfNeeded()
        vipWidget = VipWeeklyWidgetController(binding.vipWeeklyWidget, preferences) {
            if (isAdded && context != null) {
                FirebaseAnalyticsUtils.logClickEvent(requireContext(), "click_home_vip_widget")
                setNativeAdWebViewsPaused(true)
                VipPaywallActivity.open(requireContext(), "weekly_widget")
            }
        }
        // currentTabIndex is 0 on first creation; later changes reach tabAllowed through
        // updateUIForTab.
        vipWidget?.setTabAllowed(currentTabIndex == 0)

        val appCtx = requireContext().applicationContext
        // The application context is passed instead of the fragment's, and the price is applied
        // only while the fragment still has a view.
        VipPlan.loadWeeklyPrice(appCtx) { price ->
            if (isAdded && view != null) {
                vipWidget?.setPriceText(price)
            }
        }
    }

    /**
     * Each selection logs two events: a screen id and a click id. An unknown position yields a
     * null screenId and makes the second when return, so neither event is logged.
     */
    private fun logTabSelection(position: Int) {
        val screenId = when (position) {
            0 -> "tab_home_screen"
            1 -> "tab_templates_screen"
            2 -> "tab_customize_screen"
            3 -> "tab_island_screen"
            else -> null
        }
        screenId?.let { FirebaseAnalyticsUtils.logClickEvent(requireContext(), it) }

        val clickId = when (position) {
            0 -> "click_bottom_tab_home"
            1 -> "click_bottom_tab_templates"
            2 -> "click_bottom_tab_customiz"
            3 -> "click_bottom_tab_island"
            else -> return
        }
        FirebaseAnalyticsUtils.logClickEvent(requireActivity(), clickId, null)
    }

    /**
     * Reapplies the current tab's localized title through updateUIForTab; any error is logged, not
     * thrown.
     */
    override fun refreshUIForLanguageChange() {
        if (!this::binding.isInitialized) return
        try {
            updateUIForTab(currentTabIndex)
            Log.d(TAG, "UI refreshed for language change - current tab: $currentTabIndex")
        } catch (e: Exception) {
            Log.e(TAG, "Error refreshing UI for language change: ${e.message}")
        }
    }

    /**
     * WebViews and the widget are paused, and a pending reminder retry is cancelled, before
     * super.onPause.
     */
    override fun onPause() {
        setNativeAdWebViewsPaused(true)
        vipWidget?.pause()
        if (this::binding.isInitialized) {
            binding.root.removeCallbacks(vipReminderRunnable)
        }
        super.onPause()
    }

    /**
     * After resuming WebViews, refreshing the widget and queuing the VIP reminder check, the ad slot
     * is matched to pro status; for non-pro users an ad loads only when NativeLanguageHelper
     * reports none active in the container.
     */
    override fun onResume() {
        super.onResume()
        setNativeAdWebViewsPaused(false)
        vipWidget?.refresh()
        binding.root.post(vipReminderRunnable)
        if (preferences.isProUser) {
            binding.ifvPro.visibility = View.GONE
            binding.nativeAdContainer.visibility = View.GONE
        } else {
            val container = binding.nativeAdContainer
            val alreadyShowing = NativeLanguageHelper.isAdActiveInContainer(container)
            if (!alreadyShowing){
                loadNativeAd()
            }

        }
    }

    @SuppressLint("MissingPermission")
    private fun loadNativeAd() {
        // Pro users get a hidden container and no ad request.
        if (preferences.isProUser) {
            binding.nativeAdContainer.visibility = View.GONE
            return
        }
        try {
            // The minimum height is reset to 0 so the container reserves no space before an ad
            // arrives. The trailing callback given to showAd hides the container whenever the
            // helper invokes it.
            binding.nativeAdContainer.minimumHeight = 0
            NativeLanguageHelper.showAd(
                requireActivity(),
                AnimationUtils.nativeHomeId,
                RemoteConfigManager.isMainNativeAdEnabled,
                preferences.isProUser,
                binding.nativeAdContainer,
                2,
                false
            ) {
                try {
                    binding.nativeAdContainer.visibility = View.GONE
                } catch (innerEx: Exception) {
                    Log.e(TAG, "Failed to hide native ad container", innerEx)
                    binding.nativeAdContainer.visibility = View.GONE
                }
            }
        } catch (e: Exception) {
            // Any exception from the ad call is logged and the container hidden, so a failing load
            // does not crash the screen.
            Log.e(TAG, "Native ad load crash: ${e.localizedMessage}")
            binding.nativeAdContainer.visibility = View.GONE
        }
    }
}
