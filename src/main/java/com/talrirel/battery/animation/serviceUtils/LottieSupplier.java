/*
 * Packs six no-argument InteractiveLottieActivity callbacks into one Function0 class. The selector
 * fixed at construction picks which static handler invoke() calls with the stored activity.
 */
package com.talrirel.battery.animation.serviceUtils;

import kotlin.jvm.functions.Function0;

public final class LottieSupplier implements Function0 {
    public final InteractiveLottieActivity activity;
    public final int selector;

    public LottieSupplier(InteractiveLottieActivity interactiveLottieActivity, int selector) {
        this.selector = selector;
        this.activity = interactiveLottieActivity;
    }

    // Dispatches to the activity handler chosen by the selector.
    @Override
    public final Object invoke() {
        switch (selector) {
            case 0:
                return InteractiveLottieActivity.onBackClicked(activity);
            case 1:
                return InteractiveLottieActivity.onApplyClicked(activity);
            case 2:
                return InteractiveLottieActivity.onPreviewClicked(activity);
            case 3:
                return InteractiveLottieActivity.onRetryClicked(activity);
            case 4:
                return InteractiveLottieActivity.onAdClosed(activity);
            // Any selector outside 0 to 4, including negatives, falls through to
            // onDialogDismissed, so an out-of-range value never fails.
            default:
                return InteractiveLottieActivity.onDialogDismissed(activity);
        }
    }
}
