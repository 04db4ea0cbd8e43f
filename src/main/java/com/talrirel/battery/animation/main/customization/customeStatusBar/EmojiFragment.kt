/*
 * Lets the user pick a battery emoji sticker and its size, writing both choices into an
 * activity-scoped StatusBarViewModel shared with other screens. onCreateView restores the saved
 * size onto a seekbar, builds a four-column sticker grid, starts collecting the EmojiViewModel
 * category flow and only then triggers the load. Picking a sticker or tapping "view all" first
 * goes through AdManagerNew.showAdCase3, and the shared state changes only inside its callback,
 * after an isAdded check.
 */
package com.talrirel.battery.animation.main.customization.customeStatusBar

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
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import com.talrirel.battery.animation.activity.NotificationHelper
import com.talrirel.battery.animation.adapter.AllEmojiStickersAdapter
import com.talrirel.battery.animation.ads.AdManagerNew
import com.talrirel.battery.animation.databinding.FragmentEmojiBinding
import com.talrirel.battery.animation.server.EmojiViewModel
import com.talrirel.battery.animation.server.EmojiViewModelFactory
import com.talrirel.battery.animation.server.FileItem
import com.talrirel.battery.animation.server.Resource
import com.talrirel.battery.animation.utils.AnimationUtils
import com.talrirel.battery.animation.utils.AppPreferences
import kotlinx.coroutines.launch

class EmojiFragment : Fragment() {
    private lateinit var binding: FragmentEmojiBinding

    private val categoryTitle = "All"
    private lateinit var preferences: AppPreferences

    lateinit var adapter: AllEmojiStickersAdapter

    /**
     * Scoped to the hosting activity, so emojiSize, selectedEmoji and viewAllEmojiClicked are the
     * same instances other fragments of that activity observe.
     */
    val viewModel: StatusBarViewModel by activityViewModels()

    /**
     * Scoped to this fragment and created lazily on first access; that access happens in
     * onCreateView, where requireContext already succeeds.
     */
    private val vm: EmojiViewModel by viewModels { createViewModelFactory() }

    private fun createViewModelFactory(): ViewModelProvider.Factory {

        return EmojiViewModelFactory(requireContext())
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentEmojiBinding.inflate(inflater, container, false)

        preferences = AppPreferences.getInstance(requireContext())

        // The saved value (default 35) is applied before max is lowered to 50, so a larger stored
        // progress gets clamped by the bar when max is set.
        binding.batteryEmojiSeekbarSize.progress = preferences.getIconSize("batteryEmojiSizeDef", 35)
        binding.batteryEmojiSizeValue.text = "${preferences.getIconSize("batteryEmojiSizeDef", 35)} dp"

        binding.batteryEmojiSeekbarSize.max = 50
       if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
           NotificationHelper.applySeekBarMinimum(binding.batteryEmojiSeekbarSize)
       }
        // The listener is attached after the restored progress is set, so the initial value is not
        // pushed into the shared emojiSize.
        binding.batteryEmojiSeekbarSize.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {

                // Every change below 15 is raised to 15, e.g. progress 8 shows "15 dp" and emits
                // 15, whatever minimum the bar itself has.
                val normalizedProgress = if (progress < 15) 15 else progress
                binding.batteryEmojiSizeValue.text = "$normalizedProgress dp"
                viewModel.emojiSize.value = normalizedProgress
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {}
            override fun onStopTrackingTouch(seekBar: SeekBar?) {}
        })

        // The first callback argument is ignored; the chosen item goes through an ad before it is
        // applied.
        adapter = AllEmojiStickersAdapter(
            onStickerSelected = { _, fileItem, isPremium ->
                showItemAd(fileItem, isPremium)
            },
            category = categoryTitle,
            folderName = "emoji_sticker",
            isSingle = true
        )

        binding.cartoonList.layoutManager = GridLayoutManager(requireContext(), 4)
        binding.cartoonList.adapter = adapter

        // Observe the data flow
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection runs while the view lifecycle is at least CREATED and is cancelled when
            // the view is destroyed.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                // Single category resource
                launch {
                    vm.singleCategory.collect { resource ->
                        when (resource) {
                            is Resource.Success -> {
                                // Only the folder named "emoji_sticker" feeds the grid; each
                                // submitList replaces the list. Other folders are only logged, and
                                // non-success states leave the current list as is.
                                resource.data.folders.forEach { folder ->
                                    if (folder.name == "emoji_sticker") {
                                        adapter.submitList(folder.files)
                                        Log.d("APIData", "files List: ${folder.files}")
                                    } else {
                                        Log.d("APIData", "name List: ${folder.name}")
                                        Log.d("APIData", "files List: ${folder.files}")
                                    }
                                }
                            }

                            else -> {}
                        }
                    }
                }
            }
        }

        // Trigger loading
        vm.loadCategory(AnimationUtils.dataUrl, categoryTitle)
        // "View all" sets the shared flag only after the ad callback runs.
        binding.btnViewAllBattery.setOnClickListener {
            AdManagerNew.showAdCase3(requireActivity(), AnimationUtils.paywallId, "fullscreen_emoji_view_all", true) {
                setViewModelFlagIfAdded(it)
            }
        }

        return binding.root
    }

    /**
     * Only the item's URL reaches the shared ViewModel.
     */
    private fun selectFileItem(fileItem: FileItem,isPremium:Boolean) {
        // The fragment may have been removed while the ad was showing.
        if (!isAdded) return

        // The overlay loads a path or URL, so the item's URL is what is shared
        viewModel.selectedEmoji.value = fileItem.url
    }
    override fun onResume() {
        super.onResume()
        // adapter is lateinit, so the guard avoids an exception; notifyDataSetChanged rebinds
        // every item on each resume.
        if(::adapter.isInitialized){
            adapter.notifyDataSetChanged()

        }
    }
    private fun showItemAd(fileItem: FileItem, isPremium: Boolean) {
        // The placement key names this as the per-item ad; the selection is applied only from its
        // callback.
        AdManagerNew.showAdCase3(requireActivity(), AnimationUtils.paywallId, "fullscreen_emoji_item_list", true){
            selectFileItem(fileItem,isPremium)
        }


    }
    private fun setViewModelFlagIfAdded(shown: Boolean){
        if (!isAdded) return
        // The flag is set to true here and never reset in this class.
        viewModel.viewAllEmojiClicked.value = true


    }


}
