package com.talrirel.battery.animation.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ProcessLifecycleOwner;
import com.talrirel.battery.animation.activity.AllowAccessibilityActivity;
import com.talrirel.battery.animation.utils.AnimationUtils;
import com.talrirel.battery.animation.utils.AppPreferences;
import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import kotlin.Unit;
import org.junit.After;
import org.junit.Before;
import androidx.startup.InitializationProvider;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkCapabilities;

/** Coming back to the app: the welcome-back dialog, then the app-open ad (a process of its own: ProcessLifecycleOwner). */
@RunWith(RobolectricTestRunner.class)
public class WelcomeBackAdTest {
    private Application app;
    private ActivityController<AllowAccessibilityActivity> screen;

    @Before
    public void onlineWithConsent() {
        app = RuntimeEnvironment.getApplication();
        // Android creates the manifest's providers at process start; Robolectric leaves that to the test.
        Robolectric.setupContentProvider(InitializationProvider.class, "com.talrirel.battery.animation.androidx-startup");
        ConnectivityManager connectivity = app.getSystemService(ConnectivityManager.class);
        NetworkCapabilities online = ShadowNetworkCapabilities.newInstance();
        shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), online);
        screen = Robolectric.buildActivity(AllowAccessibilityActivity.class).setup();
        // As the splash does: consent first; MyApplication then starts the ads SDK.
        GoogleMobileAdsConsentManager.getInstance(app).gatherConsent(screen.get(), error -> { });
        idle(2);
    }

    // ProcessLifecycleOwner counts started activities for the whole process: leave none behind.
    @After
    public void closeScreen() {
        screen.pause().stop().destroy();
        idle(2);
    }

    private static void idle(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    // The user backs out of the full-screen ad placeholder when one is up.
    private static boolean closeShownAd() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog == null || !dialog.isShowing() || !shadowOf(dialog).isCancelable()) return false;
        dialog.cancel();
        idle(2);
        return true;
    }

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
