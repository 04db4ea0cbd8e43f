/*
 * Hands a factory that builds the application-wide component to a component manager, which
 * generatedComponent reads through; hiltInternalInject casts that component to the injector type
 * and injects the application once, and onCreate runs this before the base class's own startup.
 */
package com.talrirel.battery.animation;

import T2.a_2;

import androidx.multidex.MultiDexApplication;

public abstract class Hilt_MyApplication extends MultiDexApplication implements U2.b_2 {
    private final S2.h componentManager = new S2.h(new S2.i_2() {
        @Override
        public Object get() {
            return DaggerMyApplication_HiltComponents_SingletonC.builder().applicationContextModule(new a_2()).build();
        }
    });
    private boolean injected = false;

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public final S2.h componentManager() {
        return componentManager;
    }

    public void hiltInternalInject() {
        // Setting the flag first makes every later call return at once.
        if (!injected) {
            injected = true;
            ((MyApplication_GeneratedInjector) generatedComponent()).injectMyApplication((MyApplication) this);
        }
    }

    @Override
    public void onCreate() {
        hiltInternalInject();
        super.onCreate();
    }
}
