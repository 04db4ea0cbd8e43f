/*
 * The intro's full-screen native ad page: NativeLanguageHelper puts the ad into native_fullscreen
 * when Remote Config allows intro natives. The page swipes on like the others; its continue
 * button tells the intro, which moves to the next page.
 */
package com.talrirel.battery.animation.main.intro

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import com.talrirel.battery.animation.R
import com.talrirel.battery.animation.ads.NativeLanguageHelper
import com.talrirel.battery.animation.ads.RemoteConfigManager
import com.talrirel.battery.animation.main.IntroFragment
import com.talrirel.battery.animation.utils.AnimationUtils
import com.talrirel.battery.animation.utils.AppPreferences

class NativeAdFragment : Fragment(R.layout.fragment_fullscreen_native_ad) {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        NativeLanguageHelper.showAd(
            requireActivity(),
            AnimationUtils.getNativeInsideId(),
            RemoteConfigManager.isIntroNativeAdEnabled,
            AppPreferences.getInstance(requireContext()).isProUser,
            view.findViewById<FrameLayout>(R.id.native_fullscreen),
            7,
            true
        )
        view.findViewById<View>(R.id.swipeLeftToContinue).setOnClickListener {
            (parentFragment as? IntroFragment)?.pageEvents?.invoke("click_intro_native_continue")
        }
    }
}
