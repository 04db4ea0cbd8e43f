/*
 * The onboarding intro: slide pages and, when Remote Config allows it, a full-screen native ad
 * page (SlideType), with spring dots, next and skip. Leaving goes through an interstitial, then to
 * the language screen, the onboarding paywall or main, as the flags say.
 */
package com.talrirel.battery.animation.main

import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.activity.addCallback
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.talrirel.battery.animation.R
import com.talrirel.battery.animation.ads.AdManagerNew
import com.talrirel.battery.animation.ads.RemoteConfigManager
import com.talrirel.battery.animation.main.intro.NativeAdFragment
import com.talrirel.battery.animation.main.intro.SlideFragment
import com.talrirel.battery.animation.model.SlideType
import com.talrirel.battery.animation.utils.AnimationUtils
import com.talrirel.battery.animation.utils.AppPreferences
import com.talrirel.battery.animation.utils.FirebaseAnalyticsUtils
import com.tbuonomo.viewpagerdotsindicator.SpringDotsIndicator

class IntroFragment : Fragment(R.layout.fragment_intro) {

    // Made on first use by IntroFragmentSupplier: 0 preferences, 1 the pages.
    private val preferencesValue = lazy(IntroFragmentSupplier(0, this))
    private val slidesValue = lazy(IntroFragmentSupplier(1, this))

    val preferences: AppPreferences get() = preferencesValue.value as AppPreferences
    @Suppress("UNCHECKED_CAST")
    val slides: List<SlideType> get() = slidesValue.value as List<SlideType>

    /** Events from the pages (the native ad page's continue); see onPageEvent. */
    val pageEvents = IntroFragmentBackPressedFunction(1, this)

