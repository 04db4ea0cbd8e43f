/*
 * The dynamic island tab (fragment_island), the fourth page of MainFragment. The switch turns the
 * island on (asking for the accessibility service first); the two style cards, the size and
 * position dialog (dialog_set_notch) and Apply save the island's settings under
 * NotchAccessibilityService's keys and tell the service (com.talrirel.BROADCAST_ACTION_DYNAMIC);
 * the actions row opens DynamicBottomSheetFragment.
 * Its listeners: IslandClickListener (0 style 1, 1 style 2, 2 size row, 3 position row, 4 actions
 * row, 5 Apply, 6 dialog apply, 7 dialog cancel, 8 dialog reset), IslandSupplier (0 preferences,
 * 1 the dialog, 2 to 5 its width, height, x and y bars, 6 and 7 its width and height labels),
 * IslandRunnable (0 tell the service, 1 show the saved state).
 */
package com.talrirel.battery.animation.main.island

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.SeekBar
import android.widget.TextView
import android.widget.Toast
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import com.google.android.material.materialswitch.MaterialSwitch
import com.talrirel.battery.animation.NotchAccessibilityService
import com.talrirel.battery.animation.NotchAccessibilityService.Companion.DEFAULT_ISLAND_HEIGHT
import com.talrirel.battery.animation.NotchAccessibilityService.Companion.DEFAULT_ISLAND_WIDTH
import com.talrirel.battery.animation.NotchAccessibilityService.Companion.DEFAULT_ISLAND_Y
import com.talrirel.battery.animation.NotchAccessibilityService.Companion.KEY_ISLAND_ENABLED
import com.talrirel.battery.animation.NotchAccessibilityService.Companion.KEY_ISLAND_HEIGHT
import com.talrirel.battery.animation.NotchAccessibilityService.Companion.KEY_ISLAND_STYLE
import com.talrirel.battery.animation.NotchAccessibilityService.Companion.KEY_ISLAND_WIDTH
import com.talrirel.battery.animation.NotchAccessibilityService.Companion.KEY_ISLAND_X
import com.talrirel.battery.animation.NotchAccessibilityService.Companion.KEY_ISLAND_Y
import com.talrirel.battery.animation.R
import com.talrirel.battery.animation.dialoge.DynamicBottomSheetFragment
import com.talrirel.battery.animation.utils.AppPreferences
import com.talrirel.battery.animation.utils.PermissionUtils
import com.talrirel.battery.animation.utils.sendInternalBroadcast

class IslandFragment : Fragment(R.layout.fragment_island) {

    @Suppress("UNCHECKED_CAST")
    private val preferences by lazy(IslandSupplier(this, 0) as () -> AppPreferences)
    @Suppress("UNCHECKED_CAST")
    private val notchDialog by lazy(IslandSupplier(this, 1) as () -> Dialog)
    @Suppress("UNCHECKED_CAST")
    private val widthBar by lazy(IslandSupplier(this, 2) as () -> SeekBar)
    @Suppress("UNCHECKED_CAST")
    private val heightBar by lazy(IslandSupplier(this, 3) as () -> SeekBar)
    @Suppress("UNCHECKED_CAST")
    private val xBar by lazy(IslandSupplier(this, 4) as () -> SeekBar)
    @Suppress("UNCHECKED_CAST")
    private val yBar by lazy(IslandSupplier(this, 5) as () -> SeekBar)
    @Suppress("UNCHECKED_CAST")
    private val widthLabel by lazy(IslandSupplier(this, 6) as () -> TextView)
    @Suppress("UNCHECKED_CAST")
    private val heightLabel by lazy(IslandSupplier(this, 7) as () -> TextView)

    // The settings shown until Apply saves them: style 0 or 1, size and offset in dp.
    private var style = 0
    private var width = DEFAULT_ISLAND_WIDTH
    private var height = DEFAULT_ISLAND_HEIGHT
    private var x = 0
    private var y = DEFAULT_ISLAND_Y

