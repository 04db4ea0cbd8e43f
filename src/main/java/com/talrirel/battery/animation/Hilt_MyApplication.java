/*
 * Hands a factory that builds the application-wide component to a component manager, which
 * generatedComponent reads through; hiltInternalInject casts that component to the injector type
 * and injects the application once, and onCreate runs this before the base class's own startup.
 */
package com.talrirel.battery.animation;

import androidx.multidex.MultiDexApplication;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

public abstract class Hilt_MyApplication extends MultiDexApplication implements GeneratedComponentManagerHolder {
    private final ApplicationComponentManager componentManager = new ApplicationComponentManager(new ComponentSupplier() {
        @Override
        public Object get() {
            return DaggerMyApplication_HiltComponents_SingletonC.builder().applicationContextModule(new ApplicationContextModule(Hilt_MyApplication.this)).build();
        }
    });
    private boolean injected = false;

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public final ApplicationComponentManager componentManager() {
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
