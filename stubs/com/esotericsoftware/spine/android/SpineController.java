/*
 * Stand-in for spine-android's SpineController (spine-android is not served by the registry):
 * the SpineView's handle on its skeleton. It is initialized once a skeleton is loaded; then its
 * AnimationState plays the skeleton's animations, and pause/resume hold and restart their time.
 */
package com.esotericsoftware.spine.android;

import androidx.annotation.NonNull;

import java.util.Map;

public final class SpineController {
    private final AnimationState animationState = new AnimationState();
    private boolean initialized;

    SpineController() {
    }

    void initialize(Map<String, Float> animations) {
        animationState.setAnimations(animations);
        initialized = true;
    }

    public boolean isInitialized() {
        return initialized;
    }

    @NonNull
    public AnimationState getAnimationState() {
        return animationState;
    }

    public void pause() {
        animationState.pause();
    }

    public void resume() {
        animationState.resume();
    }
}
