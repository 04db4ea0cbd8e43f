/*
 * The status bar gestures screen: the switch that turns gestures on (the accessibility service,
 * then Pro or a rewarded ad) or off, the vibration feedback switch, and one row per gesture
 * (single tap, double tap, long press, swipe left, swipe right, swipe down) that shows its saved
 * action and opens GestureBottomSheetFragment to choose another. NotchAccessibilityService
 * performs the saved actions on its status bar. Clicks come through StatusBarGestureClickListener,
 * the switches through StatusBarGestureCheckListener and the results through
 * StatusBarGestureToggleAdapter, which call the static handlers of the companion.
 */
package com.talrirel.battery.animation.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.CompoundButton
import android.widget.TextView
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.widget.SwitchCompat
import com.talrirel.battery.animation.BaseActivity
import com.talrirel.battery.animation.R
import com.talrirel.battery.animation.adapter.ActionScrollItem
import com.talrirel.battery.animation.ads.AdManagerNew
import com.talrirel.battery.animation.ads.RewardedAdManager
import com.talrirel.battery.animation.dialoge.AccessibilityPermissionBottomSheet
import com.talrirel.battery.animation.dialoge.GestureBottomSheetFragment
import com.talrirel.battery.animation.dialoge.ProActionDialog
import com.talrirel.battery.animation.utils.AnimationUtils
import com.talrirel.battery.animation.utils.AppPreferences
import com.talrirel.battery.animation.utils.PaywallNavigator
import com.talrirel.battery.animation.utils.PermissionUtils
import com.talrirel.battery.animation.utils.ServiceUtils
import com.talrirel.battery.animation.utils.sendInternalBroadcast

class StatusBarGestureActivity : BaseActivity() {

    lateinit var preferences: AppPreferences
    private lateinit var switchEnable: SwitchCompat
    // Set when the accessibility settings are opened; onResume checks the answer once.
    private var waitingForPermission = false

