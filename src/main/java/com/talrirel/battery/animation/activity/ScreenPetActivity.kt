/*
 * Hosts the screen-pet settings screen: it shows a Spine-animated pet inside a draggable container
 * and has buttons that turn the pet overlay on or off. The view model's UI state chooses which
 * animation plays and how the container moves, and the animation manager reports finished
 * animations back to the view model, which closes the loop. The companion's handlers carry the
 * on/off flow through a pro dialog, a rewarded ad, an accessibility permission sheet and
 * interstitial ad calls, and they store the result in AppPreferences. The lifecycle callbacks
 * pause and resume the animation, send an overlay update broadcast, and pick up the result of a
 * pending permission request.
 */
package com.talrirel.battery.animation.activity

import android.animation.ValueAnimator
import android.content.Intent
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import androidx.appcompat.widget.AppCompatButton
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.esotericsoftware.spine.android.SpineView
import com.talrirel.battery.animation.R
import com.talrirel.battery.animation.ads.AdManagerNew
import com.talrirel.battery.animation.ads.RewardedAdManager
import com.talrirel.battery.animation.dialoge.AccessibilityPermissionBottomSheet
import com.talrirel.battery.animation.dialoge.ProActionDialog
import com.talrirel.battery.animation.pet.PetAnimationManager
import com.talrirel.battery.animation.pet.presentation.PetViewModel
import com.talrirel.battery.animation.utils.AnimationUtils
import com.talrirel.battery.animation.utils.AppPreferences
import com.talrirel.battery.animation.utils.PaywallNavigator
import com.talrirel.battery.animation.utils.PermissionUtils
import com.talrirel.battery.animation.utils.ServiceUtils
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlin.math.hypot

@AndroidEntryPoint
class ScreenPetActivity : Hilt_ScreenPetActivity() {

    /**
     * Holds isLoaded, assetFolder, isHidden, currentIndex and currentAnimation, which the
     * collector in onCreate turns into view changes; it also takes bed taps and animation
     * completions.
     */
    private val viewModel: PetViewModel by viewModels()
    private lateinit var preferences: AppPreferences
    /**
     * Nullable so that onDestroy can drop it, after which every ?. call on it does nothing.
     */
    private var petAnimationManager: PetAnimationManager? = null
    /**
     * At most one container animator runs at a time, because each movement helper cancels the
     * previous one before it starts.
     */
    private var petContainerAnimator: ValueAnimator? = null
    /**
     * The container's resting X. It stays null until the first entry walk or run records it, and
     * until then resetPetContainerToInitial leaves the view where it is.
     */
    private var initialPetContainerX: Float? = null

    /**
     * Set just before the accessibility screen is launched. onResume reads it once and clears it,
     * so the permission check runs only on the first return.
     */
    private var waitingForPermission = false

