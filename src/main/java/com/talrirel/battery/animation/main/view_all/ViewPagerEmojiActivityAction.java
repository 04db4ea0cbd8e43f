/*
 * Holds a position, two file items, a fragment and a flag captured at construction, and when
 * invoked with an Activity passes all of them plus that Activity to one of two
 * ViewPagerEmojiItemFragment handlers. Which handler runs is decided solely by which constructor
 * built the object.
 */
package com.talrirel.battery.animation.main.view_all;

import android.app.Activity;

import com.talrirel.battery.animation.server.FileItem;

public final class ViewPagerEmojiActivityAction implements kotlin.jvm.functions.Function1 {

    public final int mode;
    public final int position;
    public final FileItem battery;
    public final FileItem sticker;
    public final ViewPagerEmojiItemFragment fragment;
    public final boolean locked;

    /**
     * Parameter order alone sets mode 0 here; swapping a call to the fragment-first constructor
     * changes which handler runs.
     */
    public ViewPagerEmojiActivityAction(int position, FileItem battery, FileItem sticker, ViewPagerEmojiItemFragment fragment, boolean locked) {
        this.mode = 0;
        this.position = position;
        this.battery = battery;
        this.sticker = sticker;
        this.fragment = fragment;
        this.locked = locked;
    }

    /**
     * Same five values as the other constructor, but fragment comes first and mode becomes 1.
     */
    public ViewPagerEmojiActivityAction(ViewPagerEmojiItemFragment fragment, int position, FileItem battery, FileItem sticker, boolean locked) {
        this.mode = 1;
        this.fragment = fragment;
        this.position = position;
        this.battery = battery;
        this.sticker = sticker;
        this.locked = locked;
    }

    @Override
    public Object invoke(Object value) {
        // The argument must be an Activity or the cast throws ClassCastException.
        Activity activity = (Activity) value;
        // Both handlers receive identical arguments in the same order; only mode decides between
        // them.
        return mode != 0
                ? ViewPagerEmojiItemFragment.openLockedItem(position, battery, sticker, fragment, locked, activity)
                : ViewPagerEmojiItemFragment.onItemAdDismissed(position, battery, sticker, fragment, locked, activity);
    }
}
// 0: ViewPagerEmojiItemFragment.onItemAdDismissed

// 1: ViewPagerEmojiItemFragment.openLockedItem
