/*
 * Reacts to view layout changes for two unrelated targets held as a plain Object, with mode
 * deciding how target is cast. Mode 0 forwards every change to a VipWeeklyWidgetController; any
 * other mode treats target as a CarouselLayoutManager and schedules deferred work on the view when
 * its size changes.
 */
package com.talrirel.battery.animation.main.home;

import android.view.View;

import com.google.android.material.carousel.CarouselLayoutManager;
import com.talrirel.battery.animation.DeferredActionRunnable;

public final class CarouselLayoutChangeListener implements View.OnLayoutChangeListener {

    public final int mode;
    /**
     * Typed as Object because its class depends on mode, and a wrong pairing fails only at the
     * cast inside onLayoutChange.
     */
    public final Object target;

    public CarouselLayoutChangeListener(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        if (mode != 0) {
            CarouselLayoutManager layoutManager = (CarouselLayoutManager) target;
            // Only re-post when the view's size actually changed.
            if (right - left == oldRight - oldLeft && bottom - top == oldBottom - oldTop) return;
            // Posting queues the runnable on the view's thread to run after the current layout
            // callback returns, instead of running it inside the layout pass. A pure move, for
            // example left 10 right 110 after left 0 right 100, keeps width 100 and posts nothing.
            view.post(new DeferredActionRunnable(layoutManager, 12));
        } else {
            // This branch applies no size check: all nine bounds go through, so the controller
            // sees moves as well as resizes.
            VipWeeklyWidgetController.onWidgetLayoutChange((VipWeeklyWidgetController) target, view, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom);
        }
    }
}
// 0: VipWeeklyWidgetController.onWidgetLayoutChange
