/*
 * Wraps a service and a selector so one class can stand in for four different lazy-value
 * factories; invoke passes the service to the static factory the selector names.
 */
package com.talrirel.battery.animation;

// Defers to one of the service's value factories, chosen by selector.
public final class NotchServiceGetter implements kotlin.jvm.functions.Function0 {
    public final int selector;
    public final NotchAccessibilityService service;

    public NotchServiceGetter(NotchAccessibilityService notchAccessibilityService, int selector) {
        this.selector = selector;
        this.service = notchAccessibilityService;
    }

    @Override
    public final Object invoke() {
        // Selectors other than 0, 1 or 2 fall to the fourth factory, so 3 and also -1 both call
        // createStatusBarParams.
        switch (this.selector) {
            case 0:
                return NotchAccessibilityService.createWindowManager(this.service);
            case 1:
                return NotchAccessibilityService.createPreferences(this.service);
            case 2:
                return NotchAccessibilityService.createInflater(this.service);
            default:
                return NotchAccessibilityService.createStatusBarParams(this.service);
        }
    }
}
