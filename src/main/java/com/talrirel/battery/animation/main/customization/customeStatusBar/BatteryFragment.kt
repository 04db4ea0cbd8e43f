/*
 * The fragment lets the user adjust a battery-emoji status bar: a seek bar sets the percentage
 * text size, a color picker dialog and a horizontal swatch list set the color, and a four-column
 * grid picks a battery file. Each choice is written into the activity-scoped StatusBarViewModel,
 * which other screens in the same activity can read. Most choices first pass through
 * AdManagerNew.showAdCase3 and are applied only inside its callback. The battery grid is filled
 * from EmojiViewModel: onCreateView starts collecting singleCategory before it calls loadCategory,
 * and only the "emoji_battery" folder's files reach the adapter.
 */
package com.talrirel.battery.animation.main.customization.customeStatusBar

import com.skydoves.colorpickerview.ColorEnvelope
import com.skydoves.colorpickerview.ColorPickerDialog
import com.skydoves.colorpickerview.listeners.ColorEnvelopeListener
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.talrirel.battery.animation.R
import com.talrirel.battery.animation.adapter.AllColorsAdapter
import com.talrirel.battery.animation.adapter.AllEmojiBatteriesAdapter
import com.talrirel.battery.animation.ads.AdManagerNew
import com.talrirel.battery.animation.databinding.FragmentBatteryBinding
import com.talrirel.battery.animation.server.EmojiViewModel
import com.talrirel.battery.animation.server.EmojiViewModelFactory
import com.talrirel.battery.animation.server.FileItem
import com.talrirel.battery.animation.server.Resource
import com.talrirel.battery.animation.utils.AnimationUtils
import com.talrirel.battery.animation.utils.AppPreferences
import kotlinx.coroutines.launch

class BatteryFragment : Fragment() {

    private lateinit var preferences: AppPreferences
    /**
     * This view model is scoped to the fragment and built by the factory from a context, unlike
     * viewModel below, which the activity shares.
     */
    private val vm: EmojiViewModel by viewModels {EmojiViewModelFactory(requireContext())}
    /**
     * The same title is used as the category to load and is also passed to the grid adapter.
     */
    private val categoryTitle = "All"
    private lateinit var binding: FragmentBatteryBinding

    lateinit var adapter: AllEmojiBatteriesAdapter
    private lateinit var allColorsAdapter:AllColorsAdapter

    val viewModel: StatusBarViewModel by activityViewModels()


    // Inflates the layout and initializes the RecyclerView
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflate the layout using ViewBinding
        binding = FragmentBatteryBinding.inflate(inflater, container, false)

