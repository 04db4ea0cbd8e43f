/*
 * The application: Hilt's root (through Hilt_MyApplication), the Mobile Ads SDK started once
 * consent allows, and the app-open ad manager, which shows the welcome-back app-open ad each time
 * the app comes back to the foreground. isMobileAdsInitialized is read by the ads code both as a
 * field and as a call.
 */
package com.talrirel.battery.animation;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.navigation.NavDestination;
import androidx.navigation.Navigation;

import com.google.android.libraries.ads.mobile.sdk.MobileAds;
import com.google.android.libraries.ads.mobile.sdk.initialization.InitializationConfig;
import com.google.android.libraries.ads.mobile.sdk.initialization.InitializationStatus;
import com.talrirel.battery.animation.ads.GoogleMobileAdsConsentManager;
import com.talrirel.battery.animation.ads.OpenAppAdManager;
import com.talrirel.battery.animation.activity.SplashActivity;

import java.util.Arrays;
import java.util.List;

public class MyApplication extends Hilt_MyApplication {
    private static final String TAG = "MyApplication";
    private static final String ADS_APPLICATION_ID = "ca-app-pub-3940256099942544~3347511713";

    public static volatile boolean isMobileAdsInitialized = false;
    private static boolean initializationStarted = false;
    // The paywalls take the whole screen for a purchase: no app-open ad over them.
    private static final List<String> PAYWALLS = Arrays.asList("ProActivity", "ProActivityNew", "VipPaywallActivity");
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private Activity currentActivity;

    public static boolean isMobileAdsInitialized() {
        return isMobileAdsInitialized;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        OpenAppAdManager.INSTANCE.initialize(this);
        initializeMobileAdsSDK();
        registerActivityLifecycleCallbacks(new ActivityTracker());
        ProcessLifecycleOwner.get().getLifecycle().addObserver(new DefaultLifecycleObserver() {
            @Override
            public void onStart(@NonNull LifecycleOwner owner) {
                showWelcomeBackAd();
            }
        });
    }

    // Back in the foreground: the welcome-back dialog, then the app-open ad, as OpenAppAdManager's
    // conditions allow (not for Pro users, not while another full-screen ad shows). SplashActivity
    // gets it only on the main shell, not on the splash, the onboarding or a paywall.
    private void showWelcomeBackAd() {
        Activity activity = currentActivity;
        if (activity == null || PAYWALLS.contains(activity.getClass().getSimpleName())
                || activity instanceof SplashActivity && !showsMainShell(activity)) {
            return;
        }
        OpenAppAdManager.INSTANCE.showAdIfAvailableOrLoadWithTimeout(activity, OpenAppAdManager.WELCOME_BACK_TIMEOUT_MS,
                () -> Log.d(TAG, "Welcome back flow done"));
    }

    private static boolean showsMainShell(Activity splash) {
        NavDestination destination = Navigation.findNavController(splash, R.id.nav_host_fragment).getCurrentDestination();
        return destination != null && destination.getId() == R.id.getMainFragment;
    }

    private final class ActivityTracker implements ActivityLifecycleCallbacks {
        @Override
        public void onActivityStarted(@NonNull Activity activity) {
            currentActivity = activity;
        }

        @Override
        public void onActivityDestroyed(@NonNull Activity activity) {
            if (currentActivity == activity) currentActivity = null;
        }

        @Override
        public void onActivityCreated(@NonNull Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityResumed(@NonNull Activity activity) {
        }

        @Override
        public void onActivityPaused(@NonNull Activity activity) {
        }

        @Override
        public void onActivityStopped(@NonNull Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
        }
    }

    // Ads may be requested once the splash has gathered consent; until then this checks each second.
    private void initializeMobileAdsSDK() {
        if (initializationStarted) return;
        if (!GoogleMobileAdsConsentManager.Companion.getInstance(this).getCanRequestAds()) {
            mainHandler.postDelayed(this::initializeMobileAdsSDK, 1000L);
            return;
        }
        initializationStarted = true;
        MobileAds.initialize(this, new InitializationConfig.Builder(ADS_APPLICATION_ID).build(), new MobileAdsInitListener());
    }

    public static void onInitializationComplete(InitializationStatus status) {
        isMobileAdsInitialized = true;
        Log.d(TAG, "Mobile Ads SDK initialized");
    }
}
