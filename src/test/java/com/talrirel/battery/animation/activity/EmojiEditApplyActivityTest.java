/*
 * Runs EmojiEditApplyActivity against a local CatalogueServer serving stubs/catalogue, with the
 * accessibility service connected so applied choices reach its status bar overlay. open builds the
 * screen with the extras the catalogue grid sends and polls until the progress bar hides. pick
 * clicks one row of a list. The tests then read the saved preference URLs and the overlay's icons.
 * Each test starts its own server in setUp and stops it in tearDown.
 */
package com.talrirel.battery.animation.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import catalogue.CatalogueServer;
import com.talrirel.battery.animation.NotchAccessibilityService;
import com.talrirel.battery.animation.R;
import com.talrirel.battery.animation.utils.AnimationUtils;
import com.talrirel.battery.animation.utils.AppPreferences;
import java.io.File;
import java.time.Duration;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.util.ReflectionHelpers;

/**
 * The edit screen opens on a catalogue item from the stand-in server; picked battery and sticker
 * are applied to the overlay; a locked item applies only after the rewarded ad's reward.
 */
@RunWith(RobolectricTestRunner.class)
public class EmojiEditApplyActivityTest {
    /**
     * Created for each test; its url() is the base both for the data URL and for every expected
     * file URL.
     */
    private CatalogueServer server;
    private Application app;
    private AppPreferences preferences;
    private NotchAccessibilityService service;

    @Before
    public void setUp() throws Exception {
        server = CatalogueServer.start(0, new File("stubs/catalogue"));
        // The activity loads its catalogue from this URL, and the expected preference values below
        // are built from the same server.url().
        AnimationUtils.INSTANCE.setDataUrl(server.url());
        // No interstitial in the way: the skip count is never reached.
        AnimationUtils.INSTANCE.setAdSkipCount(1000);
        app = RuntimeEnvironment.getApplication();
        ConnectivityManager cm = app.getSystemService(ConnectivityManager.class);
        NetworkCapabilities internet = ShadowNetworkCapabilities.newInstance();
        shadowOf(internet).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), internet);
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES,
                new ComponentName(app, NotchAccessibilityService.class).flattenToString());
        preferences = AppPreferences.getInstance(app);
        service = Robolectric.buildService(NotchAccessibilityService.class).create().get();
        ReflectionHelpers.callInstanceMethod(service, "onServiceConnected"); // protected, as the system calls it
    }

    @After
    public void tearDown() {
        // Stops the server after each test so the next setUp starts a new one.
        server.stop();
    }

    // Opens the screen as the catalogue grid does and waits for the category.
    private EmojiEditApplyActivity open(boolean locked) throws Exception {
        Intent intent = new Intent(app, EmojiEditApplyActivity.class)
                .putExtra("EXTRA_CATEGORY", "Cute")
                .putExtra("EXTRA_POSITION", 0)
                .putExtra("EXTRA_BATTERY", "cute_battery_1.png")
                .putExtra("EXTRA_STICKER", "cute_sticker_1.png")
                .putExtra("EXTRA_IS_LOCKED", locked)
                .putExtra("EXTRA_FROM_VIEW_ALL", false);
        EmojiEditApplyActivity activity = Robolectric.buildActivity(EmojiEditApplyActivity.class, intent).setup().get();
        // Polls at most 500 times, 20 ms apart, about 10 s in all. It sleeps in real time because
        // the catalogue is fetched off the main looper, and idles so the result reaches the views.
        // The loop stops once the progress bar is no longer VISIBLE.
        for (int i = 0; i < 500 && activity.findViewById(R.id.progressBar).getVisibility() == View.VISIBLE; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        shadowOf(Looper.getMainLooper()).idle();
        // The Cute category yields three battery items; the tests pick position 1 among them.
        assertEquals(3, activity.adapterEmojiBattery.getItemCount());
        return activity;
    }

    /**
     * findViewByPosition returns null for a row that is not laid out, so the position must be on
     * screen; the idle runs what the click posted.
     */
    private static void pick(EmojiEditApplyActivity activity, int listId, int position) {
        RecyclerView list = activity.findViewById(listId);
        list.getLayoutManager().findViewByPosition(position).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Reads from the service's current status bar view, so it is used only after apply has turned
     * the bar on.
     */
    private View overlayView(int id) {
        return service.getStatusBarView().findViewById(id);
    }

    @Test
    public void pickedBatteryAndStickerAreAppliedToTheOverlay() throws Exception {
        EmojiEditApplyActivity activity = open(false);
        // Position 1 of the battery list and position 2 of the sticker list map to
        // cute_battery_2.png and cute_sticker_3.png: in this catalogue the file number is the
        // position plus one.
        pick(activity, R.id.batteryListList, 1);
        pick(activity, R.id.cartoonList, 2);

        activity.findViewById(R.id.btnApply).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // Saved values are full URLs: server.url(), then files/, then the file name.
        assertEquals(server.url() + "files/cute_battery_2.png", preferences.getString("selectedBattery", ""));
        assertEquals(server.url() + "files/cute_sticker_3.png", preferences.getString("selectedSticker", ""));
        // Apply also turns on the status bar flag, so the overlay exists and shows both icons.
        assertTrue(preferences.isStatusBarEnabled());
        assertEquals(View.VISIBLE, overlayView(R.id.batteryIcon).getVisibility());
        assertEquals(View.VISIBLE, overlayView(R.id.stickerIcon).getVisibility());
    }

    @Test
    public void lockedItemAppliesOnlyAfterTheRewardedAdsReward() throws Exception {
        EmojiEditApplyActivity activity = open(true);
        // With the locked extra set to true, apply opens the unlock offer instead of saving
        // anything.
        activity.findViewById(R.id.btnApply).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // The unlock offer: watch the ad; the rewarded placeholder comes up.
        Dialog offer = ShadowDialog.getLatestDialog();
        offer.findViewById(R.id.btnWatchAd).performClick();
        // Two seconds of clock let any delayed steps between the button and the ad run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Dialog ad = ShadowDialog.getLatestDialog();
        // The latest dialog must be a new one, not the offer, and still showing; meanwhile the
        // item stays locked and nothing has been saved.
        assertTrue(ad != offer && ad.isShowing());
        assertTrue(activity.isLocked());
        assertEquals("", preferences.getString("selectedBattery", ""));

        // Closing the ad reports the reward: the item unlocks and applies.
        ad.dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        // Nothing was picked, so after the reward the extras' own files, cute_battery_1.png and
        // cute_sticker_1.png, are what get saved.
        assertFalse(activity.isLocked());
        assertEquals(server.url() + "files/cute_battery_1.png", preferences.getString("selectedBattery", ""));
        assertEquals(server.url() + "files/cute_sticker_1.png", preferences.getString("selectedSticker", ""));
        assertEquals(View.VISIBLE, overlayView(R.id.batteryIcon).getVisibility());
    }
}
