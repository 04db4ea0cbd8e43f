/*
 * Covers the battery widgets path from start to finish. The list screen reads categories and
 * widgets and opens the edit screen on a tapped tile. On the edit screen, Apply asks the launcher
 * to pin the widget, stores the design under the new widget id, and starts the foreground service.
 * The service switch on the list screen starts and stops that service, and the service redraws
 * placed widgets from battery broadcasts. Battery levels come from sticky ACTION_BATTERY_CHANGED
 * broadcasts sent by setBattery, and the pinning, widget views and service starts and stops are
 * read from Robolectric shadows.
 */
package com.talrirel.battery.animation.widget;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Notification;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Intent;
import android.os.BatteryManager;
import android.os.Looper;
import android.view.Gravity;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.tabs.TabLayout;
import com.talrirel.battery.animation.R;
import com.talrirel.battery.animation.activity.BatteryWidgetEditApplyActivity;
import com.talrirel.battery.animation.activity.ViewAllWidgetsActivity;
import com.talrirel.battery.animation.main.view_all.ViewPagerWidgetItemFragment;
import com.talrirel.battery.animation.service.BatteryWidgetForegroundService;
import com.talrirel.battery.animation.utils.AppPreferences;
import java.util.ArrayList;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowToast;

/**
 * The widgets screen lists assets/index.json, Apply pins the chosen design through the launcher,
 * and the switch's service keeps placed widgets showing the battery level.
 */
