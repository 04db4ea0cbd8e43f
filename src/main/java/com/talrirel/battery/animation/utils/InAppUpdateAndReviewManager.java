/*
 * Play's in-app update and in-app review for one activity. checkForUpdate asks Play for the update
 * state: an available update starts its flow (immediate or flexible); with none, the review is
 * asked, once (AppPreferences.reviewShown). The statics are the handlers the dispatchers call:
 * ActivityInvoker's default branch (handleUpdateInfo) and InAppUpdateListener (the rest).
 */
package com.talrirel.battery.animation.utils;

import android.app.Activity;
import android.content.IntentSender;
import android.util.Log;

import com.google.android.gms.tasks.Task;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.appupdate.AppUpdateOptions;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.UpdateAvailability;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;

import kotlin.Unit;

public final class InAppUpdateAndReviewManager {
    private static final String TAG = "InAppUpdateAndReview";
    public static final int UPDATE_REQUEST_CODE = 1201;

    private final Activity activity;
    private final AppUpdateManager appUpdateManager;
    private final ReviewManager reviewManager;

    public InAppUpdateAndReviewManager(Activity activity) {
        this(activity, AppUpdateManagerFactory.create(activity), ReviewManagerFactory.create(activity));
    }

    public InAppUpdateAndReviewManager(Activity activity, AppUpdateManager appUpdateManager, ReviewManager reviewManager) {
        this.activity = activity;
        this.appUpdateManager = appUpdateManager;
        this.reviewManager = reviewManager;
    }

    /**
     * immediate picks the blocking update flow over the flexible one. The returned task ends when
     * Play has answered, so a caller (the splash) can go on from there.
     */
    public Task<AppUpdateInfo> checkForUpdate(boolean immediate) {
        Task<AppUpdateInfo> task = appUpdateManager.getAppUpdateInfo();
        // The same call as ActivityInvoker's default branch.
        task.addOnSuccessListener(info -> handleUpdateInfo(immediate, this, info));
        task.addOnFailureListener(new InAppUpdateListener(this, 0));
        return task;
    }

    /** Asks Play for the review card unless it was already shown. */
    public void requestReview() {
        if (AppPreferences.getInstance(activity).getReviewShown()) return;
        reviewManager.requestReviewFlow().addOnCompleteListener(new InAppUpdateListener(this, 0));
    }

    public static Unit handleUpdateInfo(boolean immediate, InAppUpdateAndReviewManager manager, AppUpdateInfo info) {
        int type = immediate ? AppUpdateType.IMMEDIATE : AppUpdateType.FLEXIBLE;
        if (info.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE && info.isUpdateTypeAllowed(type)) {
            try {
                manager.appUpdateManager.startUpdateFlowForResult(
                        info, manager.activity, AppUpdateOptions.defaultOptions(type), UPDATE_REQUEST_CODE);
            } catch (IntentSender.SendIntentException e) {
                onRequestFailure(manager, e);
            }
        } else {
            manager.requestReview();
        }
        return Unit.INSTANCE;
    }

    public static void onRequestFailure(InAppUpdateAndReviewManager manager, Exception exception) {
        Log.w(TAG, "Play request failed", exception);
    }

    // The review request answered: a ReviewInfo launches the review card.
    public static void onRequestComplete(InAppUpdateAndReviewManager manager, Task task) {
        if (!task.isSuccessful()) {
            onRequestFailure(manager, task.getException());
            return;
        }
        manager.reviewManager.launchReviewFlow(manager.activity, (ReviewInfo) task.getResult())
                .addOnCompleteListener(new InAppUpdateListener(manager, 1));
    }

    // The review card is done (Play does not say whether the user rated): it is not asked again.
    public static void onFlowComplete(InAppUpdateAndReviewManager manager, Task task) {
        AppPreferences.getInstance(manager.activity).setReviewShown(true);
    }
}
