/*
 * The bottom sheet that asks for the accessibility permission: "Go to settings" runs
 * onOpenSettingsClick (the callers open AllowAccessibilityActivity), "Don't allow" and closing the
 * sheet run onCloseSheetCallback, "Not now" runs onFinishCallback; every dismissal runs
 * dismissListener.
 */
package com.talrirel.battery.animation.dialoge

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.talrirel.battery.animation.R

class AccessibilityPermissionBottomSheet : BottomSheetDialogFragment() {

    private var onOpenSettingsClick: () -> Unit = {}
    private var onCloseSheetCallback: () -> Unit = {}
    private var dismissListener: () -> Unit = {}
    private var onFinishCallback: () -> Unit = {}

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.accessibility_permission_dialog, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ViewCompat.requireViewById<View>(view, R.id.btnAllowTxt).setOnClickListener(AccessibilityPermissionClickListener(this, 0))
        ViewCompat.requireViewById<View>(view, R.id.btnClose).setOnClickListener(AccessibilityPermissionClickListener(this, 1))
        ViewCompat.requireViewById<View>(view, R.id.btnCancel).setOnClickListener(AccessibilityPermissionClickListener(this, 2))
    }

    // Back or a tap outside closes the sheet like "Don't allow".
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        onCloseSheetCallback()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        dismissListener()
    }

    companion object {
        fun newInstance(
            onOpenSettingsClick: () -> Unit,
            onCloseSheetCallback: () -> Unit,
            dismissListener: () -> Unit,
            onFinishCallback: () -> Unit = {}
        ) = AccessibilityPermissionBottomSheet().apply {
            this.onOpenSettingsClick = onOpenSettingsClick
            this.onCloseSheetCallback = onCloseSheetCallback
            this.dismissListener = dismissListener
            this.onFinishCallback = onFinishCallback
        }

        // "Go to settings".
        @JvmStatic
        fun onPrimaryClick(sheet: AccessibilityPermissionBottomSheet, view: View) {
            sheet.dismiss()
            sheet.onOpenSettingsClick()
        }

        // "Don't allow".
        @JvmStatic
        fun onSecondaryClick(sheet: AccessibilityPermissionBottomSheet, view: View) {
            sheet.dismiss()
            sheet.onCloseSheetCallback()
        }

        // "Not now".
        @JvmStatic
        fun onTertiaryClick(sheet: AccessibilityPermissionBottomSheet, view: View) {
            sheet.dismiss()
            sheet.onFinishCallback()
        }
    }
}
