/*
 * The status bar's icons (activity_status_bar_icon_settings): which system icons show, their size
 * and colour, and the clock font; locked fonts unlock with Pro or a rewarded ad. The switch turns
 * the status bar on (it needs the accessibility service). Apply passes the interstitial gate,
 * saves under the keys NotchAccessibilityService reads and has it redraw. The StatusBarIcon*
 * dispatchers, SelectionListener, DialogClickListener (action 1) and CheckedChangeListener (kind 1)
 * call the handlers in the companion.
 */
package com.talrirel.battery.animation.activity

import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.skydoves.colorpickerview.ColorEnvelope
import com.skydoves.colorpickerview.ColorPickerDialog
import com.talrirel.battery.animation.BaseActivity
import com.talrirel.battery.animation.NotchAccessibilityService
import com.talrirel.battery.animation.R
import com.talrirel.battery.animation.adapter.AllColorsAdapter
import com.talrirel.battery.animation.adapter.AllFontAdapter
import com.talrirel.battery.animation.adapter.AllIconsAdapter
import com.talrirel.battery.animation.ads.AdManagerNew
import com.talrirel.battery.animation.ads.BannerAdHelper
import com.talrirel.battery.animation.ads.RewardedAdManager
import com.talrirel.battery.animation.dialoge.ProActionDialog
import com.talrirel.battery.animation.model.IconItem
import com.talrirel.battery.animation.utils.AnimationUtils
import com.talrirel.battery.animation.utils.AppPreferences
import com.talrirel.battery.animation.utils.PaywallNavigator
import com.talrirel.battery.animation.utils.PermissionUtils
import com.talrirel.battery.animation.utils.ServiceUtils
import com.talrirel.battery.animation.utils.sendInternalBroadcast

/**
 * The suppression covers the casts below: each dispatcher object (StatusBarIconTripleAdapter,
 * StatusBarIconBooleanAdapter, StatusBarIconSupplier, StatusBarIconItemToggle) is cast to the
 * plain function type its adapter, ad manager or dialog expects.
 */
@Suppress("UNCHECKED_CAST")
class StatusBarIconSettingsActivity : BaseActivity() {

    private lateinit var preferences: AppPreferences
    private lateinit var iconsAdapter: AllIconsAdapter
    private lateinit var fontAdapter: AllFontAdapter
    private lateinit var sizeBar: SeekBar
    private lateinit var sizeLabel: TextView
    private lateinit var statusBarSwitch: SwitchCompat

    // The settings being edited.
    private val shownIcons = mutableSetOf<String>()
    /**
     * Icon edge length in dp, kept between MIN_ICON_SIZE and MAX_ICON_SIZE by the seek bar and
     * updateIconSize; drawPreview turns it into pixels.
     */
    private var iconSize = DEFAULT_ICON_SIZE
    private var iconColor = Color.WHITE
    /**
     * Null means no font chosen; drawPreview then draws the clock in the default typeface.
     */
    private var font: String? = null
    private var statusBarOn = false
    // The font the unlock offer is about.
    private var pendingFont: IconItem? = null
    /**
     * The adapter position of pendingFont; onWatchAdClick passes it on with the item, because the
     * dialog's callbacks take no arguments.
     */
    private var pendingFontPosition = 0
    // Hears, on return from the accessibility settings, whether the service is on.
    private var pendingPermission: ((Boolean) -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_status_bar_icon_settings)
        preferences = AppPreferences.getInstance(this)
        sizeBar = findViewById(R.id.seekBarIconSize)
        sizeLabel = findViewById(R.id.labelIconSize)
        statusBarSwitch = findViewById(R.id.switchEnableBatteryEmoji)