    private var switch: MaterialSwitch? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        switch = ViewCompat.requireViewById(view, R.id.switchEnableDynamic)
        listOf(R.id.notchStyle1, R.id.notchStyle2, R.id.viewNotchHeightSize, R.id.viewPositionYAxis,
            R.id.viewActionDynamic, R.id.tvApplyNotch).forEachIndexed { mode, id ->
            ViewCompat.requireViewById<View>(view, id).setOnClickListener(IslandClickListener(this, mode))
        }
        style = preferences.getInt(KEY_ISLAND_STYLE, 0)
        width = preferences.getInt(KEY_ISLAND_WIDTH, DEFAULT_ISLAND_WIDTH)
        height = preferences.getInt(KEY_ISLAND_HEIGHT, DEFAULT_ISLAND_HEIGHT)
        x = preferences.getInt(KEY_ISLAND_X, 0)
        y = preferences.getInt(KEY_ISLAND_Y, DEFAULT_ISLAND_Y)
    }

    override fun onResume() {
        super.onResume()
        view?.post(IslandRunnable(this, 1))
    }

    override fun onDestroyView() {
        switch = null
        super.onDestroyView()
    }

    private fun showStyle() {
        val root = view ?: return
        root.findViewById<View>(R.id.notchStyle1).isSelected = style == 0
        root.findViewById<View>(R.id.notchStyle2).isSelected = style == 1
    }

    private fun openNotchDialog() {
        widthBar.progress = width
        heightBar.progress = height
        // The x bar runs from the left edge; its middle is the centre.
        xBar.progress = x + xBar.max / 2
        yBar.progress = y
        showSizeLabels()
        notchDialog.show()
    }

    private fun showSizeLabels() {
        widthLabel.text = "${getString(R.string.width)}: ${widthBar.progress} dp"
        heightLabel.text = getString(R.string.height_dp, heightBar.progress)
    }

    companion object {
        /** The island switch (CheckedChangeListener kind 5): on needs the accessibility service. */
        @JvmStatic
        fun onIslandSwitchChanged(fragment: IslandFragment, button: CompoundButton, checked: Boolean) {
            val activity = fragment.activity ?: return
            // Saved on only once the service is on; else the allow screen opens and the switch reads off.
            fragment.preferences.setBoolean(KEY_ISLAND_ENABLED, checked && PermissionUtils.isAccessibilityServiceEnabled(activity))
            if (!checked) {
                IslandRunnable(fragment, 0).run()
                return
            }
            PermissionUtils.checkAccessibilityPermission(activity, true) { IslandRunnable(fragment, 0).run() }
        }

        @JvmStatic
        fun onStyle1Click(fragment: IslandFragment, view: View) {
            fragment.style = 0
            fragment.showStyle()
        }

        @JvmStatic
        fun onStyle2Click(fragment: IslandFragment, view: View) {
            fragment.style = 1
            fragment.showStyle()
        }

        @JvmStatic
        fun onSizeClick(fragment: IslandFragment, view: View) = fragment.openNotchDialog()

        @JvmStatic
        fun onPositionClick(fragment: IslandFragment, view: View) = fragment.openNotchDialog()

        @JvmStatic
        fun onActionsClick(fragment: IslandFragment, view: View) {
            DynamicBottomSheetFragment.newInstance().show(fragment.childFragmentManager, "DynamicBottomSheet")
        }

        /** Apply: saves style, size and position and tells the service; the island must be on. */
        @JvmStatic
        fun onApplyClick(fragment: IslandFragment, view: View) {
            val prefs = fragment.preferences
            prefs.setInt(KEY_ISLAND_STYLE, fragment.style)
            prefs.setInt(KEY_ISLAND_WIDTH, fragment.width)
            prefs.setInt(KEY_ISLAND_HEIGHT, fragment.height)
            prefs.setInt(KEY_ISLAND_X, fragment.x)
            prefs.setInt(KEY_ISLAND_Y, fragment.y)
            if (prefs.getBoolean(KEY_ISLAND_ENABLED, false) != true) {
                Toast.makeText(view.context, R.string.please_enable_dynamic_mode, Toast.LENGTH_SHORT).show()
            }
            IslandRunnable(fragment, 0).run()
        }

        /** The dialog's apply: keeps its values for Apply. */
        @JvmStatic
        fun onDialogApplyClick(fragment: IslandFragment, view: View) {
            fragment.width = fragment.widthBar.progress
            fragment.height = fragment.heightBar.progress
            fragment.x = fragment.xBar.progress - fragment.xBar.max / 2
            fragment.y = fragment.yBar.progress
            fragment.notchDialog.dismiss()
        }

        @JvmStatic
        fun onDialogCancelClick(fragment: IslandFragment, view: View) = fragment.notchDialog.dismiss()

        /** The dialog's reset: the default size and position. */
        @JvmStatic
        fun onDialogResetClick(fragment: IslandFragment, view: View) {
            fragment.widthBar.progress = DEFAULT_ISLAND_WIDTH
            fragment.heightBar.progress = DEFAULT_ISLAND_HEIGHT
            fragment.xBar.progress = fragment.xBar.max / 2
            fragment.yBar.progress = DEFAULT_ISLAND_Y
        }

        @JvmStatic
        fun providePreferences(fragment: IslandFragment): Any = AppPreferences.getInstance(fragment.requireContext())

        @JvmStatic
        fun provideNotchDialog(fragment: IslandFragment): Any = Dialog(fragment.requireContext()).apply {
            setContentView(R.layout.dialog_set_notch)
            ViewCompat.requireViewById<View>(window!!.decorView, R.id.btnApply).setOnClickListener(IslandClickListener(fragment, 6))
            ViewCompat.requireViewById<View>(window!!.decorView, R.id.btnCancel).setOnClickListener(IslandClickListener(fragment, 7))
            ViewCompat.requireViewById<View>(window!!.decorView, R.id.btnResetSize).setOnClickListener(IslandClickListener(fragment, 8))
        }

        private fun dialogView(fragment: IslandFragment, id: Int): View =
            ViewCompat.requireViewById(fragment.notchDialog.window!!.decorView, id)

        @JvmStatic
        fun provideWidthBar(fragment: IslandFragment): Any = sizeBar(fragment, R.id.width_seekbar)

        @JvmStatic
        fun provideHeightBar(fragment: IslandFragment): Any = sizeBar(fragment, R.id.height_seekbar)

        @JvmStatic
        fun provideXBar(fragment: IslandFragment): Any = dialogView(fragment, R.id.x_axis_seekbar)

        @JvmStatic
        fun provideYBar(fragment: IslandFragment): Any = dialogView(fragment, R.id.y_axis_seekbar)

        @JvmStatic
        fun provideWidthLabel(fragment: IslandFragment): Any = dialogView(fragment, R.id.tvWidthDP)

        @JvmStatic
        fun provideHeightLabel(fragment: IslandFragment): Any = dialogView(fragment, R.id.tvHeightDP)

        // The size bars update their labels while they move.
        private fun sizeBar(fragment: IslandFragment, id: Int): SeekBar = (dialogView(fragment, id) as SeekBar).apply {
            setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                override fun onProgressChanged(bar: SeekBar, progress: Int, fromUser: Boolean) = fragment.showSizeLabels()
                override fun onStartTrackingTouch(bar: SeekBar) {}
                override fun onStopTrackingTouch(bar: SeekBar) {}
            })
        }

        /** Tells the service to show, move or remove the island. */
        @JvmStatic
        fun notifyService(fragment: IslandFragment) {
            fragment.context?.sendInternalBroadcast(NotchAccessibilityService.ACTION_DYNAMIC)
        }

        /** Shows the saved switch state (it may have changed elsewhere) and the chosen style. */
        @JvmStatic
        fun showSavedState(fragment: IslandFragment) {
            val switch = fragment.switch ?: return
            switch.setOnCheckedChangeListener(null)
            switch.isChecked = fragment.preferences.getBoolean(KEY_ISLAND_ENABLED, false) == true &&
                PermissionUtils.isAccessibilityServiceEnabled(switch.context)
            // CheckedChangeListener kind 5 would do this; it stays out of the build until all its
            // owners exist.
            switch.setOnCheckedChangeListener { button, checked -> onIslandSwitchChanged(fragment, button, checked) }
            fragment.showStyle()
        }
    }
}
