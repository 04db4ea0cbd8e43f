/*
 * Runs the island screen against a live accessibility service inside Robolectric. Each test starts
 * with the service marked enabled in secure settings, connected, and a themed AppCompat host
 * activity ready for fragments. The island fragment's controls are clicked, and the tests check
 * the result in three places: the service's island view and its window layout params, the started
 * activities, and the stored preferences. The last test covers a separate path, from a bottom
 * sheet row through a child dialog to the runtime notification permission request.
 */
package com.talrirel.battery.animation.main.island;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.WindowManager;
import android.widget.SeekBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import com.talrirel.battery.animation.NotchAccessibilityService;
import com.talrirel.battery.animation.R;
import com.talrirel.battery.animation.activity.AllowAccessibilityActivity;
import com.talrirel.battery.animation.dialoge.DynamicBottomSheetFragment;
import com.talrirel.battery.animation.dialoge.NotificationPermissionDialog;
import com.talrirel.battery.animation.utils.AppPreferences;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.util.ReflectionHelpers;

/**
 * The island tab drives the service's island (its switch only once the service is on); the actions
 * sheet asks for the notification permission.
 */
@RunWith(RobolectricTestRunner.class)
public class IslandTest {
    /**
     * Shared by the helpers and tests, and rebuilt before each test by setUp.
     */
    private Application app;
    private NotchAccessibilityService service;
    private AppCompatActivity host;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Lists the service's flattened component name as enabled, so the fragment treats the
        // service as on; the second test overwrites this with an empty string to turn it off.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES,
                new ComponentName(app, NotchAccessibilityService.class).flattenToString());
        // Building the service only runs onCreate, so its connected setup is invoked reflectively
        // on the next line.
        service = Robolectric.buildService(NotchAccessibilityService.class).create().get();
        ReflectionHelpers.callInstanceMethod(service, "onServiceConnected");
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class);
        // The theme is set before setup, so it is in place when the activity and the fragments
        // added later inflate their views.
        controller.get().setTheme(R.style.Theme_BatteryAnimation);
        host = controller.setup().get();
    }

    private void show(Fragment fragment) {
        // commitNow attaches the fragment synchronously, so requireView works as soon as this
        // returns.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        // Runs work the fragment posted to the main looper while starting, such as listeners or
        // state read in callbacks.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void click(View root, int id) {
        // Each click is followed by idling, so handlers that post further work finish before the
        // test asserts.
        root.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void switchingTheIslandOnShowsItInTheWindowManager() {
        IslandFragment fragment = new IslandFragment();
        show(fragment);
        click(fragment.requireView(), R.id.switchEnableDynamic);

        View island = service.getIslandView();
        assertNotNull(island);
        // The shadow of the service's window manager records the views added to it, which shows
        // whether the island was actually attached.
        ShadowWindowManagerImpl windowManager = Shadow.extract(service.getSystemService(Context.WINDOW_SERVICE));
        assertTrue(windowManager.getViews().contains(island));
    }

    @Test
    public void withTheServiceOffTheSwitchOpensTheAllowScreenAndLeavesTheIslandOff() {
        // An empty enabled-services list makes the service count as off for this test only.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES, "");
        IslandFragment fragment = new IslandFragment();
        show(fragment);
        click(fragment.requireView(), R.id.switchEnableDynamic);

        assertEquals(AllowAccessibilityActivity.class.getName(),
                shadowOf(host).getNextStartedActivity().getComponent().getClassName());
        // Passes whether the flag was never written or was written false; it fails only if the
        // flag was stored as true.
        assertNotEquals(true, AppPreferences.getInstance(app).getBoolean(NotchAccessibilityService.KEY_ISLAND_ENABLED, false));
    }

    @Test
    public void sizeAndPositionSetAndAppliedReachTheIslandsLayoutParams() {
        // The island flag starts as on here, whereas the first test turns it on through the
        // switch.
        AppPreferences.getInstance(app).setBoolean(NotchAccessibilityService.KEY_ISLAND_ENABLED, true);
        IslandFragment fragment = new IslandFragment();
        show(fragment);
        click(fragment.requireView(), R.id.viewNotchHeightSize);
        // The size and position dialog is not a fragment, so it is taken from Robolectric's record
        // of the latest shown dialog.
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ((SeekBar) dialog.findViewById(R.id.width_seekbar)).setProgress(200);
        ((SeekBar) dialog.findViewById(R.id.height_seekbar)).setProgress(40);
        SeekBar x = dialog.findViewById(R.id.x_axis_seekbar);
        // The x bar is expected to be centred, so its midpoint means no offset; midpoint plus 30
        // should give an x of 30 dp.
        x.setProgress(x.getMax() / 2 + 30);
        ((SeekBar) dialog.findViewById(R.id.y_axis_seekbar)).setProgress(50);
        // Values take two steps to arrive: the dialog's Apply stores them, then the fragment's
        // apply control pushes them to the island.
        click(dialog, R.id.btnApply);
        click(fragment.requireView(), R.id.tvApplyNotch);

        // Each expected value is dp times density, truncated to int; at density 1.5 that gives
        // 300, 60, 45 and 75 px.
        float density = app.getResources().getDisplayMetrics().density;
        WindowManager.LayoutParams params = (WindowManager.LayoutParams) service.getIslandView().getLayoutParams();
        assertEquals((int) (200 * density), params.width);
        assertEquals((int) (40 * density), params.height);
        assertEquals((int) (30 * density), params.x);
        assertEquals((int) (50 * density), params.y);
    }

    @Test
    public void theNotificationDialogsAllowAsksForThePermission() {
        // The Kotlin companion object's factory is reached through Companion from Java.
        DynamicBottomSheetFragment sheet = DynamicBottomSheetFragment.Companion.newInstance();
        sheet.show(host.getSupportFragmentManager(), "sheet");
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView actions = sheet.requireView().findViewById(R.id.recyclerViewActions);
        // Measuring and laying out the list makes it create its row views; without this,
        // getChildAt returns null.
        actions.measure(0, 0);
        actions.layout(0, 0, 1000, 1000);
        // Row 1 is notifications.
        click(actions.getChildAt(1), R.id.enableDynamic);

        // The sheet shows the dialog through its own child fragment manager under this tag, not
        // through the host's manager.
        NotificationPermissionDialog dialog = (NotificationPermissionDialog)
                sheet.getChildFragmentManager().findFragmentByTag("NotificationPermission");
        assertNotNull(dialog);
        click(dialog.requireView(), R.id.buttonEmojiHome);
        // The shadow activity records the last permission request, and its first entry is the
        // notification permission.
        assertEquals(Manifest.permission.POST_NOTIFICATIONS, shadowOf(host).getLastRequestedPermission().requestedPermissions[0]);
    }
}
