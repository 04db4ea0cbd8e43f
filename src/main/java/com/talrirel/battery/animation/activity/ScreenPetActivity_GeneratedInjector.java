package com.talrirel.battery.animation.activity;

/** Hilt's injector for ScreenPetActivity, implemented by the activity component. */
public interface ScreenPetActivity_GeneratedInjector {
    void injectScreenPetActivity(ScreenPetActivity screenPetActivity);
}
