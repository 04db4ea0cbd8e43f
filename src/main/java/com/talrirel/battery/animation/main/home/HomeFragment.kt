/*
 * Runs the home screen: it keeps two on/off switches, one in the hosting activity's top bar and
 * one in this layout, in step with the stored status-bar flag and the accessibility service state,
 * and it shows emoji categories as tabs over a pager. A user toggle goes through onSwitchChanged,
 * which mirrors the other switch, then through onUserToggled, which after a delay stores the flag
 * and either requests accessibility or sends refresh broadcasts. The accessibility result either
 * re-syncs or shows the bottom sheet, and the sheet's callbacks then set the flag and switches.
 * isProgrammaticSwitchChange is the shared guard that stops code-driven isChecked changes from
 * re-entering that path, and onResume re-syncs everything against the real service state.
 */
package com.talrirel.battery.animation.main.home

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.google.android.material.materialswitch.MaterialSwitch
import com.google.android.material.tabs.TabLayoutMediator
import com.talrirel.battery.animation.BaseFragment
import com.talrirel.battery.animation.NotchAccessibilityService
import com.talrirel.battery.animation.R
import com.talrirel.battery.animation.activity.AllowAccessibilityActivity
import com.talrirel.battery.animation.ads.AdManagerNew
import com.talrirel.battery.animation.databinding.FragmentHomeBinding
import com.talrirel.battery.animation.dialoge.AccessibilityPermissionBottomSheet
import com.talrirel.battery.animation.main.view_all.ViewPagerEmojiItemFragment
import com.talrirel.battery.animation.server.EmojiViewModel
import com.talrirel.battery.animation.server.EmojiViewModelFactory
import com.talrirel.battery.animation.server.Resource
import com.talrirel.battery.animation.utils.AnimationUtils
import com.talrirel.battery.animation.utils.AppPreferences
import com.talrirel.battery.animation.utils.FirebaseAnalyticsUtils
import com.talrirel.battery.animation.utils.LocaleHelper
import com.talrirel.battery.animation.utils.PermissionUtils
import com.talrirel.battery.animation.utils.ServiceUtils
import com.talrirel.battery.animation.utils.sendInternalBroadcast
import kotlinx.coroutines.launch

class HomeFragment : BaseFragment(R.layout.fragment_home) {

    /**
     * Assigned in onViewCreated; every helper that touches views returns early while this is null.
     */
    private var binding: FragmentHomeBinding? = null
    /**
     * Set in onCreate and again in onCreateView, so it is ready before any view callback reads it.
     */
    private lateinit var preferences: AppPreferences

    // Guard against programmatic listener recursion
    private var isProgrammaticSwitchChange = false

    /**
     * Built through the factory with a context; its categories stream is collected in
     * setupEmojiCategories.
     */
    private val vm: EmojiViewModel by viewModels { EmojiViewModelFactory(requireContext()) }

    /**
     * Created in setupSwitches and reused for every show; onResume dismisses it once the service
     * is on, and onDestroy dismisses it only while it is attached.
     */
    private var sheet: AccessibilityPermissionBottomSheet? = null

    // Whether the permission dialogs were already offered in this process
    companion object {
        private const val TAG = "HomeFragment"
        @Volatile private var hasShownPermissionDialogsGlobally = false
    }

    /**
     * Replaced on each bindCategories and detached in onDestroyView.
     */
    private var tabMediator: TabLayoutMediator? = null
    /**
     * Last list bound to the pager. The collector compares against it to skip rebinding an equal
     * list, and while it is empty checkInternetConnection keeps requesting a load.
     */
    private var categories: List<String> = emptyList()

