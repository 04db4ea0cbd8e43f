/*
 * Builds the status bar customization screen: seek bars for height and for left and right margin,
 * a row of colours and a colour-picker dialog, each writing its choice into the StatusBarViewModel
 * shared with the host activity. Starting values come from AppPreferences, which is fetched in
 * onCreateView and so must be ready before onViewCreated wires the controls. Each listener is
 * attached only after its seek bar's starting progress is set. The initial setup therefore updates
 * labels directly and pushes nothing to the view model, and only later progress changes do.
 */
package com.talrirel.battery.animation.main.customization.customeStatusBar

import com.skydoves.colorpickerview.ColorEnvelope
import com.skydoves.colorpickerview.ColorPickerDialog
import com.skydoves.colorpickerview.listeners.ColorEnvelopeListener
import android.content.DialogInterface
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.talrirel.battery.animation.R
import com.talrirel.battery.animation.adapter.AllColorsAdapter
import com.talrirel.battery.animation.databinding.FragmentSettingsBinding
import com.talrirel.battery.animation.utils.AnimationUtils
import com.talrirel.battery.animation.utils.AppPreferences

class SettingsFragment : Fragment() {

    /**
     * Holds the binding only between onCreateView and onDestroyView, and is cleared to null so the
     * destroyed view hierarchy is not retained.
     */
    private var _binding: FragmentSettingsBinding? = null
    /**
     * Throws if read outside that window, so it must not be used from callbacks that can outlive
     * the view.
     */
    private val binding get() = _binding!!
    private lateinit var preferences: AppPreferences
    private lateinit var allColorsAdapter: AllColorsAdapter

    /**
     * Scoped to the activity, so every fragment under the same activity reads and writes the same
     * status bar values.
     */
    val viewModel : StatusBarViewModel by activityViewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentSettingsBinding.inflate(inflater, container, false)
        // Assigned here rather than in onViewCreated because onViewCreated reads it straight away
        // for the seek bars' starting values.
        preferences = AppPreferences.getInstance(requireContext())
        return binding.root
    }


    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Intialize the Statusbar Height seekbar
        binding.statusBarHeightSeekbar.apply {
            // The range is scaled by screen density. At density 3.0 the bar runs up to 180, with a
            // minimum of 45 set only on API 26 and above, where SeekBar.min exists.
            max = (60 * resources.displayMetrics.density).toInt()
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                min = (15 * resources.displayMetrics.density).toInt()
            }
        }
        // When nothing is stored this falls back to 45 times density, for example 135 at density
        // 3.0.
        val defaultHeight = preferences.getInt("statusBarHeightDef", (45 * resources.displayMetrics.density).toInt())
        binding.statusBarHeightSeekbar.progress = defaultHeight;
        binding.statusBarHeight.text = getString(R.string.height_dp,defaultHeight )
        binding.statusBarHeightSeekbar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                // On older APIs the bar can still reach 0, so values below 15 are raised to 15
                // before use. Progress 8 becomes 15.
                val statusbarHeight = if (progress < 15) 15 else progress
                binding.statusBarHeight.text = getString(R.string.height_dp, statusbarHeight )
                viewModel.statusBarHeight.value = statusbarHeight
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {}
            override fun onStopTrackingTouch(seekBar: SeekBar?) {}
        })


        // Initialize the left Margin seekbar

        binding.leftMarginSeekBar.progress = preferences.statusBarMarginLeft
        binding.leftMarginLabel.text = getString(
                R.string.left_margin_dp, preferences.statusBarMarginLeft
            )
        binding.leftMarginSeekBar.apply {
            // Margins use raw values with no density scaling. The floor of 5 is set as min only on
            // API 26 and above, and the listener below enforces it on all versions.
            max =  100
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                min =  5
            }
        }
        binding.leftMarginSeekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                // Progress 3 on an older device becomes 5, which matches the floor on newer ones.
                val margin = if (progress < 5) 5 else progress
                binding.leftMarginLabel.text = getString(R.string.left_margin_dp, margin )
                viewModel.statusBarMarginLeft.value = margin
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {}
            override fun onStopTrackingTouch(seekBar: SeekBar?) {}
        })


        // Initialize the Right Margin seekbar

        binding.rightMarginSeekBar.progress = preferences.statusBarMarginRight
        binding.rightMarginLabel.text = getString(
            R.string.right_margin_dp, preferences.statusBarMarginRight
        )
        binding.rightMarginSeekBar.apply {
            max =  100
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                min =  5
            }
        }
        binding.rightMarginSeekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                val margin = if (progress < 5) 5 else progress
                binding.rightMarginLabel.text = getString(R.string.right_margin_dp, margin )
                viewModel.statusBarMarginRight.value = margin
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {}
            override fun onStopTrackingTouch(seekBar: SeekBar?) {}
        })

        // Initialize the solid colours list
        binding.colorsList.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL,false)
        // Only the second callback argument, the picked colour, is used, and the other two are
        // ignored.
        allColorsAdapter = AllColorsAdapter { _, color, _ ->
            viewModel.statusBarColor.value = color
        }
        binding.colorsList.adapter = allColorsAdapter
        // The row shows the fixed solidColors set from AnimationUtils.
        allColorsAdapter.submitList(AnimationUtils.solidColors)

        binding.openColorPalate.setOnClickListener {
            // A new builder is created on each click, so this fragment carries no dialog object
            // between openings.
            val builder = ColorPickerDialog.Builder(requireContext())
            builder.setTitle(getString(R.string.status_bar))
            builder.colorPickerView?.setPreferenceName("MyColorPickerDialog")
            // The chosen colour reaches the view model only when the apply button is pressed.
            // Cancelling just dismisses the dialog.
            builder.setPositiveButton(getString(R.string.apply), ColorEnvelopeListener { colorChange: ColorEnvelope, _: Boolean ->
                viewModel.statusBarColor.value = colorChange.color
            })
            builder.setNegativeButton(getString(R.string.cancel)) { dialog: DialogInterface, _: Int ->
                dialog.dismiss()
            }
            builder.attachAlphaSlideBar(false)
            builder.attachBrightnessSlideBar(true)
            // Twelve dp of space below the picker, converted to pixels with the builder's context.
            builder.setBottomSpace(12)
            builder.show()
        }
    }
}
