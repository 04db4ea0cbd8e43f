/*
 * Zero-argument factory that returns whatever one of ScreenPetActivity's three create methods
 * returns. Kind 0 gives the pet adapter, 1 the size adapter, and any other value the speed
 * adapter; nothing is cached here.
 */
package com.talrirel.battery.animation.activity;

public final class ScreenPetSupplier implements kotlin.jvm.functions.Function0 {
    // Selects which factory invoke() calls.
    public final int kind;
    public final ScreenPetActivity activity;

    public ScreenPetSupplier(ScreenPetActivity screenPetActivity, int kind) {
        this.kind = kind;
        this.activity = screenPetActivity;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return ScreenPetActivity.createPetAdapter(this.activity);
            case 1:
                return ScreenPetActivity.createSizeAdapter(this.activity);
            default:
                return ScreenPetActivity.createSpeedAdapter(this.activity);
        }
    }
}
