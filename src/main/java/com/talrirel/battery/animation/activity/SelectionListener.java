/*
 * Forwards a color selection and its boolean flag to the onColorPicked handler of one of two
 * screens. The target is held as Object and cast only inside the chosen branch, so action and
 * target must be created as a matching pair. A mismatch fails with ClassCastException only when
 * the callback fires, not when the listener is built.
 */
package com.talrirel.battery.animation.activity;

import com.skydoves.colorpickerview.ColorEnvelope;
import com.skydoves.colorpickerview.listeners.ColorEnvelopeListener;

public final class SelectionListener
implements ColorEnvelopeListener {
    // Picks the handler that this instance forwards to.
    public final int action;
    public final Object target;

    public SelectionListener(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onColorSelected(ColorEnvelope colorChange, boolean fromUser) {
        // 0 is EmojiEditApplyActivity and 1 StatusBarIconSettingsActivity; the customization tabs
        // hold their pickers inline.
        switch (this.action) {
            case 1: {
                StatusBarIconSettingsActivity.onColorPicked((StatusBarIconSettingsActivity)this.target, colorChange, fromUser);
                break;
            }
            case 0: {
                EmojiEditApplyActivity.onColorPicked((EmojiEditApplyActivity)this.target, colorChange, fromUser);
            }
        }
    }
}
