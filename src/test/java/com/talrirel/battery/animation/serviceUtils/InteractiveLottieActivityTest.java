/*
 * Opens the live stickers screen with the same plain intent the app uses, then checks its category
 * tabs and sticker lists. Applying a sticker is checked separately: the sticker's asset path must
 * be saved, and the sticker must play in the connected accessibility service's status bar overlay.
 * The Lottie file loads asynchronously, so that test waits for the composition before asserting.
 */
package com.talrirel.battery.animation.serviceUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.tabs.TabLayout;
import com.talrirel.battery.animation.NotchAccessibilityService;
import com.talrirel.battery.animation.R;
import com.talrirel.battery.animation.utils.AppPreferences;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

/** The live stickers screen lists the shipped stickers by category; an applied one plays on the overlay. */
@RunWith(RobolectricTestRunner.class)
public class InteractiveLottieActivityTest {

    // Opened with the intent TemplatesFragment builds for the live stickers card.
    private static InteractiveLottieActivity open(Application app) {
        // setup runs the activity through create, start and resume; idling afterwards lets posted
        // list and tab work finish.
        InteractiveLottieActivity activity = Robolectric.buildActivity(
                InteractiveLottieActivity.class, new Intent(app, InteractiveLottieActivity.class)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void listsTheStickersByCategory() {
        InteractiveLottieActivity activity = open(RuntimeEnvironment.getApplication());
        TabLayout tabs = activity.findViewById(R.id.tabLayout);
        // Exactly two categories are expected, with Cute first, and the Cute tab shows two
        // stickers.
        assertEquals(2, tabs.getTabCount());
        assertEquals("Cute", tabs.getTabAt(0).getText().toString());
        RecyclerView list = activity.findViewById(R.id.recyclerAllLotties);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("heart", activity.getShownStickers().get(0).getName());

        // Selecting a tab swaps the shown stickers; idling applies the change before the list is
        // read.
        tabs.getTabAt(1).select();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("fire", activity.getShownStickers().get(0).getName());
        // The stickers come with the app, so the no-internet panel stays hidden.
        assertEquals(View.GONE, activity.findViewById(R.id.layoutNoInternet).getVisibility());
    }

    @Test
    public void appliedStickerIsSavedAndPlaysOnTheOverlay() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The service is marked enabled and connected before the activity opens, so Apply can
        // reach its overlay.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES,
                new ComponentName(app, NotchAccessibilityService.class).flattenToString());
        NotchAccessibilityService service = Robolectric.buildService(NotchAccessibilityService.class).create().get();
        ReflectionHelpers.callInstanceMethod(service, "onServiceConnected");

        InteractiveLottieActivity activity = open(app);
        RecyclerView list = activity.findViewById(R.id.recyclerAllLotties);
        // Position 0 on the first tab is the heart sticker, which Apply should save and show.
        list.getLayoutManager().findViewByPosition(0).performClick();
        activity.findViewById(R.id.btnApply).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // The saved value is the asset path under lottie/, including the category folder.
        assertEquals("lottie/cute/heart.json",
                AppPreferences.getInstance(app).getString(NotchAccessibilityService.KEY_LIVE_STICKER, ""));
        LottieAnimationView sticker = service.getStatusBarView().findViewById(R.id.statusLottieAnim);
        assertEquals(View.VISIBLE, sticker.getVisibility());
        // The Lottie file loads off the main thread.
        for (int i = 0; i < 250 && sticker.getComposition() == null; i++) {
            // Polls for up to 250 rounds of 20 ms, about 5 seconds, idling each time so load
            // callbacks can be delivered.
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull(sticker.getComposition());
    }
}
