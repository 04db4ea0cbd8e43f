/*
 * Robolectric tests that a status-bar gesture action travels from the gesture sheet into
 * AppPreferences and from there to NotchAccessibilityService. setUp turns gesture mode and the
 * status bar on and lists the service in the secure enabled-accessibility-services setting, so
 * code that checks those sees them as on. Two tests pick recent apps through chooseRecentApps and
 * read the saved key: one after an interstitial has shown, and one after the activity is
 * recreated. The third test stores the key itself, connects the service by reflection and
 * double-taps the overlay.
 */
package com.talrirel.battery.animation.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accessibilityservice.AccessibilityService;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.startup.InitializationProvider;
import com.talrirel.battery.animation.NotchAccessibilityService;
import com.talrirel.battery.animation.R;
import com.talrirel.battery.animation.ads.AdManagerNew;
import com.talrirel.battery.animation.ads.GoogleMobileAdsConsentManager;
import com.talrirel.battery.animation.dialoge.GestureBottomSheetFragment;
import com.talrirel.battery.animation.utils.AnimationUtils;
import com.talrirel.battery.animation.utils.AppPreferences;
import com.talrirel.battery.animation.utils.ServiceUtils;
import java.time.Duration;
import java.util.List;
import kotlin.Unit;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.util.ReflectionHelpers;

