/*
 * One slide page of the intro: shows the slide layout named in its arguments, so a page restored
 * by the pager shows the same slide.
 */
package com.talrirel.battery.animation.main.intro

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment

class SlideFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(requireArguments().getInt(ARG_LAYOUT), container, false)

    companion object {
        private const val ARG_LAYOUT = "layout"

        fun newInstance(@LayoutRes layout: Int) = SlideFragment().apply { arguments = bundleOf(ARG_LAYOUT to layout) }
    }
}
