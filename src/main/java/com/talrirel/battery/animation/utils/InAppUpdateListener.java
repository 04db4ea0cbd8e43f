/*
 * Adapts the d_2 and e callbacks to InAppUpdateAndReviewManager's static handlers for the stored
 * manager; failures always go to onRequestFailure, whatever the selector.
 */
package com.talrirel.battery.animation.utils;

import G0.d_2;
import G0.e;
import G0.i_2;

public final class InAppUpdateListener implements d_2, e {
    public final InAppUpdateAndReviewManager manager;
    public final int selector;

    public InAppUpdateListener(InAppUpdateAndReviewManager inAppUpdateAndReviewManager, int selector) {
        this.selector = selector;
        this.manager = inAppUpdateAndReviewManager;
    }

    @Override
    public final void onFailure(Exception exception) {
        InAppUpdateAndReviewManager.onRequestFailure(manager, exception);
    }

    @Override
    public final void onComplete(i_2 task) {
        switch (selector) {
            case 0:
                InAppUpdateAndReviewManager.onRequestComplete(manager, task);
                return;
            // Only selector 0 reaches onRequestComplete; every other value goes to onFlowComplete.
            default:
                InAppUpdateAndReviewManager.onFlowComplete(manager, task);
                return;
        }
    }
}
