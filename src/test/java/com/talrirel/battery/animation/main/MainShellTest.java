/*
 * Hosts MainFragment in a bare AppCompat activity with the Pro flag set, then drives it through
 * its views. It checks which ViewPager2 page and title each bottom menu selects, and which
 * activity starts on back and on the settings button. Started activities are read from
 * Robolectric's queue, not launched. ExitActivity is built by hand from the captured intent.
 */
package com.talrirel.battery.animation.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import com.talrirel.battery.animation.R;
import com.talrirel.battery.animation.activity.ExitActivity;
import com.talrirel.battery.animation.activity.SettingsActivity;
import com.talrirel.battery.animation.databinding.FragmentMainBinding;
import com.talrirel.battery.animation.main.customization.CustomizeFragment;
import com.talrirel.battery.animation.main.home.HomeFragment;
import com.talrirel.battery.animation.main.home.TemplatesFragment;
import com.talrirel.battery.animation.main.island.IslandFragment;
import com.talrirel.battery.animation.utils.AppPreferences;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The main shell: its tabs, back from home to the exit screen, and the settings button. */
@RunWith(RobolectricTestRunner.class)
public class MainShellTest {

    /** Hosts MainFragment as SplashActivity's graph does once it has routed to main. */
    public static class Host extends AppCompatActivity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            // The theme is set before super.onCreate so AppCompat views in MainFragment inflate
            // against it.
            setTheme(R.style.Theme_BatteryAnimation_AppCompat);
            super.onCreate(savedInstanceState);
            // commitNow means the fragment's view exists when setup returns, so requireView works
            // in every test.
            getSupportFragmentManager().beginTransaction()
                    .add(android.R.id.content, new MainFragment(), "main").commitNow();
        }
    }

    private Host launch() {
        // A Pro user gets no interstitial between tabs, so a tap changes the page at once.
        AppPreferences.getInstance(RuntimeEnvironment.getApplication()).setProUser(true);
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        // Runs work posted during creation, such as the pager's first page.
        shadowOf(Looper.getMainLooper()).idle();
        return host;
    }

    private static MainFragment main(Host host) {
        return (MainFragment) host.getSupportFragmentManager().findFragmentByTag("main");
    }

    @Test
    public void eachBottomTabShowsItsPage() {
        MainFragment main = main(launch());
        FragmentMainBinding b = FragmentMainBinding.bind(main.requireView());
        // The four arrays are read by the same index. Home comes last because it maps to page 0,
        // the page the pager starts on, so each tap moves to a different page.
        View[] menus = {b.menuTemplates, b.menuCustomization, b.menuIsland, b.menuHome};
        int[] pages = {1, 2, 3, 0};
        String[] titles = {"Templates", "Customize", "Dynamic Island", ""};
        Class<?>[] kinds = {TemplatesFragment.class, CustomizeFragment.class, IslandFragment.class, HomeFragment.class};
        for (int i = 0; i < menus.length; i++) {
            menus[i].performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(pages[i], b.viewPagerMain.getCurrentItem());
            // FragmentStateAdapter tags each page "f" plus its position.
            Fragment page = main.getChildFragmentManager().findFragmentByTag("f" + pages[i]);
            assertTrue(kinds[i].isInstance(page));
            // ViewPager2 resumes only the current page, so a resumed page shows the pager really
            // settled on it.
            assertTrue(page.isResumed());
            assertEquals(titles[i], b.tvTitle.getText().toString());
        }
    }

    @Test
    public void backOnHomeOpensExitWhoseExitFinishesTheTask() {
        Host host = launch();
        // The shell opens on home, so this back press is the one that should start ExitActivity.
        host.getOnBackPressedDispatcher().onBackPressed();
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(ExitActivity.class.getName(), intent.getComponent().getClassName());

        // The intent is only recorded, so ExitActivity is built from it to test its button.
        ExitActivity exit = Robolectric.buildActivity(ExitActivity.class, intent).setup().get();
        exit.findViewById(R.id.btnExit).performClick();
        assertTrue(exit.isFinishing());
    }

    @Test
    public void settingsButtonOpensSettings() {
        Host host = launch();
        // Only the intent's target class is checked; the settings screen is not built.
        FragmentMainBinding.bind(main(host).requireView()).ifvSetting.performClick();
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(SettingsActivity.class.getName(), intent.getComponent().getClassName());
    }
}
