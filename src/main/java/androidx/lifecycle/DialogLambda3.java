/*
 * Holds a boolean flag, an activity, a check box and a dialog for a view click; onClick reads all
 * four back through accessor helpers and forwards them, with the clicked view, to a dispatch call.
 * Each static helper checks a gate value's sign first and only then casts its untyped arguments,
 * so a wrong argument type fails with ClassCastException only once the gate has passed.
 */
package androidx.lifecycle;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.CheckBox;

/**
 * Click listener holding a flag, an activity, a check box and a dialog, forwarded through
 * guarded calls.
 */
public final class DialogLambda3 implements View.OnClickListener {
    public final boolean checked;
    public final Activity activity;
    public final CheckBox checkBox;
    public final Dialog dialog;

    public DialogLambda3(
            boolean checked,
            Activity activity,
            CheckBox checkBox,
            Dialog dialog) {
        this.checked = checked;
        this.activity = activity;
        this.checkBox = checkBox;
        this.dialog = dialog;
    }

    public static void handleIfPositive(
            boolean checked,
            Object activity,
            Object checkBox,
            Object dialog,
            Object view) {
        if (CallForwarder.handleGate() > 0) {
            CallForwarder.handleCheckBoxClick(checked,
                    (Activity) activity, (CheckBox) checkBox, (Dialog) dialog, (View) view);
        }
    }

    public static void showDialogIfNonNegative(
            boolean checked,
            Object activity,
            Object checkBox,
            Object dialog,
            Object view) {
        if (CallRelay.confirmGate() >= 0) {
            google._lambda$showDialog$2(checked,
                    (Activity) activity, (CheckBox) checkBox, (Dialog) dialog, (View) view);
        }
    }

    public static void showIfPositive(
            boolean checked,
            Object activity,
            Object checkBox,
            Object dialog,
            Object view) {
        if (CallRelay.relayGate() > 0) {
            // The dialog call runs only when the relay gate is above zero and the confirm gate is
            // zero or more.
            showDialogIfNonNegative(checked,
                    (Activity) activity, (CheckBox) checkBox, (Dialog) dialog, (View) view);
        }
    }

    @Override
    public final void onClick(View view) {
        // The arguments keep the same order as the helper signatures: flag, activity, check box,
        // dialog, then the clicked view.
        CallDispatcher.dispatchCheckBoxClick(
                FieldAccess.checkedOf(this),
                CallForwarder.checkBoxActivityOf(this),
                FieldAccess.checkBoxOf(this),
                FieldAccess.dialogOf(this),
                view);
    }
}
