/*
 * Shows a bottom sheet listing gesture actions, lets the user pick one and, on confirm, hands the
 * chosen ActionScrollItem to a caller-supplied callback after routing through
 * AdManagerNew.showAdCase3. newInstance stores the preference key, the action list and the
 * callback. onViewCreated reads the action name saved under that key to preselect a row, then
 * wires the list and the buttons. Row taps pass through selectPosition into selectedPosition and
 * selectedLabel, which applySelection later reads. Every successful apply path ends in a toast,
 * the callback and dismiss.
 */
package com.talrirel.battery.animation.dialoge

import bottomsheet.BaseBottomSheetFragment
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.os.BundleCompat
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import com.talrirel.battery.animation.R
import com.talrirel.battery.animation.adapter.ActionScrollAdapter
import com.talrirel.battery.animation.adapter.ActionScrollItem
import com.talrirel.battery.animation.ads.AdManagerNew
import com.talrirel.battery.animation.databinding.FragmentGestureBottomSheetBinding
import com.talrirel.battery.animation.utils.AnimationUtils
import com.talrirel.battery.animation.utils.AppPreferences

class GestureBottomSheetFragment : BaseBottomSheetFragment() {

    private var _binding: FragmentGestureBottomSheetBinding? = null
    /**
     * Non-null access is valid only between onCreateView and onDestroyView; reading it outside
     * that window throws because _binding is null then.
     */
    private val binding get() = _binding!!

    private var gestureTitle = ""
    var prefKey = ""
        private set
    private var gestureAction = ""
    private var actions = emptyList<ActionScrollItem>()
    /**
     * Set by newInstance, and by the activity again for a sheet that the system recreates.
     */
    var onActionSelected: ((ActionScrollItem) -> Unit)? = null
    private lateinit var preferences: AppPreferences
    /**
     * Index into actions of the current choice; null means nothing has been chosen, either by a
     * tap or from the saved preference.
     */
    var selectedPosition: Int? = null
    var selectedLabel: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A sheet that the system recreates (rotation, process restore) has only its arguments:
        // the gesture and its actions come back from them.
        val args = arguments
        if (savedInstanceState == null || args == null) return
        gestureTitle = args.getString(ARG_TITLE, "")
        prefKey = args.getString(ARG_KEY, "")
        gestureAction = args.getString(ARG_ACTION, "")
        @Suppress("UNCHECKED_CAST")
        actions = BundleCompat.getSerializable(args, ARG_ACTIONS, ArrayList::class.java) as? List<ActionScrollItem> ?: emptyList()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentGestureBottomSheetBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        preferences = AppPreferences.getInstance(requireContext())

        // The preference stores an actionName, not an index, so the position is recovered by
        // searching actions; an empty or unknown name leaves selectedPosition null.
        val savedActionName = preferences.getString(prefKey, "") ?: ""
        if (savedActionName.isNotEmpty()) {
            val index = actions.indexOfFirst { it.actionName == savedActionName }
            if (index >= 0) {
                selectedPosition = index
                selectedLabel = actions[index].label
            }
        }

        binding.ifvClose.setOnClickListener(GestureBottomSheetClickListener(this, 0))

        binding.btnClose.setOnClickListener(GestureBottomSheetClickListener(this, 1))

        // Setup RecyclerView for Action selection
        binding.recyclerViewActions.layoutManager =
            LinearLayoutManager(context)
        
