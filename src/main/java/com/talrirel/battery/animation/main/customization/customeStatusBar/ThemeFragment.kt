/*
 * Lets the user choose a status bar theme, a percentage color from a fixed list, a custom color
 * from a picker dialog, or turn on view-all mode. Every choice first calls showAdCase3 and is
 * applied only in its onAdDismiss callback. Results are written into the activity-scoped
 * StatusBarViewModel, so other screens of the same activity see them. Only the custom picker color
 * is also saved to AppPreferences. onCreateView builds the binding and adapters, and onResume
 * relies on them already existing.
 */
package com.talrirel.battery.animation.main.customization.customeStatusBar

import android.content.DialogInterface
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.talrirel.battery.animation.R
import com.talrirel.battery.animation.adapter.AllColorsAdapter
import com.talrirel.battery.animation.ads.AdManagerNew.showAdCase3
import com.talrirel.battery.animation.databinding.FragmentThemeBinding
import com.talrirel.battery.animation.model.IconItem
import com.talrirel.battery.animation.utils.AnimationUtils.dp
import com.talrirel.battery.animation.utils.AnimationUtils.generateBgTheme
import com.talrirel.battery.animation.utils.AnimationUtils.solidColors
import com.talrirel.battery.animation.utils.AnimationUtils.paywallId
import com.talrirel.battery.animation.utils.AppPreferences
import com.skydoves.colorpickerview.ColorEnvelope
import com.skydoves.colorpickerview.ColorPickerDialog
import com.skydoves.colorpickerview.listeners.ColorEnvelopeListener

