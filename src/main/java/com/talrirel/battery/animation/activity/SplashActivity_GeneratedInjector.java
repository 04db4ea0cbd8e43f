package com.talrirel.battery.animation.activity;

/** Hilt's injector for SplashActivity, implemented by the activity component. */
public interface SplashActivity_GeneratedInjector {
    void injectSplashActivity(SplashActivity splashActivity);
}