    companion object {
        /**
         * A false state from the permission check always shows the sheet, whatever the flag says.
         * With permission granted, true turns the overlay on at once, while false (the pro path
         * from onTurnOnClicked) first goes through an interstitial ad call and turns it on in the
         * completion lambda.
         */
        fun handleAccessibilityResult(activity: ScreenPetActivity, turnOnNow: Boolean) {
            if (!PermissionUtils.isAccessibilityServiceEnabled(activity)) {
                AccessibilityPermissionBottomSheet.newInstance(
                    { onAccessibilityPermissionRequested(activity) },
                    { onOverlayDisabled(activity) },
                    { onDismissed() }
                ).show(activity.supportFragmentManager, "AccessibilityPermissionBottomSheet")
            } else if (turnOnNow) {
                activity.preferences.isPetOverlayEnabled = true
                ServiceUtils.setEditing(activity, true, false)
                Toast.makeText(activity, activity.getString(R.string.turn_on), Toast.LENGTH_SHORT).show()
            } else {
                AdManagerNew.showAdCase3(
                    activity = activity,
                    adUnitId = AnimationUtils.paywallId,
                    tag = "screen_pet_turn_on",
                    isRemoteEnabled = true
                ) { onTurnOnAdCompleted(activity, it) }
            }
        }

        /**
         * Routing: a free user with the overlay off gets the pro dialog, and a successful rewarded
         * ad in it leads to handleAccessibilityResult(true). A free user with the overlay already
         * on goes straight to true, and a pro user goes to false, which adds the ad step.
         */
        private fun onTurnOnClicked(activity: ScreenPetActivity) {
            val onResult: (Boolean) -> Unit = { handleAccessibilityResult(activity, it) }
            // Free users who have not enabled the pet yet must unlock it first
            if (!activity.preferences.isProUser && !activity.preferences.isPetOverlayEnabled) {
                ProActionDialog.showDialog(
                    activity = activity,
                    showWatchAd = true,
                    onGoProClick = { onPaywallRequested(activity) },
                    onWatchAdClick = { onUnlockRequested(activity, onResult) }
                )
                return
            }
            if (!activity.preferences.isProUser && activity.preferences.isPetOverlayEnabled) {
                onResult(true)
                return
            }
            onResult(false)
        }

        private fun onOverlayDisabled(activity: ScreenPetActivity) {
            activity.preferences.isPetOverlayEnabled = false
        }

        /**
         * The overlay flag is saved as on before permission is granted. onResume then confirms the
         * result when the user comes back.
         */
        private fun onAccessibilityPermissionRequested(activity: ScreenPetActivity) {
            if (activity.isDestroyed || activity.isFinishing) return

            activity.preferences.isPetOverlayEnabled = true
            activity.waitingForPermission = true

            val intent = Intent(activity, AllowAccessibilityActivity::class.java)
            activity.startActivity(intent)
        }

        private fun onDismissed() {}

        private fun onPaywallRequested(activity: ScreenPetActivity) {
            PaywallNavigator.open(activity)
        }

        private fun onBackAdCompleted(activity: ScreenPetActivity) {
            activity.finish()
        }

        /**
         * The overlay is turned off only inside the ad completion lambda, so nothing changes until
         * showAdCase3 calls it back.
         */
        private fun onTurnOffClicked(activity: ScreenPetActivity) {
            AdManagerNew.showAdCase3(
                activity = activity,
                adUnitId = AnimationUtils.paywallId,
                tag = "screen_pet_turn_off",
                isRemoteEnabled = true
            ) { onTurnOffConfirmed(activity, it) }
        }

        private fun onTurnOffConfirmed(activity: ScreenPetActivity, shown: Boolean) {
            activity.preferences.isPetOverlayEnabled = false
            ServiceUtils.setEditing(activity, true, false)
            Toast.makeText(
                activity,
                activity.getString(R.string.turn_off),
                Toast.LENGTH_SHORT
            ).show()
        }

        private fun onBackClicked(activity: ScreenPetActivity) {
            AdManagerNew.showAdCase3(
                activity = activity,
                adUnitId = AnimationUtils.paywallId,
                tag = "screen_pet_top_back",
                isRemoteEnabled = true
            ) { onBackAdCompleted(activity) }
        }

        private fun onProClicked(activity: ScreenPetActivity) {
            PaywallNavigator.open(activity)
        }

        private fun onTurnOnAdCompleted(activity: ScreenPetActivity, shown: Boolean) {
            activity.preferences.isPetOverlayEnabled = true
            ServiceUtils.setEditing(activity, true, false)
            Toast.makeText(
                activity,
                activity.getString(R.string.turn_on),
                Toast.LENGTH_SHORT
            ).show()
        }

        /**
         * The callback runs only when the ad reports success. A failed or skipped ad leaves the
         * overlay state unchanged and gives no feedback.
         */
        private fun onUnlockRequested(
            activity: ScreenPetActivity,
            callback: (Boolean) -> Unit
        ) {
            RewardedAdManager.showRewardedAd(
                context = activity,
                isDark = true,
                locationKey = "unlock_screen_pet",
                isNative = false,
                onCompletion = { success ->
                    if (success) {
                        callback(true)
                    }
                }
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_screen_pet)

        // Must be assigned before any handler or lifecycle callback reads preferences, because the
        // lateinit property throws if it is read first.
        preferences = AppPreferences.getInstance(this)

        val spineView = findViewById<SpineView>(R.id.spineView)
        val cvPetContainer = findViewById<FrameLayout>(R.id.petContainer)
        val btnTurnOn = findViewById<AppCompatButton>(R.id.btnTurnOn)
        val btnTurnOff = findViewById<AppCompatButton>(R.id.btnTurnOff)
        val btnBack = findViewById<ImageView>(R.id.btnBack)
        val btnPro = findViewById<ImageView>(R.id.btnPro)
        val tvTitle = findViewById<TextView>(R.id.tvTitle)
        tvTitle?.text = getString(R.string.module_title_screen_pet)
        btnTurnOn?.text = getString(R.string.turn_on)
        btnTurnOff?.text = getString(R.string.turn_off)

        // System back goes through the same ad flow as the top back button, and finish runs only
        // from the completion lambda.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                AdManagerNew.showAdCase3(
                    activity = this@ScreenPetActivity,
                    adUnitId = AnimationUtils.paywallId,
                    tag = "screen_pet_device_back",
                    isRemoteEnabled = true
                ) { this@ScreenPetActivity.finish() }
            }
        })

        btnBack.setOnClickListener { onBackClicked(this) }
        btnPro.setOnClickListener { onProClicked(this) }

        petAnimationManager = PetAnimationManager(spineView)
        // The pet is drawn at half size, and the state collector later sets the sign of scaleX to
        // choose which way it faces.
        spineView.scaleX = 0.5f
        spineView.scaleY = 0.5f

        val savedOverlayX = preferences.getPetOverlayX()
        val savedOverlayY = preferences.getPetOverlayY()

        // NaN marks a position that was never saved, and in that case the container keeps its
        // layout position.
        if (!savedOverlayX.isNaN() && !savedOverlayY.isNaN()) {
            // Restore the saved position, kept inside the parent's bounds
            cvPetContainer.post {
                val parent = cvPetContainer.parent as View
                var x = savedOverlayX
                var y = savedOverlayY

                if (x < 0) x = 0f
                if (x + cvPetContainer.width > parent.width) x = (parent.width - cvPetContainer.width).toFloat()
                if (y < 0) y = 0f
                if (y + cvPetContainer.height > parent.height) y = (parent.height - cvPetContainer.height).toFloat()

                cvPetContainer.x = x
                cvPetContainer.y = y
            }
        }

        // Shared by the touch listener across the events of one gesture and reset on every
        // ACTION_DOWN.
        var dX = 0f
        var dY = 0f
        var startX = 0f
        var startY = 0f

        cvPetContainer.setOnTouchListener { view, event ->
            when (event.actionMasked) {
                MotionEvent.ACTION_DOWN -> {
                    // Stores the offset from the finger to the view's corner so the view does not
                    // jump under the finger. With view.x 100 and rawX 300, dX is -200, and moving
                    // to rawX 350 gives a target of 150.
                    dX = view.x - event.rawX
                    dY = view.y - event.rawY
                    startX = event.rawX
                    startY = event.rawY
                    // A running walk or run would keep moving the container under the finger.
                    petContainerAnimator?.cancel()
                    true
                }
                MotionEvent.ACTION_MOVE -> {
                    val parent = view.parent as View
                    // These bounds keep the whole container inside its parent. A parent 1080 wide
                    // and a view 300 wide give maxX 780.
                    val maxX = parent.width - view.width
                    val maxY = parent.height - view.height

                    var targetX = event.rawX + dX
                    var targetY = event.rawY + dY

                    if (targetX < 0) targetX = 0f
                    if (targetX > maxX) targetX = maxX.toFloat()
                    if (targetY < 0) targetY = 0f
                    if (targetY > maxY) targetY = maxY.toFloat()

                    // Duration 0 applies the position at once, through the view's property
                    // animator.
                    view.animate().x(targetX).y(targetY).setDuration(0).start()
                    true
                }
                MotionEvent.ACTION_UP -> {
                    // Every release, tap or drag, saves the current position, and onCreate
                    // restores it on the next launch.
                    preferences.setPetOverlayX(view.x)
                    preferences.setPetOverlayY(view.y)

                    // A release close to the press point counts as a tap
                    val distance = hypot((event.rawX - startX).toDouble(), (event.rawY - startY).toDouble())
                    // The threshold is in raw pixels and is strict. A release 6 and 8 px away is
                    // exactly 10.0 and does not count as a tap.
                    if (distance < 10.0) {
                        viewModel.onBedTapped()
                    }
                    view.performClick()
                    true
                }
                else -> false
            }
        }

        btnTurnOn.setOnClickListener { onTurnOnClicked(this) }

        btnTurnOff.setOnClickListener { onTurnOffClicked(this) }

        // repeatOnLifecycle restarts both collectors each time the activity reaches STARTED and
        // cancels them when it stops. collectLatest drops the handling of an older state when a
        // newer one arrives.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    viewModel.uiState.collectLatest { state ->
                        if (state.isLoaded && state.assetFolder != null) {
                            // Loads the pet only when the view has no controller yet, or the
                            // controller is not initialized, so later emissions do not reload it.
                            if (spineView.controller == null || !spineView.controller.isInitialized) {
                                petAnimationManager?.loadPet(state.assetFolder)
                            }

                            if (state.isHidden) {
                                spineView.visibility = View.INVISIBLE
                                // A hidden pet also stops any container motion and returns the
                                // container to its recorded X.
                                resetPetContainerToInitial(cvPetContainer)
                            } else {
                                spineView.visibility = View.VISIBLE
                                petAnimationManager?.play(state.currentAnimation, loop = true)

                                // Index 0 wins over the animation name, so the first state always
                                // plays the entry walk with the pet mirrored. A positive scaleX
                                // faces one way and a negative one faces the other.
                                if (state.currentIndex == 0) {
                                    spineView.scaleX = -0.5f
                                    startPetContainerEntryWalk(cvPetContainer)
                                } else if (state.currentAnimation == "Running") {
                                    spineView.scaleX = 0.5f
                                    startPetContainerRunning(cvPetContainer)
                                } else if (state.currentAnimation == "Walk") {
                                    spineView.scaleX = -0.5f
                                    startPetContainerWalk(cvPetContainer)
                                } else if (state.currentAnimation == "RunningToIdle" ||
                                    state.currentAnimation == "SittingIdle" ||
                                    state.currentAnimation == "Playing"
                                ) {
                                    // These animations follow a run, so the container stays at the
                                    // place where the running slide ends.
                                    spineView.scaleX = 0.5f
                                    holdPetContainerAtRunEnd(cvPetContainer)
                                } else {
                                    spineView.scaleX = 0.5f
                                    resetPetContainerToInitial(cvPetContainer)
                                }
                            }
                        }
                    }
                }

                launch {
                    // Each finished animation name goes to the view model, which may emit a new
                    // state, and that state drives the next animation.
                    petAnimationManager?.animationEvents?.collectLatest { animName ->
                        viewModel.onAnimationCompleted(animName)
                    }
                }
            }
        }
    }

    /**
     * The first call records the current X as the resting position, and the walk always ends
     * there.
     */
    private fun startPetContainerEntryWalk(cvPetContainer: View) {
        petContainerAnimator?.cancel()
        if (initialPetContainerX == null) {
            initialPetContainerX = cvPetContainer.x
        }
        val endX = initialPetContainerX ?: cvPetContainer.x
        // Start just off the left edge of the screen
        val startX = -(cvPetContainer.width.takeIf { it > 0 }?.toFloat() ?: (200 * resources.displayMetrics.density))
        petContainerAnimator = ValueAnimator.ofFloat(startX, endX).apply {
            duration = 4000
            addUpdateListener { onEntryWalkAnimationUpdate(cvPetContainer, it) }
            start()
        }
    }

    private fun onEntryWalkAnimationUpdate(cvPetContainer: View, animation: ValueAnimator) {
        cvPetContainer.x = animation.animatedValue as Float
    }

    /**
     * Walks from wherever the container is to the parent's right edge, which takes the pet out of
     * view on the right. Without a parent View it does nothing.
     */
    private fun startPetContainerWalk(cvPetContainer: View) {
        petContainerAnimator?.cancel()
        val parent = cvPetContainer.parent as? View ?: return
        val startX = cvPetContainer.x
        val endX = parent.width.toFloat()

        petContainerAnimator = ValueAnimator.ofFloat(startX, endX).apply {
            duration = 4000
            addUpdateListener { onWalkAnimationUpdate(cvPetContainer, it) }
            start()
        }
    }

    private fun onWalkAnimationUpdate(cvPetContainer: View, animation: ValueAnimator) {
        cvPetContainer.x = animation.animatedValue as Float
    }

    private fun startPetContainerRunning(cvPetContainer: View) {
        petContainerAnimator?.cancel()
        if (initialPetContainerX == null) {
            initialPetContainerX = cvPetContainer.x
        }
        val startX = initialPetContainerX ?: cvPetContainer.x
        // Slides 150 dp left of the resting X. At density 2 that is 300 px, so a resting X of 200
        // gives -100, which the next line clamps to 0.
        val endX = startX - (150 * resources.displayMetrics.density)

        petContainerAnimator = ValueAnimator.ofFloat(startX, if (endX < 0f) 0f else endX).apply {
            duration = 4000
            addUpdateListener { onRunningAnimationUpdate(cvPetContainer, it) }
            start()
        }
    }

    private fun onRunningAnimationUpdate(cvPetContainer: View, animation: ValueAnimator) {
        cvPetContainer.x = animation.animatedValue as Float
    }

    /**
     * Repeats the arithmetic of startPetContainerRunning without animating, so the container lands
     * exactly where a finished run would have left it.
     */
    private fun holdPetContainerAtRunEnd(cvPetContainer: View) {
        petContainerAnimator?.cancel()
        val startX = initialPetContainerX ?: cvPetContainer.x
        val endX = startX - (150 * resources.displayMetrics.density)
        cvPetContainer.x = if (endX < 0f) 0f else endX
    }

    private fun resetPetContainerToInitial(cvPetContainer: View) {
        petContainerAnimator?.cancel()
        initialPetContainerX?.let { cvPetContainer.x = it }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The animator is cancelled before the manager is disposed, so no update listener moves
        // the container after teardown.
        petContainerAnimator?.cancel()
        petAnimationManager?.dispose()
        petAnimationManager = null
    }

    override fun onPause() {
        super.onPause()
        petContainerAnimator?.cancel()

        // Clears the inside-screen-pet flag and broadcasts the change, in mirror image of
        // onResume.
        preferences.setInsideScreenPet(false)
        sendBroadcast(Intent("com.talrirel.battery.animation.UPDATE_PET_OVERLAY"))

        petAnimationManager?.pause()
        // The two-argument call is used here, while onResume and the companion handlers pass a
        // third argument of false.
        ServiceUtils.setEditing(this, false)
    }

    override fun onResume() {
        super.onResume()
        petAnimationManager?.resume()

        preferences.setInsideScreenPet(true)
        sendBroadcast(Intent("com.talrirel.battery.animation.UPDATE_PET_OVERLAY"))
        ServiceUtils.setEditing(this, true, false)

        // Read again on every resume, so the pro button disappears as soon as a purchase made on
        // the paywall screen is reflected in the preferences.
        val btnPro = findViewById<ImageView>(R.id.btnPro)
        if (preferences.isProUser) {
            btnPro?.visibility = View.GONE
        } else {
            btnPro?.visibility = View.VISIBLE
        }

        if (waitingForPermission) {
            waitingForPermission = false
            // If permission is still missing, nothing changes here, and the enabled flag that
            // onAccessibilityPermissionRequested saved beforehand stays set.
            if (PermissionUtils.isAccessibilityServiceEnabled(this)) {
                val btnTurnOn = findViewById<AppCompatButton>(R.id.btnTurnOn)
                val btnTurnOff = findViewById<AppCompatButton>(R.id.btnTurnOff)
                preferences.isPetOverlayEnabled = true
                btnTurnOn.visibility = View.GONE
                btnTurnOff.visibility = View.VISIBLE
                Toast.makeText(this, "Screen Pet Turned On", Toast.LENGTH_SHORT).show()
            }
        }
    }
}
