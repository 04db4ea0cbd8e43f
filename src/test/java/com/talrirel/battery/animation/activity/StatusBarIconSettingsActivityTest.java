/*
 * Robolectric test that connects NotchAccessibilityService, checks that the overlay's wifi icon
 * starts hidden, switches that icon on in the icon settings screen and applies it. It then checks
 * the saved preference and the overlay's icons. The ad skip count is set high first so no
 * interstitial can block the apply step.
 */
package com.talrirel.battery.animation.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import com.talrirel.battery.animation.NotchAccessibilityService;
import com.talrirel.battery.animation.R;
import com.talrirel.battery.animation.utils.AnimationUtils;
import com.talrirel.battery.animation.utils.AppPreferences;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

/** An icon switched on in the icon settings and applied is saved and shown by the overlay. */
@RunWith(RobolectricTestRunner.class)
public class StatusBarIconSettingsActivityTest {

    @Test
    public void appliedIconIsSavedAndShownByTheOverlay() {
        Application app = RuntimeEnvironment.getApplication();
        // No interstitial in the way: the skip count is never reached.
        AnimationUtils.INSTANCE.setAdSkipCount(1000);
        AppPreferences preferences = AppPreferences.getInstance(app);
        // The status bar is enabled before the service connects, so the overlay view exists to
        // inspect.
        preferences.setStatusBarEnabled(true);
        NotchAccessibilityService service = Robolectric.buildService(NotchAccessibilityService.class).create().get();
        // Called through reflection because onServiceConnected is protected in
        // AccessibilityService.
        ReflectionHelpers.callInstanceMethod(service, "onServiceConnected");
        View wifi = service.getStatusBarView().findViewById(R.id.wifiIcon);
        assertEquals(View.GONE, wifi.getVisibility());

        StatusBarIconSettingsActivity activity = Robolectric.buildActivity(StatusBarIconSettingsActivity.class).setup().get();
        RecyclerView icons = activity.findViewById(R.id.recyclerView);
        // The rows follow the overlay's icons: signal, data, wifi, ...
        icons.getLayoutManager().findViewByPosition(2).performClick();
        activity.findViewById(R.id.btnApply).performClick();
        // Running the main looper's pending tasks lets the applied choice reach the overlay before
        // the checks.
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(preferences.getBoolean(NotchAccessibilityService.iconKey("wifi"), false));
        assertEquals(View.VISIBLE, service.getStatusBarView().findViewById(R.id.wifiIcon).getVisibility());
        // Signal was not chosen, so it must stay hidden: only the clicked row changes.
        assertEquals(View.GONE, service.getStatusBarView().findViewById(R.id.signalIcon).getVisibility());
    }
}
