/*
 * Binds a GestureBottomSheetFragment and an ActionScrollItem to a one-argument invoke that takes a
 * Boolean and returns the result of one of three apply handlers chosen by kind.
 */
package com.talrirel.battery.animation.dialoge;

import com.talrirel.battery.animation.adapter.ActionScrollItem;

import kotlin.jvm.functions.Function1;

public final class GestureBottomSheetActionFunction implements Function1 {
    public final int kind;
    public final GestureBottomSheetFragment fragment;
    public final ActionScrollItem item;

    public GestureBottomSheetActionFunction(GestureBottomSheetFragment gestureBottomSheetFragment, ActionScrollItem actionScrollItem, int kind) {
        this.kind = kind;
        this.fragment = gestureBottomSheetFragment;
        this.item = actionScrollItem;
    }

    @Override
    public final Object invoke(Object value) {
        // Unboxing happens before the switch, so every kind needs a non-null Boolean; null throws
        // NullPointerException and any other type throws ClassCastException.
        boolean success = ((Boolean) value).booleanValue();
        switch (this.kind) {
            case 0:
                return GestureBottomSheetFragment.applyActionFromSaved(this.fragment, this.item, success);
            case 1:
                return GestureBottomSheetFragment.applyActionFromSelection(this.fragment, this.item, success);
            default:
                return GestureBottomSheetFragment.applyActionFromFallback(this.fragment, this.item, success);
        }
    }
}
