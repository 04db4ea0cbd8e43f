/*
 * Hilt's modules for PetViewModel, in the shape Hilt generates them (no hilt-compiler runs): the
 * key module marks PetViewModel as a Hilt view model in the activity-retained key set. The
 * hand-written component reads it through PetViewModel_HiltModules_KeyModule_ProvideFactory.
 */
package com.talrirel.battery.animation.pet.presentation;

import dagger.Module;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class PetViewModel_HiltModules {
    private PetViewModel_HiltModules() {
    }

    @Module
    @InstallIn(ActivityRetainedComponent.class)
    public static final class KeyModule {
        private KeyModule() {
        }

        @Provides
        @IntoMap
        @LazyClassKey(PetViewModel.class)
        @HiltViewModelMap.KeySet
        public static boolean provide() {
            return true;
        }
    }
}
