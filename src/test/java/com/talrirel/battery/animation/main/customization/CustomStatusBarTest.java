package com.talrirel.battery.animation.main.customization;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.SeekBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;
import com.talrirel.battery.animation.NotchAccessibilityService;
import com.talrirel.battery.animation.R;
import com.talrirel.battery.animation.main.customization.customeStatusBar.CustomStatusBarFragment;
import com.talrirel.battery.animation.utils.AppPreferences;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

/** The customization host's Settings tab: height, left margin and colour reach the overlay. */
@RunWith(RobolectricTestRunner.class)
public class CustomStatusBarTest {

    @Test
    public void heightMarginAndColourReachTheOverlay() {
        Application app = RuntimeEnvironment.getApplication();
        AppPreferences.getInstance(app).setStatusBarEnabled(true);
        NotchAccessibilityService service = Robolectric.buildService(NotchAccessibilityService.class).create().get();
        ReflectionHelpers.callInstanceMethod(service, "onServiceConnected");

        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        CustomStatusBarFragment host = new CustomStatusBarFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, host).commitNow();
        ((ViewPager2) activity.findViewById(R.id.viewPager)).setCurrentItem(3, false);
        idle();
        // The Settings tab (FragmentStateAdapter tags its pages "f" + position).
        View settings = host.getChildFragmentManager().findFragmentByTag("f3").requireView();

        ((SeekBar) settings.findViewById(R.id.status_bar_height_seekbar)).setProgress(50);
        ((SeekBar) settings.findViewById(R.id.left_margin_seek_bar)).setProgress(20);
        RecyclerView colours = settings.findViewById(R.id.colorsList);
        colours.getLayoutManager().findViewByPosition(2).performClick();
        idle();

        float density = app.getResources().getDisplayMetrics().density;
        assertEquals(50, service.getStatusBarParams().height);
        assertEquals((int) (20 * density), service.getStatusBarView().getPaddingLeft());
        assertEquals(0xFFF44336, ((ColorDrawable) service.getStatusBarView().getBackground()).getColor());
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
