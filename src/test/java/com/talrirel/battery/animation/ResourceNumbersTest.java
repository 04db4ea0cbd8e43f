/*
 * Inflates the hand-written ViewVipWeeklyWidgetBinding under the app theme. It then checks four
 * things: the AppResources layout number equals R's, the timer view carries the AppResources id,
 * the root is the binding's vipWidgetRoot, and the title text comes from the layout.
 */
package com.talrirel.battery.animation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.view.LayoutInflater;

import com.talrirel.battery.animation.databinding.ViewVipWeeklyWidgetBinding;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** aapt gives the resources AppResources' numbers, so the hand-written bindings find their views. */
@RunWith(RobolectricTestRunner.class)
public class ResourceNumbersTest {

    @Test
    public void bindingInflatesByAppResourcesIdAndFindsItsViews() {
        Context context = RuntimeEnvironment.getApplication();
        context.setTheme(AppResources.style.Theme_BatteryAnimation_AppCompat);

        ViewVipWeeklyWidgetBinding binding = ViewVipWeeklyWidgetBinding.inflate(LayoutInflater.from(context));

        assertEquals(AppResources.layout.view_vip_weekly_widget, R.layout.view_vip_weekly_widget);
        assertEquals(AppResources.id.tvVipWidgetTimer, binding.tvVipWidgetTimer.getId());
        // assertSame, not assertEquals: the binding's root must be the very view object held in
        // vipWidgetRoot.
        assertSame(binding.getRoot(), binding.vipWidgetRoot);
        assertEquals("WEEKLY VIP", binding.tvVipWidgetTitle.getText().toString());
    }
}