/** An action chosen for a gesture in the sheet is saved, and the service runs it on that gesture. */
@RunWith(RobolectricTestRunner.class)
public class StatusBarGestureTest {
    /**
     * The test application and its AppPreferences instance, both set up in setUp and shared by all
     * three tests.
     */
    private Application app;
    private AppPreferences preferences;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        preferences = AppPreferences.getInstance(app);
        preferences.setGestureMode(true);
        preferences.setStatusBarEnabled(true);
        // Lists the service's flattened component name as enabled, so checks of the accessibility
        // setting read it as on.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES,
                new ComponentName(app, NotchAccessibilityService.class).flattenToString());
    }

    /**
     * Advances the main looper's clock by the given number of seconds and runs every posted or
     * delayed task that falls due in that span.
     */
    private static void idle(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    @Test
    public void doubleTapActionChosenInTheSheetIsSavedAfterTheInterstitial() {
        // Creates the androidx startup provider by hand so the initializers registered through it
        // run before any ad code.
        Robolectric.setupContentProvider(InitializationProvider.class, "com.talrirel.battery.animation.androidx-startup");
        ConnectivityManager connectivity = app.getSystemService(ConnectivityManager.class);
        NetworkCapabilities online = ShadowNetworkCapabilities.newInstance();
        shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        // Gives the active network the internet capability, so connectivity checks report the
        // device as online.
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), online);
        ActivityController<StatusBarGestureActivity> controller = Robolectric.buildActivity(StatusBarGestureActivity.class).setup();
        StatusBarGestureActivity activity = controller.get();
        // Consent is gathered with a no-op error callback, and the two idle seconds let it finish
        // before any ad request.
        GoogleMobileAdsConsentManager.getInstance(app).gatherConsent(activity, error -> { });
        idle(2);
        // Every request shows the ad, once the app's very first one has been skipped.
        AnimationUtils.INSTANCE.setAdSkipCount(0);
        // A warm-up request takes up that first skipped request, and its callback ignores whether
        // an ad showed. Six idle seconds give the ad time to load and show.
        AdManagerNew.INSTANCE.showAdCase3(activity, AnimationUtils.INSTANCE.getPaywallId(), "warm-up", true, shown -> Unit.INSTANCE);
        idle(6);
        // Any ad shown by the warm-up is dismissed, so that the dialog checked later can only come
        // from the gesture flow.
        if (ShadowDialog.getLatestDialog() != null) ShadowDialog.getLatestDialog().cancel();
        idle(2);

        activity.findViewById(R.id.viewDoubleTap).performClick();
        idle(1);
        GestureBottomSheetFragment sheet = chooseRecentApps(activity);
        idle(6);

        // The latest dialog must be a different one from the sheet's own dialog and must be
        // showing, i.e. the interstitial.
        Dialog ad = ShadowDialog.getLatestDialog();
        assertNotSame(sheet.getDialog(), ad);
        assertTrue(ad.isShowing());
        // While the ad is up nothing is saved yet, so the choice is only written after the ad is
        // dismissed.
        assertEquals("", preferences.getString(StatusBarGestureActivity.KEY_DOUBLE_TAP, ""));
        ad.cancel();
        idle(2);
        assertEquals("action_recent_action", preferences.getString(StatusBarGestureActivity.KEY_DOUBLE_TAP, ""));
        // The activity is torn down so that no started activity outlives the test.
        controller.pause().stop().destroy();
        idle(2);
    }

    // In the open sheet, picks recent apps and applies it.
    private static GestureBottomSheetFragment chooseRecentApps(StatusBarGestureActivity activity) {
        // The sheet is looked up by the tag under which the activity adds it.
        GestureBottomSheetFragment sheet = (GestureBottomSheetFragment) activity.getSupportFragmentManager()
                .findFragmentByTag("GestureBottomSheetFragment");
        RecyclerView actions = sheet.requireView().findViewById(R.id.recyclerViewActions);
        // Measures the list at an exact width of 1080 with unbounded height, then lays it out.
        // This binds the rows; without it findViewHolderForAdapterPosition returns null.
        actions.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
        actions.layout(0, 0, 1080, actions.getMeasuredHeight());
        // Rows in StatusBarGestureActivity.ACTIONS order: 5 is recent apps.
        actions.findViewHolderForAdapterPosition(5).itemView.performClick();
        // The close button applies the selection made by the row click above.
        sheet.requireView().findViewById(R.id.btnClose).performClick();
        return sheet;
    }

    // A sheet that a rotation recreates with its screen still lists the actions and saves the choice.
    @Test
    public void aSheetRecreatedWithItsScreenStillSavesTheChoice() {
        ActivityController<StatusBarGestureActivity> controller = Robolectric.buildActivity(StatusBarGestureActivity.class).setup();
        controller.get().findViewById(R.id.viewDoubleTap).performClick();
        idle(1);
        // recreate destroys and rebuilds the activity. The fragment manager restores the open
        // sheet, so chooseRecentApps finds it again in the new activity.
        controller.recreate();
        idle(1);
        chooseRecentApps(controller.get());
        idle(1);
        assertEquals("action_recent_action", preferences.getString(StatusBarGestureActivity.KEY_DOUBLE_TAP, ""));
        controller.pause().stop().destroy();
    }

    @Test
    public void doubleTapOnTheStatusBarPerformsTheSavedGlobalAction() {
        // The action is saved directly, bypassing the sheet.
        preferences.setString(StatusBarGestureActivity.KEY_DOUBLE_TAP, "action_recent_action");
        NotchAccessibilityService service = Robolectric.buildService(NotchAccessibilityService.class).create().get();
        // onServiceConnected is protected in AccessibilityService, so the test calls it through
        // reflection, just as the system would once the service is bound.
        ReflectionHelpers.callInstanceMethod(service, "onServiceConnected");
        ServiceUtils.INSTANCE.setEditing(app, false, false);
        idle(1);
        View bar = service.getStatusBarView();
        WindowManager.LayoutParams params = (WindowManager.LayoutParams) bar.getLayoutParams();
        // The overlay must not carry FLAG_NOT_TOUCHABLE, or the taps below would never reach it.
        assertEquals(0, params.flags & WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);

        // Two taps at the same point (100, 20), each with its down and up 50 ms apart. The second
        // down comes 150 ms after the first down, which is 100 ms after the first up.
        long t = SystemClock.uptimeMillis();
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 20, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 100, 20, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t + 150, t + 150, MotionEvent.ACTION_DOWN, 100, 20, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t + 150, t + 200, MotionEvent.ACTION_UP, 100, 20, 0));
        idle(1);

        // Exactly one global action, recents, must have been performed for the double tap.
        assertEquals(List.of(AccessibilityService.GLOBAL_ACTION_RECENTS), shadowOf(service).getGlobalActionsPerformed());
    }
}