    /**
     * Registered while the fragment is constructed, because the Activity Result API requires
     * registration before the fragment is started. Only a denial produces feedback, and the result
     * is dropped if the fragment is no longer attached.
     */
    private val requestPermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
            if (!isAdded || context == null) return@registerForActivityResult
            if (!isGranted) Toast.makeText(
                requireContext(),
                getString(R.string.notification_permission_denied),
                Toast.LENGTH_SHORT
            ).show()
        }



    /**
     * Applies the saved language to the context before super.onCreate runs, so strings resolved
     * later use that locale.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        // ✅ Apply saved language immediately
        LocaleHelper.setLocale(requireContext(), LocaleHelper.getLanguage(requireContext()))
        preferences = AppPreferences.getInstance(requireContext())
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        preferences = AppPreferences.getInstance(requireContext())
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onDestroy() {
        // Only dismiss if the sheet is added and simply remove reference.
        if (sheet?.isAdded == true && sheet?.parentFragmentManager != null) {
            sheet?.dismissAllowingStateLoss()
        }
        sheet = null
        super.onDestroy()
    }

    /**
     * The top bar switch belongs to the activity and outlives this view, so its listener is
     * cleared here; otherwise later toggles would call into a fragment with no view. The binding
     * and the bound list go with the view, so a recreated view binds its own pager.
     */
    override fun onDestroyView() {
        tabMediator?.detach(); tabMediator = null
        topBarSwitch?.setOnCheckedChangeListener(null)
        binding = null
        categories = emptyList()
        super.onDestroyView()
    }

    /**
     * Re-syncs after returning from system settings. For example, if the stored flag is true but
     * the user turned the service off, both switches come back off and the flag is reset to false.
     */
    override fun onResume() {
        super.onResume()
        binding ?: return
        checkInternetConnection()

        val serviceEnabled = PermissionUtils.isAccessibilityServiceEnabled(requireActivity())
        if (serviceEnabled) {
            setSwitchesChecked(preferences.isStatusBarEnabled)

            // 🔒 Close any open sheets
            if (sheet?.isAdded == true) sheet?.dismissAllowingStateLoss()
        } else {
            preferences.isStatusBarEnabled = false
            setSwitchesChecked(false)
        }

        // Reset review flag
        preferences.reviewShown = false
    }

    /**
     * The binding is set before the setup calls. setupSwitches must run before
     * maybeShowPermissionDialogsOnce, because that method can request accessibility, and the
     * result path shows the sheet that setupSwitches creates.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding = FragmentHomeBinding.bind(view)
        super.onViewCreated(view, savedInstanceState)

        AdManagerNew.loadInterstitialAd(
            requireActivity(),
            AnimationUtils.paywallId,
            "fullscreen_home" , true
        )
        setupEmojiCategories()
        setupSwitches()
        maybeShowPermissionDialogsOnce()

        FirebaseAnalyticsUtils.logScreenView(this, "home_emoji_screen")
    }

    fun pausePreviews() {
    }

    /**
     * Collects categories while the view lifecycle is at least CREATED. "All" is forced to the
     * front and any server copy of it is dropped: ["Cute","All","Love"] becomes
     * ["All","Cute","Love"]. checkInternetConnection can also request the load when online and
     * nothing is bound yet.
     */
    private fun setupEmojiCategories() {
        val b = binding ?: return
        b.btnTurnOnInternet.setOnClickListener { startActivity(Intent(Settings.ACTION_WIFI_SETTINGS)) }
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                vm.categories.collect { res ->
                    if (res is Resource.Success<List<String>>) {
                        val catNames: List<String> = res.data
                        val list = buildList {
                            add("All")
                            addAll(catNames.filter { it != "All" })
                        }
                        if (list != categories) bindCategories(list)
                    }
                }
            }
        }
        checkInternetConnection()
        vm.loadCategoryNames(AnimationUtils.dataUrl)
    }

    /**
     * On start, the switches show on only when the stored flag is true and the service is actually
     * enabled.
     */
    private fun setupSwitches() {
        val b = binding ?: return

        // ✅ On app open: check service and prefs consistently
        val enabled = preferences.isStatusBarEnabled && PermissionUtils.isAccessibilityServiceEnabled(requireActivity())
        setSwitchesChecked(enabled)

        // Choosing settings sets the flag on and opens AllowAccessibilityActivity; closing or
        // finishing the sheet turns the flag and switches off.
        sheet = AccessibilityPermissionBottomSheet.newInstance(
            onOpenSettingsClick = { onAccessibilityAllowRequested() },
            onCloseSheetCallback = { onAccessibilityDeniedSwitch() },
            dismissListener = {},
            onFinishCallback = {
                if (isAdded && binding != null) {
                    preferences.isStatusBarEnabled = false
                    setSwitchesChecked(false)
                }
            }
        )

        topBarSwitch?.setOnCheckedChangeListener { s, checked -> onSwitchChanged(s, checked) }

        b.switchEnableBatteryEmojiHome
            .setOnCheckedChangeListener { s: CompoundButton, checked: Boolean -> onSwitchChanged(s, checked) }
    }

    /**
     * Looked up from the hosting activity on each access, so it is null when detached or when the
     * activity has no such view.
     */
    private val topBarSwitch: MaterialSwitch?
        get() = activity?.findViewById(R.id.switchEnableBatteryEmoji)

    // ===== Helpers for updating switches during programmatic sync =====
    private fun setSwitchesChecked(checked: Boolean) {
        // While this guard is raised, the listener callbacks fired by isChecked return immediately
        // in onSwitchChanged, so syncing neither logs a click nor re-requests accessibility.
        isProgrammaticSwitchChange = true
        topBarSwitch?.isChecked = checked
        binding?.switchEnableBatteryEmojiHome?.isChecked = checked
        isProgrammaticSwitchChange = false
    }

    private fun onAccessibilityDeniedSwitch() {
        if (!isAdded || activity == null) return
        binding ?: return
        preferences.isStatusBarEnabled = false
        setSwitchesChecked(false)
    }

    /**
     * Identity checks decide which switch fired, and only the other one is updated, under the
     * guard. Its listener therefore returns at once instead of logging and toggling a second time.
     */
    private fun onSwitchChanged(button: CompoundButton, checked: Boolean) {
        val b = binding ?: return
        if (isProgrammaticSwitchChange || !isAdded) return
        isProgrammaticSwitchChange = true
        val topBar = topBarSwitch
        if (button !== topBar) topBar?.isChecked = checked
        if (button !== b.switchEnableBatteryEmojiHome) b.switchEnableBatteryEmojiHome.isChecked = checked
        isProgrammaticSwitchChange = false
        FirebaseAnalyticsUtils.logClickEvent(requireActivity(), "click_home_enable_emoji_$checked", null)
        onUserToggled(checked)
    }

    private fun onUserToggled(checked: Boolean) {
        // The work is posted to the main looper with a 500 ms delay, so attachment and the binding
        // are checked again because the fragment may be gone by then.
        Handler(Looper.getMainLooper()).postDelayed({
            if (!isAdded || activity == null) return@postDelayed
            binding ?: return@postDelayed
            preferences.isStatusBarEnabled = checked
            // Turning on starts the permission flow; turning off only broadcasts so listeners
            // refresh with the stored false flag.
            if (checked) requestAccessibility() else {
                requireActivity().sendInternalBroadcast(ServiceUtils.ACTION_UPDATE_STATUSBAR)
                requireActivity().sendInternalBroadcast(NotchAccessibilityService.ACTION_DYNAMIC)
            }
        }, 500L)
    }

    private fun requestAccessibility() {
        // Reports back a result string that onAccessibilityCallback maps to an action.
        PermissionUtils.checkAccessibilityPermission(
            requireActivity(), false
        ) { onAccessibilityCallback(it) }
    }

    private fun onAccessibilityAllowRequested() {
        if (!isAdded || activity == null) return
        binding ?: return
        preferences.isStatusBarEnabled = true
        setSwitchesChecked(true)
        startActivity(Intent(requireActivity(), AllowAccessibilityActivity::class.java))
    }

    /**
     * Only "Allowed" re-syncs the switches and broadcasts; "OpenBottomSheet" and every other value
     * show the sheet.
     */
    private fun onAccessibilityCallback(result: String) {
        if (!isAdded || activity == null) return
        binding ?: return
        Log.d(TAG, "AccessibilityPermission callback: $result")
        when (result) {
            "OpenBottomSheet" -> showChildSheetSafely("AccessibilityPermission")
            "Allowed" -> {
                setSwitchesChecked(preferences.isStatusBarEnabled)
                requireActivity().sendInternalBroadcast(ServiceUtils.ACTION_UPDATE_STATUSBAR)
                requireActivity().sendInternalBroadcast(NotchAccessibilityService.ACTION_DYNAMIC)
            }
            else -> showChildSheetSafely("AccessibilityPermission")
        }
    }

    /** Safe show helper for AccessibilityPermissionBottomSheet. */
    private fun showChildSheetSafely(tag: String) {
        if (!isAdded || binding == null) return

        // Returns if a fragment with this tag is already attached, so the same sheet instance is
        // never added twice.
        val existing: Fragment? = childFragmentManager.findFragmentByTag(tag)
        if (existing != null && existing.isAdded) {
            Log.w(TAG, "Sheet already added with tag: $tag")
            return
        }

        try {
            // ✅ Keep the switch ON while waiting for user to choose in Accessibility Settings
            preferences.isStatusBarEnabled = true
            setSwitchesChecked(true)

            // Below RESUMED, pending child transactions are flushed first so the show is not
            // queued behind them.
            if (!lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
                childFragmentManager.executePendingTransactions()
            }
            sheet?.show(childFragmentManager, tag)
            AnimationUtils.isFromLanguageShowed=false
        } catch (e: IllegalStateException) {
            Log.e(TAG, "Failed to show sheet: ${e.message}")
        } catch (e: Exception) {
            Log.e(TAG, "Unexpected error showing sheet: ${e.message}")
        }
    }

    /**
     * Shows either the no-internet layout or the pager and tabs. The progress bar appears only
     * when connected and nothing is bound yet, and only then is a category load requested.
     */
    private fun checkInternetConnection() {
        val b = binding ?: return
        if (!isAdded) return
        val isConnected = ServiceUtils.isInternetAvailable(requireContext())
        b.noInternetLayout.isVisible = !isConnected
        b.vpEmojiCategories.isVisible = isConnected
        b.tabCategories.isVisible = isConnected
        if (!isConnected) {
            b.progressCategories.isVisible = false
        } else if (categories.isEmpty()) {
            b.progressCategories.isVisible = true
            vm.loadCategoryNames(AnimationUtils.dataUrl)
        }
    }

    /**
     * Does nothing below API 33. Otherwise it asks only when the permission is not granted, the
     * AppPreferences flag is unset, and either skipPrefCheck is true or the same key is unset in
     * the "prefs" SharedPreferences file.
     */
    private fun askNotificationPermission(skipPrefCheck: Boolean = false) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) return
        val isGranted = ContextCompat.checkSelfPermission(
            requireContext(), Manifest.permission.POST_NOTIFICATIONS
        ) == PackageManager.PERMISSION_GRANTED
        val dialogShown = preferences.getBoolean("notification_dialog_shown", false) ?: false
        val shouldAsk = skipPrefCheck || !hasShownNotificationDialogBefore()
        if (!isGranted && !dialogShown && shouldAsk) {
            showPermissionDialog()
        }
    }

    private fun hasShownNotificationDialogBefore(): Boolean {
        val sp = requireContext().getSharedPreferences("prefs", Context.MODE_PRIVATE)
        return sp.getBoolean("notification_dialog_shown", false)
    }

    private fun markNotificationDialogShown() {
        preferences.setBoolean("notification_dialog_shown", true)
    }

    /**
     * The process-wide flag is set before anything else, so recreated fragments skip this
     * entirely. isFromLanguageShowed is read before it is cleared, and only a true value turns the
     * switches on and requests accessibility.
     */
    private fun maybeShowPermissionDialogsOnce() {
        if (hasShownPermissionDialogsGlobally) return
        val fromLang = AnimationUtils.isFromLanguageShowed
        hasShownPermissionDialogsGlobally = true
        AnimationUtils.isFromLanguageShowed=false
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) askNotificationPermission()
        if (fromLang && isAdded && activity != null) {
            preferences.isStatusBarEnabled = true
            setSwitchesChecked(true)
            requestAccessibility()
        }
    }

    private fun showPermissionDialog() {
        if (!isAdded || activity == null) return
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            try {
                // The dialog is marked shown only after launch returns; if launch throws, the mark
                // is skipped and a later call can ask again.
                requestPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
                markNotificationDialogShown()
                return
            } catch (e: Exception) {
                Log.e(TAG, "Notification permission request failed: ${e.message}")
            }
        }
    }

    // =========================
    // Emoji category tabs logic
    // =========================

    private fun bindCategories(categories: List<String>) {
        // Stores the list and detaches the old mediator before the adapter is replaced. The
        // adapter captures this parameter, not the field, so its pages and tab titles stay tied to
        // the list being bound.
        if (!isAdded) return
        val b = binding ?: return
        this@HomeFragment.categories = categories
        b.progressCategories.isVisible = false

        tabMediator?.detach()
        b.vpEmojiCategories.adapter = object : FragmentStateAdapter(this@HomeFragment) {
            override fun getItemCount(): Int = categories.size
            override fun createFragment(position: Int): Fragment {

                return ViewPagerEmojiItemFragment.newInstance(
                    position,
                    categories[position],
                    "emoji_preview",
                    false,
                    false,
                    8,
                    12
                )

            }
        }

        // Keeps one page on each side of the current one alive.
        b.vpEmojiCategories.offscreenPageLimit = 1
        // item_home_chip_tab must inflate to a TextView at its root, or the cast throws
        // ClassCastException.
        tabMediator = TabLayoutMediator(b.tabCategories, b.vpEmojiCategories) { tab, pos ->
            tab.customView =
                layoutInflater.inflate(R.layout.item_home_chip_tab, b.tabCategories, false).apply {
                    (this as TextView).text = categories[pos]
                }
        }.also { it.attach() }

        with(AnimationUtils) { b.tabCategories.applyTabMargins(6, 6) }
    }
}
