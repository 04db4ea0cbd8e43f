/*
 * Checks where SplashFragment routes against nav_graph, depending on the stored first-run,
 * launch-count and Pro flags and on the Remote Config values. Most cases host the fragment in a
 * plain activity with a TestNavHostController and read its destination after ten virtual seconds.
 * The language-first and launcher cases use the real SplashActivity instead. After each test,
 * Remote Config is set back to onboarding on and flow case 0.
 */
package com.talrirel.battery.animation.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import androidx.appcompat.app.AppCompatActivity;
import androidx.navigation.Navigation;
import androidx.navigation.testing.TestNavHostController;
import com.talrirel.battery.animation.R;
import com.talrirel.battery.animation.activity.SplashActivity;
import com.talrirel.battery.animation.ads.RemoteConfigManager;
import com.talrirel.battery.animation.utils.AnimationUtils;
import com.talrirel.battery.animation.utils.AppPreferences;
import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Where the splash goes, through the real nav_graph (the destinations' classes aren't needed). */
@RunWith(RobolectricTestRunner.class)
public class SplashFlowTest {

    /**
     * The preferences belong to Robolectric's application, where each test starts from its own
     * fresh state.
     */
    private final AppPreferences preferences = AppPreferences.getInstance(RuntimeEnvironment.getApplication());

    /**
     * Remote Config values stay in the RemoteConfigManager singleton, so later tests would see
     * this test's changes unless they are reset here.
     */
    @After
    public void restoreRemoteConfig() throws Exception {
        applyRemoteConfig("{\"remote_v94\": {\"is_onboarding_screen_enabled\": true, \"second_open_flow_case\": 0}}");
    }

    // Gives the Remote Config stand-in its server values and lets the app fetch and apply them.
    private static void applyRemoteConfig(String json) throws Exception {
        File file = File.createTempFile("remote_config", ".json");
        Files.writeString(file.toPath(), json);
        System.setProperty("remote.config.file", file.getPath());
        RemoteConfigManager.INSTANCE.init(null, null);
        // Idles the main looper with no time limit, so that loading the new config finishes before
        // routing starts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The test controller starts at the graph's start destination. The fragment's view gets this
     * controller, so its navigate calls move the controller and not a real host.
     */
    private int routeFromSplash() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        TestNavHostController nav = new TestNavHostController(host);
        nav.setGraph(R.navigation.nav_graph);
        SplashFragment splash = new SplashFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, splash).commitNow();
        // This must come after commitNow, because requireView fails until the view exists.
        Navigation.setViewNavController(splash.requireView(), nav);
        // Ten virtual seconds cover any delay the splash waits before it routes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        return nav.getCurrentDestination().getId();
    }

    @Test
    public void firstRunGoesToTheIntro() {
        // No preferences are set, so the default first-run state applies.
        assertEquals(R.id.introFragment, routeFromSplash());
    }

    @Test
    public void freeUserAtThePaywallLaunchGoesToThePaywall() {
        preferences.setFirstRun(false);
        // The launch count is set equal to the configured paywall launch, whatever that value is.
        preferences.setAppLaunchCount(RemoteConfigManager.INSTANCE.getPaywallFromLaunch());
        assertEquals(R.id.proFragment, routeFromSplash());
    }

    @Test
    public void proUserLaterRunGoesToMainWhenOnboardingIsOff() throws Exception {
        preferences.setFirstRun(false);
        // A launch count of 5 and the Pro flag keep the paywall from applying.
        preferences.setAppLaunchCount(5);
        preferences.setProUser(true);
        applyRemoteConfig("{\"remote_v94\": {\"is_onboarding_screen_enabled\": false}}");
        assertEquals(R.id.getMainFragment, routeFromSplash());
    }

    // A splash shown again after the language screen (language-first flow) goes on to main.
    @Test
    public void aSplashAfterTheLanguageScreenGoesToMainInTheLanguageFirstFlow() throws Exception {
        preferences.setFirstRun(false);
        preferences.setProUser(true);
        applyRemoteConfig("{\"remote_v94\": {\"second_open_flow_case\": 1}}");
        // The flag marks a splash reached after the language screen. The last assert shows that
        // routing clears it.
        AnimationUtils.INSTANCE.setFromLanguageShowed(true);
        SplashActivity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(R.id.getMainFragment,
                Navigation.findNavController(activity, R.id.nav_host_fragment).getCurrentDestination().getId());
        assertFalse(AnimationUtils.INSTANCE.isFromLanguageShowed());
    }

    @Test
    public void launcherStartsTheAppThroughMyApplicationOnTheSplash() {
        SplashActivity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Confirms that the manifest's application class is the one running, and that the graph
        // starts on the splash.
        assertEquals("MyApplication", activity.getApplication().getClass().getSimpleName());
        assertEquals(R.id.splashFragment,
                Navigation.findNavController(activity, R.id.nav_host_fragment).getCurrentDestination().getId());
    }
}
