/*
 * Wraps a MainFragment task as a Runnable for posting: kind 0 runs setup, kind 1 refresh, and
 * every other value cleanup.
 */
package com.talrirel.battery.animation.main;

public final class MainFragmentRunnable implements Runnable {
    public final int kind;
    public final MainFragment fragment;

    public MainFragmentRunnable(MainFragment mainFragment, int kind) {
        this.kind = kind;
        this.fragment = mainFragment;
    }

    @Override
    public final void run() {
        // Each run call invokes the task again, so posting the same instance twice runs it twice.
        switch (this.kind) {
            case 0:
                MainFragment.runSetupTask(this.fragment);
                break;
            case 1:
                MainFragment.runRefreshTask(this.fragment);
                break;
            default:
                MainFragment.runCleanupTask(this.fragment);
                break;
        }
    }
}
