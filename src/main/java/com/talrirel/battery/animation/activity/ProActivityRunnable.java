/*
 * Wraps a ProActivity and a string as a Runnable, so that one of three static ProActivity handlers
 * can run wherever a Runnable is accepted. The kind field chooses the handler, and text is passed
 * to it unchanged.
 */
package com.talrirel.battery.animation.activity;

public final class ProActivityRunnable implements Runnable {
    // Selects which handler run() calls.
    public final int kind;
    public final String text;
    public final ProActivity activity;

    /**
     * Fixes kind at 2, which falls to the default branch, so an instance built with this
     * constructor always calls showMessage.
     */
    public ProActivityRunnable(ProActivity activity, String text) {
        this.kind = 2;
        this.text = text;
        this.activity = activity;
    }

    public ProActivityRunnable(ProActivity activity, String text, int kind) {
        this.kind = kind;
        this.activity = activity;
        this.text = text;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                ProActivity.showPrice(this.activity, this.text);
                return;
            case 1:
                ProActivity.showError(this.activity, this.text);
                return;
            default:
                ProActivity.showMessage(this.activity, this.text);
                return;
        }
    }
}
