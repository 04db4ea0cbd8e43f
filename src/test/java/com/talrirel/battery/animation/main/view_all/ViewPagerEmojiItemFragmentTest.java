/*
 * Checks one catalogue page end to end. The page loads from a local HTTP catalogue server whose
 * URL is placed in AnimationUtils. Its grid fills with battery and sticker pairs, and a tap on a
 * pair opens the edit screen. Network capability and the ad skip count are global state, so they
 * are set up before each test and the skip count is put back afterwards.
 */
package com.talrirel.battery.animation.main.view_all;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.view.View;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import catalogue.CatalogueServer;
import com.talrirel.battery.animation.R;
import com.talrirel.battery.animation.adapter.AllEmojiAdapter;
import com.talrirel.battery.animation.server.FileItem;
import com.talrirel.battery.animation.utils.AnimationUtils;
import java.io.File;
import kotlin.Pair;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkCapabilities;

/**
 * A catalogue page loads its category from the stand-in server, pairs batteries with stickers, and
 * a tap opens the edit screen on the pair.
 */
@RunWith(RobolectricTestRunner.class)
public class ViewPagerEmojiItemFragmentTest {

    private CatalogueServer server;
    /**
     * Read when the test instance is built, so stopServer can restore the shared singleton's value
     * after a test changes it.
     */
    private final int skipCount = AnimationUtils.INSTANCE.getAdSkipCount();

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system choose a free port; the stub directory is resolved against the
        // test's working directory.
        server = CatalogueServer.start(0, new File("stubs/catalogue"));
        // All catalogue requests the app makes in this test go to the server started just above.
        AnimationUtils.INSTANCE.setDataUrl(server.url());
        // Robolectric's default network has no capabilities; give it internet.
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

    @Test
    public void allPageListsEveryCategorysPairs() throws Exception {
        ActivityController<AppCompatActivity> host = Robolectric.buildActivity(AppCompatActivity.class);
        host.get().setTheme(R.style.Theme_BatteryAnimation_AppCompat);
        AppCompatActivity activity = host.setup().get();
        ViewPagerEmojiItemFragment page =
                ViewPagerEmojiItemFragment.Companion.newInstance(0, "All", "emoji_preview", false, false, 8, 12);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();

        RecyclerView grid = page.requireView().findViewById(R.id.recyclerView);
        AllEmojiAdapter adapter = (AllEmojiAdapter) grid.getAdapter();
        // Loading finishes off the main thread, so the test sleeps and idles until items arrive,
        // giving up after 500 rounds of 20 ms, about 10 seconds.
        for (int i = 0; i < 500 && adapter.getItemCount() == 0; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }

        // Cute has three pairs and Cool two; "All" gathers both in the catalogue's order.
        assertEquals(5, adapter.getItemCount());
        Pair<? extends FileItem, ? extends FileItem> first = adapter.getCurrentList().get(0);
        assertEquals("cute_battery_1.png", first.getFirst().getName());
        assertEquals("cute_sticker_1.png", first.getSecond().getName());
        // The URL is the server root plus files/ plus the name, because the server builds file
        // URLs from the request's Host header.
        assertEquals(server.url() + "files/cool_sticker_2.png", adapter.getCurrentList().get(4).getSecond().getUrl());
        // The spinner must be hidden once the list has loaded.
        assertFalse(page.requireView().findViewById(R.id.progressBar).getVisibility() == View.VISIBLE);

        // A tap goes through the interstitial gate; with its skip count not reached it shows no ad
        // and the edit screen opens.
        AnimationUtils.INSTANCE.setAdSkipCount(Integer.MAX_VALUE);
        // Lets anything reacting to the new skip count run before the tap.
        shadowOf(Looper.getMainLooper()).idle();
        grid.getLayoutManager().findViewByPosition(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent edit = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.talrirel.battery.animation.activity.EmojiEditApplyActivity", edit.getComponent().getClassName());
        // The intent carries file names, not URLs.
        assertEquals("cute_battery_1.png", edit.getStringExtra("EXTRA_BATTERY"));
        assertEquals("cute_sticker_1.png", edit.getStringExtra("EXTRA_STICKER"));
    }
}
