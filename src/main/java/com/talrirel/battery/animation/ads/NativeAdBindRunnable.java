/*
 * Delays one of two native-ad steps for a list item: handling a loaded ad for a pooled entry, or
 * rendering an ad into a card container. The constructor used fixes kind, and holder stores either
 * the pool entry or the FrameLayout, so run casts it back to whatever that constructor received.
 */
package com.talrirel.battery.animation.ads;

import android.app.Activity;
import android.widget.FrameLayout;

public final class NativeAdBindRunnable implements Runnable {

    public final Object holder;
    public final Activity activity;
    public final R0.f config;
    public final int position;
    public final String placement;
    /**
     * Set only by the constructors, as 1 for the FrameLayout form and 0 for the pool-entry form.
     * No other value is ever assigned, so the default branch always means renderAdInto.
     */
    public final int kind;

    /**
     * renderAdInto
     */
    public NativeAdBindRunnable(
            Activity activity,
            FrameLayout cardContainer,
            int listItemPosition,
            R0.f config,
            String placement
    ) {
        // Kind 1 makes run pass this container, with the activity, position, config and placement,
        // to renderAdInto.
        this.kind = 1;
        this.holder = cardContainer;
        this.activity = activity;
        this.config = config;
        this.position = listItemPosition;
        this.placement = placement;
    }

    /**
     * bindPooled
     */
    public NativeAdBindRunnable(
            NativeListAdHelper.PoolEntry poolEntry,
            Activity activity,
            R0.f config,
            int listItemPosition,
            String placement
    ) {
        // Kind 0 makes run pass this pool entry to handleNativeAdLoaded, with the same four shared
        // values in the order that method expects.
        this.kind = 0;
        this.holder = poolEntry;
        this.activity = activity;
        this.config = config;
        this.position = listItemPosition;
        this.placement = placement;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0:
                NativeListAdHelper$bindPooled$5.handleNativeAdLoaded(
                        (NativeListAdHelper.PoolEntry) holder,
                        activity,
                        config,
                        position,
                        placement
                );
                break;
            default:
                NativeListAdHelper.renderAdInto(
                        activity,
                        (FrameLayout) holder,
                        position,
                        config,
                        placement
                );
                break;
        }
    }
}
