/*
 * One page of a category pager: the category's emoji_battery and emoji_sticker files, paired by
 * index, in a two-column grid of item_all_emoji (AllEmojiAdapter). The page loads its category
 * from the catalogue (EmojiViewModel.loadCategory with AnimationUtils.dataUrl) and hides its
 * progress bar on the first answer. A tap on a free item shows an interstitial and then opens the
 * emoji edit screen on that pair; a locked item opens it at once, and the edit screen unlocks it.
 * Its listeners: ViewPagerEmojiSupplier gives the view model's factory (mode 0) and the adapter
 * (mode 1), DynamicBottomSheetFragmentFunction (kind 1) takes the adapter's taps,
 * ViewPagerEmojiActivityAction opens the edit screen (mode 0 after the interstitial, mode 1 for a
 * locked item).
 */
package com.talrirel.battery.animation.main.view_all

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.GridLayoutManager
import com.talrirel.battery.animation.activity.EmojiEditApplyActivity
import com.talrirel.battery.animation.adapter.AllEmojiAdapter
import com.talrirel.battery.animation.ads.AdManagerNew
import com.talrirel.battery.animation.databinding.ItemViewPagerBinding
import com.talrirel.battery.animation.dialoge.DynamicBottomSheetFragmentFunction
import com.talrirel.battery.animation.server.EmojiViewModel
import com.talrirel.battery.animation.server.EmojiViewModelFactory
import com.talrirel.battery.animation.server.FileItem
import com.talrirel.battery.animation.server.Resource
import com.talrirel.battery.animation.utils.AnimationUtils
import com.talrirel.battery.animation.utils.AppPreferences
import kotlinx.coroutines.launch

class ViewPagerEmojiItemFragment : Fragment() {

    private var binding: ItemViewPagerBinding? = null
    private var category = "All"
    // The caller's name for this grid; the interstitial's placement is "fullscreen_<source>".
    private var source = ""
    private var isLocked = false

    @Suppress("UNCHECKED_CAST")
    private val vm: EmojiViewModel by viewModels(
        factoryProducer = ViewPagerEmojiSupplier(this, 0) as () -> ViewModelProvider.Factory
    )