class ThemeFragment : Fragment() {
    /**
     * activityViewModels returns the host activity's instance, so this fragment and its sibling
     * fragments share the same selection state.
     */
    private val viewModel: StatusBarViewModel by activityViewModels()
    private lateinit var preferences: AppPreferences
    private lateinit var binding: FragmentThemeBinding
    private lateinit var adapter: ThemeAdapter
    private lateinit var allColorsAdapter: AllColorsAdapter
    private fun setupThemeRecyclerView() {
        adapter = ThemeAdapter(
            onThemeItemClicked = { pos, item, locked -> ThemeTripleAction(this, 0).invoke(pos, item, locked) },
            dp(5,requireContext()),  dp(5,requireContext()))

        binding.openColorPalate.setOnClickListener(ThemeClickListener(this, 0))

        binding.colorsList.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        allColorsAdapter = AllColorsAdapter { position, selectedColor, locked ->
            ThemeTripleAction(this, 1).invoke(position, selectedColor, locked)
        }


        binding.colorsList.adapter = allColorsAdapter
        allColorsAdapter.submitList(solidColors)

        binding.btnViewAllBackgrounds.setOnClickListener(ThemeClickListener(this, 1))


        binding.themeList.apply {
            layoutManager = LinearLayoutManager(
                binding.root.context, LinearLayoutManager.VERTICAL, false)
            adapter = this@ThemeFragment.adapter
        }

        Log.d("ItemTheme", generateBgTheme(13).toString())

        // The list is rebuilt by a second generateBgTheme(13) call; the logged list above comes
        // from a separate call.
        adapter.submitList(generateBgTheme(13))

    }



    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentThemeBinding.inflate(inflater, container, false)
        preferences = AppPreferences.getInstance(requireContext())
        // Must run after binding is inflated, because it reads binding views; preferences is
        // assigned first for later use by colorOfIcon.
        setupThemeRecyclerView()
        return binding.root
    }

    private fun selectIconTheme(position: Int, item: IconItem) {
        // Ad callbacks can fire after the fragment is detached, and viewModel access needs an
        // attached activity, so late callbacks are dropped.
        if (!isAdded) return
        viewModel.selectedIconName.value = item.iconName
        viewModel.selectedThemeIndex.value = position

    }
    private fun setPercentageColor( color: Int) {
        if (!isAdded) return
        viewModel.percentageColor.value = color
    }

    private fun enableViewAll() {
        if (!isAdded) return
        viewModel.viewAllEnabled.value = true
    }
    private fun colorOfIcon(colorChange: ColorEnvelope) {
        // The toast only warns: the color is still saved and published below even when the status
        // bar service is off.
        if (!preferences.isStatusBarEnabled) {
            Toast.makeText(
                requireContext(),
                getString(R.string.please_enable_battery_emoji_service),
                Toast.LENGTH_LONG
            ).show()

        }
        // Stored under "percentageColor" so the picked color persists; list selections change only
        // the view model.
        preferences.setInt("percentageColor", colorChange.color)
        viewModel.percentageColor.value = colorChange.color

    }
    override fun onDestroyView() {
        super.onDestroyView()
    }
    override fun onResume() {
        // Redraws all theme rows on every resume so they reflect state changed elsewhere.
        adapter.notifyDataSetChanged()
        super.onResume()
    }

    private fun showColorPickerDialog() {
        if (!isAdded) return
        val builder =
            ColorPickerDialog.Builder(requireContext())
        builder.setTitle(
            getString(
                R.string.percentage_color
            )
        )
        // The colorpickerview library keeps the picker's last state under this name, so reopening
        // the dialog restores it.
        builder.colorPickerView?.setPreferenceName("MyColorPickerDialog")
        builder.setPositiveButton(
            getString(R.string.apply),
            ColorEnvelopeListener { envelope: ColorEnvelope?, _: Boolean ->
                colorOfIcon(envelope!!)
            }
        )

        builder.setNegativeButton(
            getString(R.string.cancel),
            DialogInterface.OnClickListener { dialog: DialogInterface, which: Int ->  dialog.dismiss() }
        )

        // Alpha is not adjustable here, so the color's alpha channel is not user-controlled, while
        // brightness is.
        builder.attachAlphaSlideBar(false)
        builder.attachBrightnessSlideBar(true)
        builder.setBottomSpace(12)
        builder.show()
    }

    // The handlers of ThemeClickListener (the palette and View all buttons), ThemeBooleanAction
    // (their ads' results) and ThemeTripleAction (a theme, a swatch).
    companion object {
        @JvmStatic
        fun onPaletteClick(fragment: ThemeFragment, view: View) {
            showAdCase3(fragment.requireActivity(), paywallId, "fullscreen_theme_color_palate", true,
                onDismiss = { ThemeBooleanAction(fragment, 0).invoke(it) })
        }

        @JvmStatic
        fun onViewAllClick(fragment: ThemeFragment, view: View) {
            showAdCase3(fragment.requireActivity(), paywallId, "fullscreen_theme_view_all", true,
                onDismiss = { ThemeBooleanAction(fragment, 1).invoke(it) })
        }

        @JvmStatic
        fun onPaletteAdDismissed(fragment: ThemeFragment, shown: Boolean): Any = fragment.showColorPickerDialog()

        @JvmStatic
        fun onViewAllAdDismissed(fragment: ThemeFragment, shown: Boolean): Any = fragment.enableViewAll()

        // The theme click passes its position and item on to selectIconTheme after the ad
        // callback; its third argument is ignored.
        @JvmStatic
        fun onIconItemSelected(fragment: ThemeFragment, position: Int, item: IconItem, locked: Boolean): Any {
            // Handle theme selection
            showAdCase3(fragment.requireActivity(), paywallId, "fullscreen_theme_item_list", true,
                onDismiss = {
                    fragment.selectIconTheme(position, item)
                })
            return Unit
        }

        // The second callback argument is stored unchanged as percentageColor, the same field the
        // custom picker writes an ARGB color into.
        @JvmStatic
        fun onValueSelected(fragment: ThemeFragment, position: Int, selectedColor: Int, locked: Boolean): Any {
            showAdCase3(fragment.requireActivity(), paywallId, "fullscreen_theme_color_list", true,
                onDismiss = {
                    fragment.setPercentageColor(selectedColor)
                })
            return Unit
        }
    }
}
