/*
 * The status bar customization (navigation_custom_status_bar, fragment_custom_status_bar): the
 * Battery, Emoji, Theme and Settings tabs over one StatusBarViewModel of the activity. Each value
 * a tab sets is saved where NotchAccessibilityService reads it, and the service is told to redraw;
 * each tab's "View all" opens the app's view-all screen of its kind.
 */
package com.talrirel.battery.animation.main.customization.customeStatusBar

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.navigation.fragment.findNavController
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.talrirel.battery.animation.NotchAccessibilityService
import com.talrirel.battery.animation.R
import com.talrirel.battery.animation.activity.ViewAllAnimationActivity
import com.talrirel.battery.animation.activity.ViewAllBackgroundsActivity
import com.talrirel.battery.animation.activity.ViewAllEmojiActivity
import com.talrirel.battery.animation.utils.AppPreferences
import com.talrirel.battery.animation.utils.ServiceUtils
import com.talrirel.battery.animation.utils.sendInternalBroadcast

class CustomStatusBarFragment : Fragment(R.layout.fragment_custom_status_bar) {

    private val viewModel: StatusBarViewModel by activityViewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val pager = view.findViewById<ViewPager2>(R.id.viewPager)
        pager.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount() = TABS.size
            override fun createFragment(position: Int): Fragment = when (position) {
                0 -> BatteryFragment()
                1 -> EmojiFragment()
                2 -> ThemeFragment()
                else -> SettingsFragment()
            }
        }
        TabLayoutMediator(view.findViewById<TabLayout>(R.id.tabLayout), pager) { tab, position ->
            tab.setText(TABS[position])
        }.attach()
        view.findViewById<View>(R.id.btnBack).setOnClickListener { findNavController().popBackStack() }

        val preferences = AppPreferences.getInstance(requireContext())
        save(viewModel.iconSize) { preferences.setInt("percentageSizeDef", it) }
        save(viewModel.color) { preferences.setInt("percentageColor", it) }
        save(viewModel.percentageColor) { preferences.setInt("percentageColor", it) }
        save(viewModel.fileName) { preferences.setString(NotchAccessibilityService.KEY_BATTERY, it) }
        save(viewModel.emojiSize) { preferences.setInt("batteryEmojiSizeDef", it) }
        save(viewModel.selectedEmoji) { preferences.setString(NotchAccessibilityService.KEY_STICKER, it) }
        save(viewModel.statusBarHeight) {
            // The service reads "status_height"; the height bar starts from "statusBarHeightDef".
            preferences.setInt("status_height", it)
            preferences.setInt("statusBarHeightDef", it)
        }
        save(viewModel.statusBarMarginLeft) { preferences.statusBarMarginLeft = it }
        save(viewModel.statusBarMarginRight) { preferences.statusBarMarginRight = it }
        // The last pick of a theme or a colour is the background.
        save(viewModel.selectedIconName) { preferences.setString(NotchAccessibilityService.KEY_THEME, it) }
        save(viewModel.statusBarColor) {
            preferences.setInt(NotchAccessibilityService.KEY_STATUS_BAR_COLOR, it)
            preferences.setString(NotchAccessibilityService.KEY_THEME, "")
        }

        // Each tab's "View all", after its interstitial, opens the view-all screen of its kind.
        open(
            viewModel.viewAll,
            Intent(requireContext(), ViewAllEmojiActivity::class.java).putExtra("isInterstitialShowed", true)
        )
        open(viewModel.viewAllEmojiClicked, Intent(requireContext(), ViewAllAnimationActivity::class.java))
        open(viewModel.viewAllEnabled, Intent(requireContext(), ViewAllBackgroundsActivity::class.java))
    }

    // Opens the screen once a tap: the flag is cleared, so that a new view does not open it again.
    private fun open(tapped: MutableLiveData<Boolean>, screen: Intent) {
        tapped.observe(viewLifecycleOwner) {
            if (it) {
                tapped.value = false
                startActivity(screen)
            }
        }
    }

    // Saves each new value of data and has the overlay redraw with it.
    private fun <T : Any> save(data: LiveData<T>, write: (T) -> Unit) {
        data.observe(viewLifecycleOwner) {
            write(it)
            requireContext().sendInternalBroadcast(ServiceUtils.ACTION_UPDATE_STATUSBAR)
        }
    }

    companion object {
        private val TABS = intArrayOf(R.string.battery, R.string.emoji, R.string.theme, R.string.setting)
    }
}
