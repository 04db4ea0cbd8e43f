/*
 * Base for ScreenPetActivity that wires Hilt field injection into the activity lifecycle.
 * Injection runs once, when the context becomes available, through a lazily created component
 * manager shared by inject, generatedComponent and the saved-state setup in onCreate. onCreate
 * attaches a saved-state holder only when the application implements the same interface as this
 * class, and onDestroy clears the extras stored in it. The default view-model factory is replaced
 * by a HiltViewModelFactory built from the superclass factory and the two values from
 * getHiltInternalFactoryFactory().
 */
package com.talrirel.battery.animation.activity;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import com.talrirel.battery.animation.BaseActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

import java.util.Objects;

public abstract class Hilt_ScreenPetActivity extends BaseActivity implements GeneratedComponentManagerHolder {
    private volatile ActivityComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    /**
     * Makes inject idempotent. It is set before the injector call, so an injection that throws is
     * not retried.
     */
    private boolean injected = false;
    private SavedStateHandleHolder savedStateHandleHolder;

    public Hilt_ScreenPetActivity() {
        _initHiltInternal();
    }

    /**
     * ComponentActivity dispatches context-available listeners at the start of its own onCreate.
     * Fields are therefore injected before a subclass's onCreate continues past super.onCreate.
     */
    private void _initHiltInternal() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                Hilt_ScreenPetActivity.this.inject();
            }
        });
    }

    private void initSavedStateHandleHolder() {
        if (getApplication() instanceof GeneratedComponentManagerHolder) {
            savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
            // Leaves existing extras untouched; only a holder that has none gets this activity's
            // default creation extras.
            if (savedStateHandleHolder.isInvalid()) {
                savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    /**
     * Double-checked locking: the volatile field lets later calls skip the lock once set. The
     * second null check inside the lock stops two threads from each creating a manager.
     */
    public final ActivityComponentManager componentManager() {
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    public ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    @Override public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public void inject() {
        if (!injected) {
            injected = true;
            ((ScreenPetActivity_GeneratedInjector) generatedComponent()).injectScreenPetActivity((ScreenPetActivity) this);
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
        // The holder stays null when the application check in initSavedStateHandleHolder failed,
        // hence the null guard.
        SavedStateHandleHolder savedStateHandleHolder = this.savedStateHandleHolder;
        if (savedStateHandleHolder != null) {
            savedStateHandleHolder.clear();
        }
    }
}
