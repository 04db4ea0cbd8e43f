/*
 * Runs one of two IslandFragment tasks when executed, the task chosen by the mode fixed at
 * construction.
 */
package com.talrirel.battery.animation.main.island;

public final class IslandRunnable implements Runnable {

    public final int mode;
    public final IslandFragment fragment;

    public IslandRunnable(IslandFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // Mode 0 runs the first task; any other value runs the second.
        if (mode != 0) IslandFragment.showSavedState(fragment);
        else IslandFragment.notifyService(fragment);
    }
}
// 0: IslandFragment.notifyService

// 1: IslandFragment.showSavedState
