/*
 * More battery emoji: the catalogue's categories ("All" first) in tabs over a pager of
 * ViewPagerEmojiItemFragment pages (every category after "All" locked for free users; a tap opens
 * the emoji edit screen), the battery-emoji switch (the stored flag plus the accessibility
 * service), the Pro button and back through an interstitial.
 * Its listeners: EmojiClickListener (0 Pro, 1 back), EmojiInvoker (0 the permission check's
 * answer, 1 the switch's outcome, 2 after the back ad), EmojiLazySupplier (the permission sheet:
 * 0 settings, 1 close, 2 dismissed).
 */
package com.talrirel.battery.animation.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.CompoundButton
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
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

class ViewMoreEmojiActivity : BaseActivity() {

    private lateinit var preferences: AppPreferences
    private val vm: EmojiViewModel by viewModels { EmojiViewModelFactory(this) }
    private lateinit var serviceSwitch: MaterialSwitch
    private lateinit var tabLayout: TabLayout
    private lateinit var viewPager: ViewPager2
    private var categories: List<String> = emptyList()
    // Raised while the switch is set from the stored state, so its listener ignores it.
    private var syncingSwitch = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_view_more_emoji)
        preferences = AppPreferences.getInstance(this)
        serviceSwitch = findViewById(R.id.switchEnableBatteryEmoji)
        tabLayout = findViewById(R.id.tabLayout)
        viewPager = findViewById(R.id.viewPager)
        FirebaseAnalyticsUtils.logScreenView(this, "screen_view_more_emoji")

        findViewById<View>(R.id.ibBackButton).setOnClickListener(EmojiClickListener(this, 1))
        findViewById<View>(R.id.ifvPro).apply {
            visibility = if (preferences.isProUser) View.INVISIBLE else View.VISIBLE
            setOnClickListener(EmojiClickListener(this@ViewMoreEmojiActivity, 0))
        }
        syncSwitch()
        // CheckedChangeListener (kind 4) waits for IslandFragment; the same handler meanwhile.
        serviceSwitch.setOnCheckedChangeListener { b, checked -> onServiceSwitchChanged(this, b, checked) }
        val backCallback = object : OnBackPressedCallback(true) {
            @Suppress("UNCHECKED_CAST")
            override fun handleOnBackPressed() {
                AdManagerNew.showAdCase3(
                    this@ViewMoreEmojiActivity, AnimationUtils.paywallId, "fullscreen_view_more_emoji_back", true,
                    EmojiInvoker(this@ViewMoreEmojiActivity, 2) as (Boolean) -> Unit
                )
            }
        }
        onBackPressedDispatcher.addCallback(this, backCallback)

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                vm.categories.collect { res ->
                    if (res is Resource.Success) {
                        val list = buildList { add("All"); addAll(res.data.filter { it != "All" }) }
                        if (list != categories) bindCategories(list)
                    }
                }
            }
        }
        vm.loadCategoryNames(AnimationUtils.dataUrl)
    }

    override fun onResume() {
        super.onResume()
        syncSwitch()
    }

    private fun bindCategories(list: List<String>) {
        categories = list
        viewPager.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount() = list.size
            override fun createFragment(position: Int): Fragment =
                ViewPagerEmojiItemFragment.newInstance(position, list[position], "view_more_emoji", position > 0, true, 8, 12)
        }
        // ListItemBinder (kind 0) waits for ViewAllWidgetsFragment.configureTab; the same handler meanwhile.
        TabLayoutMediator(tabLayout, viewPager) { tab, position -> configureTab(list, tab, position) }.attach()
    }

    // The switch shows on only while the flag is stored and the service is enabled.
    private fun syncSwitch() {
        val enabled = PermissionUtils.isAccessibilityServiceEnabled(this)
        if (!enabled) preferences.isStatusBarEnabled = false
        syncingSwitch = true
        serviceSwitch.isChecked = enabled && preferences.isStatusBarEnabled
        syncingSwitch = false
    }

    companion object {
        private const val SHEET_TAG = "AccessibilityPermission"

        // Handlers of the dispatchers; those returning Any give Unit (the Java side returns it).

        @JvmStatic
        fun onProClick(a: ViewMoreEmojiActivity, v: View) {
            FirebaseAnalyticsUtils.logClickEvent(a, "click_pro_view_more_emoji", null)
            PaywallNavigator.open(a)
        }

        @JvmStatic
        fun onBackClick(a: ViewMoreEmojiActivity, v: View) {
            FirebaseAnalyticsUtils.logClickEvent(a, "click_back_view_more_emoji", null)
            a.onBackPressedDispatcher.onBackPressed()
        }

        /** The sheet's "open settings": the flag goes on and the allow screen opens. */
        @JvmStatic
        fun onPrimaryAction(a: ViewMoreEmojiActivity): Any {
            a.preferences.isStatusBarEnabled = true
            a.startActivity(Intent(a, AllowAccessibilityActivity::class.java))
            return Unit
        }

        /** The sheet closed without settings: the switch goes off. */
        @JvmStatic
        fun onSecondaryAction(a: ViewMoreEmojiActivity): Any = onToggleResult(a, false)

        /** The sheet went away: the switch shows the stored state again. */
        @JvmStatic
        fun onTertiaryAction(a: ViewMoreEmojiActivity): Any {
            a.syncSwitch()
            return Unit
        }

        /** The accessibility check answered: on when allowed, else the sheet. */
        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun onTextResult(a: ViewMoreEmojiActivity, answer: String): Any {
            if (answer == "Allowed") return onToggleResult(a, true)
            if (a.supportFragmentManager.findFragmentByTag(SHEET_TAG) == null) {
                AccessibilityPermissionBottomSheet.newInstance(
                    EmojiLazySupplier(a, 0) as () -> Unit,
                    EmojiLazySupplier(a, 1) as () -> Unit,
                    EmojiLazySupplier(a, 2) as () -> Unit
                ).show(a.supportFragmentManager, SHEET_TAG)
            }
            return Unit
        }

        /** The switch's outcome: stored (on only with the service enabled) and broadcast. */
        @JvmStatic
        fun onToggleResult(a: ViewMoreEmojiActivity, checked: Boolean): Any {
            a.preferences.isStatusBarEnabled = checked
            a.syncSwitch()
            a.sendInternalBroadcast(ServiceUtils.ACTION_UPDATE_STATUSBAR)
            a.sendInternalBroadcast(NotchAccessibilityService.ACTION_DYNAMIC)
            return Unit
        }

        /** After the back interstitial. */
        @JvmStatic
        fun onBackResult(a: ViewMoreEmojiActivity, shown: Boolean): Any {
            a.finish()
            return Unit
        }

        /** A tab gets its category's name. */
        @JvmStatic
        fun configureTab(list: List<*>, tab: TabLayout.Tab, position: Int) {
            tab.text = list[position].toString()
        }

        /** Turning on asks for the accessibility service; turning off stores it and broadcasts. */
        @JvmStatic
        fun onServiceSwitchChanged(a: ViewMoreEmojiActivity, button: CompoundButton, checked: Boolean) {
            if (a.syncingSwitch) return
            FirebaseAnalyticsUtils.logClickEvent(a, "click_view_more_enable_emoji_$checked", null)
            if (checked) {
                @Suppress("UNCHECKED_CAST")
                PermissionUtils.checkAccessibilityPermission(a, false, EmojiInvoker(a, 0) as (String) -> Unit)
            } else {
                EmojiInvoker(a, 1).invoke(false)
            }
        }
    }
}