@RunWith(RobolectricTestRunner.class)
public class BatteryWidgetsTest {
    /**
     * Looked up again before each test from the fresh Robolectric application.
     */
    private Application app;
    private AppPreferences preferences;
    private AppWidgetManager widgetManager;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        preferences = AppPreferences.getInstance(app);
        widgetManager = AppWidgetManager.getInstance(app);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The scale is fixed at 100, so the level is a percentage; a level of 64 should show as "64%".
     */
    private void setBattery(int level) {
        // A sticky broadcast stays available, so a receiver registered later still reads the
        // latest level.
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, level)
                .putExtra(BatteryManager.EXTRA_SCALE, 100));
        idle();
    }

    @Test
    public void screenListsTheCategoriesAndTheirWidgetsAndATileOpensTheApplyScreen() {
        ViewAllWidgetsActivity activity = Robolectric.buildActivity(ViewAllWidgetsActivity.class).setup().get();
        idle();

        TabLayout tabs = activity.findViewById(R.id.tabLayout);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < tabs.getTabCount(); i++) titles.add(tabs.getTabAt(i).getText().toString());
        // The order of the tabs is checked, with All last.
        assertEquals(List.of("Cute", "Trendy", "All"), titles);

        // The first page is Cute: the match card, its two widgets and the closing ad row.
        ViewPagerWidgetItemFragment page = null;
        // Takes the last page fragment found; the comment above expects it to be the Cute page.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof ViewPagerWidgetItemFragment) page = (ViewPagerWidgetItemFragment) f;
        }
        RecyclerView grid = page.requireView().findViewById(R.id.recyclerView);
        assertEquals(4, grid.getAdapter().getItemCount());

        // Adapter position 2 is the second widget, because the match card takes position 0, so the
        // opened position is 1.
        grid.findViewHolderForAdapterPosition(2).itemView.performClick();
        idle();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(BatteryWidgetEditApplyActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("widget_2", opened.getStringExtra(BatteryWidgetEditApplyActivity.EXTRA_LABEL));
        assertEquals("widget_2_1", opened.getStringExtra(BatteryWidgetEditApplyActivity.EXTRA_LABEL_WIDGET));
        assertEquals(1, opened.getIntExtra(BatteryWidgetEditApplyActivity.EXTRA_POSITION, -1));
    }

    @Test
    public void applyAsksTheLauncherToPinTheWidgetAndThePinnedWidgetKeepsItsDesign() {
        // Marks the user as pro and grants notifications before Apply runs.
        preferences.setProUser(true);
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        ShadowAppWidgetManager shadowManager = shadowOf(widgetManager);
        // With pin requests enabled, the shadow manager places a widget when the app asks for one,
        // so getAppWidgetIds below finds it.
        shadowManager.setRequestPinAppWidgetSupported(true);
        setBattery(64);
        Intent open = new Intent(app, BatteryWidgetEditApplyActivity.class)
                .putExtra(BatteryWidgetEditApplyActivity.EXTRA_POSITION, 0)
                .putExtra(BatteryWidgetEditApplyActivity.EXTRA_LABEL_WIDGET, "widget_3_1")
                .putExtra(BatteryWidgetEditApplyActivity.EXTRA_LABEL, "widget_3");
        BatteryWidgetEditApplyActivity activity =
                Robolectric.buildActivity(BatteryWidgetEditApplyActivity.class, open).setup().get();

        activity.findViewById(R.id.btnApply).performClick();
        idle();

        int[] ids = widgetManager.getAppWidgetIds(new ComponentName(app, BatteryWidgetProvider.class));
        assertEquals(1, ids.length);
        // The design label is stored under "widget_" plus the new widget id.
        assertEquals("widget_3", preferences.getString("widget_" + ids[0], null));
        TextView level = shadowManager.getViewFor(ids[0]).findViewById(R.id.batteryLevel);
        assertEquals("64%", level.getText().toString());
        assertEquals(Gravity.TOP | Gravity.END, level.getGravity()); // widget_3's "rightTop"
        assertEquals(app.getString(R.string.widget_applied_successfully), ShadowToast.getTextOfLatestToast());
        assertEquals(BatteryWidgetForegroundService.ACTION_START, shadowOf(app).getNextStartedService().getAction());
    }

    @Test
    public void switchStartsTheServiceWhichRedrawsPlacedWidgetsAndStoppingClearsTheFlag() {
        // Places one widget with the real layout before the service starts, so the service has a
        // widget to redraw.
        int id = shadowOf(widgetManager).createWidget(BatteryWidgetProvider.class, R.layout.widget_battery);
        setBattery(42);
        ViewAllWidgetsActivity activity = Robolectric.buildActivity(ViewAllWidgetsActivity.class).setup().get();
        TextView serviceSwitch = activity.findViewById(R.id.switchEnableWidgetService);

        // Robolectric only records started services, so the test builds the service itself from
        // the recorded start intent.
        serviceSwitch.performClick();
        idle();
        Intent start = shadowOf(app).getNextStartedService();
        assertEquals(BatteryWidgetForegroundService.ACTION_START, start.getAction());
        ServiceController<BatteryWidgetForegroundService> service =
                Robolectric.buildService(BatteryWidgetForegroundService.class, start).create().startCommand(0, 1);
        idle();
        assertTrue(preferences.getServiceRunningFlag());
        Notification notification = shadowOf(service.get()).getLastForegroundNotification();
        // The service must run in the foreground on its own notification channel.
        assertEquals("battery_widget_channel", notification.getChannelId());
        TextView level = shadowOf(widgetManager).getViewFor(id).findViewById(R.id.batteryLevel);
        assertEquals("42%", level.getText().toString());
        // A new battery broadcast must reach the running service and redraw the placed widget.
        setBattery(43);
        level = shadowOf(widgetManager).getViewFor(id).findViewById(R.id.batteryLevel);
        assertEquals("43%", level.getText().toString());

        serviceSwitch.performClick();
        // The second click sends the stop action, which is only recorded.
        assertEquals(BatteryWidgetForegroundService.ACTION_STOP, shadowOf(app).getNextStoppedService().getAction());
        // Destroying the service by hand runs its teardown, and the running flag is expected to be
        // cleared there.
        service.destroy();
        idle();
        assertFalse(preferences.getServiceRunningFlag());
        // The switch must end up unchecked.
        assertFalse(((android.widget.CompoundButton) serviceSwitch).isChecked());
    }
}
