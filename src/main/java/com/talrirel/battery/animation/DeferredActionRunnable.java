/*
 * Packs many small tasks into one Runnable: the constructor stores a selector and a target object,
 * and run casts the target to the type that selector expects and performs that one task. The
 * caller must pair each selector with a target of the matching type, since a mismatch only shows
 * up as a ClassCastException when run executes. Most cases hand off to a static method elsewhere;
 * the rest act inline on UI widgets, lifecycle state or gesture tracking.
 */
package com.talrirel.battery.animation;

import android.graphics.Point;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.customview.widget.ViewDragHelper;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.android.material.carousel.CarouselLayoutManager;
import com.google.android.material.sidesheet.SideSheetBehavior;
import com.google.android.material.textfield.TextInputLayout;
import com.talrirel.battery.animation.activity.BatteryWidgetApplyAction;
import com.talrirel.battery.animation.activity.BatteryWidgetEditApplyActivity;
import com.talrirel.battery.animation.activity.SettingsActivity;
import com.talrirel.battery.animation.activity.ViewAllWidgetsActivity;
import com.talrirel.battery.animation.adapter.LanguageAdapter;
import com.talrirel.battery.animation.ads.AdManagerNew$continueWithInterstitialAd$1;
import com.talrirel.battery.animation.main.LanguageFragment;
import com.talrirel.battery.animation.main.ProFragmentNew;
import com.talrirel.battery.animation.main.view_all.ViewAllAnimationFragment;
import com.talrirel.battery.animation.main.view_all.ViewAllWidgetsFragment;
import com.talrirel.battery.animation.tutorial.TutorialManager;
import com.talrirel.battery.animation.utils.AnimationUtils;
import com.talrirel.battery.animation.utils.PendingAnimation;
import com.tiktok.appevents.DeeplinkCallbackWrapper;
import com.tiktok.appevents.TTAppEventLogger;

import java.io.ByteArrayInputStream;
import java.util.Timer;

import n.E_2;

import q2.t_2;
import q2.v_2;
import q2.z_2;

import v2.e;

import x1.d_2;
import x1.j;

import z2.m;

// Runs one of several posted actions on its target, chosen by selector.
public final class DeferredActionRunnable implements Runnable {
    public final int selector;
    public final Object target;

    public DeferredActionRunnable(Object obj, int i) {
        this.selector = i;
        this.target = obj;
    }