        // Disable RecyclerView item animations
        binding.recyclerViewActions.itemAnimator = null
        // The adapter receives the saved action name as a string along with the list, and reports
        // taps back as a position and a label.
        binding.recyclerViewActions.adapter =
            ActionScrollAdapter(
                preferences.getString(prefKey, "").toString(),
                actions,
                { position, label ->
                    selectPosition(position, label)
                }
            )
    }

    private fun selectPosition(position: Int, label: String) {
        // While this flag is false, a tap only shows the toast and returns, so any earlier
        // selection stays in place.
        if(preferences.isStatusBarEnabled == false){
            Toast.makeText(
                requireContext(),
                getString(R.string.please_enable_battery_emoji_service),
                Toast.LENGTH_LONG
            ).show()
            return
        }

        selectedPosition = position
        selectedLabel = label
    }

    private fun closeSheet(view: View) {
        dismiss()
    }

    /**
     * Resolves which action to apply in priority order: the tapped or preselected position, then
     * the saved action name, then the built-in default for the key. Only the first candidate that
     * matches an entry in actions is applied.
     */
    private fun applySelection(view: View) {

        val targetPosition = selectedPosition
        // The bounds check means an index outside 0 until actions.size falls through to the
        // saved-name path.
        if (targetPosition != null && targetPosition >= 0 && targetPosition < actions.size) {

            val selectedAction = actions[targetPosition]

            AdManagerNew.showAdCase3(
                requireActivity(),
                AnimationUtils.paywallId,
                "fullscreen_gesture_apply",
                true
            ) { GestureBottomSheetActionFunction(this, selectedAction, 1).invoke(it) }
            return
        }

        // The built-in default is consulted only when nothing is saved; a saved name missing from
        // actions skips it and the sheet just dismisses.
        val preferredActionName = preferences.getString(prefKey, "") ?: ""
        if (preferredActionName.isNotEmpty()) {
            val preferredAction = actions.find { it.actionName == preferredActionName }
            if (preferredAction != null) {
                AdManagerNew.showAdCase3(
                    requireActivity(),
                    AnimationUtils.paywallId,
                    "fullscreen_gesture_apply_default",
                    true
                ) { GestureBottomSheetActionFunction(this, preferredAction, 0).invoke(it) }
                return
            }
        } else {
            // For example, prefKey "swipeDownAction" with nothing saved looks up
            // "action_open_notifications" in actions.
            val defaultActionName = getDefaultActionForGesture(prefKey)
            val fallbackAction = actions.find { it.actionName == defaultActionName }
            if (fallbackAction != null) {
                AdManagerNew.showAdCase3(
                    requireActivity(),
                    AnimationUtils.paywallId,
                    "fullscreen_gesture_apply_fallback",
                    true
                ) { GestureBottomSheetActionFunction(this, fallbackAction, 2).invoke(it) }
                return
            }
        }

        // Reached when no candidate matched, so the sheet closes without invoking
        // onActionSelected.
        dismiss()
    }

    /**
     * The three applyActionFrom methods differ only by which showAdCase3 placement calls them;
     * each toasts the label, passes the item to onActionSelected and dismisses.
     */
    private fun applyActionFromSelection(selectedAction: ActionScrollItem, success: Boolean) {
        Toast.makeText(
            context,
            getString(R.string.action_applied, selectedAction.label),
            Toast.LENGTH_SHORT
        ).show()
        onActionSelected?.invoke(selectedAction)
        dismiss()
    }

    private fun applyActionFromFallback(selectedAction: ActionScrollItem, success: Boolean) {
        Toast.makeText(
            context,
            getString(R.string.action_applied, selectedAction.label),
            Toast.LENGTH_SHORT
        ).show()
        onActionSelected?.invoke(selectedAction)
        dismiss()
    }

    private fun applyActionFromSaved(selectedAction: ActionScrollItem, success: Boolean) {
        Toast.makeText(
            context,
            getString(R.string.action_applied, selectedAction.label),
            Toast.LENGTH_SHORT
        ).show()
        onActionSelected?.invoke(selectedAction)
        dismiss()
    }

    /**
     * Maps a preference key to its fallback action name; any key other than the two listed yields
     * "action_do_nothing".
     */
    private fun getDefaultActionForGesture(gestureName: String): String {
        return when (gestureName) {
            "gestureAction" -> "action_open_control_centre" // Default for gesture
            "swipeDownAction" -> "action_open_notifications" // Default for swipe down
            else -> "action_do_nothing"
        }
    }

    companion object {
        private const val ARG_TITLE = "gestureTitle"
        private const val ARG_KEY = "prefKey"
        private const val ARG_ACTION = "gestureAction"
        private const val ARG_ACTIONS = "actions"

        // The handlers GestureBottomSheetClickListener (the two buttons) and
        // GestureBottomSheetActionFunction (the three apply paths, after their ad) call.
        @JvmStatic
        fun onCloseClicked(fragment: GestureBottomSheetFragment, view: View) = fragment.closeSheet(view)

        @JvmStatic
        fun onApplyClicked(fragment: GestureBottomSheetFragment, view: View) = fragment.applySelection(view)

        @JvmStatic
        fun applyActionFromSaved(fragment: GestureBottomSheetFragment, item: ActionScrollItem, success: Boolean): Any =
            fragment.applyActionFromSaved(item, success)

        @JvmStatic
        fun applyActionFromSelection(fragment: GestureBottomSheetFragment, item: ActionScrollItem, success: Boolean): Any =
            fragment.applyActionFromSelection(item, success)

        @JvmStatic
        fun applyActionFromFallback(fragment: GestureBottomSheetFragment, item: ActionScrollItem, success: Boolean): Any =
            fragment.applyActionFromFallback(item, success)

        /**
         * Configures a new sheet by assigning its fields directly; onViewCreated and
         * applySelection read prefKey, actions and onActionSelected from these, so the sheet
         * should be created through this factory. The arguments keep all but the callback for a
         * recreated sheet.
         */
        fun newInstance(
            gestureTitle: String,
            prefKey: String,
            gestureAction: String,
            actions: List<ActionScrollItem>,
            onActionSelected: (ActionScrollItem) -> Unit
        ) = GestureBottomSheetFragment().apply {
            this.gestureTitle = gestureTitle
            this.prefKey = prefKey
            this.gestureAction = gestureAction
            this.actions = actions
            this.onActionSelected = onActionSelected
            arguments = bundleOf(ARG_TITLE to gestureTitle, ARG_KEY to prefKey, ARG_ACTION to gestureAction, ARG_ACTIONS to ArrayList(actions))
        }
    }
}
