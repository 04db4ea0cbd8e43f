/*
 * The main screen's four pages, in the bottom menu's order: home, templates, customize and the
 * dynamic island.
 */
package com.talrirel.battery.animation.adapter

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.talrirel.battery.animation.main.customization.CustomizeFragment
import com.talrirel.battery.animation.main.home.HomeFragment
import com.talrirel.battery.animation.main.home.TemplatesFragment
import com.talrirel.battery.animation.main.island.IslandFragment

class MainPagerAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {

    override fun getItemCount(): Int = 4

    override fun createFragment(position: Int): Fragment = when (position) {
        0 -> HomeFragment()
        1 -> TemplatesFragment()
        2 -> CustomizeFragment()
        else -> IslandFragment()
    }
}