    @Suppress("UNCHECKED_CAST")
    private val adapter: AllEmojiAdapter by lazy(ViewPagerEmojiSupplier(this, 1) as () -> AllEmojiAdapter)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val args = requireArguments()
        category = args.getString(ARG_CATEGORY, "All")
        source = args.getString(ARG_SOURCE, "")
        isLocked = args.getBoolean(ARG_LOCKED)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val b = ItemViewPagerBinding.inflate(inflater, container, false)
        binding = b
        return b.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val b = binding ?: return
        val args = requireArguments()
        val vertical = AnimationUtils.dp(args.getInt(ARG_PADDING_VERTICAL), requireContext())
        val horizontal = AnimationUtils.dp(args.getInt(ARG_PADDING_HORIZONTAL), requireContext())
        b.recyclerView.setPadding(horizontal, vertical, horizontal, vertical)
        b.recyclerView.layoutManager = GridLayoutManager(requireContext(), 2)
        b.recyclerView.adapter = adapter
        b.progressBar.isVisible = true

        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                vm.singleCategory.collect { res ->
                    if (res is Resource.Loading) return@collect
                    binding?.progressBar?.isVisible = false
                    if (res is Resource.Success) {
                        val folders = res.data.folders
                        val batteries = folders.filter { it.name == "emoji_battery" }.flatMap { it.files }
                        val stickers = folders.filter { it.name == "emoji_sticker" }.flatMap { it.files }
                        adapter.submitList(batteries.zip(stickers))
                    }
                }
            }
        }
        vm.loadCategory(AnimationUtils.dataUrl, category)
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    private fun editIntent(activity: Activity, battery: FileItem, sticker: FileItem, locked: Boolean) =
        Intent(activity, EmojiEditApplyActivity::class.java)
            .putExtra(EmojiEditApplyActivity.EXTRA_CATEGORY, category)
            .putExtra(EmojiEditApplyActivity.EXTRA_BATTERY, battery.name)
            .putExtra(EmojiEditApplyActivity.EXTRA_STICKER, sticker.name)
            .putExtra(EmojiEditApplyActivity.EXTRA_IS_LOCKED, locked)

    companion object {
        private const val ARG_CATEGORY = "category"
        private const val ARG_SOURCE = "source"
        private const val ARG_LOCKED = "isLocked"
        private const val ARG_PADDING_VERTICAL = "paddingVertical"
        private const val ARG_PADDING_HORIZONTAL = "paddingHorizontal"

        /** Paddings in dp around the grid; the page uses neither position nor isFromViewAll. */
        fun newInstance(
            position: Int,
            category: String,
            source: String,
            isLocked: Boolean,
            isFromViewAll: Boolean,
            paddingVerticalDp: Int,
            paddingHorizontalDp: Int
        ) = ViewPagerEmojiItemFragment().apply {
            arguments = Bundle().apply {
                putString(ARG_CATEGORY, category)
                putString(ARG_SOURCE, source)
                putBoolean(ARG_LOCKED, isLocked)
                putInt(ARG_PADDING_VERTICAL, paddingVerticalDp)
                putInt(ARG_PADDING_HORIZONTAL, paddingHorizontalDp)
            }
        }

        // Handlers of the dispatchers. They return Any (Unit when there is no value) because the
        // Java dispatchers return what they call.

        /** A grid item was tapped: a free item goes through the interstitial, a locked one opens at once. */
        @JvmStatic
        fun pickEmojiItem(position: Int, battery: FileItem, sticker: FileItem, fragment: ViewPagerEmojiItemFragment, locked: Boolean): Any {
            val activity = fragment.activity ?: return Unit
            if (locked) {
                activity.let(ViewPagerEmojiActivityAction(fragment, position, battery, sticker, locked)::invoke)
            } else {
                AdManagerNew.showAdCase3(activity, AnimationUtils.paywallId, "fullscreen_${fragment.source}", true) {
                    fragment.activity?.let(ViewPagerEmojiActivityAction(position, battery, sticker, fragment, locked)::invoke)
                }
            }
            return Unit
        }

        /** After the interstitial: opens the edit screen if the page is still attached. */
        @JvmStatic
        fun onItemAdDismissed(position: Int, battery: FileItem, sticker: FileItem, fragment: ViewPagerEmojiItemFragment, locked: Boolean, activity: Activity): Any {
            if (fragment.isAdded) activity.startActivity(fragment.editIntent(activity, battery, sticker, locked))
            return Unit
        }

        /** A locked item: opens the edit screen, which offers the rewarded ad or Pro. */
        @JvmStatic
        fun openLockedItem(position: Int, battery: FileItem, sticker: FileItem, fragment: ViewPagerEmojiItemFragment, locked: Boolean, activity: Activity): Any {
            activity.startActivity(fragment.editIntent(activity, battery, sticker, locked))
            return Unit
        }

        @JvmStatic
        fun provideViewModelFactory(fragment: ViewPagerEmojiItemFragment): Any = EmojiViewModelFactory(fragment.requireContext())

        /**
         * The adapter: items are locked when the caller asked for it and the user is not Pro; a tap
         * goes through DynamicBottomSheetFragmentFunction (any kind but 0) to pickEmojiItem.
         */
        @Suppress("UNCHECKED_CAST")
        @JvmStatic
        fun provideAdapter(fragment: ViewPagerEmojiItemFragment): Any = AllEmojiAdapter(
            fragment.isLocked && !AppPreferences.getInstance(fragment.requireContext()).isProUser,
            DynamicBottomSheetFragmentFunction(fragment, 1) as (Int, FileItem, FileItem, Boolean) -> Unit
        )
    }
}
