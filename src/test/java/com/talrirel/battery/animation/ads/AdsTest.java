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

/** The ads as the screens call them, over the ads stand-ins: gates, Pro users, Remote Config. */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {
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
    public void case3SkipsTheVeryFirstRequestThenShowsAfterEachRunOfSkips() {
        Activity activity = screen.get();
        List<Boolean> shown = new ArrayList<>();
        List<Boolean> expected = new ArrayList<>();
        expected.add(false);
        for (int round = 0; round < 2; round++) {
            for (int i = 0; i < AnimationUtils.INSTANCE.getAdSkipCount(); i++) expected.add(false);
            expected.add(true);
        }
        for (int i = 0; i < expected.size(); i++) {
            AdManagerNew.INSTANCE.showAdCase3(activity, AnimationUtils.INSTANCE.getPaywallId(), "test", true,
                    result -> { shown.add(result); return Unit.INSTANCE; });
            idle(6);
            closeShownAd();
        }
        assertEquals(expected, shown);
    }

    @Test
    public void proUserGetsNoInterstitialNativeOrBanner() {
        Activity activity = screen.get();
        AppPreferences preferences = AppPreferences.getInstance(activity);
        preferences.setProUser(true);
        List<Boolean> shown = new ArrayList<>();
        AdManagerNew.INSTANCE.showAdCase1(activity, AnimationUtils.INSTANCE.getPaywallId(), "test", true,
                result -> { shown.add(result); return Unit.INSTANCE; });
        idle(6);
        assertFalse(closeShownAd());
        assertEquals(List.of(false), shown);

        FrameLayout nativeSlot = new FrameLayout(activity);
        NativeLanguageHelper.INSTANCE.showAd(activity, AnimationUtils.INSTANCE.getNativeHomeId(), true,
                preferences.isProUser(), nativeSlot, 2, false, null, null);
        FrameLayout bannerSlot = new FrameLayout(activity);
        BannerAdHelper.INSTANCE.loadBannerAd(activity, bannerSlot, AnimationUtils.INSTANCE.getBannerId(false),
                false, preferences.isProUser(), true);
        idle(3);
        assertEquals(View.GONE, nativeSlot.getVisibility());
        assertEquals(0, nativeSlot.getChildCount());
        assertEquals(View.GONE, bannerSlot.getVisibility());
    }

    @Test
    public void remoteConfigSetsItsFlagsAndBadJsonKeepsThem() throws Exception {
        applyRemoteConfig("{\"remote_v94\": {\"paywall_from_launch\": 3}}");
        assertEquals(3, RemoteConfigManager.INSTANCE.getPaywallFromLaunch());

        applyRemoteConfig("{\"remote_v94\": \"{not json\"}");
        assertEquals(3, RemoteConfigManager.INSTANCE.getPaywallFromLaunch());

        applyRemoteConfig("{\"remote_v94\": {\"paywall_from_launch\": 2}}");
        assertEquals(2, RemoteConfigManager.INSTANCE.getPaywallFromLaunch());
    }

    private static void applyRemoteConfig(String json) throws Exception {
        File file = File.createTempFile("remote_config", ".json");
        Files.writeString(file.toPath(), json);
        System.setProperty("remote.config.file", file.getPath());
        RemoteConfigManager.INSTANCE.init(null, null);
        idle(1);
    }
}
