/*
 * Drives the in-app update and review manager with the Play Core fakes injected through its
 * constructor. A counting review fake records how often the review flow is requested. The tests
 * check that an available immediate update shows the update flow without asking for a review. They
 * also check that, with no update available, the review is requested only on the first of two
 * checks and then marked as shown.
 */
package com.talrirel.battery.animation.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.google.android.gms.tasks.Task;
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.testing.FakeReviewManager;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class InAppUpdateAndReviewManagerTest {

    /**
     * Fields initialise in declaration order, so the activity exists before the fakes and the
     * manager are built from it.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final FakeAppUpdateManager updates = new FakeAppUpdateManager(activity);
    private int reviewRequests;
    /**
     * Anonymous subclass that counts each review request before passing it on to the fake.
     */
    private final FakeReviewManager reviews = new FakeReviewManager(activity) {
        @Override
        public Task<ReviewInfo> requestReviewFlow() {
            reviewRequests++;
            return super.requestReviewFlow();
        }
    };
    private final InAppUpdateAndReviewManager manager = new InAppUpdateAndReviewManager(activity, updates, reviews);

    @Test
    public void anAvailableUpdateStartsTheImmediateFlow() {
        // Reports version code 2 as available for an immediate update.
        updates.setUpdateAvailable(2, AppUpdateType.IMMEDIATE);

        manager.checkForUpdate(true);
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(updates.isImmediateFlowVisible());
        assertEquals(0, reviewRequests);
    }

    @Test
    public void withNoUpdateTheReviewIsAskedOnce() {
        // Clears the shown flag first, so the first check is eligible to ask for a review.
        AppPreferences.getInstance(activity).setReviewShown(false);
        updates.setUpdateNotAvailable();

        manager.checkForUpdate(false);
        shadowOf(Looper.getMainLooper()).idle();
        // The second check must find the flag set by the first and skip the request, which keeps
        // reviewRequests at 1.
        manager.checkForUpdate(false);
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(updates.isConfirmationDialogVisible());
        assertEquals(1, reviewRequests);
        assertTrue(AppPreferences.getInstance(activity).getReviewShown());
    }
}
