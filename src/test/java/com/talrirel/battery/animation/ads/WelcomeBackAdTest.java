package com.talrirel.battery.animation.ads;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ProcessLifecycleOwner;
import com.talrirel.battery.animation.utils.AppPreferences;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Coming back to the app: the welcome-back dialog, then the app-open ad (a process of its own: ProcessLifecycleOwner). */
@RunWith(RobolectricTestRunner.class)
public class WelcomeBackAdTest extends AdScreenTest {
    @Test
    public void returningToTheAppShowsWelcomeBackThenTheAppOpenAd() {
        AppPreferences.getInstance(app).setLastAdDismissTime(0);
        screen.pause().stop();
        idle(2);
        assertFalse(ProcessLifecycleOwner.get().getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED));

        screen.start().resume();
        Dialog welcome = ShadowDialog.getLatestDialog();
        assertTrue(welcome.isShowing());
        assertTrue(welcome.findViewById(android.R.id.content) != null);
        idle(2);
        Dialog ad = ShadowDialog.getLatestDialog();
        assertTrue(ad != welcome && ad.isShowing());
        assertTrue(AdStateController.isOpenAdShowing);
        assertTrue(closeShownAd());
        assertFalse(AdStateController.isOpenAdShowing);
    }
}
