/*
 * Runs one of two ProFragment tasks when posted: kind 0 calls runInitTask, and any other kind
 * calls runPlayerTask with the same fragment.
 */
package com.talrirel.battery.animation.main;

public final class ProFragmentRunnable implements Runnable {
    public final int kind;
    public final ProFragment fragment;

    public ProFragmentRunnable(ProFragment proFragment, int kind) {
        this.kind = kind;
        this.fragment = proFragment;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                ProFragment.runInitTask(this.fragment);
                return;
            default:
                ProFragment.runPlayerTask(this.fragment);
                return;
        }
    }
}
