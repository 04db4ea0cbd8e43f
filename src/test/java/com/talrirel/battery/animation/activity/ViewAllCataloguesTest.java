/*
 * Robolectric tests for the three "view all" catalogue screens. Before each test a local
 * CatalogueServer starts serving the files under stubs/catalogue on a free port, and its URL
 * becomes the app's data URL; the server stops after each test. online() marks the active network
 * as having internet. await polls a condition while letting background loads finish and
 * main-thread callbacks run. open builds and resumes a screen from an intent. The emoji tests
 * check the offline retry flow and how the enable switch depends on both the accessibility setting
 * and the status-bar flag.
 */
package com.talrirel.battery.animation.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.CompoundButton;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;
import catalogue.CatalogueServer;
import com.google.android.material.tabs.TabLayout;
import com.talrirel.battery.animation.NotchAccessibilityService;
import com.talrirel.battery.animation.R;
import com.talrirel.battery.animation.utils.AnimationUtils;
import com.talrirel.battery.animation.utils.AppPreferences;
import java.io.File;
import java.util.function.BooleanSupplier;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkCapabilities;

/**
 * The Templates cards' intents open the three catalogues, which list the stand-in server's
 * categories and items; offline they show the retry state and retry loads; the emoji switch
 * follows the accessibility service and the permission sheet's answer.
 */
@RunWith(RobolectricTestRunner.class)
public class ViewAllCataloguesTest {

    /**
     * A fresh server is started for each test method and stopped after it.
     */
    private CatalogueServer server;

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the operating system pick a free port. The file path is resolved against the
        // test's working directory.
        server = CatalogueServer.start(0, new File("stubs/catalogue"));
        AnimationUtils.INSTANCE.setDataUrl(server.url());
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * Without this call the screens see no internet capability and take their offline path.
     */
    private static void online() {
        ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        NetworkCapabilities internet = ShadowNetworkCapabilities.newInstance();
        shadowOf(internet).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), internet);
    }

    /**
     * Checks the condition up to 500 times. Between checks it sleeps 20 ms so background requests
     * can progress, then idles the main looper so their posted results are applied. This allows
     * about 10 s in all. On timeout it returns quietly, and the assertion that follows reports the
     * failure.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    @Test
    public void backgroundsAndAnimationsListTheCatalogue() throws Exception {
        online();
        Intent card = new Intent(RuntimeEnvironment.getApplication(), ViewAllBackgroundsActivity.class)
                .putExtra("isFromHomeScreen", true);
        ViewAllBackgroundsActivity backgrounds = open(ViewAllBackgroundsActivity.class, card);
        TabLayout tabs = backgrounds.findViewById(R.id.tabLayout);
        RecyclerView grid = backgrounds.findViewById(R.id.recyclerView);
        // The wait ends once the grid holds the five items counted below.
        await(() -> grid.getAdapter().getItemCount() == 5);
        assertEquals(3, tabs.getTabCount());
        assertEquals("Cute", tabs.getTabAt(1).getText().toString());
        // "All": the battery files of Cute (3) and Cool (2).
        assertEquals(5, grid.getAdapter().getItemCount());

        ViewAllAnimationActivity animations = open(ViewAllAnimationActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ViewAllAnimationActivity.class));
        TabLayout animTabs = animations.findViewById(R.id.tabLayout);
        RecyclerView animGrid = animations.findViewById(R.id.recyclerView);
        // Both the tabs and the grid load asynchronously, so the wait covers both before a tab is
        // selected.
        await(() -> animTabs.getTabCount() == 3 && animGrid.getAdapter().getItemCount() == 5);
        animTabs.getTabAt(2).select();
        // Selecting the third tab narrows the grid to that category's two items.
        await(() -> animGrid.getAdapter().getItemCount() == 2);
        assertEquals(2, animGrid.getAdapter().getItemCount());
    }

    @Test
    public void emojiOfflineShowsRetryAndRetryLoads() throws Exception {
        Intent card = new Intent(RuntimeEnvironment.getApplication(), ViewAllEmojiActivity.class)
                .putExtra("isInterstitialShowed", true);
        ViewAllEmojiActivity activity = open(ViewAllEmojiActivity.class, card);
        View retryState = activity.findViewById(R.id.layoutNoInternet);
        // online() has not been called in this test, so the screen opens offline and shows the
        // retry layout.
        assertEquals(View.VISIBLE, retryState.getVisibility());

        online();
        // The network is marked online first, so the retry button's reload can reach the server.
        activity.findViewById(R.id.btnTurnOnInternet).performClick();
        TabLayout tabs = activity.findViewById(R.id.tabLayout);
        await(() -> tabs.getTabCount() == 3);
        assertEquals(View.GONE, retryState.getVisibility());
        assertEquals("All", tabs.getTabAt(0).getText().toString());
        assertEquals("Cool", tabs.getTabAt(2).getText().toString());
    }

    @Test
    public void emojiSwitchFollowsTheAccessibilityService() {
        online();
        AppPreferences prefs = AppPreferences.Companion.getInstance(RuntimeEnvironment.getApplication());
        prefs.setStatusBarEnabled(true);
        Intent card = new Intent(RuntimeEnvironment.getApplication(), ViewAllEmojiActivity.class)
                .putExtra("isInterstitialShowed", true);
        // The service is not yet listed in the secure setting, so the screen opens with the
        // status-bar flag on but the service off.
        ViewAllEmojiActivity off = open(ViewAllEmojiActivity.class, card);
        // The flag alone does not turn the switch on while the service is off.
        CompoundButton offSwitch = off.findViewById(R.id.switchEnableBatteryEmojiViewAll);
        assertFalse(offSwitch.isChecked());
        // Turned on, it asks through the sheet; "Not now" turns it back off with the status bar.
        offSwitch.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The permission sheet is found by the tag under which the screen adds it; idling first
        // lets that fragment transaction commit.
        DialogFragment sheet = (DialogFragment) off.getSupportFragmentManager().findFragmentByTag("AccessibilityPermission");
        sheet.requireView().findViewById(R.id.btnCancel).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(offSwitch.isChecked());
        assertFalse(prefs.isStatusBarEnabled());

        // With the service now listed as enabled and the flag set again, a newly opened screen
        // shows the switch on.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES,
                new ComponentName(RuntimeEnvironment.getApplication(), NotchAccessibilityService.class).flattenToString());
        prefs.setStatusBarEnabled(true);
        ViewAllEmojiActivity on = open(ViewAllEmojiActivity.class, card);
        assertTrue(((CompoundButton) on.findViewById(R.id.switchEnableBatteryEmojiViewAll)).isChecked());
    }
}
