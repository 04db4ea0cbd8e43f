/*
 * Shows one pager page: the widgets of the category passed in its arguments, in a two-column grid.
 * Tapping a widget opens the edit/apply screen after an interstitial ad step. onCreate reads the
 * category, onCreateView inflates the layout, and onViewCreated builds the adapter and submits the
 * repository's list. While the fragment is resumed, a receiver redraws the whole list when a
 * data-update broadcast arrives.
 */
package com.talrirel.battery.animation.main.view_all

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager

import com.talrirel.battery.animation.activity.BatteryWidgetEditApplyActivity
import com.talrirel.battery.animation.activity.NotificationHelper
import com.talrirel.battery.animation.adapter.AllWidgetAdapter
import com.talrirel.battery.animation.ads.AdManagerNew
import com.talrirel.battery.animation.databinding.ItemViewPagerBinding
import com.talrirel.battery.animation.utils.AnimationUtils
import com.talrirel.battery.animation.utils.AppPreferences
import com.talrirel.battery.animation.utils.FirebaseAnalyticsUtils
import com.talrirel.battery.animation.widget.WidgetItem
import com.talrirel.battery.animation.widget.WidgetRepository

class ViewPagerWidgetItemFragment : Fragment() {

    private lateinit var binding: ItemViewPagerBinding
    private lateinit var adapter: AllWidgetAdapter
    /**
     * Empty when no argument was given. In that case the adapter gets "default" as its themeTab,
     * but the repository lookup still uses the empty string.
     */
    private var currentCategory: String = ""

    /**
     * Converts dp to px, truncating. For example, 40 dp at density 3.0 gives 120.
     */
    private fun dp(v: Int, context: Context) = (v * context.resources.displayMetrics.density).toInt()

    private val dataUpdateReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            if (intent?.action == "com.talrirel.battery.animation.ACTION_FIFA_DATA_UPDATED") {
                // A broadcast can arrive before setupRecyclerView assigns the adapter. The
                // isInitialized check prevents an uninitialized-property exception.
                if (::adapter.isInitialized) adapter.notifyDataSetChanged()
            }
        }
    }

    private fun setupRecyclerView() {
        val imageSize = dp(40, requireContext())
        val settingIconSize = dp(60, requireContext())

        val repo = WidgetRepository(requireContext())
        val appPreferences = AppPreferences.getInstance(requireContext())
        // Attachment is checked twice: before building the intent, and again inside the ad
        // callback, since the ad may finish after the fragment has been detached.
        val callback = { position: Int, widgetItem: WidgetItem ->
            if (isAdded && activity != null) {
                val intent = Intent(requireActivity(), BatteryWidgetEditApplyActivity::class.java).apply {
                    putExtra("EXTRA_POSITION", position)
                    putExtra("EXTRA_LABEL_WIDGET", widgetItem.previewList.first())
                    putExtra("EXTRA_LABEL", widgetItem.widgetName)
                }
                showInterstitialWithSkip {
                    if (isAdded && activity != null) {
                        startActivity(intent)
                    }
                }
            }
        }
        // Native ads are enabled only for users who are not pro.
        adapter = AllWidgetAdapter(
            callback = callback,
            imageSize = imageSize,
            settingIconSize = settingIconSize,
            showNativeAd = !appPreferences.isProUser,
            themeTab = currentCategory.takeIf { it.isNotBlank() } ?: "default"
        )
        val layoutManager = GridLayoutManager(requireContext(), 2)
        // Span 2 fills the whole row. With 10 items, positions 0 and 9 and any native ad positions
        // take a full row, and the rest sit two per row.
        layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                return if (position == 0 || position == adapter.itemCount - 1) 2
                else if (adapter.isNativeAdPosition(position)) 2
                else 1
            }
        }

        binding.recyclerView.apply {
            this.layoutManager = layoutManager
            adapter = this@ViewPagerWidgetItemFragment.adapter
        }

        // The list is submitted once per view creation. Later refreshes only redraw the same list
        // through the receiver.
        val widgets = repo.getWidgetsByCategoryName(currentCategory)
        Log.d(
            "WidgetTab",
            "Tab $currentCategory loaded with ${widgets.size} items."
        )
        adapter.submitList(widgets)
    }

    /**
     * Passes action as the completion callback of showAdCase3, with the paywall id and this
     * screen's placement name. If the fragment is detached when this is called, nothing is shown
     * and action never runs. The callback also rechecks attachment before invoking action.
     */
    private fun showInterstitialWithSkip(allowSkip: Boolean = true, action: () -> Unit) {
        if (isAdded && activity != null) {
            AdManagerNew.showAdCase3(
                requireActivity(),
                AnimationUtils.paywallId,
                "fullscreen_view_item_widget",
                allowSkip
            ) {
                if (isAdded && activity != null) {
                    action.invoke()
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Read in onCreate so the category is set before onCreateView logs it as the screen name
        // and before setupRecyclerView uses it.
        currentCategory = arguments?.getString(ARG_CATEGORY).orEmpty()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ItemViewPagerBinding.inflate(inflater, container, false)
        binding.progressBar.visibility = View.GONE
        FirebaseAnalyticsUtils.logScreenView(this, currentCategory)
        return binding.root
    }

    override fun onPause() {
        super.onPause()
        // onPause only follows onResume, where the receiver was registered, so this call pairs
        // with that registration.
        requireContext().unregisterReceiver(dataUpdateReceiver)
    }

    override fun onResume() {
        super.onResume()
        val filter = IntentFilter("com.talrirel.battery.animation.ACTION_FIFA_DATA_UPDATED")
        // On API 33 and later, registration goes through
        // NotificationHelper.registerNotExportedReceiver. Earlier versions use the plain call
        // without export flags.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            NotificationHelper.registerNotExportedReceiver(
                requireContext(),
                dataUpdateReceiver, filter
            )
        } else {
            requireContext().registerReceiver(dataUpdateReceiver, filter)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupRecyclerView()
    }

    companion object {
        private const val ARG_CATEGORY = "CATEGORY"

        /**
         * The category's name. ViewAllWidgetsFragment passes
         * categories[position], which is stored under ARG_CATEGORY for onCreate to read.
         */
        fun newInstance(
            category: String,
        ): ViewPagerWidgetItemFragment {
            return ViewPagerWidgetItemFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_CATEGORY, category)
                }
            }
        }
    }
}
