/*
 * Runnable that calls one of two ProActivityNew methods on the held activity: kind 0 shows the
 * close button, and every other kind, negative or large, hides loading.
 */
package com.talrirel.battery.animation.activity;

public final class ProActivityNewRunnable implements Runnable {
    // Selects which handler run() calls.
    public final int kind;
    public final ProActivityNew activity;

    public ProActivityNewRunnable(ProActivityNew proActivityNew, int kind) {
        this.kind = kind;
        this.activity = proActivityNew;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                ProActivityNew.showCloseButton(this.activity);
                return;
            default:
                ProActivityNew.hideLoading(this.activity);
                return;
        }
    }
}
