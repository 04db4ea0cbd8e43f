/*
 * Opens the Pro paywall: the new one (ProActivityNew, proFragmentNew in the onboarding graph) when
 * Remote Config turns it on, the classic one (ProActivity, proFragment) otherwise.
 */
package com.talrirel.battery.animation.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import com.talrirel.battery.animation.R
import com.talrirel.battery.animation.activity.ProActivity
import com.talrirel.battery.animation.activity.ProActivityNew
import com.talrirel.battery.animation.ads.RemoteConfigManager

object PaywallNavigator {
    fun open(activity: Activity) {
        activity.startActivity(intent(activity))
    }

    fun open(fragment: Fragment) {
        fragment.startActivity(intent(fragment.requireContext()))
    }

    fun splashToProAction(): Int =
        if (RemoteConfigManager.isNewPaywallEnabled) R.id.action_splash_to_pro_new else R.id.action_splash_to_pro

    private fun intent(context: Context) = Intent(
        context, if (RemoteConfigManager.isNewPaywallEnabled) ProActivityNew::class.java else ProActivity::class.java
    )
}
