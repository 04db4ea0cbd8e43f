/*
 * Keeps back enabled from creation and finishes the activity only after the interstitial's
 * completion callback runs.
 */
package com.talrirel.battery.animation.activity

import androidx.activity.OnBackPressedCallback

class EmojiEditBackCallback(private val activity: EmojiEditApplyActivity) : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        activity.showInterstitialWithTimer(true) { activity.finish() }
    }
}
