package com.talrirel.battery.animation.ads;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import androidx.startup.InitializationProvider;
import com.talrirel.battery.animation.activity.AllowAccessibilityActivity;
import java.time.Duration;
import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkCapabilities;

/** A screen of the app, online, after the splash's consent step: where the ads tests start. */
abstract class AdScreenTest {
    Application app;
    ActivityController<? extends Activity> screen;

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

    static void idle(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    // The user backs out of the full-screen ad placeholder when one is up.
    static boolean closeShownAd() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog == null || !dialog.isShowing() || !shadowOf(dialog).isCancelable()) return false;
        dialog.cancel();
        idle(2);
        return true;
    }
}
