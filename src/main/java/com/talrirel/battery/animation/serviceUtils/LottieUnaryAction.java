/*
 * Packs six one-argument InteractiveLottieActivity callbacks into one Function1 class. The
 * selector chosen at construction decides both the handler and the type invoke() casts its
 * argument to. Callers must pass a Boolean for selectors 0, 4 and the default, a LottieItem for 1
 * and 2, and a String for 3.
 */
package com.talrirel.battery.animation.serviceUtils;

import kotlin.jvm.functions.Function1;

public final class LottieUnaryAction implements Function1 {
    public final InteractiveLottieActivity activity;
    public final int selector;

    public LottieUnaryAction(InteractiveLottieActivity interactiveLottieActivity, int selector) {
        this.selector = selector;
        this.activity = interactiveLottieActivity;
    }

    // Dispatches the argument to the activity handler chosen by the selector.
    @Override
    public final Object invoke(Object obj) {
        switch (selector) {
            case 0:
                // Unboxing throws a NullPointerException on a null argument and a
                // ClassCastException on any non-Boolean.
                return InteractiveLottieActivity.onPermissionResult(activity, ((Boolean) obj).booleanValue());
            case 1:
                return InteractiveLottieActivity.onItemClicked(activity, (LottieItem) obj);
            case 2:
                return InteractiveLottieActivity.onItemApplied(activity, (LottieItem) obj);
            case 3:
                return InteractiveLottieActivity.onCategorySelected(activity, (String) obj);
            case 4:
                return InteractiveLottieActivity.onAdLoaded(activity, ((Boolean) obj).booleanValue());
            // Every other selector unboxes a Boolean and hands it to handleResult (the back
            // callback's answer).
            default:
                return InteractiveLottieActivity.handleResult(activity, ((Boolean) obj).booleanValue());
        }
    }
}
