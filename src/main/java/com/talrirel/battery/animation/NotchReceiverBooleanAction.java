/*
 * Wraps one of five boolean handlers of the update receiver behind a single callback type; invoke
 * unboxes its argument and returns whatever the chosen handler returns.
 */
package com.talrirel.battery.animation;

// Passes a boolean to one of the update receiver's handlers, chosen by selector.
public final class NotchReceiverBooleanAction implements q3.c {
    public final int selector;

    public NotchReceiverBooleanAction(int i) {
        this.selector = i;
    }

    @Override
    public final Object invoke(Object obj) {
        // The argument must be a Boolean: null fails when unboxed and any other type fails the
        // cast. Selectors 4 and above, or negative ones, reach the fifth handler.
        switch (this.selector) {
            case 0:
                return NotchAccessibilityService$registerUpdateReceiver$1.onFirstFlagChanged(((Boolean) obj).booleanValue());
            case 1:
                return NotchAccessibilityService$registerUpdateReceiver$1.onSecondFlagChanged(((Boolean) obj).booleanValue());
            case 2:
                return NotchAccessibilityService$registerUpdateReceiver$1.onThirdFlagChanged(((Boolean) obj).booleanValue());
            case 3:
                return NotchAccessibilityService$registerUpdateReceiver$1.onFourthFlagChanged(((Boolean) obj).booleanValue());
            default:
                return NotchAccessibilityService$registerUpdateReceiver$1.onFifthFlagChanged(((Boolean) obj).booleanValue());
        }
    }
}
