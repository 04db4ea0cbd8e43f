/*
 * Adapts the task completion and failure callbacks to InAppUpdateAndReviewManager's static handlers
 * for the stored manager; failures always go to onRequestFailure, whatever the selector.
 */
package com.talrirel.battery.animation.utils;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;

public final class InAppUpdateListener implements OnCompleteListener, OnFailureListener {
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
    public final void onComplete(Task task) {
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
