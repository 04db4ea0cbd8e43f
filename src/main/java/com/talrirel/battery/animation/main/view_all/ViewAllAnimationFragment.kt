/*
 * The battery animations inside the main screen (navigation_view_all_animation): the catalogue's
 * categories in tabs over one grid of the category's emoji_sticker files, the animated sticker the
 * status bar shows (NotchAccessibilityService reads it under KEY_STICKER). A free item (the first
 * category, or any for Pro users) applies after an interstitial; a locked one offers Pro or a
 * rewarded ad. Back returns to home.
 * Its listeners: ViewAllAnimationSupplier (0 the view model's factory, 1 the grid's adapter).
 */
package com.talrirel.battery.animation.main.view_all

import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import android.widget.Toast
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.talrirel.battery.animation.NotchAccessibilityService
import com.talrirel.battery.animation.R
import com.talrirel.battery.animation.adapter.AllEmojiStickersAdapter
import com.talrirel.battery.animation.ads.AdManagerNew
import com.talrirel.battery.animation.ads.RewardedAdManager
import com.talrirel.battery.animation.dialoge.ProActionDialog
import com.talrirel.battery.animation.server.EmojiViewModel
import com.talrirel.battery.animation.server.FileItem
import com.talrirel.battery.animation.server.EmojiViewModelFactory
import com.talrirel.battery.animation.server.Resource
import com.talrirel.battery.animation.utils.AnimationUtils
import com.talrirel.battery.animation.utils.AppPreferences
import com.talrirel.battery.animation.utils.FirebaseAnalyticsUtils
import com.talrirel.battery.animation.utils.PaywallNavigator
import com.talrirel.battery.animation.utils.ServiceUtils
import com.talrirel.battery.animation.utils.sendInternalBroadcast
import kotlinx.coroutines.launch

/**
 * Shows a three-column grid of sticker files for one category, with one tab per category. The
 * category names load first, and the tabs built from them load the selected category, whose
 * emoji_sticker files fill the grid. A tap stores its item in pending. After the interstitial, or
 * after an earned reward, runDeferredAction saves the item's url under KEY_STICKER and broadcasts
 * ACTION_UPDATE_STATUSBAR so the overlay redraws. The state shared across these steps is
 * categories, which stops tabs from being rebuilt needlessly, and pending.
 */
class ViewAllAnimationFragment : Fragment(R.layout.fragment_view_all_animation) {

    @Suppress("UNCHECKED_CAST")
    private val vm: EmojiViewModel by viewModels(
        factoryProducer = ViewAllAnimationSupplier(this, 0) as () -> ViewModelProvider.Factory
    )

    @Suppress("UNCHECKED_CAST")
    private val adapter: AllEmojiStickersAdapter by lazy(ViewAllAnimationSupplier(this, 1) as () -> AllEmojiStickersAdapter)

