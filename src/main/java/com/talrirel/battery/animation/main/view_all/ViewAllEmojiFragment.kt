/*
 * The battery-emoji catalogue inside the main screen (navigation_view_all_emoji): the catalogue's
 * categories ("All" first) in tabs over a pager of ViewPagerEmojiItemFragment pages (every
 * category after "All" locked for free users; a tap opens the emoji edit screen), the
 * battery-emoji switch (the stored flag plus the accessibility service) and back to home.
 * Its listeners: ViewAllEmojiSupplier (0 the view model's factory, 1 the permission sheet's
 * settings, 2 the sheet closed), ViewAllEmojiInvoker (0 the permission check's answer, 1 back).
 */
package com.talrirel.battery.animation.main.view_all

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.activity.OnBackPressedCallback
import androidx.activity.addCallback
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.materialswitch.MaterialSwitch
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.talrirel.battery.animation.NotchAccessibilityService
import com.talrirel.battery.animation.R
import com.talrirel.battery.animation.activity.AllowAccessibilityActivity
import com.talrirel.battery.animation.dialoge.AccessibilityPermissionBottomSheet
import com.talrirel.battery.animation.server.EmojiViewModel
import com.talrirel.battery.animation.server.EmojiViewModelFactory
import com.talrirel.battery.animation.server.Resource
import com.talrirel.battery.animation.utils.AnimationUtils
import com.talrirel.battery.animation.utils.AppPreferences
import com.talrirel.battery.animation.utils.FirebaseAnalyticsUtils
import com.talrirel.battery.animation.utils.PermissionUtils
import com.talrirel.battery.animation.utils.ServiceUtils
import com.talrirel.battery.animation.utils.sendInternalBroadcast
import kotlinx.coroutines.launch

class ViewAllEmojiFragment : Fragment(R.layout.fragment_view_all_emoji) {

