/*
 * Robolectric test that hosts the VIP weekly widget in a bare AppCompatActivity and wires a
 * VipWeeklyWidgetController to it with a callback that opens VipPaywallActivity. After refresh the
 * test checks that the chip is shown and that its hh:mm:ss timer changes as the looper clock moves
 * on. It then sends a tap to the chip's text and builds the paywall from the intent that tap
 * starts. The test ends by releasing the controller.
 */
package com.talrirel.battery.animation.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import com.talrirel.battery.animation.R;
import com.talrirel.battery.animation.databinding.ViewVipWeeklyWidgetBinding;
import com.talrirel.battery.animation.main.home.VipWeeklyWidgetController;
import com.talrirel.battery.animation.utils.AppPreferences;
import com.talrirel.battery.animation.utils.VipOfferTimer;
import java.time.Duration;
import kotlin.Unit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * The home tab's VIP chip counts the offer down and, tapped, opens VipPaywallActivity, which shows
 * the loading price while the store has no VIP product. The chip is wired as MainFragment wires it.
 */
@RunWith(RobolectricTestRunner.class)
public class VipOfferTest {

    @Test
    public void chipCountsDownAndOpensThePaywallWhichShowsTheLoadingPrice() {
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class);
        // The theme is set on the activity before setup() creates it, so the widget inflated later
        // uses the app's theme.
        controller.get().setTheme(R.style.Theme_BatteryAnimation_AppCompat);
        AppCompatActivity host = controller.setup().get();
        FrameLayout parent = new FrameLayout(host);
        host.setContentView(parent);
        // Inflated into the host's content frame and attached to it (the third argument is true).
        ViewVipWeeklyWidgetBinding widget = ViewVipWeeklyWidgetBinding.inflate(host.getLayoutInflater(), parent, true);
        widget.getRoot().setVisibility(View.GONE); // as fragment_main includes it
        VipOfferTimer.startNewSession();
        // The callback is a Kotlin function type, so the Java lambda must return Unit.INSTANCE.
        VipWeeklyWidgetController chip = new VipWeeklyWidgetController(widget, AppPreferences.getInstance(host), () -> {
            VipPaywallActivity.Companion.open(host, "weekly_widget");
            return Unit.INSTANCE;
        });
        // The chip starts hidden, so the visibility check below shows that refresh made it visible
        // once the looper ran.
        chip.refresh();
        shadowOf(Looper.getMainLooper()).idle();

        TextView timer = widget.tvVipWidgetTimer;
        assertEquals(View.VISIBLE, widget.getRoot().getVisibility());
        String before = timer.getText().toString();
        assertTrue(before, before.matches("\\d\\d:\\d\\d:\\d\\d"));
        // Advancing the looper clock by two seconds must change the timer text, so the countdown
        // updates through tasks posted on the main looper.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertNotEquals(before, timer.getText().toString());

        // A tap on the chip's text, away from its close icon.
        View root = widget.getRoot();
        int[] at = new int[2];
        // Screen coordinates of the description text; the touch lands 2 px inside its top-left
        // corner.
        widget.tvVipWidgetDesc.getLocationOnScreen(at);
        long now = SystemClock.uptimeMillis();
        // The entrance's start delay does not stay on the chip's animator, which press, snap,
        // hide and fade-in share.
        assertEquals(0L, root.animate().getStartDelay());
        // The down and up events, at the same point 50 ms apart, are dispatched through the chip's
        // root view, as a real tap would be.
        root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, at[0] + 2, at[1] + 2, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, at[0] + 2, at[1] + 2, 0));
        Intent opened = shadowOf(host).getNextStartedActivity();
        assertEquals(VipPaywallActivity.class.getName(), opened.getComponent().getClassName());

        VipPaywallActivity paywall = Robolectric.buildActivity(VipPaywallActivity.class, opened).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // With no VIP product available from the store, the price field shows the loading string.
        assertEquals(paywall.getString(R.string.vip_price_loading),
                ((TextView) paywall.findViewById(R.id.tvVipPrice)).getText().toString());
        chip.release();
    }
}
