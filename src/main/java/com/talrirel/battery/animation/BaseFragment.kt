/*
 * Base of the app's screens that are built from a layout id. A screen whose texts depend on the
 * app's language overrides refreshUIForLanguageChange to set them again; by default it does
 * nothing.
 */
package com.talrirel.battery.animation

import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment

open class BaseFragment(@LayoutRes contentLayoutId: Int) : Fragment(contentLayoutId) {
    open fun refreshUIForLanguageChange() {}
}