    private lateinit var preferences: AppPreferences
    @Suppress("UNCHECKED_CAST")
    private val vm: EmojiViewModel by viewModels(
        factoryProducer = ViewAllEmojiSupplier(this, 0) as () -> ViewModelProvider.Factory
    )
    private var serviceSwitch: MaterialSwitch? = null
    private var categories: List<String> = emptyList()
    // Raised while the switch is set from the stored state, so its listener ignores it.
    private var syncingSwitch = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        preferences = AppPreferences.getInstance(requireContext())
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    @Suppress("UNCHECKED_CAST")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        FirebaseAnalyticsUtils.logScreenView(this, "screen_view_all_emoji")
        // androidx/navigation/e.java (kind 13) stays out of the build; the same handler here.
        view.findViewById<View>(R.id.ibBackButton).setOnClickListener { onViewClicked(this, it) }
        val switch = view.findViewById<MaterialSwitch>(R.id.switchEnableBatteryEmojiViewAll)
        serviceSwitch = switch
        syncSwitch()
        // CheckedChangeListener (kind 6) waits for IslandFragment; the same handler meanwhile.
        switch.setOnCheckedChangeListener { b, checked -> onServiceSwitchChanged(this, b, checked) }
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner, true, ViewAllEmojiInvoker(this, 1) as OnBackPressedCallback.() -> Unit
        )

        val tabLayout = view.findViewById<TabLayout>(R.id.tabLayout)
        val viewPager = view.findViewById<ViewPager2>(R.id.viewPager)
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                vm.categories.collect { res ->
                    if (res !is Resource.Success) return@collect
                    val list = buildList { add("All"); addAll(res.data.filter { it != "All" }) }
                    if (list == categories) return@collect
                    categories = list
                    viewPager.adapter = object : FragmentStateAdapter(this@ViewAllEmojiFragment) {
                        override fun getItemCount() = list.size
                        override fun createFragment(position: Int): Fragment =
                            ViewPagerEmojiItemFragment.newInstance(position, list[position], "view_all_emoji", position > 0, true, 8, 12)
                    }
                    // ListItemBinder (kind 1) waits for ViewAllWidgetsFragment.configureTab; the same handler meanwhile.
                    TabLayoutMediator(tabLayout, viewPager) { tab, position -> configureTab(list, tab, position) }.attach()
                }
            }
        }
        vm.loadCategoryNames(AnimationUtils.dataUrl)
    }

    override fun onResume() {
        super.onResume()
        syncSwitch()
    }

    override fun onDestroyView() {
        serviceSwitch = null
        categories = emptyList()
        super.onDestroyView()
    }

    // The switch shows on only while the flag is stored and the service is enabled.
    private fun syncSwitch() {
        val switch = serviceSwitch ?: return
        val enabled = PermissionUtils.isAccessibilityServiceEnabled(requireContext())
        if (!enabled) preferences.isStatusBarEnabled = false
        syncingSwitch = true
        switch.isChecked = enabled && preferences.isStatusBarEnabled
        syncingSwitch = false
    }

    private fun storeSwitch(checked: Boolean) {
        preferences.isStatusBarEnabled = checked
        syncSwitch()
        requireContext().sendInternalBroadcast(ServiceUtils.ACTION_UPDATE_STATUSBAR)
        requireContext().sendInternalBroadcast(NotchAccessibilityService.ACTION_DYNAMIC)
    }

    companion object {
        private const val SHEET_TAG = "AccessibilityPermission"

        // Handlers of the dispatchers; those returning Any give Unit (the Java side returns it).

        @JvmStatic
        fun provideViewModelFactory(f: ViewAllEmojiFragment): Any = EmojiViewModelFactory(f.requireContext())

        /** The sheet's "open settings": the flag goes on and the allow screen opens. */
        @JvmStatic
        fun onSheetOpenSettings(f: ViewAllEmojiFragment): Any {
            f.preferences.isStatusBarEnabled = true
            f.startActivity(Intent(f.requireContext(), AllowAccessibilityActivity::class.java))
            return Unit
        }

        /** The sheet closed without settings: the switch goes off. */
        @JvmStatic
        fun onSheetClosed(f: ViewAllEmojiFragment): Any {
            f.storeSwitch(false)
            return Unit
        }

        /** The accessibility check answered: on when allowed, else the sheet. */
        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun handleText(f: ViewAllEmojiFragment, answer: String): Any {
            if (answer == "Allowed") {
                f.storeSwitch(true)
            } else if (f.childFragmentManager.findFragmentByTag(SHEET_TAG) == null) {
                AccessibilityPermissionBottomSheet.newInstance(
                    ViewAllEmojiSupplier(f, 1) as () -> Unit,
                    ViewAllEmojiSupplier(f, 2) as () -> Unit,
                    {}
                ).show(f.childFragmentManager, SHEET_TAG)
            }
            return Unit
        }

        /** Back returns to home. */
        @JvmStatic
        fun handleBackPressed(f: ViewAllEmojiFragment, callback: OnBackPressedCallback): Any {
            f.findNavController().navigate(R.id.action_viewAllEmoji_to_home)
            return Unit
        }

        @JvmStatic
        fun onViewClicked(f: ViewAllEmojiFragment, v: View) {
            FirebaseAnalyticsUtils.logClickEvent(f.requireContext(), "click_back_view_all_emoji", null)
            f.requireActivity().onBackPressedDispatcher.onBackPressed()
        }

        /** A tab gets its category's name. */
        @JvmStatic
        fun configureTab(list: List<*>, tab: TabLayout.Tab, position: Int) {
            tab.text = list[position].toString()
        }

        /** Turning on asks for the accessibility service; turning off stores it and broadcasts. */
        @JvmStatic
        fun onServiceSwitchChanged(f: ViewAllEmojiFragment, button: CompoundButton, checked: Boolean) {
            if (f.syncingSwitch) return
            FirebaseAnalyticsUtils.logClickEvent(f.requireContext(), "click_view_all_enable_emoji_$checked", null)
            if (checked) {
                @Suppress("UNCHECKED_CAST")
                PermissionUtils.checkAccessibilityPermission(f.requireActivity(), false, ViewAllEmojiInvoker(f, 0) as (String) -> Unit)
            } else {
                f.storeSwitch(false)
            }
        }
    }
}
