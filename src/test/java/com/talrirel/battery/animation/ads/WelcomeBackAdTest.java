/*
 * Checks the return-to-app path driven by ProcessLifecycleOwner: a welcome-back dialog first, then
 * the app-open ad, tracked by AdStateController.isOpenAdShowing. Before each return the last
 * ad-dismiss time is set to 0. Then SplashActivity becomes the screen, and the path runs again on
 * its splash destination and again on the main shell.
 */
package com.talrirel.battery.animation.ads;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.navigation.Navigation;
import com.talrirel.battery.animation.R;
import com.talrirel.battery.animation.activity.SplashActivity;
import com.talrirel.battery.animation.utils.AppPreferences;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** Coming back to the app: the welcome-back dialog, then the app-open ad (a process of its own: ProcessLifecycleOwner). */
@RunWith(RobolectricTestRunner.class)
public class WelcomeBackAdTest extends AdScreenTest {
    @Test
    public void returningToTheAppShowsWelcomeBackThenTheAppOpenAdOnTheMainShellButNotOnTheSplash() {
        // Zero puts the last dismissed ad as far back as possible, so the time since the last ad
        // cannot block this return.
        AppPreferences.getInstance(app).setLastAdDismissTime(0);
        leaveAndReturn();
        Dialog welcome = ShadowDialog.getLatestDialog();
        assertTrue(welcome.isShowing());
        // The welcome dialog must have a content view, not only a window.
        assertTrue(welcome.findViewById(android.R.id.content) != null);
        idle(2);
        Dialog ad = ShadowDialog.getLatestDialog();
        assertTrue(ad != welcome && ad.isShowing());
        assertTrue(AdStateController.isOpenAdShowing);
        assertTrue(closeShownAd());
        assertFalse(AdStateController.isOpenAdShowing);

        // SplashActivity hosts the splash, where none shows, and the main shell, where it does.
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        // The first activity is torn down so that only the splash activity can take the process to
        // started and stopped.
        screen.pause().stop().destroy();
        screen = splash;
        AppPreferences.getInstance(app).setLastAdDismissTime(0);
        leaveAndReturn();
        idle(2);
        assertFalse(AdStateController.isOpenAdShowing);
        closeShownAd(); // the splash's own interstitial

        // Moves the same activity to the main shell destination. The next return must show the
        // open ad.
        Navigation.findNavController(splash.get(), R.id.nav_host_fragment).navigate(R.id.getMainFragment);
        idle(1);
        AppPreferences.getInstance(app).setLastAdDismissTime(0);
        leaveAndReturn();
        idle(2);
        assertTrue(AdStateController.isOpenAdShowing);
    }

    /**
     * Two idle seconds let ProcessLifecycleOwner send its delayed stop. The assert proves the
     * process counts as backgrounded before the activity restarts; without it, the return would
     * not be seen as a new foregrounding.
     */
    private void leaveAndReturn() {
        screen.pause().stop();
        idle(2);
        assertFalse(ProcessLifecycleOwner.get().getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED));
        screen.restart().resume();
    }
}
