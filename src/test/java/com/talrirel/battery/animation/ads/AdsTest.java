/*
 * Runs the ad helpers as screens call them, on the activity held by the inherited screen
 * controller, and checks the callback results and the slot views they leave. Each case calls a
 * helper, moves the main looper on with idle, then closes any shown ad with closeShownAd before
 * the next step. Remote Config values reach RemoteConfigManager through a temporary JSON file: its
 * path goes in the remote.config.file property before init runs again.
 */
package com.talrirel.battery.animation.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.FrameLayout;
import com.google.android.libraries.ads.mobile.sdk.nativead.NativeAdView;
import com.talrirel.battery.animation.R;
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
import org.robolectric.shadows.ShadowDialog;

/**
 * The ads as the screens call them, over the ads stand-ins: gates, the pro offer, native media,
 * Pro users, Remote Config.
 */
@RunWith(RobolectricTestRunner.class)
public class AdsTest extends AdScreenTest {
    @Test
    public void case3SkipsTheVeryFirstRequestThenShowsAfterEachRunOfSkips() {
        Activity activity = screen.get();
        List<Boolean> shown = new ArrayList<>();
        // The expected order is one false for the first request, then for each of two rounds
        // getAdSkipCount falses and one true. With a skip count of 2 that is [false, false, false,
        // true, false, false, true], so seven requests.
        List<Boolean> expected = new ArrayList<>();
        expected.add(false);
        for (int round = 0; round < 2; round++) {
            for (int i = 0; i < AnimationUtils.INSTANCE.getAdSkipCount(); i++) expected.add(false);
            expected.add(true);
        }
        // There is one request per expected entry, and the shown ad is closed after each one so
        // the next request starts with nothing on screen.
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
        // The case-1 call below takes no pro argument, so its false result depends on this stored
        // flag. The native and banner helpers get the same flag passed in.
        preferences.setProUser(true);
        List<Boolean> shown = new ArrayList<>();
        AdManagerNew.INSTANCE.showAdCase1(activity, AnimationUtils.INSTANCE.getPaywallId(), "test", true,
                result -> { shown.add(result); return Unit.INSTANCE; });
        idle(6);
        // False here means no ad came up to close.
        assertFalse(closeShownAd());
        assertEquals(List.of(false), shown);

        FrameLayout nativeSlot = new FrameLayout(activity);
        NativeLanguageHelper.INSTANCE.showAd(activity, AnimationUtils.INSTANCE.getNativeHomeId(), true,
                preferences.isProUser(), nativeSlot, 2, false, null, null);
        FrameLayout bannerSlot = new FrameLayout(activity);
        BannerAdHelper.INSTANCE.loadBannerAd(activity, bannerSlot, AnimationUtils.INSTANCE.getBannerId(false),
                false, preferences.isProUser(), true);
        idle(3);
        // Both slots are hidden, and the native slot has no ad view added.
        assertEquals(View.GONE, nativeSlot.getVisibility());
        assertEquals(0, nativeSlot.getChildCount());
        assertEquals(View.GONE, bannerSlot.getVisibility());
    }

    // The pro offer after the third closed interstitial: closing it goes on with the screen and
    // leaves no loader up.
    @Test
    public void closingTheProOfferAfterTheThirdAdGoesOnWithoutTheLoader() {
        Activity activity = screen.get();
        List<Boolean> shown = new ArrayList<>();
        // Three requests, but the next assert expects only two results: the third close leaves its
        // callback waiting behind the pro offer dialog.
        for (int i = 0; i < 3; i++) {
            AdManagerNew.INSTANCE.showAdCase1(activity, AnimationUtils.INSTANCE.getPaywallId(), "test", true,
                    result -> { shown.add(result); return Unit.INSTANCE; });
            idle(6);
            closeShownAd();
        }
        assertEquals(List.of(true, true), shown);
        // The latest dialog is the pro offer. Clicking its close button releases the third result.
        ShadowDialog.getLatestDialog().findViewById(R.id.ivClose).performClick();
        idle(1);
        assertEquals(List.of(true, true, true), shown);
        // Checks every dialog shown during the test, so any loader dialog left open fails it.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) assertFalse(dialog.isShowing());
    }

    // A media layout's native ad keeps its media view, registered with the ad.
    @Test
    public void aMediaNativeAdShowsItsMediaView() {
        Activity activity = screen.get();
        FrameLayout slot = new FrameLayout(activity);
        // The slot is attached to the window because isShown is false for a view whose ancestors
        // are not attached.
        activity.addContentView(slot, new FrameLayout.LayoutParams(-1, -1));
        NativeLanguageHelper.INSTANCE.showAd(activity, AnimationUtils.INSTANCE.getNativeInsideId(), true,
                false, slot, 7, true, null, null);
        idle(3);
        assertTrue(slot.getChildAt(0) instanceof NativeAdView);
        assertTrue(slot.findViewById(R.id.ad_media).isShown());
    }

    @Test
    public void remoteConfigSetsItsFlagsAndBadJsonKeepsThem() throws Exception {
        // A good value sets the flag, a malformed value under the same key leaves 3 in place, and
        // a later good value (2) still applies.
        applyRemoteConfig("{\"remote_v94\": {\"paywall_from_launch\": 3}}");
        assertEquals(3, RemoteConfigManager.INSTANCE.getPaywallFromLaunch());

        applyRemoteConfig("{\"remote_v94\": \"{not json\"}");
        assertEquals(3, RemoteConfigManager.INSTANCE.getPaywallFromLaunch());

        applyRemoteConfig("{\"remote_v94\": {\"paywall_from_launch\": 2}}");
        assertEquals(2, RemoteConfigManager.INSTANCE.getPaywallFromLaunch());
    }

    /**
     * Each call writes a new temp file, points the property at it, runs init again and idles one
     * second so the new values can load.
     */
    private static void applyRemoteConfig(String json) throws Exception {
        File file = File.createTempFile("remote_config", ".json");
        Files.writeString(file.toPath(), json);
        System.setProperty("remote.config.file", file.getPath());
        RemoteConfigManager.INSTANCE.init(null, null);
        idle(1);
    }
}
