/*
 * Base for SplashActivity that performs Hilt field injection and saved-state setup around the
 * activity lifecycle. A listener added in the constructor calls inject once the context is
 * available. inject, generatedComponent and onCreate's saved-state setup all share one component
 * manager made on first use. The holder is attached in onCreate only if the application implements
 * the same interface as this class, and onDestroy clears the creation extras kept in it.
 */
package com.talrirel.battery.animation.activity;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import com.talrirel.battery.animation.BaseActivity;

import java.util.Objects;

public abstract class Hilt_SplashActivity extends BaseActivity implements U2.b_2 {
    private volatile S2.b_2 componentManager;
    private final Object componentManagerLock = new Object();
    /**
     * Set to true before the injector call, so inject runs the injector at most once, even if it
     * throws partway.
     */
    private boolean injected = false;
    private S2.j savedStateHandleHolder;

    public Hilt_SplashActivity() {
        _initHiltInternal();
    }

    /**
     * Registering in the constructor matters because ComponentActivity dispatches these listeners
     * early in onCreate. Injected fields are then ready once super.onCreate returns in
     * SplashActivity.
     */
    private void _initHiltInternal() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                Hilt_SplashActivity.this.inject();
            }
        });
    }

    private void initSavedStateHandleHolder() {
        if (getApplication() instanceof U2.b_2) {
            S2.g componentManagerDeps = componentManager().d;
            savedStateHandleHolder = new ViewModelProvider(componentManagerDeps.a, new S2.c(componentManagerDeps.b)).get(S2.e.class).b;
            // Only a holder with no extras yet receives this activity's default creation extras; a
            // holder that already has extras keeps them.
            if (savedStateHandleHolder.a == null) {
                savedStateHandleHolder.a = getDefaultViewModelCreationExtras();
            }
        }
    }

    /**
     * The volatile read lets repeated calls avoid locking. The second check under the lock ensures
     * only one manager is created when threads race on the first call.
     */
    public final S2.b_2 componentManager() {
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    public S2.b_2 createComponentManager() {
        return new S2.b_2(this);
    }

    @Override public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        ViewModelProvider.Factory defaultViewModelProviderFactory = super.getDefaultViewModelProviderFactory();
        R2.b_2 hiltInternalFactoryFactory = ((R2.a_2) e4.b_2.e(this, R2.a_2.class)).getHiltInternalFactoryFactory();
        // A null superclass factory throws NullPointerException here rather than reaching R2.h.
        return new R2.h(hiltInternalFactoryFactory.a, Objects.requireNonNull(defaultViewModelProviderFactory),
                hiltInternalFactoryFactory.b);
    }

    public void inject() {
        if (!injected) {
            injected = true;
            ((SplashActivity_GeneratedInjector) generatedComponent()).injectSplashActivity((SplashActivity) this);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initSavedStateHandleHolder();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Null when the application check in initSavedStateHandleHolder failed, so clearing is
        // skipped in that case.
        S2.j savedStateHandleHolder = this.savedStateHandleHolder;
        if (savedStateHandleHolder != null) {
            savedStateHandleHolder.a = null;
        }
    }
}
