/*
 * Exposes the boolean from PetViewModel_HiltModules.KeyModule.provide() through the Factory interface;
 * get() boxes that value, and create() returns one lazily built shared instance.
 */
package com.talrirel.battery.animation.pet.presentation;

import dagger.internal.Factory;

public final class PetViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
    @Override
    public Boolean get() {
        return provide();
    }

    public static PetViewModel_HiltModules_KeyModule_ProvideFactory create() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * Delegates on every call, so the value is never cached here.
     */
    public static boolean provide() {
        return PetViewModel_HiltModules.KeyModule.provide();
    }

    public static final class InstanceHolder {
        static final PetViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PetViewModel_HiltModules_KeyModule_ProvideFactory();

        private InstanceHolder() {}
    }
}
