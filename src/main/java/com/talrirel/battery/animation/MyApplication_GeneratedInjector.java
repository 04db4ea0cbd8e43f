package com.talrirel.battery.animation;

/** Hilt's injector for MyApplication, implemented by the singleton component. */
public interface MyApplication_GeneratedInjector {
    void injectMyApplication(MyApplication myApplication);
}
