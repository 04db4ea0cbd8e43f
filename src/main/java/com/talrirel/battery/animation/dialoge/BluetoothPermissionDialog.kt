/*
 * Shows a two-button dialog and reports which button was tapped. The caller builds it with
 * newInstance, attaches both callbacks through setCallbacks, then shows it. Each button runs its
 * callback if one is set and then closes the dialog. onStart sizes the window to the screen width
 * minus side margins and makes its background transparent.
 */
package com.talrirel.battery.animation.dialoge

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import com.talrirel.battery.animation.databinding.EnableBluetoothDialogBinding

class BluetoothPermissionDialog : DialogFragment() {
    private var _binding: EnableBluetoothDialogBinding? = null
    /**
     * Non-null accessor that is only valid between onCreateView and onDestroyView; it throws
     * outside that window.
     */
    private val binding get() = _binding!!

    private var onAllowClicked: (() -> Unit)? = null
    private var onLaterClicked: (() -> Unit)? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        _binding = EnableBluetoothDialogBinding.inflate(inflater, container, false)

        binding.buttonEmojiHome.setOnClickListener(BluetoothPermissionClickListener(this, 0))
        binding.buttonCustomizeAgain.setOnClickListener(BluetoothPermissionClickListener(this, 1))
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the fragment keeps no reference to the destroyed view hierarchy.
        _binding = null
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.let { window ->
            val layoutParams = window.attributes
            // A 20dp margin on each side: at density 2.0 the margin is 40px, so a 1080px-wide
            // screen gives a 1000px dialog.
            val margin = (20 * resources.displayMetrics.density).toInt()
            layoutParams.width = resources.displayMetrics.widthPixels - (2 * margin)
            layoutParams.height = ConstraintLayout.LayoutParams.WRAP_CONTENT
            window.attributes = layoutParams
            window.setBackgroundDrawableResource(android.R.color.transparent) // Ensure transparent background
        }
    }

    /**
     * Returns the same instance so it can be chained, as in newInstance().setCallbacks(...).
     */
    fun setCallbacks(
        onAllowClicked: () -> Unit,
        onLaterClicked: () -> Unit
    ): BluetoothPermissionDialog {
        this.onAllowClicked = onAllowClicked
        this.onLaterClicked = onLaterClicked
        return this
    }

    companion object {
        fun newInstance(): BluetoothPermissionDialog {
            return BluetoothPermissionDialog()
        }

        // The button handlers BluetoothPermissionClickListener calls. The callback runs before the
        // dismissal. A missing callback just closes the dialog. dismissAllowingStateLoss still
        // commits if the host's state is already saved.
        @JvmStatic
        fun onAllowClick(dialog: BluetoothPermissionDialog, view: View) {
            dialog.onAllowClicked?.invoke()
            dialog.dismissAllowingStateLoss()
        }

        @JvmStatic
        fun onLaterClick(dialog: BluetoothPermissionDialog, view: View) {
            dialog.onLaterClicked?.invoke()
            dialog.dismissAllowingStateLoss()
        }
    }
}
