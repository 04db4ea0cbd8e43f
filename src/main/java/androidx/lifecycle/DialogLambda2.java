/*
 * Keeps a dialog, an activity and an int index for a view click; onClick fetches all three through
 * accessor helpers and forwards them, with the view, to a dispatch call. The static helpers take
 * the reference arguments as Object, cast them after their gate passes a sign test, and pass the
 * index through unchanged.
 */
package androidx.lifecycle;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

/**
 * Click listener holding a dialog, an activity and an index, forwarded through guarded calls.
 */
public final class DialogLambda2 implements View.OnClickListener {
    public final Dialog dialog;
    public final Activity activity;
    public final int index;

    public DialogLambda2(Dialog dialog, Activity activity, int index) {
        this.dialog = dialog;
        this.activity = activity;
        this.index = index;
    }

    public static void showIfPositive(
            Object dialog, Object activity, int index, Object view) {
        if (CallForwarder.forwardGate() > 0) {
            // The dialog call needs two gates to pass: this one above zero and the next one at or
            // below zero.
            showIfNonPositive((Dialog) dialog, (Activity) activity, index, (View) view);
        }
    }

    public static void showIfNonPositive(
            Object dialog, Object activity, int index, Object view) {
        if (CallForwarder.indexClickGate() <= 0) {
            google._lambda$showDialog$1((Dialog) dialog, (Activity) activity, index, (View) view);
        }
    }

    public static void handleIfPositive(
            Object dialog, Object activity, int index, Object view) {
        if (CallForwarder.handleGate() > 0) {
            CallDispatcher.handleIndexClick((Dialog) dialog, (Activity) activity, index, (View) view);
        }
    }

    @Override
    public final void onClick(View view) {
        FieldAccess.dispatchIndexClick(CallDispatcher.dialogOf(this),
                CallRelay.activityOf(this),
                FieldAccess.indexOf(this),
                view);
    }
}
