/*
 * Routes each animation frame to one of three static ScreenPetActivity methods that receive the
 * target view and the running animator. Kind 0 selects scale, 1 translation, and any other value
 * alpha.
 */
package com.talrirel.battery.animation.activity;

import android.animation.ValueAnimator;
import android.view.View;

public final class ScreenPetAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    // Selects which handler onAnimationUpdate() calls.
    public final int kind;
    public final View view;

    public ScreenPetAnimatorListener(View view, int kind) {
        this.kind = kind;
        this.view = view;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        // Runs on every frame, but kind is final, so the same handler is chosen for the animator's
        // whole lifetime.
        switch (this.kind) {
            case 0:
                ScreenPetActivity.animateScale(this.view, valueAnimator);
                return;
            case 1:
                ScreenPetActivity.animateTranslation(this.view, valueAnimator);
                return;
            default:
                ScreenPetActivity.animateAlpha(this.view, valueAnimator);
                return;
        }
    }
}
