/*
 * The onboarding language screen: AnimationUtils.languages through LanguageAdapter, a native ad
 * that moves from the first container to the second once a language is picked, and continue,
 * which saves the pick (LocaleHelper), marks the language screen as passed, routes on and
 * recreates the activity in the new language.
 */
package com.talrirel.battery.animation.main

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.activity.OnBackPressedCallback
import androidx.activity.addCallback
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.talrirel.battery.animation.R
import com.talrirel.battery.animation.adapter.LanguageAdapter
import com.talrirel.battery.animation.ads.NativeLanguageHelper
import com.talrirel.battery.animation.ads.RemoteConfigManager
import com.talrirel.battery.animation.model.Language
import com.talrirel.battery.animation.utils.AnimationUtils
import com.talrirel.battery.animation.utils.AppPreferences
import com.talrirel.battery.animation.utils.FirebaseAnalyticsUtils
import com.talrirel.battery.animation.utils.LocaleHelper

class LanguageFragment : Fragment(R.layout.fragment_language) {

    private var adapter: LanguageAdapter? = null
    private var firstAdContainer: FrameLayout? = null
    private var secondAdContainer: FrameLayout? = null
    private var isSecondAdShown = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val languageAdapter = LanguageAdapter(
            AnimationUtils.languages, LocaleHelper.getLanguage(requireContext()), LanguageFragmentFunction(this, 0)
        )
        adapter = languageAdapter
        view.findViewById<RecyclerView>(R.id.recyclerView).adapter = languageAdapter
        view.findViewById<View>(R.id.btnNext).setOnClickListener { onContinueClick() }
        @Suppress("UNCHECKED_CAST")
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner, true, LanguageFragmentFunction(this, 1) as OnBackPressedCallback.() -> Unit
        )

        firstAdContainer = view.findViewById(R.id.nativeAdLangFirstContainer)
        secondAdContainer = view.findViewById(R.id.nativeAdContainer)
        isSecondAdShown = false
        showNativeAd(firstAdContainer!!, 1)
        FirebaseAnalyticsUtils.logScreenView(this, "LanguageFragment")
    }

    override fun onDestroyView() {
        adapter = null
        firstAdContainer = null
        secondAdContainer = null
        super.onDestroyView()
    }

    @Suppress("UNCHECKED_CAST")
    private fun showNativeAd(container: FrameLayout, layoutTypeNumber: Int) {
        NativeLanguageHelper.showAd(
            requireActivity(),
            AnimationUtils.getNativeInsideId(),
            RemoteConfigManager.isLanguageNativeAdEnabled,
            AppPreferences.getInstance(requireContext()).isProUser,
            container,
            layoutTypeNumber,
            false,
            LanguageFragmentSupplier(this, container, 0) as () -> Unit,
            LanguageFragmentSupplier(this, container, 1) as () -> Unit
        )
    }

    private fun onContinueClick() {
        val language = adapter?.selectedLanguage ?: return
        val changed = language.code != LocaleHelper.getLanguage(requireContext())
        LocaleHelper.setLocale(requireContext(), language.code)
        AnimationUtils.isFromLanguageShowed = true
        FirebaseAnalyticsUtils.logClickEvent(requireContext(), "click_language_continue_${language.code}")
        val activity = requireActivity()
        findNavController().navigate(nextAction(), bundleOf("isFromFlow" to true, IntroFragment.ARG_FROM_INTRO to true))
        // The next screen comes back in the new language, mirrored for a right-to-left one.
        if (changed) activity.recreate()
    }

    // The intro when the first run has not shown it yet, then the onboarding paywall, else main.
    private fun nextAction(): Int = when {
        AppPreferences.getInstance(requireContext()).isFirstRun && RemoteConfigManager.isOnboardingScreenEnabled &&
            arguments?.getBoolean(IntroFragment.ARG_FROM_INTRO) != true -> R.id.action_language_to_intro
        IntroFragment.isOnboardingPaywallDue(AppPreferences.getInstance(requireContext())) -> R.id.action_language_to_pro
        else -> R.id.action_language_to_main
    }

    companion object {
        // A row was tapped: the native ad moves once to the second container.
        @JvmStatic
        fun onLanguageSelected(fragment: LanguageFragment, language: Language): Any {
            FirebaseAnalyticsUtils.logClickEvent(fragment.requireContext(), "click_language_${language.code}")
            val second = fragment.secondAdContainer ?: return Unit
            if (!fragment.isSecondAdShown) {
                fragment.isSecondAdShown = true
                fragment.firstAdContainer?.visibility = View.GONE
                fragment.showNativeAd(second, 4)
            }
            return Unit
        }

        // Back on the onboarding language screen leaves the app.
        @JvmStatic
        fun handleBackPressed(fragment: LanguageFragment, callback: OnBackPressedCallback): Any {
            callback.isEnabled = false
            fragment.requireActivity().finish()
            return Unit
        }

        // The native ad loaded into container.
        @JvmStatic
        fun showAdContainer(fragment: LanguageFragment, container: FrameLayout): Any {
            container.visibility = View.VISIBLE
            return Unit
        }

        // No native ad for container (failed, Pro, off or offline).
        @JvmStatic
        fun hideAdContainer(fragment: LanguageFragment, container: FrameLayout): Any {
            container.visibility = View.GONE
            return Unit
        }
    }
}
