/*
 * Runs HomeFragment in a bare themed activity against a local catalogue server, started from the
 * stubs/catalogue directory before each test. Connectivity is set through Robolectric's
 * ConnectivityManager shadow. Online, the category tabs and the "All" grid load through network
 * calls, so waitFor polls for them and idles the main looper on each pass. Offline, the
 * no-internet view shows and its button starts the Wi-Fi settings action.
 */
package com.talrirel.battery.animation.main.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import catalogue.CatalogueServer;
import com.google.android.material.tabs.TabLayout;
import com.talrirel.battery.animation.R;
import com.talrirel.battery.animation.main.view_all.ViewPagerEmojiItemFragment;
import com.talrirel.battery.animation.utils.AnimationUtils;
import java.io.File;
import java.util.function.BooleanSupplier;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkCapabilities;

/** The home tab against the catalogue's stand-in server (two categories), online and offline. */
@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {

    private CatalogueServer server;

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the server take any free port. Its real address comes back from url().
        server = CatalogueServer.start(0, new File("stubs/catalogue"));
        // The app reads its catalogue address from this field, so it must be set before the
        // fragment is created.
        AnimationUtils.INSTANCE.setDataUrl(server.url());
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void showsAllAndTheTwoCategoriesAsTabsAndTheGridOfTheirItems() throws Exception {
        setOnline(true);
        AppCompatActivity activity = host();
        HomeFragment home = show(activity);

        TabLayout tabs = home.requireView().findViewById(R.id.tabCategories);
        // Three tabs: "All" and the two categories.
        waitFor(() -> tabs.getTabCount() == 3);
        assertEquals("All", ((TextView) tabs.getTabAt(0).getCustomView()).getText().toString());
        assertEquals("Cute", ((TextView) tabs.getTabAt(1).getCustomView()).getText().toString());
        assertEquals("Cool", ((TextView) tabs.getTabAt(2).getCustomView()).getText().toString());

        // The "All" page shows every category's battery and sticker pairs: 3 of Cute, 2 of Cool.
        waitFor(() -> allPageItems(home) == 5);
        assertEquals(View.GONE, home.requireView().findViewById(R.id.noInternetLayout).getVisibility());
    }

    // The tab's view is made again when it comes back from the back stack: it binds the tabs again.
    @Test
    public void aRecreatedViewShowsTheCategoryTabsAgain() throws Exception {
        setOnline(true);
        AppCompatActivity activity = host();
        HomeFragment home = show(activity);
        waitFor(() -> ((TabLayout) home.requireView().findViewById(R.id.tabCategories)).getTabCount() == 3);

        // Detach and attach destroy the fragment's view and make it again while keeping the same
        // fragment instance.
        activity.getSupportFragmentManager().beginTransaction().detach(home).commitNow();
        activity.getSupportFragmentManager().beginTransaction().attach(home).commitNow();
        // The tab layout is looked up again, because the one found before detaching belonged to
        // the destroyed view.
        TabLayout tabs = home.requireView().findViewById(R.id.tabCategories);
        waitFor(() -> tabs.getTabCount() == 3);
        waitFor(() -> allPageItems(home) == 5);
    }

    @Test
    public void offlineShowsTheNoInternetViewWhoseButtonOpensWifiSettings() {
        setOnline(false);
        AppCompatActivity activity = host();
        HomeFragment home = show(activity);

        assertEquals(View.VISIBLE, home.requireView().findViewById(R.id.noInternetLayout).getVisibility());
        assertEquals(View.GONE, home.requireView().findViewById(R.id.vpEmojiCategories).getVisibility());

        // Drains activities started during creation, so the next start read is the button's.
        while (shadowOf(activity).getNextStartedActivity() != null) { } // e.g. the permission request
        home.requireView().findViewById(R.id.btnTurnOnInternet).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_WIFI_SETTINGS, next.getAction());
        // The intent is implicit, a settings action with no component.
        assertNull(next.getComponent());
    }

    /**
     * Offline means the active network has capabilities without NET_CAPABILITY_INTERNET, not that
     * there is no network.
     */
    private static void setOnline(boolean online) {
        ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
        if (online) shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), caps);
    }

    private static AppCompatActivity host() {
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class);
        // The theme is set on the unstarted activity, so its onCreate in setup already uses it.
        controller.get().setTheme(R.style.Theme_BatteryAnimation_AppCompat);
        return controller.setup().get();
    }

    private static HomeFragment show(AppCompatActivity activity) {
        HomeFragment home = new HomeFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, home).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        return home;
    }

    /**
     * Returns the item count of the first attached page grid that has an adapter, or 0 when no
     * page is ready yet.
     */
    private static int allPageItems(HomeFragment home) {
        for (Fragment f : home.getChildFragmentManager().getFragments()) {
            if (f instanceof ViewPagerEmojiItemFragment && f.getView() != null) {
                RecyclerView grid = f.requireView().findViewById(R.id.recyclerView);
                if (grid.getAdapter() != null) return grid.getAdapter().getItemCount();
            }
        }
        return 0;
    }

    /**
     * Polls up to 500 times, 20 ms apart, so about ten seconds of real time. Each pass idles the
     * main looper so results posted from background threads get applied. The final assert fails
     * the test if the condition never held.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }
}
