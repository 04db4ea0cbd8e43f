/*
 * Shows a notification-permission prompt with an allow button and a later button, each of which
 * runs its registered callback and then closes the dialog. Callers chain
 * newInstance().setCallbacks(...) before showing, since the listeners read the callback fields at
 * click time. onStart sizes the window. Every lifecycle step and click handler is wrapped so that
 * an exception is logged under TAG instead of propagating.
 */
package com.talrirel.battery.animation.dialoge

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.talrirel.battery.animation.databinding.NotificationPermissionDialogBinding

class NotificationPermissionDialog : DialogFragment() {

    private var _binding: NotificationPermissionDialogBinding? = null
    private val binding get() = _binding!!

    private var onAllowClicked: (() -> Unit)? = null
    private var onLaterClicked: (() -> Unit)? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // If inflation throws, the method returns null, leaving the dialog without a content view,
        // and setupClickListeners is never reached.
        try {
            _binding = NotificationPermissionDialogBinding.inflate(inflater, container, false)
            setupClickListeners()
            return binding.root
        } catch (e: Exception) {
            Log.w(TAG, "Error inflating NotificationPermissionDialog view: ${e.message}", e)
            return null
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        try {
            _binding = null
        } catch (e: Exception) {
            Log.w(TAG, "Error during onDestroyView cleanup: ${e.message}", e)
        }
    }

    override fun onStart() {
        super.onStart()
        try {
            // Set dialog window size
            dialog?.window?.let { window ->
                val layoutParams = window.attributes

                // Full width minus horizontal padding
                val padding = (20 * resources.displayMetrics.density).toInt() // 20dp padding
                // Width is the screen width minus 20dp on each side; with density 2.0 on a
                // 1080px-wide screen, padding is 40px and the width 1000px.
                layoutParams.width = resources.displayMetrics.widthPixels - (padding * 2)
                layoutParams.height = android.view.WindowManager.LayoutParams.WRAP_CONTENT

                // Assigning the attributes back is what makes the changed width and height take
                // effect on the window.
                window.attributes = layoutParams

                // Transparent window background
                window.setBackgroundDrawableResource(android.R.color.transparent)
            }
        } catch (e: Exception) {
            Log.w(TAG, "Error in onStart configuring dialog window: ${e.message}", e)
        }
    }

    private fun setupClickListeners() {
        try {
            // Allow notifications - First button
            _binding?.buttonEmojiHome?.setOnClickListener(NotificationPermissionClickListener(this, 0))
            // Later button - Second button
            _binding?.buttonCustomizeAgain?.setOnClickListener(NotificationPermissionClickListener(this, 1))
        } catch (e: Exception) {
            Log.w(TAG, "Error setting up click listeners: ${e.message}", e)
        }
    }

    private fun dismissAllowingStateLossSafe() {
        try {
            // Once state is saved, a plain dismiss would throw IllegalStateException when its
            // fragment transaction commits, so the state-loss variant is used then.
            if (parentFragmentManager.isStateSaved) {
                // If the state is saved, use dismissAllowingStateLoss
                dismissAllowingStateLoss()
            } else {
                dismiss()
            }
        } catch (e: Exception) {
            Log.w(TAG, "Error dismissing dialog safely: ${e.message}", e)
        }
    }

    /**
     * Returns the same instance for chaining after newInstance; if this is never called, both
     * buttons only dismiss.
     */
    fun setCallbacks(
        onAllowClicked: () -> Unit,
        onLaterClicked: () -> Unit
    ): NotificationPermissionDialog {
        try {
            this.onAllowClicked = onAllowClicked
            this.onLaterClicked = onLaterClicked
        } catch (e: Exception) {
            Log.w(TAG, "Error setting callbacks: ${e.message}", e)
        }
        return this
    }

    companion object {
        private const val TAG = "NotificationPermissionDialog"

        fun newInstance(): NotificationPermissionDialog {
            return NotificationPermissionDialog()
        }

        // The button handlers NotificationPermissionClickListener calls.
        @JvmStatic
        fun handleAllowClick(dialog: NotificationPermissionDialog, view: View) {
            try {
                // The callback is caught separately so the dialog still dismisses when it throws.
                dialog.onAllowClicked?.invoke()
            } catch (e: Exception) {
                Log.w(TAG, "Error executing onAllowClicked callback: ${e.message}", e)
            }
            dialog.dismissAllowingStateLossSafe()
        }

        @JvmStatic
        fun handleLaterClick(dialog: NotificationPermissionDialog, view: View) {
            try {
                dialog.onLaterClicked?.invoke()
            } catch (e: Exception) {
                Log.w(TAG, "Error executing onLaterClicked callback: ${e.message}", e)
            }
            dialog.dismissAllowingStateLossSafe()
        }
    }
}
