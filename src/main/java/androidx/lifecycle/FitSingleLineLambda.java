/*
 * Bundles a text view and a float size so they can run later as a Runnable; run reads both back
 * through accessor helpers and passes them to a dispatch call. The static helpers take untyped
 * arguments, cast them, and forward only when a gate value passes the sign test each one checks.
 */
package androidx.lifecycle;

import android.widget.TextView;

/**
 * Runnable that applies a text size to a text view through guarded calls.
 */
public final class FitSingleLineLambda implements Runnable {
    public final TextView textView;
    public final float textSize;

    public FitSingleLineLambda(TextView textView, float textSize) {
        this.textView = textView;
        this.textSize = textSize;
    }

    public static void applyIfNonNegative(Object textView, float textSize) {
        if (CallDispatcher.fitSingleLineGate() >= 0) {
            CallRelay.applyFitSingleLine((TextView) textView, textSize);
        }
    }

    public static void applyIfPositive(Object textView, float textSize) {
        if (CallForwarder.fitStepGate() > 0) {
            // The final call runs only when this gate is above zero and the next helper's gate is
            // below zero.
            applyIfNegative((TextView) textView, textSize);
        }
    }

    public static void applyIfNegative(Object textView, float textSize) {
        if (BranchCondition.fitSingleLineCondition() < 0) {
            google._lambda$fitSingleLine$7((TextView) textView, textSize);
        }
    }

    @Override
    public final void run() {
        CallDispatcher.dispatchFitSingleLine(FieldAccess.textViewOf(this), CallRelay.textSizeOf(this));
    }
}
