/*
 * Turns a three-argument Kotlin callback into a call on StatusBarIconSettingsActivity. The first
 * argument is always read as an Integer position, and the selector decides what the second
 * argument means. The chosen static method's result is returned as is.
 */
package com.talrirel.battery.animation.activity;

import com.talrirel.battery.animation.model.IconItem;
import kotlin.jvm.functions.Function3;

public final class StatusBarIconTripleAdapter implements Function3 {

        // Chooses which activity callback this instance forwards to.
        public final int selector;
        public final StatusBarIconSettingsActivity activity;

        public StatusBarIconTripleAdapter(StatusBarIconSettingsActivity activity, int selector) {
            this.selector = selector;
            this.activity = activity;
        }

        @Override
        public final Object invoke(Object p1, Object p2, Object p3) {
            // Position is unboxed before dispatch, so every selector needs a non-null Integer
            // first argument.
            int position = (Integer) p1;
            switch (selector) {
                case 0:
                    return StatusBarIconSettingsActivity.onIconToggled(activity, position, (IconItem) p2, (Boolean) p3);
                case 1:
                    return StatusBarIconSettingsActivity.onIconSelected(activity, position, (IconItem) p2, (Boolean) p3);
                // In this branch the second argument must be an Integer rather than an IconItem;
                // an IconItem here throws ClassCastException.
                default:
                    return StatusBarIconSettingsActivity.onColorChanged(activity, position, (Integer) p2, (Boolean) p3);
            }
        }
    }