    private var viewPager: ViewPager2? = null
    private var isLeaving = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val pager = view.findViewById<ViewPager2>(R.id.viewPager)
        val btnNext = view.findViewById<TextView>(R.id.btnNext)
        val btnSkip = view.findViewById<TextView>(R.id.btnSkip)
        val dots = view.findViewById<SpringDotsIndicator>(R.id.spring_dots_indicator)
        viewPager = pager
        pager.adapter = SlidesAdapter(this)
        dots.setViewPager2(pager)
        pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // The native ad page is full screen: the intro's controls step aside.
                val controls = if (slides[position] == SlideType.NATIVE_AD) View.GONE else View.VISIBLE
                btnNext.visibility = controls
                btnSkip.visibility = controls
                dots.visibility = controls
                btnNext.setText(if (position == slides.lastIndex) R.string.getStarted else R.string.continu)
            }
        })

        btnNext.setOnClickListener {
            FirebaseAnalyticsUtils.logClickEvent(requireContext(), "click_intro_next")
            if (pager.currentItem < slides.lastIndex) {
                pager.currentItem = pager.currentItem + 1
            } else {
                leave(0)
            }
        }
        btnSkip.setOnClickListener {
            FirebaseAnalyticsUtils.logClickEvent(requireContext(), "click_intro_skip")
            leave(1)
        }
        @Suppress("UNCHECKED_CAST")
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner, true, IntroFragmentBackPressedFunction(0, this) as OnBackPressedCallback.() -> Unit
        )
        FirebaseAnalyticsUtils.logScreenView(this, "IntroFragment")
    }

    override fun onDestroyView() {
        viewPager = null
        super.onDestroyView()
    }

    // Kind 0 leaves by next on the last page, 1 by skip; both through the interstitial.
    private fun leave(kind: Int) {
        if (isLeaving) return
        isLeaving = true
        val proceed = FragmentResultSupplier(nextAction(), this)
        @Suppress("UNCHECKED_CAST")
        AdManagerNew.showAdCase1(
            requireActivity(), AnimationUtils.paywallId, "fullscreen_intro", true,
            IntroFragmentBooleanFunction(proceed, kind) as (Boolean) -> Unit
        )
    }

    // The language screen unless it was passed in this run, then the onboarding paywall, else main.
    private fun nextAction(): Int = when {
        RemoteConfigManager.isLanguageScreenEnabled && !AnimationUtils.isFromLanguageShowed -> R.id.action_intro_to_language
        isOnboardingPaywallDue(preferences) -> R.id.action_intro_to_pro
        else -> R.id.action_intro_to_main
    }

    private class SlidesAdapter(private val intro: IntroFragment) : FragmentStateAdapter(intro) {
        override fun getItemCount() = intro.slides.size

        override fun createFragment(position: Int): Fragment = when (intro.slides[position]) {
            SlideType.NATIVE_AD -> NativeAdFragment()
            // The n-th slide page shows the n-th slide layout.
            SlideType.INTRO -> SlideFragment.newInstance(
                SLIDE_LAYOUTS[intro.slides.take(position).count { it == SlideType.INTRO }]
            )
        }
    }

    companion object {
        private const val TAG = "IntroFragment"

        /** Set in the arguments of the screen that the intro or the language screen opens. */
        const val ARG_FROM_INTRO = "isFromIntro"

        private val SLIDE_LAYOUTS = listOf(R.layout.fragment_slide_one, R.layout.fragment_slide_two, R.layout.fragment_slide_three)

        /**
         * The onboarding paywall shows once, in the first run, to a free user, unless the splash
         * already opened the paywall at this launch count.
         */
        fun isOnboardingPaywallDue(preferences: AppPreferences): Boolean =
            !preferences.isProUser && preferences.isFirstRun &&
                preferences.appLaunchCount < RemoteConfigManager.paywallFromLaunch

        // Back steps to the previous page; on the first page it leaves the app.
        @JvmStatic
        fun handleBackPressed(fragment: IntroFragment, callback: OnBackPressedCallback): Any {
            val pager = fragment.viewPager ?: return Unit
            if (pager.currentItem > 0) {
                pager.currentItem = pager.currentItem - 1
            } else {
                callback.isEnabled = false
                fragment.requireActivity().finish()
            }
            return Unit
        }

        // A page's event: logged, then the pager moves on a page.
        @JvmStatic
        fun onPageEvent(fragment: IntroFragment, event: String): Any {
            FirebaseAnalyticsUtils.logClickEvent(fragment.requireContext(), event)
            fragment.viewPager?.let { it.currentItem = it.currentItem + 1 }
            return Unit
        }

        // After the interstitial (shown or not) of a leave by next.
        @JvmStatic
        fun onNextResult(proceed: FragmentResultSupplier, shown: Boolean): Any? {
            Log.d(TAG, "Leaving by next, interstitial shown: $shown")
            return proceed.invoke()
        }

        // After the interstitial (shown or not) of a leave by skip.
        @JvmStatic
        fun onSkipResult(proceed: FragmentResultSupplier, shown: Boolean): Any? {
            Log.d(TAG, "Leaving by skip, interstitial shown: $shown")
            return proceed.invoke()
        }

        // Navigates by the action, with the flow's arguments.
        @JvmStatic
        fun navigateTo(actionId: Int, fragment: IntroFragment): Any {
            if (!fragment.isAdded) return Unit
            fragment.findNavController().navigate(actionId, bundleOf("isFromFlow" to true, ARG_FROM_INTRO to true))
            return Unit
        }

        @JvmStatic
        fun createPreferences(fragment: IntroFragment): Any = AppPreferences.getInstance(fragment.requireContext())

        // Three slides; a free user online, with intro natives on, gets the native ad page third.
        @JvmStatic
        fun createSlides(fragment: IntroFragment): Any {
            val pages = mutableListOf(SlideType.INTRO, SlideType.INTRO, SlideType.INTRO)
            if (RemoteConfigManager.isIntroNativeAdEnabled && !fragment.preferences.isProUser &&
                AnimationUtils.isInternetAvailable(fragment.requireContext())
            ) {
                pages.add(2, SlideType.NATIVE_AD)
            }
            return pages
        }
    }
}
