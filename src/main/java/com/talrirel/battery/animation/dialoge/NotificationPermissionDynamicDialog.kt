/*
 * Shows the dynamic-bar notification prompt with the same two-button contract as the other
 * permission dialog: each button runs the callback registered through setCallbacks and then
 * dismisses. Unlike that dialog, nothing here is wrapped in try/catch, so exceptions from
 * inflation or callbacks propagate.
 */
package com.talrirel.battery.animation.dialoge

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.talrirel.battery.animation.databinding.NotificationDynamicbarDialogBinding

class NotificationPermissionDynamicDialog : DialogFragment() {

    private var _binding: NotificationDynamicbarDialogBinding? = null
    private val binding get() = _binding!!

    private var onAllowClicked: (() -> Unit)? = null
    private var onLaterClicked: (() -> Unit)? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = NotificationDynamicbarDialogBinding.inflate(inflater, container, false)

        // Setup click listeners
        _binding?.buttonEmojiHome?.setOnClickListener(NotificationPermissionDynamicClickListener(this, 0))
        _binding?.buttonCustomizeAgain?.setOnClickListener(NotificationPermissionDynamicClickListener(this, 1))

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onStart() {
        super.onStart()
        // Set dialog window size
        dialog?.window?.let { window ->
            val layoutParams = window.attributes

            // Full width minus horizontal padding
            val padding = (20 * resources.displayMetrics.density).toInt() // 20dp padding
            // Same sizing as the other dialog: the full screen width less 20dp per side, with the
            // height wrapping the content.
            layoutParams.width = resources.displayMetrics.widthPixels - (padding * 2)
            layoutParams.height = android.view.WindowManager.LayoutParams.WRAP_CONTENT

            window.attributes = layoutParams

            // Transparent window background
            window.setBackgroundDrawableResource(android.R.color.transparent)

        }
    }

    /**
     * Returns this so it chains after newInstance; without it, the buttons only dismiss.
     */
    fun setCallbacks(
        onAllowClicked: () -> Unit,
        onLaterClicked: () -> Unit
    ): NotificationPermissionDynamicDialog {
        this.onAllowClicked = onAllowClicked
        this.onLaterClicked = onLaterClicked
        return this
    }

    companion object {
        fun newInstance(): NotificationPermissionDynamicDialog {
            return NotificationPermissionDynamicDialog()
        }

        // The button handlers NotificationPermissionDynamicClickListener calls.
        @JvmStatic
        fun handleAllowClick(dialog: NotificationPermissionDynamicDialog, view: View) {
            dialog.onAllowClicked?.invoke()
            // Dismissal always allows state loss, so a click that arrives after the host saved its
            // state does not throw.
            dialog.dismissAllowingStateLoss()
        }

        @JvmStatic
        fun handleLaterClick(dialog: NotificationPermissionDynamicDialog, view: View) {
            dialog.onLaterClicked?.invoke()
            dialog.dismissAllowingStateLoss()
        }
    }
}
