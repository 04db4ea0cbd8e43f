package com.talrirel.battery.animation.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;
import com.talrirel.battery.animation.R;
import com.talrirel.battery.animation.activity.SplashActivity;
import com.talrirel.battery.animation.utils.AnimationUtils;
import com.talrirel.battery.animation.utils.AppPreferences;
import com.talrirel.battery.animation.utils.LocaleHelper;
import java.time.Duration;
import java.util.Locale;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * The onboarding as SplashActivity runs it over nav_graph, on a first run and offline: the intro's
 * next steps through its slides to the language screen, then the paywall, whose close leads to
 * the main shell; picking Arabic on the language screen saves "ar" and the recreated activity is
 * mirrored right to left.
 */
@RunWith(RobolectricTestRunner.class)
public class OnboardingTest {
    private final Locale defaultLocale = Locale.getDefault();
    private ActivityController<SplashActivity> controller;

    @Before
    public void startSplash() {
        AnimationUtils.INSTANCE.setFromLanguageShowed(false);
        controller = Robolectric.buildActivity(SplashActivity.class).setup();
    }

    @After
    public void restoreLocaleAndFlag() {
        Locale.setDefault(defaultLocale);
        AnimationUtils.INSTANCE.setFromLanguageShowed(false);
    }

    // With the default remote config each onboarding screen is passed once, then the main shell.
    @Test
    public void aFirstRunPassesIntroLanguageAndPaywallOnceThenReachesMain() {
        idle(3);
        NavController nav = Navigation.findNavController(controller.get(), R.id.nav_host_fragment);
        assertEquals(R.id.introFragment, nav.getCurrentDestination().getId());

        // Three slides (offline, no native ad page): two nexts move on, the third leaves.
        for (int i = 0; i < 3; i++) {
            controller.get().findViewById(R.id.btnNext).performClick();
            idle(1);
        }
        assertEquals(R.id.languageFragment, nav.getCurrentDestination().getId());

        RecyclerView list = controller.get().findViewById(R.id.recyclerView);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        controller.get().findViewById(R.id.btnNext).performClick();
        idle(1);
        assertEquals(R.id.proFragment, nav.getCurrentDestination().getId());

        controller.get().findViewById(R.id.tvClose).performClick();
        idle(3);
        assertEquals(R.id.getMainFragment, nav.getCurrentDestination().getId());
        assertFalse(AppPreferences.getInstance(controller.get()).isFirstRun());
    }

    @Test
    public void pickingArabicSavesItAndMirrorsTheRecreatedScreen() {
        Activity before = controller.get();
        Navigation.findNavController(before, R.id.nav_host_fragment).navigate(R.id.languageFragment);
        idle(1);

        RecyclerView list = before.findViewById(R.id.recyclerView);
        int arabic = 0;
        while (!AnimationUtils.INSTANCE.getLanguages().get(arabic).getCode().equals("ar")) arabic++;
        list.findViewHolderForAdapterPosition(arabic).itemView.performClick();
        before.findViewById(R.id.btnNext).performClick();
        idle(1);

        assertEquals("ar", LocaleHelper.INSTANCE.getLanguage(before));
        Activity after = controller.get();
        assertNotSame(before, after);
        assertEquals(View.LAYOUT_DIRECTION_RTL, after.getWindow().getDecorView().getLayoutDirection());
        assertEquals(R.id.introFragment,
                Navigation.findNavController(after, R.id.nav_host_fragment).getCurrentDestination().getId());
    }

    private static void idle(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }
}
