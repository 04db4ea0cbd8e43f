/*
 * Wraps one of five boolean handlers of the update receiver behind a single callback type; invoke
 * unboxes its argument and returns whatever the chosen handler returns.
 */
package com.talrirel.battery.animation;

// Passes a boolean to one of the update receiver's handlers, chosen by selector.
public final class NotchReceiverBooleanAction implements kotlin.jvm.functions.Function1 {
    public final int selector;

    public NotchReceiverBooleanAction(int selector) {
        this.selector = selector;
    }

    @Override
    public final Object invoke(Object obj) {
        // The argument must be a Boolean: null fails when unboxed and any other type fails the
        // cast. Selectors 4 and above, or negative ones, reach the fifth handler.
        switch (this.selector) {
            case 0:
                return NotchAccessibilityService.onStatusBarEnabledChanged(((Boolean) obj).booleanValue());
            case 1:
                return NotchAccessibilityService.onEditingChanged(((Boolean) obj).booleanValue());
            case 2:
                return NotchAccessibilityService.onIslandEnabledChanged(((Boolean) obj).booleanValue());
            case 3:
                return NotchAccessibilityService.onPetOverlayEnabledChanged(((Boolean) obj).booleanValue());
            default:
                return NotchAccessibilityService.onActionsEnabledChanged(((Boolean) obj).booleanValue());
        }
    }
}