    /**
     * These are the tab names now shown; each new emission is compared with them, so an identical
     * list does not tear down and reselect the tabs.
     */
    private var categories: List<String> = emptyList()
    // The item waiting for its interstitial or rewarded ad.
    private var pending: FileItem? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        FirebaseAnalyticsUtils.logScreenView(this, "screen_view_all_animation")
        view.findViewById<View>(R.id.ibBackButton).setOnClickListener { findNavController().popBackStack() }
        view.findViewById<RecyclerView>(R.id.recyclerView).apply {
            layoutManager = GridLayoutManager(requireContext(), 3)
            adapter = this@ViewAllAnimationFragment.adapter
        }
        val progress = view.findViewById<ProgressBar>(R.id.progressBar)
        val tabLayout = view.findViewById<TabLayout>(R.id.tabLayout)
        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            // A tab loads its category into the grid, locked after "All" for free users.
            override fun onTabSelected(tab: TabLayout.Tab) {
                val pro = AppPreferences.getInstance(requireContext()).isProUser
                // For non-Pro users only tab 0, All, is free: position 2 with isProUser false
                // gives locked true, and with isProUser true gives false.
                adapter.isLocked = tab.position > 0 && !pro
                // Emptied first so the previous category's files are not shown while the new one
                // loads.
                adapter.submitList(emptyList())
                progress.isVisible = true
                vm.loadCategory(AnimationUtils.dataUrl, tab.text.toString())
            }
            override fun onTabUnselected(tab: TabLayout.Tab) {}
            override fun onTabReselected(tab: TabLayout.Tab) {}
        })

        // Both flows are collected only while the view is at least CREATED; the inner launch runs
        // categories alongside singleCategory, because a collect call suspends until its flow
        // completes.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                launch {
                    vm.categories.collect { res ->
                        if (res !is Resource.Success) return@collect
                        // All comes first and appears once, whatever the server sends: [Cats, All,
                        // Dogs] becomes [All, Cats, Dogs].
                        val list = buildList { add("All"); addAll(res.data.filter { it != "All" }) }
                        if (list == categories) return@collect
                        categories = list
                        // Adding the first tab to an empty TabLayout selects it, which fires
                        // onTabSelected and loads All.
                        tabLayout.removeAllTabs()
                        list.forEach { tabLayout.addTab(tabLayout.newTab().setText(it)) }
                    }
                }
                vm.singleCategory.collect { res ->
                    if (res is Resource.Loading) return@collect
                    progress.isVisible = false
                    if (res is Resource.Success) {
                        // Only folders named emoji_sticker count, and the files of several such
                        // folders are joined in order.
                        adapter.submitList(res.data.folders.filter { it.name == FOLDER }.flatMap { it.files })
                    }
                }
            }
        }
        // Called after the collectors are set up; its result reaches the tab code through
        // vm.categories.
        vm.loadCategoryNames(AnimationUtils.dataUrl)
    }

    override fun onDestroyView() {
        // Cleared so that the next view, whose TabLayout starts empty, passes the equality check
        // and gets its tabs.
        categories = emptyList()
        super.onDestroyView()
    }

    private fun onItemClick(item: FileItem, locked: Boolean) {
        // Stored before any dialog or ad so that runDeferredAction, called later, knows what to
        // apply; a newer tap replaces it.
        pending = item
        val activity = requireActivity()
        if (locked) {
            ProActionDialog.showDialog(
                activity = activity,
                showWatchAd = true,
                onGoProClick = { PaywallNavigator.open(this) },
                onWatchAdClick = {
                    RewardedAdManager.showRewardedAd(activity, false, "reward_view_all_animation", false) { earned ->
                        if (earned) view?.post { runDeferredAction(this) }
                    }
                }
            )
        } else {
            // DeferredActionRunnable (kind 8) waits for LanguageFragment; the same handler meanwhile.
            AdManagerNew.showAdCase3(activity, AnimationUtils.paywallId, "fullscreen_view_all_animation", true) {
                // Posted to the view so the apply runs on the main thread after the ad callback
                // returns, and is skipped if the view is gone.
                view?.post { runDeferredAction(this) }
            }
        }
    }

    companion object {
        private const val FOLDER = "emoji_sticker"

        @JvmStatic
        fun provideViewModelFactory(f: ViewAllAnimationFragment): Any = EmojiViewModelFactory(f.requireContext())

        @JvmStatic
        fun provideAdapter(f: ViewAllAnimationFragment): Any =
            AllEmojiStickersAdapter({ _, item, locked -> f.onItemClick(item, locked) }, "All", FOLDER, false)

        /** Applies the picked sticker once its ad is over, if the page is still attached. */
        @JvmStatic
        fun runDeferredAction(f: ViewAllAnimationFragment) {
            // Stops if nothing is pending or the fragment is detached, since the preferences and
            // the toast need a context.
            val item = f.pending ?: return
            val context = f.context ?: return
            // The service reads the url under KEY_STICKER, and the broadcast makes it redraw with
            // it.
            AppPreferences.getInstance(context).setString(NotchAccessibilityService.KEY_STICKER, item.url)
            context.sendInternalBroadcast(ServiceUtils.ACTION_UPDATE_STATUSBAR)
            Toast.makeText(context, R.string.applied_successfully, Toast.LENGTH_SHORT).show()
        }
    }
}