        // The list holds one row per key of NotchAccessibilityService.ICON_VIEWS, so it shows the
        // same icon names the preview and saveSettings loop over.
        iconsAdapter = AllIconsAdapter(
            NotchAccessibilityService.ICON_VIEWS.keys.map { IconItem(it) },
            StatusBarIconTripleAdapter(this, 0) as (Int, IconItem, Boolean) -> Unit
        )
        findViewById<RecyclerView>(R.id.recyclerView).apply {
            layoutManager = LinearLayoutManager(this@StatusBarIconSettingsActivity)
            adapter = iconsAdapter
        }
        fontAdapter = AllFontAdapter(FONTS.map { IconItem(it) }, StatusBarIconTripleAdapter(this, 1) as (Int, IconItem, Boolean) -> Unit)
        // Only non-Pro users get locks: with FREE_FONTS = 2, the first two fonts stay free and the
        // other four of the six are locked.
        if (!preferences.isProUser) fontAdapter.locked.addAll(FONTS.drop(FREE_FONTS))
        bindRow(R.id.recyclerChild, fontAdapter)
        val colorsAdapter = AllColorsAdapter(StatusBarIconTripleAdapter(this, 2) as (Int, Int, Boolean) -> Unit)
        colorsAdapter.submitList(AnimationUtils.solidColors)
        bindRow(R.id.colorsList, colorsAdapter)

        findViewById<View>(R.id.btnBack).setOnClickListener(StatusBarIconClickListener(this, 0))
        findViewById<View>(R.id.btnResetSize).setOnClickListener(StatusBarIconClickListener(this, 1))
        findViewById<View>(R.id.btnApply).setOnClickListener(StatusBarIconClickListener(this, 2))
        findViewById<View>(R.id.emojiPreviewInStatus).setOnClickListener(StatusBarIconClickListener(this, 3))
        // The palette button opens the free colour picker, while the swatch row above reports its
        // taps through colorsAdapter.
        findViewById<View>(R.id.openColorPalate).setOnClickListener { showColorPicker() }

