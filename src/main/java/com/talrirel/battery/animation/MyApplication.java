/*
 * The application: Hilt's root (through Hilt_MyApplication), the Mobile Ads SDK started once
 * consent allows, and the app-open ad manager. isMobileAdsInitialized is read by the ads code both
 * as a field and as a call.
 */
package com.talrirel.battery.animation;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.android.libraries.ads.mobile.sdk.MobileAds;
import com.google.android.libraries.ads.mobile.sdk.initialization.InitializationConfig;
import com.google.android.libraries.ads.mobile.sdk.initialization.InitializationStatus;
import com.talrirel.battery.animation.ads.GoogleMobileAdsConsentManager;
import com.talrirel.battery.animation.ads.OpenAppAdManager;

public class MyApplication extends Hilt_MyApplication {
    private static final String TAG = "MyApplication";
    private static final String ADS_APPLICATION_ID = "ca-app-pub-3940256099942544~3347511713";

    public static volatile boolean isMobileAdsInitialized = false;
    private static boolean initializationStarted = false;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static boolean isMobileAdsInitialized() {
        return isMobileAdsInitialized;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        OpenAppAdManager.INSTANCE.initialize(this);
        initializeMobileAdsSDK();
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
