/*
 * Runs a floating promo chip whose visibility is decided entirely by shouldShow. Callers drive it
 * through refresh, setTabAllowed, pause and release. While the chip is shown, a one-second ticker
 * posted on the main looper updates the countdown text and hides the chip as soon as shouldShow
 * fails. A float animator and a pulse animator also loop during that time; pause halts them and
 * the next show resumes them. A touch listener uses the touch slop to tell taps from drags. It
 * clamps the chip inside its parent while dragging and snaps it to the nearer side on release.
 * Whenever the parent lays out again, a layout listener re-clamps the vertical offset, and release
 * must remove that listener.
 */
package com.talrirel.battery.animation.main.home

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.os.Handler
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.view.animation.OvershootInterpolator
import com.talrirel.battery.animation.R
import com.talrirel.battery.animation.ads.RemoteConfigManager
import com.talrirel.battery.animation.databinding.ViewVipWeeklyWidgetBinding
import com.talrirel.battery.animation.utils.AppPreferences
import com.talrirel.battery.animation.utils.FirebaseAnalyticsUtils
import com.talrirel.battery.animation.utils.VipOfferTimer
import kotlin.math.abs
import kotlin.math.max

/**
 * Floating weekly-VIP promotion widget overlaid on the Home tab. Draggable
 * (snaps to the nearest horizontal edge on release) and tap-to-open-paywall.
 *
 * Visibility rules (see [shouldShow]): the widget only shows when it is
 * allowed on the current tab, enabled in remote config, the user isn't
 * already PRO or VIP, the widget hasn't been closed, and the VIP offer
 * countdown is still running.
 */
