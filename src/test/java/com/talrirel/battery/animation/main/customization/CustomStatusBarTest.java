/*
 * Runs the status-bar customization tabs against a live NotchAccessibilityService and reads their
 * effect from the service's overlay view and layout params. Setup turns the status bar on, builds
 * and connects the service, then adds CustomStatusBarFragment to a bare activity. Tabs are reached
 * by moving its ViewPager2 and looking up the page fragment by tag. The last case also builds
 * StatusBarCustomizeActivity, whose Apply button changes the same overlay.
 */
package com.talrirel.battery.animation.main.customization;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.SeekBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.tabs.TabLayout;
import com.talrirel.battery.animation.NotchAccessibilityService;
import com.talrirel.battery.animation.R;
import com.talrirel.battery.animation.activity.StatusBarCustomizeActivity;
import com.talrirel.battery.animation.activity.ViewAllBackgroundsActivity;
import com.talrirel.battery.animation.main.customization.customeStatusBar.CustomStatusBarFragment;
import com.talrirel.battery.animation.utils.AppPreferences;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

/**
 * The customization host's tabs: the Settings tab's height, left margin and colour and the Theme
 * tab's theme reach the overlay; the Theme tab's "View all" opens the backgrounds; a background
 * colour applied on StatusBarCustomizeActivity replaces the theme.
 */
@RunWith(RobolectricTestRunner.class)
public class CustomStatusBarTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private NotchAccessibilityService service;
    private AppCompatActivity activity;
    private CustomStatusBarFragment host;

    @Before
    public void showTheTabsOverTheService() {
        // The flag is stored before the service connects, so the service sees the status bar
        // enabled when it connects.
        AppPreferences.getInstance(app).setStatusBarEnabled(true);
        service = Robolectric.buildService(NotchAccessibilityService.class).create().get();
        // onServiceConnected is protected in AccessibilityService, so it is called by reflection.
        ReflectionHelpers.callInstanceMethod(service, "onServiceConnected");
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        host = new CustomStatusBarFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, host).commitNow();
    }

    // The tab at position (FragmentStateAdapter tags its pages "f" + position).
    private View tab(int position) {
        ((ViewPager2) activity.findViewById(R.id.viewPager)).setCurrentItem(position, false);
        // Idling lets the pager create and attach the page before it is looked up.
        idle();
        return host.getChildFragmentManager().findFragmentByTag("f" + position).requireView();
    }

    @Test
    public void heightMarginAndColourReachTheOverlay() {
        // Position 3 is the Settings tab.
        View settings = tab(3);
        ((SeekBar) settings.findViewById(R.id.status_bar_height_seekbar)).setProgress(50);
        ((SeekBar) settings.findViewById(R.id.left_margin_seek_bar)).setProgress(20);
        RecyclerView colours = settings.findViewById(R.id.colorsList);
        colours.getLayoutManager().findViewByPosition(2).performClick();
        idle();

        // Height is checked as raw pixels, while the left margin is scaled by density: progress 20
        // gives 20 px at density 1.0 and 40 px at 2.0, truncated by the int cast.
        float density = app.getResources().getDisplayMetrics().density;
        assertEquals(50, service.getStatusBarParams().height);
        assertEquals((int) (20 * density), service.getStatusBarView().getPaddingLeft());
        assertEquals(0xFFF44336, ((ColorDrawable) service.getStatusBarView().getBackground()).getColor());
    }

    @Test
    public void aThemeReachesTheOverlayAndViewAllOpensTheBackgrounds() {
        // Position 2 is the Theme tab. List position 2 below is its third theme, bg_theme3.
        View theme = tab(2);
        RecyclerView themes = theme.findViewById(R.id.themeList);
        themes.getLayoutManager().findViewByPosition(2).performClick();
        idle();
        // getDrawable returns a new instance on each call, so the constant states are compared
        // instead of the drawables.
        assertEquals(app.getDrawable(R.drawable.bg_theme3).getConstantState(),
                service.getStatusBarView().getBackground().getConstantState());

        theme.findViewById(R.id.btnViewAllBackgrounds).performClick();
        idle();
        assertEquals(ViewAllBackgroundsActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void onlyANewColourAppliedOnTheCustomizeScreenReplacesTheTheme() {
        // Lists the service as enabled in the secure accessibility setting before the customize
        // screen is built.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES,
                new ComponentName(app, NotchAccessibilityService.class).flattenToString());
        ((RecyclerView) tab(2).findViewById(R.id.themeList)).getLayoutManager().findViewByPosition(2).performClick();
        idle();
        StatusBarCustomizeActivity customize = Robolectric.buildActivity(StatusBarCustomizeActivity.class).setup().get();
        // Applying with nothing new chosen must leave the theme picked on the tab.
        customize.findViewById(R.id.btnApply).performClick();
        idle();
        assertEquals(app.getDrawable(R.drawable.bg_theme3).getConstantState(),
                service.getStatusBarView().getBackground().getConstantState());

        TabLayout colourTabs = customize.findViewById(R.id.tabLayout);
        // Selects the second tab so the colours list is on screen before a colour is picked.
        colourTabs.selectTab(colourTabs.getTabAt(1));
        RecyclerView colours = customize.findViewById(R.id.colorsList);
        colours.getLayoutManager().findViewByPosition(5).performClick();
        customize.findViewById(R.id.btnApply).performClick();
        idle();
        assertEquals(0xFF3F51B5, ((ColorDrawable) service.getStatusBarView().getBackground()).getColor());
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