    // The action label of each gesture row, by preference key.
    private val actionLabels = mutableMapOf<String, TextView>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_status_bar_gesture)
        preferences = AppPreferences.getInstance(this)
        // A sheet restored with this screen (rotation, process restore) gets its callback again.
        (supportFragmentManager.findFragmentByTag(GESTURE_SHEET) as? GestureBottomSheetFragment)?.let {
            it.onActionSelected = saveAction(it.prefKey)
        }

        switchEnable = findViewById(R.id.gestureSwitchEnable)
        switchEnable.isChecked = preferences.isGestureMode
        switchEnable.setOnCheckedChangeListener(StatusBarGestureCheckListener(this, 0))
        val switchFeedback = findViewById<SwitchCompat>(R.id.switchVibrateFeedback)
        switchFeedback.isChecked = preferences.getBoolean(KEY_VIBRATE_FEEDBACK, true) == true
        switchFeedback.setOnCheckedChangeListener(StatusBarGestureCheckListener(this, 1))

        findViewById<View>(R.id.ibBackButton).setOnClickListener(StatusBarGestureClickListener(this, 0))
        findViewById<View>(R.id.viewSingleTap).setOnClickListener(StatusBarGestureClickListener(this, 1))
        findViewById<View>(R.id.viewDoubleTap).setOnClickListener(StatusBarGestureClickListener(this, 2))
        findViewById<View>(R.id.viewLongTap).setOnClickListener(StatusBarGestureClickListener(this, 3))
        findViewById<View>(R.id.swipeRightToLeftView).setOnClickListener(StatusBarGestureClickListener(this, 4))
        findViewById<View>(R.id.swipeLeftToRightView).setOnClickListener(StatusBarGestureClickListener(this, 5))
        findViewById<View>(R.id.viewSwipeUpAndDown).setOnClickListener(StatusBarGestureClickListener(this, 6))

        actionLabels[KEY_SINGLE_TAP] = findViewById(R.id.status_bar_single_tap_action)
        actionLabels[KEY_DOUBLE_TAP] = findViewById(R.id.tvDoubleTapAction)
        actionLabels[KEY_LONG_PRESS] = findViewById(R.id.status_bar_long_tap)
        actionLabels[KEY_SWIPE_LEFT] = findViewById(R.id.actionOnSwipeRightToLeft)
        actionLabels[KEY_SWIPE_RIGHT] = findViewById(R.id.swipe_left_to_right_action)
        actionLabels[KEY_SWIPE_DOWN] = findViewById(R.id.status_bar_swipe_tap_action)
        showSavedActions()

        // System back goes through the interstitial and finishes in its callback.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                AdManagerNew.showAdCase3(
                    this@StatusBarGestureActivity, AnimationUtils.paywallId, "fullscreen_gesture_device_back", true
                ) { StatusBarGestureToggleAdapter(this@StatusBarGestureActivity, 6).invoke(it) }
            }
        })
    }

    override fun onResume() {
        super.onResume()
        if (waitingForPermission) {
            waitingForPermission = false
            StatusBarGestureToggleAdapter(this, 2).invoke(PermissionUtils.isAccessibilityServiceEnabled(this))
        }
    }

    /** The actions a gesture can run; actionName is the name of the label's string. */
    fun gestureActions(): List<ActionScrollItem> = ACTIONS.map { ActionScrollItem(resources.getResourceEntryName(it), getString(it)) }

    private fun showSavedActions() {
        for ((key, label) in actionLabels) {
            val name = savedAction(preferences, key)
            val id = ACTIONS.firstOrNull { resources.getResourceEntryName(it) == name } ?: R.string.action_do_nothing
            label.text = getString(id)
        }
    }

    // Puts the enable switch back to the saved state without running its handler.
    private fun syncEnableSwitch() {
        if (switchEnable.isChecked != preferences.isGestureMode) switchEnable.isChecked = preferences.isGestureMode
    }

    // The service reads the flag on the update broadcast (the status bar takes touches or not).
    private fun saveGestureMode(enabled: Boolean) {
        preferences.isGestureMode = enabled
        sendInternalBroadcast(ServiceUtils.ACTION_UPDATE_STATUSBAR)
        syncEnableSwitch()
        Toast.makeText(this, getString(if (enabled) R.string.turn_on else R.string.turn_off), Toast.LENGTH_SHORT).show()
    }

    // Opens the sheet for one gesture; the chosen action is saved under its key.
    private fun openGestureSheet(titleId: Int, key: String) {
        if (!preferences.isGestureMode) {
            Toast.makeText(this, getString(R.string.please_enable_gesture_mode), Toast.LENGTH_SHORT).show()
            return
        }
        GestureBottomSheetFragment.newInstance(getString(titleId), key, savedAction(preferences, key), gestureActions(), saveAction(key))
            .show(supportFragmentManager, GESTURE_SHEET)
    }

    // The sheet's callback: the chosen action is saved under the gesture's key.
    private fun saveAction(key: String): (ActionScrollItem) -> Unit = {
        preferences.setString(key, it.actionName)
        StatusBarGestureToggleAdapter(this, 5).invoke(true)
    }

    // The unlock step of turning gestures on: Pro users pass (through the interstitial), others
    // watch a rewarded ad.
    private fun unlockGestures() {
        if (preferences.isProUser) {
            AdManagerNew.showAdCase3(this, AnimationUtils.paywallId, "fullscreen_gesture_enable", true) {
                StatusBarGestureToggleAdapter(this, 0).invoke(it)
            }
            return
        }
        ProActionDialog.showDialog(
            activity = this,
            showWatchAd = true,
            onGoProClick = { PaywallNavigator.open(this) },
            onWatchAdClick = {
                RewardedAdManager.showRewardedAd(this, true, "unlock_gesture", false) {
                    StatusBarGestureToggleAdapter(this, 4).invoke(it)
                }
            },
            onDismiss = { syncEnableSwitch() }
        )
    }

    companion object {
        // Preference keys of the gesture actions (each holds an action's name) and the feedback.
        const val KEY_SINGLE_TAP = "gestureAction"
        const val KEY_DOUBLE_TAP = "doubleTapAction"
        const val KEY_LONG_PRESS = "longPressAction"
        const val KEY_SWIPE_LEFT = "swipeLeftAction"
        const val KEY_SWIPE_RIGHT = "swipeRightAction"
        const val KEY_SWIPE_DOWN = "swipeDownAction"
        const val KEY_VIBRATE_FEEDBACK = "vibrateFeedback"
        private const val GESTURE_SHEET = "GestureBottomSheetFragment"

        val ACTIONS = listOf(
            R.string.action_do_nothing,
            R.string.action_open_notifications,
            R.string.action_open_control_centre,
            R.string.action_back_action,
            R.string.action_home_action,
            R.string.action_recent_action,
            R.string.action_lock_screen,
            R.string.action_take_screenshot,
            R.string.action_power_options,
            R.string.action_quick_scroll_to_up
        )

        /**
         * The saved action of a gesture. Nothing saved: single tap and swipe down open the
         * notifications (single tap as SplashFragment seeds it), the others do nothing.
         */
        @JvmStatic
        fun savedAction(preferences: AppPreferences, key: String): String {
            val saved = preferences.getString(key, "")
            if (!saved.isNullOrEmpty()) return saved
            return if (key == KEY_SINGLE_TAP || key == KEY_SWIPE_DOWN) "action_open_notifications" else "action_do_nothing"
        }

        @JvmStatic
        fun onBackClick(activity: StatusBarGestureActivity, view: View) {
            AdManagerNew.showAdCase3(activity, AnimationUtils.paywallId, "fullscreen_gesture_back", true) {
                StatusBarGestureToggleAdapter(activity, 3).invoke(it)
            }
        }

        @JvmStatic
        fun onSingleTapClick(activity: StatusBarGestureActivity, view: View) =
            activity.openGestureSheet(R.string.single_tap, KEY_SINGLE_TAP)

        @JvmStatic
        fun onDoubleTapClick(activity: StatusBarGestureActivity, view: View) =
            activity.openGestureSheet(R.string.double_tap, KEY_DOUBLE_TAP)

        @JvmStatic
        fun onLongPressClick(activity: StatusBarGestureActivity, view: View) =
            activity.openGestureSheet(R.string.long_press, KEY_LONG_PRESS)

        @JvmStatic
        fun onSwipeLeftClick(activity: StatusBarGestureActivity, view: View) =
            activity.openGestureSheet(R.string.swipe_right_to_left, KEY_SWIPE_LEFT)

        @JvmStatic
        fun onSwipeRightClick(activity: StatusBarGestureActivity, view: View) =
            activity.openGestureSheet(R.string.swipe_left_to_right, KEY_SWIPE_RIGHT)

        @JvmStatic
        fun onSwipeDownClick(activity: StatusBarGestureActivity, view: View) =
            activity.openGestureSheet(R.string.swipe_down, KEY_SWIPE_DOWN)

        /** On: the accessibility service first, then the unlock. Off: after the interstitial. */
        @JvmStatic
        fun onEnableSwitchChanged(activity: StatusBarGestureActivity, button: CompoundButton, isChecked: Boolean) {
            if (isChecked == activity.preferences.isGestureMode) return
            if (!isChecked) {
                AdManagerNew.showAdCase3(activity, AnimationUtils.paywallId, "fullscreen_gesture_disable", true) {
                    StatusBarGestureToggleAdapter(activity, 1).invoke(it)
                }
                return
            }
            if (PermissionUtils.isAccessibilityServiceEnabled(activity)) {
                activity.unlockGestures()
                return
            }
            AccessibilityPermissionBottomSheet.newInstance(
                {
                    activity.waitingForPermission = true
                    activity.startActivity(Intent(activity, AllowAccessibilityActivity::class.java))
                },
                { activity.syncEnableSwitch() },
                { if (!activity.waitingForPermission) activity.syncEnableSwitch() }
            ).show(activity.supportFragmentManager, "AccessibilityPermissionBottomSheet")
        }

        @JvmStatic
        fun onFeedbackSwitchChanged(activity: StatusBarGestureActivity, button: CompoundButton, isChecked: Boolean) {
            activity.preferences.setBoolean(KEY_VIBRATE_FEEDBACK, isChecked)
        }

        /** Gestures are unlocked (the interstitial is done, shown or not). */
        @JvmStatic
        fun onEnableResult(activity: StatusBarGestureActivity, shown: Boolean): Any {
            activity.saveGestureMode(true)
            return Unit
        }

        @JvmStatic
        fun onDisableResult(activity: StatusBarGestureActivity, shown: Boolean): Any {
            activity.saveGestureMode(false)
            return Unit
        }

        /** The user is back from the accessibility settings; granted goes on to the unlock. */
        @JvmStatic
        fun onPermissionResult(activity: StatusBarGestureActivity, granted: Boolean): Any {
            if (granted) activity.unlockGestures() else activity.syncEnableSwitch()
            return Unit
        }

        /** The top back button's interstitial is done. */
        @JvmStatic
        fun onAdClosed(activity: StatusBarGestureActivity, shown: Boolean): Any {
            activity.finish()
            return Unit
        }

        /** Only an earned reward turns gestures on. */
        @JvmStatic
        fun onRewardResult(activity: StatusBarGestureActivity, earned: Boolean): Any {
            if (earned) onEnableResult(activity, true) else activity.syncEnableSwitch()
            return Unit
        }

        /** A gesture's action was saved: the rows show it. */
        @JvmStatic
        fun onSaveResult(activity: StatusBarGestureActivity, saved: Boolean): Any {
            activity.showSavedActions()
            return Unit
        }

        /** The system back's interstitial is done. */
        @JvmStatic
        fun onBackResult(activity: StatusBarGestureActivity, shown: Boolean): Any {
            activity.finish()
            return Unit
        }
    }
}
