/*
 * Turns each card tap on the templates screen into an ad-gated navigation. A tap plays a short
 * scale bounce on the card and logs a click event named after the card's mode string. It then asks
 * AdManagerNew to load and then show an interstitial. The target activity is started only from
 * inside the show callback, where the mode string picks it. The view binding is set in
 * onViewCreated and cleared in onDestroyView, and each onResume logs a screen view.
 */
package com.talrirel.battery.animation.main.home

import android.os.Bundle
import android.view.View
import android.view.animation.OvershootInterpolator
import androidx.fragment.app.Fragment
import com.talrirel.battery.animation.R
import com.talrirel.battery.animation.activity.ScreenPetActivity
import com.talrirel.battery.animation.activity.ViewAllAnimationActivity
import com.talrirel.battery.animation.activity.ViewAllBackgroundsActivity
import com.talrirel.battery.animation.activity.ViewAllEmojiActivity
import com.talrirel.battery.animation.activity.ViewAllWidgetsActivity
import com.talrirel.battery.animation.ads.AdManagerNew
import com.talrirel.battery.animation.databinding.FragmentTemplatesBinding
import com.talrirel.battery.animation.serviceUtils.InteractiveLottieActivity
import com.talrirel.battery.animation.utils.AnimationUtils
import com.talrirel.battery.animation.utils.FirebaseAnalyticsUtils

/**
 * "Templates" tab: cards that open the emoji, status bar, screen pet,
 * widget, screen animation and live sticker screens, each behind an
 * interstitial ad.
 */
class TemplatesFragment : Fragment(R.layout.fragment_templates) {

    /**
     * Non-null only between onViewCreated and onDestroyView.
     */
    private var _binding: FragmentTemplatesBinding? = null

    override fun onDestroyView() {
        _binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val b = FragmentTemplatesBinding.bind(view)
        _binding = b
        // Each mode string is matched in buildTargetActivityIntent; "animation_cartoon" matches no
        // branch there and falls through to the else case.
        b.cardBatteryEmoji.setOnClickListener { open(it, "emoji") }
        b.cardStatusBar.setOnClickListener { open(it, "status_bar") }
        b.cardScreenPet.setOnClickListener { open(it, "pet") }
        b.cardBatteryWidgets.setOnClickListener { open(it, "widget") }
        b.cardScreenAnimations.setOnClickListener { open(it, "anim") }
        b.cardLiveStickers.setOnClickListener { open(it, "animation_cartoon") }
    }

    override fun onResume() {
        super.onResume()
        // Logged on every resume, so coming back from an opened screen counts as another view.
        activity?.let { FirebaseAnalyticsUtils.logScreenView(it, "TemplatesFragment") }
    }

    private fun open(view: View, mode: String) {
        // With no host activity the tap does nothing at all: no bounce, no log and no ad.
        val ctx = activity ?: return
        // Cancelling first makes rapid taps restart the bounce from 0.94 instead of stacking
        // animations.
        view.animate().cancel()
        view.scaleX = 0.94f
        view.scaleY = 0.94f
        view.animate()
            .scaleX(1f)
            .scaleY(1f)
            .setDuration(260)
            .setInterpolator(OvershootInterpolator(2f))
            .start()
        // For example, the status bar card logs "click_templates_open_status_bar".
        FirebaseAnalyticsUtils.logClickEvent(ctx, "click_templates_open_$mode", null)
        AdManagerNew.loadInterstitialAd(ctx, AnimationUtils.paywallId, "fullscreen_home", true)
        // Navigation happens only when the ad manager invokes this callback; its Boolean is
        // forwarded unchanged as isInterstitialShowed.
        AdManagerNew.showAdCase2(
            ctx,
            AnimationUtils.paywallId,
            "fullscreen_home",
            true
        ) { isInterstitialShowed: Boolean ->
            buildTargetActivityIntent(mode, isInterstitialShowed)
        }
    }

    private fun buildTargetActivityIntent(
        mode: String,
        isInterstitialShowed: Boolean
    ) {
        // The callback can run after the fragment has left its activity, and requireActivity would
        // then throw IllegalStateException.
        if (isAdded && activity != null) {
            val context = requireActivity()
            // Only the emoji screen receives the Boolean extra; status bar gets
            // isFromHomeScreen=true, the others get no extras, and any unmatched mode opens
            // InteractiveLottieActivity.
            startActivity(
                when (mode) {
                    "emoji" -> android.content.Intent(context, ViewAllEmojiActivity::class.java)
                        .putExtra("isInterstitialShowed", isInterstitialShowed)
                    "status_bar" -> android.content.Intent(context, ViewAllBackgroundsActivity::class.java)
                        .putExtra("isFromHomeScreen", true)
                    "widget" -> android.content.Intent(context, ViewAllWidgetsActivity::class.java)
                    "pet" -> android.content.Intent(context, ScreenPetActivity::class.java)
                    "anim" -> android.content.Intent(context, ViewAllAnimationActivity::class.java)
                    else -> android.content.Intent(context, InteractiveLottieActivity::class.java)
                }
            )
        }
    }

}
