/*
 * Connects NotchAccessibilityService by hand before each test, then drives it the way the app
 * does. flipSwitch writes the status bar flag, sends the two internal broadcasts and idles so the
 * service reacts. The tests check that the overlay is added to and removed from the service's
 * WindowManager, and that it hides while ServiceUtils reports editing. They also check it shows
 * the level of an ACTION_BATTERY_CHANGED broadcast. With the setting cleared, PermissionUtils
 * answers OpenBottomSheet, and the sheet's button leads through AllowAccessibilityActivity to the
 * system accessibility settings.
 */
package com.talrirel.battery.animation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import com.talrirel.battery.animation.activity.AllowAccessibilityActivity;
import com.talrirel.battery.animation.dialoge.AccessibilityPermissionBottomSheet;
import com.talrirel.battery.animation.utils.AppPreferences;
import com.talrirel.battery.animation.utils.BroadcastUtilsKt;
import com.talrirel.battery.animation.utils.PermissionUtils;
import com.talrirel.battery.animation.utils.ServiceUtils;
import java.util.ArrayList;
import java.util.List;
import kotlin.Unit;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

/**
 * The status bar overlay follows the switch's flag and broadcast as HomeFragment sends them, shows
 * the battery level, and a disabled service leads through the sheet to the accessibility settings.
 */
@RunWith(RobolectricTestRunner.class)
public class StatusBarServiceTest {
    private Application app;
    private AppPreferences preferences;
    private NotchAccessibilityService service;

    /**
     * Runs before each test: the secure setting names the service so PermissionUtils finds it
     * enabled, and onServiceConnected is called directly because nothing binds the service here.
     */
    @Before
    public void connectService() {
        app = RuntimeEnvironment.getApplication();
        preferences = AppPreferences.getInstance(app);
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES,
                new ComponentName(app, NotchAccessibilityService.class).flattenToString());
        service = Robolectric.buildService(NotchAccessibilityService.class).create().get();
        service.onServiceConnected();
    }

    // What HomeFragment does when its switch flips while the service is enabled.
    private void flipSwitch(boolean on) {
        preferences.setStatusBarEnabled(on);
        // The flag is written before either broadcast is sent, so the service sees the new value
        // when they arrive; the idle at the end runs the queued delivery.
        BroadcastUtilsKt.sendInternalBroadcast(app, "com.talrirel.UPDATE_STATUSBAR");
        BroadcastUtilsKt.sendInternalBroadcast(app, "com.talrirel.BROADCAST_ACTION_DYNAMIC");
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Every view the service has added through its WindowManager and not yet removed, as
     * Robolectric's shadow records them.
     */
    private List<View> overlays() {
        ShadowWindowManagerImpl windowManager = Shadow.extract(service.getSystemService(Context.WINDOW_SERVICE));
        return windowManager.getViews();
    }

    @Test
    public void switchOnAddsTheStatusBarOverlayEditingHidesItAndSwitchOffRemovesIt() {
        // Confirms the precondition from connectService: the setting makes PermissionUtils report
        // the service enabled.
        assertTrue(PermissionUtils.INSTANCE.isAccessibilityServiceEnabled(app));
        flipSwitch(true);
        View bar = service.getStatusBarView();
        assertNotNull(bar);
        assertTrue(overlays().contains(bar));
        // The bar must be an accessibility overlay window, the type an accessibility service can
        // add without the draw-over-apps permission.
        WindowManager.LayoutParams params = (WindowManager.LayoutParams) bar.getLayoutParams();
        assertEquals(WindowManager.LayoutParams.TYPE_ACCESSIBILITY_OVERLAY, params.type);

        // Editing on hides the bar as GONE without removing it, and editing off makes it VISIBLE
        // again. The view object stays the same, so the later removal check can use it. The third
        // argument is false in both calls.
        ServiceUtils.INSTANCE.setEditing(app, true, false);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, bar.getVisibility());
        ServiceUtils.INSTANCE.setEditing(app, false, false);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, bar.getVisibility());

        // Switching off removes that same view from the window manager and clears the service's
        // reference to it.
        flipSwitch(false);
        assertFalse(overlays().contains(bar));
        assertNull(service.getStatusBarView());
    }

    @Test
    public void batteryBroadcastOf42PercentShows42() {
        flipSwitch(true);
        // EXTRA_LEVEL 42 over EXTRA_SCALE 100 is 42 percent, so the label must read 42%.
        app.sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, 42).putExtra(BatteryManager.EXTRA_SCALE, 100));
        shadowOf(Looper.getMainLooper()).idle();

        // The view is fetched from the service after the broadcast, so it is the bar that
        // flipSwitch(true) added.
        TextView percent = service.getStatusBarView().findViewById(R.id.batteryPercent);
        assertEquals("42%", percent.getText().toString());
    }

    @Test
    public void disabledServiceOpensTheSheetWhoseSettingsButtonLeadsToTheAccessibilitySettings() {
        // An empty setting lists no enabled services, so PermissionUtils treats the service as
        // disabled.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES, "");
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class);
        // The theme is set before setup() creates the views; a theme applied afterwards would not
        // reach views already inflated.
        controller.get().setTheme(R.style.Theme_BatteryAnimation_AppCompat);
        AppCompatActivity host = controller.setup().get();
        List<String> answers = new ArrayList<>();
        // The callback collects each answer PermissionUtils reports; the Kotlin function type
        // requires returning Unit.INSTANCE.
        PermissionUtils.INSTANCE.checkAccessibilityPermission(host, false, answer -> {
            answers.add(answer);
            return Unit.INSTANCE;
        });
        assertEquals(List.of("OpenBottomSheet"), answers);

        // The callbacks HomeFragment passes: settings opens AllowAccessibilityActivity.
        AccessibilityPermissionBottomSheet sheet = AccessibilityPermissionBottomSheet.Companion.newInstance(
                () -> {
                    host.startActivity(new Intent(host, AllowAccessibilityActivity.class));
                    return Unit.INSTANCE;
                },
                () -> Unit.INSTANCE, () -> Unit.INSTANCE, () -> Unit.INSTANCE);
        sheet.show(host.getSupportFragmentManager(), "AccessibilityPermission");
        shadowOf(Looper.getMainLooper()).idle();
        // btnAllowTxt is the settings button: clicking it dismisses the sheet and runs the first
        // callback, as the next assertions show.
        sheet.requireView().findViewById(R.id.btnAllowTxt).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(sheet.isAdded());
        // getNextStartedActivity takes the oldest intent the host started, here the one from the
        // first callback.
        Intent allow = shadowOf(host).getNextStartedActivity();
        assertEquals(AllowAccessibilityActivity.class.getName(), allow.getComponent().getClassName());

        // The captured intent opens the explanation screen, whose btnNext starts
        // ACTION_ACCESSIBILITY_SETTINGS and finishes that screen.
        AllowAccessibilityActivity explanation = Robolectric.buildActivity(AllowAccessibilityActivity.class, allow).setup().get();
        explanation.findViewById(R.id.btnNext).performClick();
        assertEquals(Settings.ACTION_ACCESSIBILITY_SETTINGS, shadowOf(explanation).getNextStartedActivity().getAction());
        assertTrue(explanation.isFinishing());
    }
}
