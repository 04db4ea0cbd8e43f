/*
 * The Customize tab of MainFragment (fragment_customize): the entries to the status bar
 * customization (the four tabs, navigation_custom_status_bar of MainFragment's nested graph),
 * the whole-bar screen (StatusBarCustomizeActivity), the icon settings
 * (StatusBarIconSettingsActivity) and the gestures (StatusBarGestureActivity), and the background
 * themes, which open the customization too.
 */
package com.talrirel.battery.animation.main.customization

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.talrirel.battery.animation.R
import com.talrirel.battery.animation.activity.StatusBarCustomizeActivity
import com.talrirel.battery.animation.activity.StatusBarGestureActivity
import com.talrirel.battery.animation.activity.StatusBarIconSettingsActivity
import com.talrirel.battery.animation.main.customization.customeStatusBar.ThemeAdapter
import com.talrirel.battery.animation.model.IconItem
import com.talrirel.battery.animation.utils.AnimationUtils
import com.talrirel.battery.animation.utils.FirebaseAnalyticsUtils

class CustomizeFragment : Fragment(R.layout.fragment_customize) {

    private var themeAdapter: ThemeAdapter? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<View>(R.id.menuStatusBar).setOnClickListener { openCustomStatusBar() }
        view.findViewById<View>(R.id.buttonForStatusBar).setOnClickListener {
            startActivity(Intent(requireContext(), StatusBarCustomizeActivity::class.java))
        }
        view.findViewById<View>(R.id.buttonForSetting).setOnClickListener {
            startActivity(Intent(requireContext(), StatusBarIconSettingsActivity::class.java))
        }
        view.findViewById<View>(R.id.menuGesture).setOnClickListener {
            startActivity(Intent(requireContext(), StatusBarGestureActivity::class.java))
        }
        themeAdapter = ThemeAdapter(
            { _, _, _ -> openCustomStatusBar() },
            AnimationUtils.dp(5, requireContext()), AnimationUtils.dp(5, requireContext())
        )
        view.findViewById<RecyclerView>(R.id.themeList).apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = themeAdapter
        }
        showBackgrounds(this, ArrayList(AnimationUtils.generateBgTheme(13)))
    }

    override fun onDestroyView() {
        themeAdapter = null
        super.onDestroyView()
    }

    // The customization host is a destination of MainFragment's nested graph.
    private fun openCustomStatusBar() {
        FirebaseAnalyticsUtils.logClickEvent(requireContext(), "click_customize_status_bar")
        val host = parentFragment?.childFragmentManager?.findFragmentById(R.id.nav_host_fragment) as? NavHostFragment
        host?.navController?.navigate(R.id.action_home_to_customStatusBar)
    }

    companion object {
        /** Shows backgrounds (IconItems) in the theme row while the view is there. */
        @JvmStatic
        fun showBackgrounds(fragment: CustomizeFragment, backgrounds: ArrayList<*>) {
            fragment.themeAdapter?.submitList(backgrounds.filterIsInstance<IconItem>())
        }
    }
}
