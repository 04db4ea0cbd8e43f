/*
 * Shows the widget categories as swipeable tabs, along with a switch that starts or stops the
 * battery widget foreground service. onCreateView wires up the switch. onViewCreated builds one
 * pager page per category name from WidgetRepository. onResume and onPause register and unregister
 * a receiver that resyncs the switch whenever a service-state broadcast arrives. Both the switch
 * handler and the receiver read serviceRunningFlag from AppPreferences, so that persisted flag
 * decides what the switch shows.
 */
package com.talrirel.battery.animation.main.view_all

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.talrirel.battery.animation.databinding.FragmentViewAllWidgetsBinding
import com.talrirel.battery.animation.service.BatteryWidgetForegroundService
import com.talrirel.battery.animation.utils.AppPreferences
import com.talrirel.battery.animation.utils.FirebaseAnalyticsUtils
import com.talrirel.battery.animation.utils.ServiceUtils
import com.talrirel.battery.animation.widget.WidgetRepository

class ViewAllWidgetsFragment : Fragment() {
    /**
     * Assigned in onCreateView. onResume, the receiver and setupViewPager all use it afterwards,
     * so none of them may run before the view exists.
     */
    private lateinit var binding: FragmentViewAllWidgetsBinding
    private lateinit var preferences: AppPreferences

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        preferences = AppPreferences.getInstance(requireContext())
        binding = FragmentViewAllWidgetsBinding.inflate(inflater, container, false)
        FirebaseAnalyticsUtils.logScreenView(this, "screen_view_all_widgets")
        // Turning the switch on sends a start intent only when the flag says the service is not
        // already running. Turning it off always calls stopService with the stop action.
        binding.switchEnableWidgetService.setOnCheckedChangeListener { _, isChecked ->
            val appPreferences = AppPreferences.getInstance(requireContext())
            if (isChecked) {
                if (!appPreferences.serviceRunningFlag) {
                    // The start is deferred to a later pass of the decor view's message queue. The
                    // fragment may be detached by then, so the context is read again and the post
                    // exits when it is null.
                    requireActivity().window.decorView.post {
                        val context = context ?: return@post
                        val intent = Intent(context, BatteryWidgetForegroundService::class.java)
                        intent.action = BatteryWidgetForegroundService.ACTION_START
                        ServiceUtils.startForegroundServiceSafely(context, intent)
                    }
                }
            } else {
                val intent = Intent(requireContext(), BatteryWidgetForegroundService::class.java)
                intent.action = BatteryWidgetForegroundService.ACTION_STOP
                requireContext().stopService(intent)
            }
        }
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Resyncs the switch with the persisted flag, because the service may have started or
        // stopped while the fragment was paused.
        binding.switchEnableWidgetService.isChecked = preferences.serviceRunningFlag
        val filter = IntentFilter(BatteryWidgetForegroundService.ACTION_SERVICE_STATE_CHANGED)
        // Registered in onResume and removed in onPause, so broadcasts update the switch only
        // while the fragment is resumed and binding is set.
        ContextCompat.registerReceiver(
            requireContext(),
            stateReceiver,
            filter,
            ContextCompat.RECEIVER_EXPORTED
        )
    }

    override fun onPause() {
        super.onPause()
        // unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered. Here that is caught and only logged.
        try {
            requireContext().unregisterReceiver(stateReceiver)
        } catch (e: Exception) {
            Log.e("ViewAllWidgetsFragment", "Failed to unregister receiver", e)
        }
    }

    /**
     * Ignores other actions and reads the state from preferences, not from the intent's extras.
     */
    private val stateReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            if (intent?.action == BatteryWidgetForegroundService.ACTION_SERVICE_STATE_CHANGED) {
                binding.switchEnableWidgetService.isChecked = preferences.serviceRunningFlag
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val widgetRepository = WidgetRepository(requireContext())
        setupViewPager(widgetRepository.getAllCategoryNames())
    }

    private fun setupViewPager(categories: List<String>) {
        // Each page position indexes categories directly, as do the tab titles, so pages and tabs
        // stay aligned. For example, 3 categories give pages 0..2 titled categories[0..2].
        binding.viewPager.adapter = object : FragmentStateAdapter(this) {
            override fun createFragment(position: Int): Fragment {
                return ViewPagerWidgetItemFragment.newInstance(
                    categories[position],
                )
            }

            override fun getItemCount(): Int {
                return categories.size
            }
        }
        TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, pos ->
            tab.text = categories[pos]
            // Replaces the default tab click handling with a no-op
            tab.view.setOnClickListener { }
        }.attach()
        binding.tabLayout.applyTabMargins(8, 8)
    }

    /**
     * Sets the same start and end margin on every tab view. Setting the indicator alpha to 0
     * leaves the selection indicator invisible.
     */
    private fun TabLayout.applyTabMargins(startMarginDp: Int, endMarginDp: Int) {
        // Xoá hiệu ứng indicator trước khi bố trí
        tabSelectedIndicator.alpha = 0

        // Đảm bảo layout đã render xong trước khi đo đạc
        post {
            // The first child of the TabLayout is taken as the strip that holds the tab views. If
            // it is not a ViewGroup, no margins are changed.
            val tabStrip = getChildAt(0) as? ViewGroup ?: return@post

            // Chuyển dp -> px
            val density = resources.displayMetrics.density
            // Truncates toward zero. For example, 8 dp at density 2.75 gives 22 px.
            val startPx = (startMarginDp * density).toInt()
            val endPx = (endMarginDp * density).toInt()

            for (i in 0 until tabStrip.childCount) {
                val tabView = tabStrip.getChildAt(i)
                val lp = (tabView.layoutParams as ViewGroup.MarginLayoutParams)
                lp.marginStart = startPx
                lp.marginEnd = endPx
                tabView.layoutParams = lp
            }
            // Each tab's layoutParams is reassigned with the new margins, and requestLayout then
            // re-measures the strip with them.
            requestLayout()
        }
    }
}
