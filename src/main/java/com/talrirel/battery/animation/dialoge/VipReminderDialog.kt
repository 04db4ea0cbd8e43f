/*
 * Shows a full-screen, dimmed reminder card for the VIP offer with the weekly price and a live
 * countdown. The card animates in and opens the paywall when the card, hero image or timer is
 * tapped. A self-rescheduling Runnable on a main-thread Handler refreshes the countdown each
 * second while the fragment is resumed. onPause and onDestroyView cancel that Runnable. The dialog
 * closes itself once VipOfferTimer reports that the offer has stopped running.
 */
package com.talrirel.battery.animation.dialoge

import android.animation.ObjectAnimator
import android.app.Dialog
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.OvershootInterpolator
import androidx.fragment.app.DialogFragment
import com.talrirel.battery.animation.R
import com.talrirel.battery.animation.activity.VipPaywallActivity
import com.talrirel.battery.animation.databinding.DialogVipReminderBinding
import com.talrirel.battery.animation.utils.FirebaseAnalyticsUtils
import com.talrirel.battery.animation.utils.VipOfferTimer
import com.talrirel.battery.animation.utils.VipPlan

/**
 * Soft VIP reminder modal.
 *
 * Shows the weekly price, a countdown of the VIP offer and opens the
 * VIP paywall when the card is tapped.
 */
class VipReminderDialog : DialogFragment() {

    private var _binding: DialogVipReminderBinding? = null
    /**
     * Only valid between onCreateView and onDestroyView. Code that can run outside that span reads
     * _binding instead.
     */
    private val binding get() = _binding!!

    private val handler = Handler(Looper.getMainLooper())
    private val tick = object : Runnable {
        override fun run() {
            // Stops quietly if the view is gone, since a queued tick can outlive the binding.
            val b = _binding ?: return
            b.tvVipReminderTimer.text = VipOfferTimer.formatted()
            // Once the offer has expired the loop ends by not rescheduling. Otherwise it repeats
            // every 1 s.
            if (!VipOfferTimer.isRunning()) {
                // Offer expired — close the dialog gracefully
                dismissAllowingStateLoss()
                return
            }
            handler.postDelayed(this, 1_000L)
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val d = super.onCreateDialog(savedInstanceState)
        d.window?.setBackgroundDrawable(ColorDrawable(android.graphics.Color.TRANSPARENT))
        d.window?.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        // The transparent window background lets the card's own shape show, while the 0.55 dim
        // darkens the screen behind it.
        d.window?.setDimAmount(0.55f)
        return d
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = DialogVipReminderBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        FirebaseAnalyticsUtils.logClickEvent(this, "vip_reminder_shown")

        // Description — uses cached price from VipPlan if available
        val price = VipPlan.cachedWeeklyPrice ?: getString(R.string.vip_price_loading)
        binding.tvVipReminderDesc.text = getString(R.string.vip_widget_desc, price)

        // Initial timer text
        binding.tvVipReminderTimer.text = VipOfferTimer.formatted()

        // Tap outside the card → dismiss
        binding.root.setOnClickListener(VipReminderClickListener(this, 0))
        // Close button
        binding.ivVipReminderClose.setOnClickListener(VipReminderClickListener(this, 1))
        // Card body taps — open VIP
        binding.vipReminderCard.setOnClickListener(VipReminderClickListener(this, 2))
        // The card, hero and timer all lead to the same paywall path. Taps anywhere else on the
        // root count as an outside close.
        binding.ivVipReminderHero.setOnClickListener(VipReminderClickListener(this, 3))
        // Timer → also opens paywall
        binding.tvVipReminderTimer.setOnClickListener(VipReminderClickListener(this, 4))

        // Pop-in animation
        binding.vipReminderBox.apply {
            // Starts at half size and invisible, then grows to full size over 450 ms. The
            // overshoot carries it past 1 before it settles.
            scaleX = 0.5f; scaleY = 0.5f; alpha = 0f
            animate().scaleX(1f).scaleY(1f).alpha(1f)
                .setDuration(450L).setInterpolator(OvershootInterpolator(1.5f)).start()
        }

        // Floating hero animation
        ObjectAnimator.ofFloat(binding.ivVipReminderHero, View.TRANSLATION_Y, 0f, -8f * resources.displayMetrics.density, 0f)
            .apply { duration = 1600; repeatCount = ObjectAnimator.INFINITE }
            .start()
    }

    override fun onResume() {
        super.onResume()
        // Removing the callback first means a resume never starts a second loop. run() updates the
        // text at once and schedules the next tick.
        handler.removeCallbacks(tick)
        tick.run()
    }

    override fun onPause() {
        handler.removeCallbacks(tick)
        super.onPause()
    }

    override fun onDestroyView() {
        // Clears every pending tick before dropping the binding, so no callback touches a released
        // view.
        handler.removeCallbacksAndMessages(null)
        _binding = null
        super.onDestroyView()
    }

    private fun close(source: String) {
        FirebaseAnalyticsUtils.logClickEvent(this, "click_vip_reminder_$source")
        // dismissAllowingStateLoss lets the dialog close even after the host state has been saved,
        // where a plain dismiss would throw.
        dismissAllowingStateLoss()
    }

    private fun openPaywall() {
        FirebaseAnalyticsUtils.logClickEvent(this, "click_vip_reminder_open")
        // The paywall opens only while a context is attached. The dialog is dismissed either way.
        context?.let { VipPaywallActivity.open(it, "reminder") }
        dismissAllowingStateLoss()
    }

    override fun onStart() {
        // The layout is set here because DialogFragment shows its dialog in super.onStart, and the
        // full-screen size must be applied after that.
        super.onStart()
        // Force fullscreen layout
        dialog?.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
    }

    companion object {
        const val TAG = "VipReminderDialog"

        // The tap handlers VipReminderClickListener calls.
        @JvmStatic
        fun onOutsideClick(dialog: VipReminderDialog, view: View) = dialog.close("outside")

        @JvmStatic
        fun onCloseButtonClick(dialog: VipReminderDialog, view: View) = dialog.close("close")

        @JvmStatic
        fun onCardClick(dialog: VipReminderDialog, view: View) = dialog.openPaywall()

        @JvmStatic
        fun onHeroClick(dialog: VipReminderDialog, view: View) = dialog.openPaywall()

        @JvmStatic
        fun onTimerClick(dialog: VipReminderDialog, view: View) = dialog.openPaywall()
    }
}
