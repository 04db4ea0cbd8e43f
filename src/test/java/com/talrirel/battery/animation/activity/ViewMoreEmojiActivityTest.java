/*
 * Robolectric test for the more-emoji screen against a local CatalogueServer. It waits for the
 * tabs and the first page's grid to load, then taps the first item and checks the intent for the
 * edit screen. Setup starts the server, points the data URL at it and marks the network online.
 * Teardown stops the server and restores the ad skip count that the test overrides.
 */
package com.talrirel.battery.animation.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import catalogue.CatalogueServer;
import com.google.android.material.tabs.TabLayout;
import com.talrirel.battery.animation.R;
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
import org.robolectric.shadows.ShadowNetworkCapabilities;

/**
 * More emoji lists the stand-in catalogue's categories and the "All" page's items; a tap opens the
 * emoji edit screen. No screen of the app starts it yet, so it opens by a plain intent.
 */
@RunWith(RobolectricTestRunner.class)
public class ViewMoreEmojiActivityTest {

    private CatalogueServer server;
    /**
     * Captured when JUnit creates the test instance, before any test changes it, so stopServer can
     * restore the process-wide AnimationUtils value and keep the override from leaking into other
     * tests.
     */
    private final int skipCount = AnimationUtils.INSTANCE.getAdSkipCount();

    @Before
    public void startServer() throws Exception {
        server = CatalogueServer.start(0, new File("stubs/catalogue"));
        AnimationUtils.INSTANCE.setDataUrl(server.url());
        ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        NetworkCapabilities internet = ShadowNetworkCapabilities.newInstance();
        shadowOf(internet).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), internet);
    }

    @After
    public void stopServer() {
        server.stop();
        AnimationUtils.INSTANCE.setAdSkipCount(skipCount);
    }

    /**
     * Polls up to 500 times, 20 ms apart, idling the main looper each time (about 10 s); on
     * timeout it returns and the assertions report the failure.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * Returns the recyclerView of the first fragment that already has a view, or null while none
     * does.
     */
    private static RecyclerView grid(ViewMoreEmojiActivity activity) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f.getView() != null) return f.getView().findViewById(R.id.recyclerView);
        }
        return null;
    }

    @Test
    public void listsTheCatalogueAndATapOpensTheEditScreen() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ViewMoreEmojiActivity.class);
        ViewMoreEmojiActivity activity = Robolectric.buildActivity(ViewMoreEmojiActivity.class, intent).setup().get();
        TabLayout tabs = activity.findViewById(R.id.tabLayout);
        // grid(activity) is checked for null before its adapter is read, so the condition does not
        // throw while the pages are still being created.
        await(() -> tabs.getTabCount() == 3 && grid(activity) != null && grid(activity).getAdapter().getItemCount() == 5);
        assertEquals("All", tabs.getTabAt(0).getText().toString());
        assertEquals("Cute", tabs.getTabAt(1).getText().toString());
        RecyclerView grid = grid(activity);
        assertEquals(5, grid.getAdapter().getItemCount());

        // With the interstitial's skip count not reached no ad shows and the edit screen opens.
        AnimationUtils.INSTANCE.setAdSkipCount(Integer.MAX_VALUE);
        shadowOf(Looper.getMainLooper()).idle();
        // Taps the first item of the "All" page.
        grid.getLayoutManager().findViewByPosition(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent edit = shadowOf(activity).getNextStartedActivity();
        assertEquals(EmojiEditApplyActivity.class.getName(), edit.getComponent().getClassName());
        // The edit intent names the tapped item's battery file in its EXTRA_BATTERY extra.
        assertEquals("cute_battery_1.png", edit.getStringExtra("EXTRA_BATTERY"));
    }
}