        // The bar runs from 0 to 30; values under MIN_ICON_SIZE are raised to it when the size is
        // stored, so the lower part of the bar yields 10 dp.
        sizeBar.max = MAX_ICON_SIZE
        sizeBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                // The change is posted to the bar's queue rather than applied at once, so it also
                // runs, one step later, when showSettings sets the progress in code.
                sizeBar.post(StatusBarIconPositionRunnable(this@StatusBarIconSettingsActivity, progress, MIN_ICON_SIZE, 0))
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {}
            override fun onStopTrackingTouch(seekBar: SeekBar?) {}
        })

        // The saved settings are the starting point; the switch gets its listener after.
        NotchAccessibilityService.ICON_VIEWS.keys.filterTo(shownIcons) {
            // getBoolean is compared with true, so an icon with no saved value counts as hidden.
            preferences.getBoolean(NotchAccessibilityService.iconKey(it), false) == true
        }
        iconSize = preferences.getIconSize(NotchAccessibilityService.KEY_ICON_SIZE, DEFAULT_ICON_SIZE)
        iconColor = preferences.getInt(NotchAccessibilityService.KEY_ICON_COLOR, Color.WHITE)
        font = preferences.getString(NotchAccessibilityService.KEY_FONT, null)
        statusBarOn = preferences.isStatusBarEnabled
        // Done before the switch gets its listener; otherwise restoring a checked switch would run
        // onIconSwitchChanged and ask for the accessibility service each time the screen opens.
        showSettings()
        // CheckedChangeListener(this, 1) once it builds (it waits for the island and view-all screens).
        statusBarSwitch.setOnCheckedChangeListener { button, checked -> onIconSwitchChanged(this, button, checked) }

        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() = onBackClick(this@StatusBarIconSettingsActivity, findViewById(R.id.btnBack))
        })
        BannerAdHelper.loadBannerAd(
            this, findViewById(R.id.bannerAdCustomIcon), AnimationUtils.getBannerId(false), false,
            preferences.isProUser, AnimationUtils.isBannerStatusBarIconSettingsEnabled, {}, {}
        )
    }

    override fun onResume() {
        super.onResume()
        // Back from the paywall as Pro: every font is free.
        if (preferences.isProUser && fontAdapter.locked.isNotEmpty()) {
            fontAdapter.locked.clear()
            fontAdapter.notifyDataSetChanged()
        }
        // Back from the accessibility settings.
        pendingPermission?.let {
            // Cleared before the call so a later onResume does not run the same answer twice; the
            // callback may also set a new one.
            pendingPermission = null
            it(PermissionUtils.isAccessibilityServiceEnabled(this))
        }
    }

    /**
     * Gives the font and colour lists a horizontal linear layout.
     */
    private fun bindRow(id: Int, listAdapter: RecyclerView.Adapter<*>) {
        findViewById<RecyclerView>(id).apply {
            layoutManager = LinearLayoutManager(this@StatusBarIconSettingsActivity, LinearLayoutManager.HORIZONTAL, false)
            adapter = listAdapter
        }
    }

    /**
     * Pushes the edited fields into every view; onCreate and onResetClick both rely on it, so any
     * new setting needs a line here too.
     */
    private fun showSettings() {
        iconsAdapter.checked.clear()
        // The adapter keeps its own checked set, so shownIcons is copied in rather than shared;
        // onIconToggled and onSearchQuery copy it the same way.
        iconsAdapter.checked.addAll(shownIcons)
        iconsAdapter.notifyDataSetChanged()
        fontAdapter.selected = font
        fontAdapter.notifyDataSetChanged()
        // Setting the progress triggers the seek bar listener, which in turn stores the size
        // through the posted runnable.
        sizeBar.progress = iconSize
        sizeLabel.text = getString(R.string.size_dp, iconSize)
        statusBarSwitch.isChecked = statusBarOn
    }

    /** Draws the edited icons, size, colour and font on a custom_status_bar view. */
    private fun drawPreview(bar: View) {
        val density = resources.displayMetrics.density
        for ((name, id) in NotchAccessibilityService.ICON_VIEWS) {
            val icon = bar.findViewById<ImageView>(id)
            icon.visibility = if (name in shownIcons) View.VISIBLE else View.GONE
            // Inside apply, height = width takes the width just set, so each icon is square; for
            // example 16 dp at density 2.75 gives 44 px (truncated by toInt).
            icon.layoutParams = icon.layoutParams.apply { width = (iconSize * density).toInt(); height = width }
            icon.setColorFilter(iconColor)
        }
        // Typeface.create with a null family returns the default typeface, which covers the case
        // of no chosen font.
        bar.findViewById<TextView>(R.id.timeText).typeface = Typeface.create(font, Typeface.NORMAL)
    }

    private fun showPreviewDialog() {
        // Inflated with no parent, so the layout's own root size is ignored; the window size set
        // below decides it.
        val bar = layoutInflater.inflate(R.layout.custom_status_bar, null)
        drawPreview(bar)
        val dialog = Dialog(this)
        dialog.setContentView(bar)
        dialog.window?.apply {
            setGravity(Gravity.TOP)
            // Full width and 40 dp high, so at density 3 the preview bar is 120 px tall.
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, (40 * resources.displayMetrics.density).toInt())
            // Without the dim, the screen behind stays fully visible, like a real status bar over
            // the app.
            clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        }
        dialog.setCanceledOnTouchOutside(true)
        bar.setOnClickListener { dialog.dismiss() }
        dialog.show()
    }

    private fun showColorPicker() {
        val builder = ColorPickerDialog.Builder(this)
        builder.setTitle(getString(R.string.icon_colour))
        builder.colorPickerView?.setPreferenceName("MyColorPickerDialog")
        builder.setPositiveButton(getString(R.string.apply), SelectionListener(this, 1))
        builder.setNegativeButton(getString(R.string.cancel), DialogClickListener(1))
        // With no alpha slider the user cannot pick a transparency level; the brightness slider is
        // the only extra control.
        builder.attachAlphaSlideBar(false)
        builder.attachBrightnessSlideBar(true)
        builder.setBottomSpace(12)
        builder.show()
    }

    /**
     * Only the edited state and the highlighted row change; nothing is stored until Apply.
     */
    private fun selectFont(item: IconItem) {
        font = item.iconName
        fontAdapter.selected = font
        fontAdapter.notifyDataSetChanged()
    }

    /** Saves the edited settings under the service's keys and tells the service. */
    private fun saveSettings() {
        // Every known icon is written, true or false, so icons the user unchecked are switched off
        // in the service as well.
        for (name in NotchAccessibilityService.ICON_VIEWS.keys) {
            preferences.setBoolean(NotchAccessibilityService.iconKey(name), name in shownIcons)
        }
        preferences.setInt(NotchAccessibilityService.KEY_ICON_SIZE, iconSize)
        preferences.setInt(NotchAccessibilityService.KEY_ICON_COLOR, iconColor)
        font?.let { preferences.setString(NotchAccessibilityService.KEY_FONT, it) }
        preferences.isStatusBarEnabled = statusBarOn
        // Sent after every write so the service, when it reads on this broadcast, finds the new
        // values.
        sendInternalBroadcast(ServiceUtils.ACTION_UPDATE_STATUSBAR)
    }

    companion object {
        // System typefaces stand in for the clock fonts; the first FREE_FONTS are free.
        private val FONTS = listOf("sans-serif", "serif", "monospace", "sans-serif-condensed", "casual", "cursive")
        private const val FREE_FONTS = 2
        private const val DEFAULT_ICON_SIZE = 16
        private const val MIN_ICON_SIZE = 10
        /**
         * Sizes are in dp; the seek bar's max is this value and updateIconSize applies the floor.
         */
        private const val MAX_ICON_SIZE = 30

        // StatusBarIconClickListener.

        /** Back through the interstitial gate; onBackResult (its answer) finishes. */
        @JvmStatic
        fun onBackClick(a: StatusBarIconSettingsActivity, v: View) {
            AdManagerNew.showAdCase3(
                a, AnimationUtils.paywallId, "fullscreen_icon_settings_back", true,
                StatusBarIconBooleanAdapter(a, 4) as (Boolean) -> Unit
            )
        }

        /** Back to the default size, colour and font, no system icons. */
        @JvmStatic
        fun onResetClick(a: StatusBarIconSettingsActivity, v: View) {
            // Only the edited fields change, and statusBarOn is left as it is; the saved settings
            // stay until Apply.
            a.shownIcons.clear()
            a.iconSize = DEFAULT_ICON_SIZE
            a.iconColor = Color.WHITE
            a.font = null
            a.showSettings()
        }

        /** Apply: the interstitial gate, then onAdResult saves. */
        @JvmStatic
        fun onApplyClick(a: StatusBarIconSettingsActivity, v: View) {
            AdManagerNew.showAdCase3(
                a, AnimationUtils.paywallId, "fullscreen_icon_settings_apply", true,
                StatusBarIconBooleanAdapter(a, 3) as (Boolean) -> Unit
            )
        }

        /** The edited icons in a status bar at the top of the screen; a tap closes it. */
        @JvmStatic
        fun onPreviewClick(a: StatusBarIconSettingsActivity, v: View) {
            a.showPreviewDialog()
        }

        // StatusBarIconTripleAdapter.

        @JvmStatic
        fun onIconToggled(a: StatusBarIconSettingsActivity, position: Int, item: IconItem, show: Boolean): Any {
            // shownIcons is the source of truth; the adapter's set is rebuilt from it and only the
            // tapped row is redrawn.
            if (show) a.shownIcons.add(item.iconName) else a.shownIcons.remove(item.iconName)
            a.iconsAdapter.checked.clear()
            a.iconsAdapter.checked.addAll(a.shownIcons)
            // position belongs to whichever adapter sent the tap, which after a search is the
            // filtered one.
            a.iconsAdapter.notifyItemChanged(position)
            return Unit
        }

        /** A font; a locked one offers Pro or a rewarded ad first. */
        @JvmStatic
        fun onIconSelected(a: StatusBarIconSettingsActivity, position: Int, item: IconItem, locked: Boolean): Any {
            // A free font goes through the same toggle, kind 1, that an earned reward uses in
            // onIconUnlockResult.
            if (!locked) {
                StatusBarIconItemToggle(a, item, position, 1).invoke(true)
                return Unit
            }
            a.pendingFont = item
            a.pendingFontPosition = position
            ProActionDialog.showDialog(
                activity = a,
                showWatchAd = true,
                onGoProClick = { PaywallNavigator.open(a) },
                onWatchAdClick = StatusBarIconSupplier(a, 1) as () -> Unit,
                onDismiss = StatusBarIconSupplier(a, 0) as () -> Unit
            )
            return Unit
        }

        @JvmStatic
        fun onColorChanged(a: StatusBarIconSettingsActivity, position: Int, color: Int, locked: Boolean): Any {
            // Posted on the size bar's queue like size changes, so colour and size updates run in
            // the order they came.
            a.sizeBar.post(StatusBarIconPositionRunnable(a, color, position, 1))
            return Unit
        }

        // StatusBarIconSupplier: the unlock offer.

        @JvmStatic
        fun onAdDismissed(a: StatusBarIconSettingsActivity): Any = Unit

        /** "Watch ad": the rewarded ad, whose answer goes to onIconUnlockResult. */
        @JvmStatic
        fun onWatchAdClick(a: StatusBarIconSettingsActivity): Any {
            // Without a pending font (nothing was offered) the ad is not shown.
            val item = a.pendingFont ?: return Unit
            RewardedAdManager.showRewardedAd(
                a, true, "unlock_icon_font", false,
                StatusBarIconItemToggle(a, item, a.pendingFontPosition, 0) as (Boolean) -> Unit
            )
            return Unit
        }

        /** "Don't allow" on the accessibility question: the status bar stays off. */
        @JvmStatic
        fun onDialogClosed(a: StatusBarIconSettingsActivity): Any {
            Toast.makeText(a, R.string.please_enable_accessibility_service, Toast.LENGTH_SHORT).show()
            // statusBarOn is cleared first, so the listener that unchecking fires finds nothing
            // left to change.
            a.statusBarOn = false
            a.statusBarSwitch.isChecked = false
            return Unit
        }

        // StatusBarIconItemToggle.

        @JvmStatic
        fun onIconUnlockResult(a: StatusBarIconSettingsActivity, position: Int, item: IconItem, earned: Boolean): Any {
            if (earned) {
                // The font stays unlocked only for this adapter; a new onCreate locks it again for
                // a non-Pro user.
                a.fontAdapter.locked.remove(item.iconName)
                StatusBarIconItemToggle(a, item, position, 1).invoke(true)
            }
            return Unit
        }

        @JvmStatic
        fun onIconApplyResult(a: StatusBarIconSettingsActivity, position: Int, item: IconItem, apply: Boolean): Any {
            if (apply) a.selectFont(item)
            return Unit
        }

        // StatusBarIconBooleanAdapter.

        /** Shows only the system icons whose name holds query. */
        @JvmStatic
        fun onSearchQuery(a: StatusBarIconSettingsActivity, query: String): Any {
            // Each query builds a new adapter and makes it iconsAdapter, so later toggles and
            // showSettings act on the filtered list; an empty query matches every name, and the
            // match ignores case.
            a.findViewById<RecyclerView>(R.id.recyclerView).adapter = AllIconsAdapter(
                NotchAccessibilityService.ICON_VIEWS.keys.filter { it.contains(query, true) }.map { IconItem(it) },
                StatusBarIconTripleAdapter(a, 0) as (Int, IconItem, Boolean) -> Unit
            ).also { it.checked.addAll(a.shownIcons); a.iconsAdapter = it }
            return Unit
        }

        @JvmStatic
        fun onStatusBarToggled(a: StatusBarIconSettingsActivity, on: Boolean): Any {
            a.statusBarOn = on
            // The guard skips setting a switch that already shows the value, as when this runs
            // from the switch's own listener.
            if (a.statusBarSwitch.isChecked != on) a.statusBarSwitch.isChecked = on
            return Unit
        }

        /** Back from the accessibility settings: the status bar is on only with the service. */
        @JvmStatic
        fun onPermissionResult(a: StatusBarIconSettingsActivity, granted: Boolean): Any {
            // A refusal takes the same path as declining the accessibility question: a toast and
            // the switch off.
            if (!granted) return onDialogClosed(a)
            return onStatusBarToggled(a, true)
        }

        /** The apply gate passed: save and redraw the overlay. */
        @JvmStatic
        fun onAdResult(a: StatusBarIconSettingsActivity, shown: Boolean): Any {
            // Saves whether or not the interstitial was shown; only reaching this answer matters.
            a.saveSettings()
            Toast.makeText(a, R.string.apply, Toast.LENGTH_SHORT).show()
            return Unit
        }

        /** The back gate passed. */
        @JvmStatic
        fun onBackResult(a: StatusBarIconSettingsActivity, shown: Boolean): Any {
            a.finish()
            return Unit
        }

        // StatusBarIconPositionRunnable: a size with its floor, or a colour with its swatch.

        @JvmStatic
        fun updateIconSize(a: StatusBarIconSettingsActivity, size: Int, min: Int) {
            // Applies the floor: a progress of 4 becomes 10 dp, while 25 stays 25.
            a.iconSize = size.coerceAtLeast(min)
            a.sizeLabel.text = a.getString(R.string.size_dp, a.iconSize)
        }

        @JvmStatic
        fun updateIconColor(a: StatusBarIconSettingsActivity, color: Int, position: Int) {
            // The colour is only held in memory here and is written to the preferences by
            // saveSettings.
            a.iconColor = color
        }

        @JvmStatic
        fun updateBatterySize(a: StatusBarIconSettingsActivity, size: Int, min: Int) {
            // Unlike the icon handlers, this writes straight to the preferences, without waiting
            // for Apply.
            a.preferences.setInt("batteryEmojiSizeDef", size.coerceAtLeast(min))
        }

        @JvmStatic
        fun updateBatteryColor(a: StatusBarIconSettingsActivity, color: Int, position: Int) {
            a.preferences.setInt("percentageColor", color)
        }

        @JvmStatic
        fun updatePercentSize(a: StatusBarIconSettingsActivity, size: Int, min: Int) {
            a.preferences.setInt("percentageSizeDef", size.coerceAtLeast(min))
        }

        @JvmStatic
        fun updatePercentColor(a: StatusBarIconSettingsActivity, color: Int, position: Int) {
            a.preferences.setInt("percentageColor", color)
        }

        @JvmStatic
        fun updateSignalSize(a: StatusBarIconSettingsActivity, size: Int, min: Int) = updateIconSize(a, size, min)

        @JvmStatic
        fun updateWifiSize(a: StatusBarIconSettingsActivity, size: Int, min: Int) = updateIconSize(a, size, min)

        // SelectionListener and DialogClickListener (action 1): the colour picker's buttons.

        @JvmStatic
        fun onColorPicked(a: StatusBarIconSettingsActivity, envelope: ColorEnvelope, fromUser: Boolean) {
            // Kept in memory only, like swatch colours; Apply saves it with the rest.
            a.iconColor = envelope.color
        }

        @JvmStatic
        fun dismissDialog(dialog: DialogInterface, which: Int) {
            // The Cancel button only closes the picker, leaving iconColor as it was.
            dialog.dismiss()
        }

        // CheckedChangeListener kind 1: the status bar switch; on needs the accessibility service.

        @JvmStatic
        fun onIconSwitchChanged(a: StatusBarIconSettingsActivity, button: CompoundButton, checked: Boolean) {
            if (!checked) {
                // Turning off needs no permission and only changes the edited state; the service
                // hears of it on Apply.
                onStatusBarToggled(a, false)
                return
            }
            // The answer is compared with the exact string "Allowed"; any other answer sends the
            // user to the accessibility settings.
            PermissionUtils.checkAccessibilityPermission(a, false) { answer ->
                if (answer == "Allowed") {
                    StatusBarIconBooleanAdapter(a, 1).invoke(true)
                } else {
                    // Stored before the settings screen opens, so the onResume after the user
                    // returns finds it and passes on whether the service is now on.
                    a.pendingPermission = StatusBarIconBooleanAdapter(a, 2) as (Boolean) -> Unit
                    a.startActivity(Intent(a, AllowAccessibilityActivity::class.java))
                }
            }
        }
    }
}