@Suppress("ClickableViewAccessibility")
class VipWeeklyWidgetController(
    private val binding: ViewVipWeeklyWidgetBinding,
    private val preferences: AppPreferences,
    private val onOpenPaywall: () -> Unit
) {

    private val root: View = binding.root
    /**
     * Bound to the main looper so the ticker runs on the UI thread and may touch views.
     */
    private val handler = Handler(Looper.getMainLooper())
    private var isStarted = false

    /**
     * Set through [setTabAllowed].
     */
    private var allowedOnThisTab = true

    /**
     * Each run reposts itself after 1000 ms; the first run that fails shouldShow hides the chip
     * and does not repost, which ends the chain.
     */
    private val ticker = object : Runnable {
        override fun run() {
            if (!shouldShow()) {
                hide(animated = true)
                return
            }
            binding.tvVipWidgetTimer.text = VipOfferTimer.formatted()
            handler.postDelayed(this, 1_000L)
        }
    }

    /**
     * Kept in a field so release can remove exactly the instance that init added.
     */
    private val reclampListener: View.OnLayoutChangeListener

    init {
        setupTouch()
        // Once isVipWidgetClosed is stored, shouldShow stays false, so later refreshes keep the
        // chip hidden while that preference holds.
        binding.ivVipWidgetClose.setOnClickListener {
            FirebaseAnalyticsUtils.logClickEvent(root.context, "click_vip_widget_close")
            preferences.isVipWidgetClosed = true
            hide(animated = true)
        }

        // Re-clamp the vertical offset whenever the parent is laid out again.
        reclampListener = View.OnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
            root.post { reclampVertically() }
        }
        (root.parent as? View)?.addOnLayoutChangeListener(reclampListener)
    }

    fun refresh() {
        // Hides without animation, so a refresh that finds the chip disallowed removes it at once.
        if (shouldShow()) show() else hide(animated = false)
    }

    fun pause() {
        // Visibility and animator references are left as they are, so the next show resumes these
        // same animators instead of building new ones.
        handler.removeCallbacks(ticker)
        floatAnimator?.pause()
        pulseAnimator?.pause()
    }

    fun release() {
        // Detach the layout listener from the parent.
        val parent = root.parent as? View
        // If the root has no View parent by now, nothing is removed.
        parent?.removeOnLayoutChangeListener(reclampListener)

        // A null token removes every pending callback on this handler, including the ticker.
        handler.removeCallbacksAndMessages(null)
        floatAnimator?.cancel()
        pulseAnimator?.cancel()
        root.animate().cancel()
    }

    fun setPriceText(price: String) {
        // The price is passed as the format argument of R.string.vip_widget_desc.
        binding.tvVipWidgetDesc.text =
            root.context.getString(R.string.vip_widget_desc, price)
    }

    fun setTabAllowed(allowedOnThisTab: Boolean) {
        this.allowedOnThisTab = allowedOnThisTab
        // The new flag takes effect at once, because refresh re-evaluates shouldShow.
        refresh()
    }

    /**
     * Keeps the chip's vertical offset inside its parent's bounds.
     */
    private fun reclampVertically() {
        // Uses the current layout, so a bottom navigation that has just appeared becomes the new
        // lower limit.
        root.translationY = clampY(root, root.translationY)
    }

    private fun shouldShow(): Boolean {
        // All five conditions must hold; any single false one hides the chip.
        return allowedOnThisTab &&
            RemoteConfigManager.isVipWidgetEnabled &&
            !preferences.isProUser && !preferences.isVipUser &&
            !preferences.isVipWidgetClosed &&
            VipOfferTimer.isRunning()
    }

    private fun show() {
        // Sets the text right away so the first frame does not wait one second for the ticker.
        binding.tvVipWidgetTimer.text = VipOfferTimer.formatted()
        // Show a loading price until the caller pushes one.
        if (binding.tvVipWidgetDesc.text.isNullOrEmpty()) {
            setPriceText(root.context.getString(R.string.vip_price_loading))
        }

        // Removing before posting keeps a single ticker chain even when show runs repeatedly.
        handler.removeCallbacks(ticker)
        handler.postDelayed(ticker, 1_000L)

        // The entrance or fade runs only when the chip goes from not visible to visible; calling
        // show on a visible chip only restarts the ticker and the idle animations.
        if (root.visibility != View.VISIBLE) {
            root.visibility = View.VISIBLE
            // The flag lives on the shared VipOfferTimer, so the full entrance plays once for as
            // long as that flag stays set, across controller instances.
            if (!VipOfferTimer.widgetIntroPlayedThisSession) {
                VipOfferTimer.widgetIntroPlayedThisSession = true
                playEntrance()
            } else {
                // Entrance already played this session: just fade in.
                root.alpha = 0f
                root.animate().alpha(1f).setDuration(200L).start()
            }
        }
        // Runs on every show, and resumes the existing animators or creates them.
        startIdleAnimations()
    }

    private fun hide(animated: Boolean) {
        // Nulling the animators after cancelling makes the next startIdleAnimations build fresh
        // ones instead of resuming cancelled ones.
        handler.removeCallbacks(ticker)
        floatAnimator?.cancel()
        pulseAnimator?.cancel()
        floatAnimator = null
        pulseAnimator = null
        // A chip that is already hidden only has its ticker and animations stopped.
        if (root.visibility != View.VISIBLE) return
        if (!animated) {
            root.visibility = View.GONE
            return
        }
        root.animate().cancel()
        root.animate()
            .scaleX(0.3f).scaleY(0.3f).alpha(0f)
            .setDuration(220L)
            .setInterpolator(AccelerateInterpolator())
            .withEndAction {
                // Restoring scale and alpha to 1 after hiding makes the next entrance start from
                // full size.
                root.visibility = View.GONE
                root.scaleX = 1f
                root.scaleY = 1f
                root.alpha = 1f
            }
            .start()
    }

    /**
     * Opening entrance: fly in from off-screen right with an overshoot,
     * then wobble the hero image.
     */
    private fun playEntrance() {
        // Defer until after layout is settled so we have a final measured width
        // to translate from off-screen.
        root.post {
            val w = root.width.toFloat()
            // Example: width 300 px at density 2 gives startX = 300 + 96 = 396, which places the
            // chip fully off its right edge.
            val startX = w + 48f * root.resources.displayMetrics.density
            root.translationX = startX
            root.scaleX = 0.6f
            root.scaleY = 0.6f
            root.alpha = 0f

            // There is a 600 ms delay, then 650 ms of motion, and the overshoot tension of 1.4
            // carries the chip slightly past its rest position.
            root.animate()
                .translationX(0f)
                .scaleX(1f)
                .scaleY(1f)
                .alpha(1f)
                .setStartDelay(600L)
                .setDuration(650L)
                .setInterpolator(OvershootInterpolator(1.4f))
                .withEndAction {
                    // The rotation keyframes of 0, -8, 8, -4, 4 and 0 degrees are spread over 700
                    // ms, giving a damped wobble that ends upright.
                    ObjectAnimator.ofFloat(
                        binding.ivVipWidgetHero, View.ROTATION, 0f, -8f, 8f, -4f, 4f, 0f
                    ).apply {
                        duration = 700L
                        start()
                    }
                }
                .start()
            // The view's animator keeps its start delay for every later animate() call, so it is
            // reset once the entrance has started; press, snap, hide and fade-in run at once.
            root.animate().setStartDelay(0L)
        }
    }

    private fun setupTouch() {
        // These locals are captured by the listener and shared across one gesture: downRawX and
        // downRawY hold the raw pointer position at ACTION_DOWN, while startTranslationX and
        // startTranslationY hold the translation at that moment.
        var downRawX = 0f
        var downRawY = 0f
        var startTranslationX = 0f
        var startTranslationY = 0f
        var isDragging = false
        // The slop is in device-scaled pixels.
        val touchSlop = ViewConfiguration.get(root.context).scaledTouchSlop

        root.setOnTouchListener { v, event ->
            when (event.actionMasked) {
                // Returning true here is what delivers the later MOVE and UP events to this
                // listener.
                MotionEvent.ACTION_DOWN -> {
                    downRawX = event.rawX
                    downRawY = event.rawY
                    startTranslationX = v.translationX
                    startTranslationY = v.translationY
                    isDragging = false
                    // Cancel any running entrance/snap animation before the
                    // press feedback.
                    v.animate().cancel()
                    v.animate().scaleX(0.96f).scaleY(0.96f).setDuration(100L).start()
                    true
                }

                MotionEvent.ACTION_MOVE -> {
                    // Raw screen coordinates are used, so the delta is not affected by the chip
                    // moving under the finger.
                    val rawDx = event.rawX - downRawX
                    val rawDy = event.rawY - downRawY
                    // Example: with a 16 px slop, a 10 px jitter stays a tap, while 20 px starts a
                    // drag and applies the whole 20 px delta.
                    if (!isDragging && (abs(rawDx) > touchSlop || abs(rawDy) > touchSlop)) {
                        isDragging = true
                        // Keep ancestors from intercepting the drag.
                        v.parent?.requestDisallowInterceptTouchEvent(true)
                    }
                    if (isDragging) {
                        // The new position is the translation at ACTION_DOWN plus the finger's
                        // total movement.
                        val newX = startTranslationX + rawDx
                        val newY = startTranslationY + rawDy
                        // Keep the widget inside its parent while dragging.
                        v.translationX = clampX(v, newX)
                        v.translationY = clampY(v, newY)
                    }
                    true
                }

                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    // The pressed scale is undone on both UP and CANCEL; a CANCEL without a drag
                    // does nothing else.
                    v.animate().scaleX(1f).scaleY(1f).setDuration(120L).start()
                    if (isDragging) {
                        // Releasing a drag only snaps the chip; it never opens the paywall.
                        snapToSide(v)
                    } else if (event.actionMasked == MotionEvent.ACTION_UP) {
                        // Taps on the close icon go to it; any other tap
                        // opens the paywall.
                        val touchInsideClose = isInside(binding.ivVipWidgetClose, event)
                        if (touchInsideClose) {
                            binding.ivVipWidgetClose.performClick()
                        } else {
                            v.performClick()
                            FirebaseAnalyticsUtils.logClickEvent(
                                v.context,
                                "click_vip_widget_open"
                            )
                            onOpenPaywall.invoke()
                        }
                    }
                    // Reset for the next gesture.
                    isDragging = false
                    true
                }

                else -> false
            }
        }
    }

    /**
     * True when [event]'s raw coordinates fall inside [view]'s on-screen
     * rect. Used by the root touch handler to suppress the open-paywall
     * side effect when the user actually tapped the nested close icon.
     */
    private fun isInside(view: View, event: MotionEvent): Boolean {
        // getLocationOnScreen gives the top-left corner in screen pixels, matching rawX and rawY,
        // and edges count as inside; for example, loc (100, 200) with width 40 accepts x from 100
        // to 140.
        val loc = IntArray(2)
        view.getLocationOnScreen(loc)
        val rawX = event.rawX
        val rawY = event.rawY
        return rawX >= loc[0] && rawX <= loc[0] + view.width &&
            rawY >= loc[1] && rawY <= loc[1] + view.height
    }

    /**
     * Bounds a translationX so the view stays within its parent horizontally.
     */
    private fun clampX(view: View, value: Float): Float {
        // With no ViewGroup parent, the value is returned unchanged.
        val parent = view.parent as? ViewGroup ?: return value
        // Bounds are translation deltas from the layout position; for example, left 500, right 700
        // in a 720-wide parent give the range -500 to 20.
        val minDelta = -view.left.toFloat()
        val maxDelta = (parent.width - view.right).toFloat()
        return value.coerceIn(minDelta, maxDelta)
    }

    /**
     * Bounds a translationY between a 56dp top inset and 8dp above the
     * visible bottom navigation, native ad container or parent bottom.
     */
    private fun clampY(view: View, value: Float): Float {
        val parent = view.parent as? ViewGroup ?: return value
        val topInset = 56f * view.resources.displayMetrics.density
        val minDelta = -view.top.toFloat() + topInset
        val bottomInset = 8f * view.resources.displayMetrics.density
        // When both views are visible, the bottom navigation takes precedence over the ad
        // container.
        val bottomNavigation = parent.findViewById<View>(R.id.bottom_navigation)
        val nativeAdContainer = parent.findViewById<View>(R.id.nativeAdContainer)
        val containerH = when {
            bottomNavigation != null && bottomNavigation.visibility == View.VISIBLE -> bottomNavigation.top
            nativeAdContainer != null && nativeAdContainer.visibility == View.VISIBLE -> nativeAdContainer.top
            else -> parent.height
        }
        // Example: containerH 1800, bottomInset 16 (density 2) and view.bottom 1700 give maxDelta
        // = 84.
        val maxDelta = containerH - bottomInset - view.bottom
        // When the chip cannot fit, maxDelta is below minDelta; raising the upper bound to
        // minDelta keeps coerceIn from throwing and pins the chip at the top inset.
        return value.coerceIn(minDelta, max(minDelta, maxDelta))
    }

    private fun snapToSide(view: View) {
        val parent = view.parent as? ViewGroup ?: return
        // The center is measured in parent coordinates and includes the current drag translation.
        val centerX = view.left + view.translationX + view.width / 2f
        val parentCenter = parent.width / 2f
        val margin = 8f * view.resources.displayMetrics.density
        // Example: parent 1080, width 200, left 800 and translationX -500 give centerX 400, which
        // is below 540, so the chip snaps left to -800 plus the margin.
        val targetDelta = if (centerX < parentCenter) {
            -view.left.toFloat() + margin
        } else {
            (parent.width - view.right).toFloat() - margin
        }
        // Only X is animated, so the vertical position chosen by the drag is kept.
        view.animate()
            .translationX(clampX(view, targetDelta))
            .setDuration(260L)
            .setInterpolator(OvershootInterpolator(1.1f))
            .start()
    }

    /**
     * Looping animators, kept so [pause] can halt them and [hide] can
     * cancel them.
     */
    private var floatAnimator: ValueAnimator? = null
    private var pulseAnimator: AnimatorSet? = null

    private fun startIdleAnimations() {
        val density = root.resources.displayMetrics.density
        // A paused animator from pause is resumed; otherwise a new one is built and stored.
        floatAnimator?.let {
            it.resume()
        } ?: ValueAnimator.ofFloat(0f, -6f * density).run {
            duration = 1_400L
            repeatMode = ValueAnimator.REVERSE
            repeatCount = ValueAnimator.INFINITE
            interpolator = android.view.animation.DecelerateInterpolator()
            addUpdateListener { anim ->
                binding.ivVipWidgetHero.translationY = anim.animatedValue as Float
            }
            start()
            floatAnimator = this
        }

        pulseAnimator?.let {
            it.resume()
        } ?: AnimatorSet().run {
            val sx = ObjectAnimator.ofFloat(
                binding.tvVipWidgetTimer, View.SCALE_X, 1f, 1.06f, 1f
            ).apply { repeatCount = ValueAnimator.INFINITE }
            val sy = ObjectAnimator.ofFloat(
                binding.tvVipWidgetTimer, View.SCALE_Y, 1f, 1.06f, 1f
            ).apply { repeatCount = ValueAnimator.INFINITE }
            playTogether(sx, sy)
            // An AnimatorSet duration overrides its children's durations, so each pulse lasts 1200
            // ms.
            duration = 1_200L
            start()
            pulseAnimator = this
        }
    }

}