        preferences = AppPreferences.getInstance(requireContext())
        // Progress is set while the default max still applies, so a stored value above 30 is
        // clamped to 30 when the next line lowers the max.
        binding.batteryEmojiPercentageSeekbarSize.progress = preferences.getIconSize("percentageSizeDef", 13)
        binding.batteryEmojiPercentageSeekbarSize.max = 30
        // SeekBar.min only exists from API 26. On older devices the bar can reach 0, and the
        // listener's own clamp keeps the result at 10 or more.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) binding.batteryEmojiPercentageSeekbarSize.min = 10
        binding.batteryEmojiPercentageSeekbarSize.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener{
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                var progress = progress
                val min = 10
                // For example, dragging to 4 on an older device posts 10 to iconSize and shows "10
                // dp".
                if (progress < min) {
                    progress = min
                }

                viewModel.iconSize.value = progress
                binding.batteryPercentageEmojiLabel.text = "$progress dp"
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {}
            override fun onStopTrackingTouch(seekBar: SeekBar?) {}
        })
        binding.openColorPalate.setOnClickListener{
            AdManagerNew.showAdCase3(requireActivity(), AnimationUtils.paywallId,
                "fullscreen_battery_color_palate", true) { BatteryBooleanAction(this, 0).invoke(it) }
        }


        binding.colorsList.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        allColorsAdapter = AllColorsAdapter { position, color, locked -> BatteryTripleAction(this, 0).invoke(position, color, locked) }
        binding.colorsList.adapter = allColorsAdapter
        // The swatch list is fixed and is submitted once for each created view.
        allColorsAdapter.submitList(AnimationUtils.solidColors)

        binding.btnViewAllBattery.setOnClickListener{
            AdManagerNew.showAdCase3(requireActivity(), AnimationUtils.paywallId,
                "fullscreen_battery_view_all", true) { BatteryBooleanAction(this, 1).invoke(it) }
        }

        adapter = AllEmojiBatteriesAdapter(
            onItemClick = { position, fileItem, locked -> BatteryTripleAction(this, 1).invoke(position, fileItem, locked) },
            category = categoryTitle, folderName = "emoji_battery", isLocked = true
        )

        binding.batteryListList.layoutManager = GridLayoutManager(requireContext(),4)
        binding.batteryListList.adapter = adapter

        // Collect data from the ViewModel
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection runs while the view lifecycle is at least CREATED and is cancelled when
            // the view is destroyed.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                launch {
                    // Results other than Success are ignored, so the grid keeps whatever data it
                    // last had.
                    vm.singleCategory.collect { result ->
                        when (result) {
                            is Resource.Success -> {
                                val folders =  result.data.folders
                                // Every folder is scanned. If several are named "emoji_battery",
                                // the last one's files win; if none is, the adapter is not
                                // updated.
                                for(folder in folders){
                                    if(folder.name == "emoji_battery") {
                                        Log.d("APIData", "files List: ${folder.files}")
                                        adapter.setData(folder.files)
                                    }else {
                                        Log.d("APIData", "name List: ${folder.name}")
                                        Log.d("APIData", "files List: ${folder.files}")
                                    }
                                }

                            }
                            else -> {

                            }
                        }
                    }
                }
            }
        }
        // The load starts after the collector is launched, so its result is observed. It runs
        // again each time the view is recreated.
        vm.loadCategory(AnimationUtils.dataUrl,categoryTitle)


        return binding.root
    }

    override fun onResume() {
        super.onResume()

        // Reload the list each time the fragment is resumed
        if(::adapter.isInitialized) {
            // This rebinds every holder from the adapter's current data without reloading from the
            // view model.
            adapter.notifyDataSetChanged() // Re-binds the view holders
        }
    }


    /**
     * This writes to the same color value as the swatch list, so whichever pick comes last, from
     * either source, wins.
     */
    private fun colorOfIcon(colorChange: ColorEnvelope){

        viewModel.color.value = colorChange.color

    }

    // The handlers of BatteryBooleanAction (the palette's and View all's ads) and
    // BatteryTripleAction (a swatch, a battery).
    companion object {
        @JvmStatic
        fun onPaletteAdDismissed(fragment: BatteryFragment, shown: Boolean): Any {
            // The ad callback can run after the fragment has been detached, and requireContext
            // would then throw, so the dialog is built only while the fragment is attached.
            if (fragment.isAdded) {
                val colorPickerDialogBuilder = ColorPickerDialog.Builder(fragment.requireContext())
                colorPickerDialogBuilder.setTitle(fragment.getString(R.string.percentage_color))
                colorPickerDialogBuilder.colorPickerView?.setPreferenceName("MyColorPickerDialog")
                // The applied color goes through colorOfIcon into the same shared color state
                // that the swatch list writes to.
                colorPickerDialogBuilder.setPositiveButton(fragment.getString(R.string.apply), ColorEnvelopeListener { colorChange, _ ->
                    fragment.colorOfIcon(colorChange!!)
                })
                colorPickerDialogBuilder.setNegativeButton(fragment.getString(R.string.cancel)) { dialog, _ ->
                    dialog.dismiss() // Dismiss the dialog
                }
                colorPickerDialogBuilder.attachAlphaSlideBar(false)
                colorPickerDialogBuilder.attachBrightnessSlideBar(true)
                colorPickerDialogBuilder.setBottomSpace(12)
                colorPickerDialogBuilder.show()
            }
            return Unit
        }

        @JvmStatic
        fun onViewAllAdDismissed(fragment: BatteryFragment, shown: Boolean): Any {
            if (fragment.isAdded) {
                // This only ever sets the flag to true; nothing in this fragment sets it back.
                fragment.viewModel.viewAll.value = true
            }
            return Unit
        }

        // The callback ignores the first and third arguments and forwards only the picked color,
        // after the ad flow finishes.
        @JvmStatic
        fun onValueSelected(fragment: BatteryFragment, position: Int, color: Int, locked: Boolean): Any {
            AdManagerNew.showAdCase3(fragment.requireActivity(), AnimationUtils.paywallId,
                "fullscreen_battery_color_list", true) {
                if (fragment.isAdded) {
                    fragment.viewModel.color.value = color
                }
            }
            return Unit
        }

        @JvmStatic
        fun onFileItemSelected(fragment: BatteryFragment, position: Int, fileItem: FileItem, locked: Boolean): Any {
            AdManagerNew.showAdCase3(fragment.requireActivity(), AnimationUtils.paywallId,
                "fullscreen_battery_item_list", true) {
                if (fragment.isAdded) {
                    fragment.viewModel.fileName.value = fileItem.url
                }
            }
            return Unit
        }
    }

}
