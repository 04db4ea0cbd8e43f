/*
 * Drives a fresh ScreenPetActivity per test under Robolectric and checks three paths. The
 * Hilt-provided PetViewModel reports the cat pet loaded into the SpineView. A short touch on
 * petContainer switches the animation to Playing and then SittingIdle. A free user's rewarded-ad
 * flow enables the overlay that NotchAccessibilityService adds as an accessibility window. Work
 * that views, dialogs and the service post to the main looper runs only when the test idles it, so
 * each step is followed by idle or idleFor before anything is read.
 */
package com.talrirel.battery.animation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import androidx.lifecycle.ViewModelProvider;
import com.esotericsoftware.spine.android.SpineView;
import com.talrirel.battery.animation.activity.ScreenPetActivity;
import com.talrirel.battery.animation.pet.presentation.PetViewModel;
import com.talrirel.battery.animation.utils.AppPreferences;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowWindowManagerImpl;

/**
 * The screen pet: Hilt hands ScreenPetActivity its view model and the pet loads, a tap makes it
 * play, and a free user turns the overlay on through the rewarded ad, after which the service
 * shows the pet over the screen.
 */
@RunWith(RobolectricTestRunner.class)
public class ScreenPetTest {
    private Application app;
    private ActivityController<ScreenPetActivity> controller;
    private ScreenPetActivity activity;
    /**
     * Looked up once per test; the tests read its controller for the loaded state and to attach an
     * animation listener.
     */
    private SpineView spineView;

    /**
     * Runs before each test, so every test gets a new activity that setup() has already taken
     * through create, start and resume.
     */
    @Before
    public void openScreen() {
        app = RuntimeEnvironment.getApplication();
        controller = Robolectric.buildActivity(ScreenPetActivity.class).setup();
        activity = controller.get();
        spineView = activity.findViewById(R.id.spineView);
    }

    /**
     * Runs every task queued on the main looper up to the current clock without moving time
     * forward; delayed work needs idleFor instead.
     */
    private void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theScreenGetsItsViewModelFromHiltAndThePetLoads() {
        // ViewModelProvider on the activity returns the instance already kept in the activity's
        // ViewModelStore, so this reads the state the screen loaded rather than a new model.
        PetViewModel viewModel = new ViewModelProvider(activity).get(PetViewModel.class);
        assertTrue(viewModel.getUiState().getValue().isLoaded());
        assertEquals("pets/cat", viewModel.getUiState().getValue().getAssetFolder());
        assertTrue(spineView.getController().isInitialized());
        assertEquals(View.VISIBLE, spineView.getVisibility());
    }

    @Test
    public void aTapOnThePetMakesItPlay() {
        List<String> finished = new ArrayList<>();
        // The callback collects, in order, the animation name of each track entry it reports, so
        // index 0 is the first one.
        spineView.getController().getAnimationState().addListener(entry -> finished.add(entry.getAnimationName()));
        View container = activity.findViewById(R.id.petContainer);
        // Both events share one downTime; the UP comes 50 ms later and only 2 px right and 1 px
        // down, a short press meant as a tap.
        long now = SystemClock.uptimeMillis();
        container.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 50f, 50f, 0));
        container.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 52f, 51f, 0));
        // Idling runs what the touch handling posted, such as View's click, which Android posts on
        // ACTION_UP rather than running at once.
        idle();

        PetViewModel viewModel = new ViewModelProvider(activity).get(PetViewModel.class);
        assertEquals("Playing", viewModel.getUiState().getValue().getCurrentAnimation());
        // The walk (4 s) was replaced: what ends first is the play (2 s), then the pet sits.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        assertEquals("Playing", finished.get(0));
        assertEquals("SittingIdle", viewModel.getUiState().getValue().getCurrentAnimation());
    }

    @Test
    public void aFreeUserTurnsThePetOnThroughTheRewardedAdAndTheServiceShowsIt() {
        // Lists the service in ENABLED_ACCESSIBILITY_SERVICES so checks of that setting see it as
        // enabled; the service is then built and connected by hand because nothing binds it here.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES,
                new ComponentName(app, NotchAccessibilityService.class).flattenToString());
        NotchAccessibilityService service = Robolectric.buildService(NotchAccessibilityService.class).create().get();
        service.onServiceConnected();
        ConnectivityManager connectivity = app.getSystemService(ConnectivityManager.class);
        // Gives the active network an INTERNET capability, so code that asks ConnectivityManager
        // about the active network sees the device online.
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), capabilities);
        AppPreferences preferences = AppPreferences.getInstance(app);
        // The rewarded-ad path is the free-user one, so the test first confirms the user is not
        // Pro.
        assertFalse(preferences.isProUser());

        activity.findViewById(R.id.btnTurnOn).performClick();
        // getLatestDialog returns the most recently created dialog, here the offer opened by
        // btnTurnOn.
        Dialog proDialog = ShadowDialog.getLatestDialog();
        proDialog.findViewById(R.id.btnWatchAd).performClick();
        idle();
        // A further second of clock lets delayed steps between the button and the ad run; after it
        // the offer dialog is gone.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(proDialog.isShowing());

        // The rewarded ad is up; closing it earns the reward.
        Dialog ad = ShadowDialog.getLatestDialog();
        assertTrue(ad.isShowing());
        // The flag is still false while the ad is showing, so enabling depends on the ad closing,
        // not on it opening.
        assertFalse(preferences.isPetOverlayEnabled());
        ad.dismiss();
        idle();
        assertTrue(preferences.isPetOverlayEnabled());
        // While the pet's own screen is open the overlay stays away; leaving it shows the pet.
        assertNull(service.getPetOverlayView());

        controller.pause();
        idle();
        SpineView overlay = service.getPetOverlayView();
        assertNotNull(overlay);
        // Robolectric's window manager shadow keeps every view the service added. Membership
        // proves the overlay was added, and the type shows it is an accessibility overlay, a
        // window type only an accessibility service can add.
        ShadowWindowManagerImpl windowManager = Shadow.extract(service.getSystemService(Context.WINDOW_SERVICE));
        assertTrue(windowManager.getViews().contains(overlay));
        assertEquals(WindowManager.LayoutParams.TYPE_ACCESSIBILITY_OVERLAY,
                ((WindowManager.LayoutParams) overlay.getLayoutParams()).type);
        // The overlay's own SpineView controller must report itself initialized, so the pet is
        // loaded there too, not just an empty view added.
        assertTrue(overlay.getController().isInitialized());
    }
}
