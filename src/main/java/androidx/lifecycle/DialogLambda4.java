/*
 * Captures a message and an activity for a view click; onClick reads them back through accessor
 * helpers, message first and then activity, and forwards them with the view to a dispatch call.
 * The static helpers cast their untyped arguments and forward only when a gate value passes its
 * sign test.
 */
package androidx.lifecycle;

import android.app.Activity;
import android.view.View;

/**
 * Click listener holding a message and an activity, forwarded through guarded calls.
 */
public final class DialogLambda4 implements View.OnClickListener {
    public final String message;
    public final Activity activity;

    public DialogLambda4(String message, Activity activity) {
        this.message = message;
        this.activity = activity;
    }

    public static void showIfPositive(Object message, Object activity, Object view) {
        if (CallForwarder.forwardGate() > 0) {
            // The dialog call runs only when the forward gate is above zero and the confirm gate
            // is not negative.
            showDialogIfNonNegative((String) message, (Activity) activity, (View) view);
        }
    }

    public static void handleIfNonPositive(Object message, Object activity, Object view) {
        if (CallRelay.textClickGate() <= 0) {
            CallForwarder.handleTextClick((String) message, (Activity) activity, (View) view);
        }
    }

    public static void showDialogIfNonNegative(Object message, Object activity, Object view) {
        if (CallRelay.confirmGate() >= 0) {
            google._lambda$showDialog$3((String) message, (Activity) activity, (View) view);
        }
    }

    @Override
    public final void onClick(View view) {
        CallForwarder.dispatchTextClick(CallForwarder.messageOf(this),
                CallForwarder.activityOf(this),
                view);
    }
}
