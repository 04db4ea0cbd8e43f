/*
 * Schedules one NativeListAdHelper action on a FrameLayout as a Runnable. Kind 0 collapses the
 * container, kind 1 shows a shimmer in it, and any other value clears it.
 */
package com.talrirel.battery.animation.ads;

import android.widget.FrameLayout;

public final class NativeAdRunnable implements Runnable {

    public final FrameLayout layout;
    public final int kind;

    public NativeAdRunnable(FrameLayout layout, int kind) {
        this.kind = kind;
        this.layout = layout;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0:
                NativeListAdHelper.collapseContainer(this.layout);
                break;

            case 1:
                NativeListAdHelper.showShimmerIn(this.layout);
                break;

            default:
                NativeListAdHelper.clearContainer(this.layout);
                break;
        }
    }
}
