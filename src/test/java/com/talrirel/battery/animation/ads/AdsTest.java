package com.talrirel.battery.animation.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;
import com.talrirel.battery.animation.utils.AnimationUtils;
import com.talrirel.battery.animation.utils.AppPreferences;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import kotlin.Unit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The ads as the screens call them, over the ads stand-ins: gates, Pro users, Remote Config. */
@RunWith(RobolectricTestRunner.class)
public class AdsTest extends AdScreenTest {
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
