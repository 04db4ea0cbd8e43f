/*
 * Adapts Boolean results from permission, ad and toggle callbacks to five ScreenPetActivity
 * handlers. It chooses the handler by kind and returns that handler's own result.
 */
package com.talrirel.battery.animation.activity;

public final class ScreenPetBooleanFunction implements kotlin.jvm.functions.Function1 {
    // Selects which handler invoke() calls.
    public final int kind;
    public final ScreenPetActivity activity;

    public ScreenPetBooleanFunction(ScreenPetActivity screenPetActivity, int kind) {
        this.kind = kind;
        this.activity = screenPetActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        // Each branch unboxes obj, so a null or non-Boolean argument throws before any handler
        // runs. Kinds 4 and above, and negative kinds, all go to
        // ScreenPetActivity$onCreate$callback$1.a.
        switch (this.kind) {
            case 0:
                return ScreenPetActivity.onOverlayPermissionResult(this.activity, ((Boolean) obj).booleanValue());
            case 1:
                return ScreenPetActivity.onAdDismissed(this.activity, ((Boolean) obj).booleanValue());
            case 2:
                return ScreenPetActivity.onRewardEarned(this.activity, ((Boolean) obj).booleanValue());
            case 3:
                return ScreenPetActivity.onPetToggled(this.activity, ((Boolean) obj).booleanValue());
            default:
                return ScreenPetActivity$onCreate$callback$1.a(this.activity, ((Boolean) obj).booleanValue());
        }
    }
}