    @Override
    public final void run() {
        switch (this.selector) {
            case 0:
                NotchAccessibilityService.runDeferredAction((NotchAccessibilityService) this.target);
                return;
            case 1:
                BatteryWidgetEditApplyActivity.runApplyAction((BatteryWidgetApplyAction) this.target);
                return;
            case 2:
                SettingsActivity.hideNativeAdContainer((SettingsActivity) this.target);
                return;
            case 3:
                ViewAllWidgetsActivity.startWidgetService((ViewAllWidgetsActivity) this.target);
                return;
            case 4:
                LanguageAdapter.runTextViewAction((TextView) this.target);
                return;
            case 5:
                AdManagerNew$continueWithInterstitialAd$1.notifyImpression((kotlin.jvm.functions.Function1) this.target);
                return;
            case 6:
                LanguageFragment.runDeferredAction((LanguageFragment) this.target);
                return;
            case 7:
                ProFragmentNew.runDeferredAction((ProFragmentNew) this.target);
                return;
            case 8:
                ViewAllAnimationFragment.runDeferredAction((ViewAllAnimationFragment) this.target);
                return;
            case 9:
                ViewAllWidgetsFragment.startWidgetService((ViewAllWidgetsFragment) this.target);
                return;
            case 10:
                AnimationUtils.runDeferredAction((PendingAnimation) this.target);
                return;
            case 11:
                TTAppEventLogger.g((DeeplinkCallbackWrapper) this.target);
                return;
            // Cases 12 and 22 only request a new layout pass, on the carousel manager or on the
            // input layout's e_2 view.
            case 12:
                ((CarouselLayoutManager) this.target).requestLayout();
                return;
            case 13:
                View view = (View) this.target;
                // Flag 1 is InputMethodManager.SHOW_IMPLICIT, a soft request to show the keyboard
                // for this view.
                ContextCompat.getSystemService(view.getContext(), InputMethodManager.class).showSoftInput(view, 1);
                return;
            case 14:
                z.i_2.b((ByteArrayInputStream) this.target);
                return;
            case 15:
                ((E_2) this.target).c();
                return;
            case 16:
                TutorialManager.runDeferredAction((TutorialManager) this.target);
                return;
            case 17:
                final v_2 foregroundTracker = (v_2) this.target;
                final Lifecycle lifecycle = ProcessLifecycleOwner.get().getLifecycle();
                androidx.lifecycle.Lifecycle.State currentState = lifecycle.getCurrentState();
                // STARTED or RESUMED both pass this check, so n is set at once without waiting for
                // any lifecycle event.
                if (currentState.isAtLeast(Lifecycle.State.STARTED)) {
                    foregroundTracker.n.set(true);
                    // Calling getClass only forces a NullPointerException if k is null; its result
                    // is unused.
                    foregroundTracker.k.getClass();
                } else {
                    // Wait for the app process to reach the foreground.
                    lifecycle.addObserver(new t_2(foregroundTracker, lifecycle));
                }
                return;
            case 18:
                ((z_2) this.target).c();
                return;
            case 19:
                a1.h settleTracker = (a1.h) this.target;
                // b is reset first in every path, including when settling has already finished.
                settleTracker.b = false;
                SideSheetBehavior sideSheetBehavior = (SideSheetBehavior) settleTracker.e;
                ViewDragHelper viewDragHelper = sideSheetBehavior.i;
                // While the drag helper still has motion left, continueSettling returns true and c
                // is called again with the stored c value, so settling advances one step per run;
                // a missing helper counts as finished.
                if (viewDragHelper != null && viewDragHelper.continueSettling(true)) {
                    settleTracker.c(settleTracker.c);
                    return;
                } else {
                    // Once settling stops, f is applied with the stored value only when state h
                    // equals 2; any other state ends the task without further calls.
                    if (sideSheetBehavior.h == 2) {
                        sideSheetBehavior.f(settleTracker.c);
                        return;
                    }
                    return;
                }
            case 20:
                ((d_2) this.target).s(true);
                return;
            case 21:
                j dropdownDelegate = (j) this.target;
                // The popup's current visibility is read once and used both for s and as the new
                // stored value m, so the two stay in agreement.
                boolean isPopupShowing = dropdownDelegate.h.isPopupShowing();
                dropdownDelegate.s(isPopupShowing);
                dropdownDelegate.m = isPopupShowing;
                return;
            case 22:
                ((TextInputLayout) this.target).e_2.requestLayout();
                return;
            default:
                m gestureTracker = (m) this.target;
                // g gates the whole branch and is cleared first, so a second run of the same task
                // does nothing, including the timer cleanup.
                if (gestureTracker.g) {
                    gestureTracker.g = false;
                    Point point = gestureTracker.f;
                    if (point != null) {
                        // Report the swipe direction from the start point to the current point.
                        Point endPoint = gestureTracker.a(gestureTracker.h, gestureTracker.i);
                        int dx = endPoint.x - point.x;
                        int dy = endPoint.y - point.y;
                        // Worked examples: dx 30, dy -10 gives right; dx 5, dy -20 gives up; dx
                        // -8, dy 8 ties and, like zero movement, falls back to right.
                        String direction = Math.abs(dx) > Math.abs(dy) ? dx > 0 ? "right" : "left" : Math.abs(dy) > Math.abs(dx) ? dy > 0 ? "down" : "up" : "right";
                        e touchInput = new e(point, endPoint, true, direction);
                        z2.b_2.b.a(touchInput);
                    }
                    // The owner's timer is cancelled and its field cleared whether or not a start
                    // point was recorded.
                    r2.m timerOwner = gestureTracker.a;
                    Timer timer = timerOwner.s;
                    if (timer != null) {
                        timer.cancel();
                    }
                    timerOwner.s = null;
                    return;
                }
                return;
        }
    }
}
