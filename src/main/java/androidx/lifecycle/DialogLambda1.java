/*
 * Captures an activity and a message so a view click can act on them later; onClick reads both
 * back through accessor helpers and passes them, with the clicked view, to a dispatch call. The
 * static helpers accept untyped arguments, cast them, and forward only when a gate value passes
 * its sign test.
 */
package androidx.lifecycle;

import android.app.Activity;
import android.view.View;

/**
 * Click listener holding an activity and a message, forwarded through guarded calls.
 */
public final class DialogLambda1 implements View.OnClickListener {
    public final Activity activity;
    public final String message;

    public DialogLambda1(Activity activity, String message) {
        this.activity = activity;
        this.message = message;
    }

    public static void handleIfNonNegative(Object activity, Object message, Object view) {
        if (CallDispatcher.messageClickGate() >= 0) {
            CallDispatcher.handleMessageClick((Activity) activity, (String) message, (View) view);
        }
    }

    public static void showIfPositive(Object activity, Object message, Object view) {
        if (CallRelay.relayGate() > 0) {
            // The dialog call is reached only when this gate and the next helper's gate are both
            // above zero.
            showDialogIfPositive((Activity) activity, (String) message, (View) view);
        }
    }

    public static void showDialogIfPositive(Object activity, Object message, Object view) {
        if (CallDispatcher.showDialogGate() > 0) {
            google._lambda$showDialog$0((Activity) activity, (String) message, (View) view);
        }
    }

    @Override
    public final void onClick(View view) {
        CallDispatcher.dispatchMessageClick(CallDispatcher.activityOf(this),
                CallDispatcher.messageOf(this),
                view);
    }
}
