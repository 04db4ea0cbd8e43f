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
                boolean booleanValue = ((Boolean) obj).booleanValue();
                return InteractiveLottieActivity.onPermissionResult(activity, booleanValue);
            case 1:
                LottieItem lottieItem = (LottieItem) obj;
                return InteractiveLottieActivity.onItemClicked(activity, lottieItem);
            case 2:
                LottieItem item = (LottieItem) obj;
                return InteractiveLottieActivity.onItemApplied(activity, item);
            case 3:
                String str = (String) obj;
                return InteractiveLottieActivity.onCategorySelected(activity, str);
            case 4:
                boolean flag = ((Boolean) obj).booleanValue();
                return InteractiveLottieActivity.onAdLoaded(activity, flag);
            // Every other selector unboxes a Boolean and hands it to handleResult (the back
            // callback's answer).
            default:
                boolean result = ((Boolean) obj).booleanValue();
                return InteractiveLottieActivity.handleResult(activity, result);
        }
    }
}
