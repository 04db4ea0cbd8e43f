/*
 * Supplies PetRepositoryImpl objects for dependency injection; get() builds a fresh repository on
 * every call, while create() returns one shared factory.
 */
package com.talrirel.battery.animation.pet.domain;

import dagger.internal.Factory;

public final class PetRepositoryImpl_Factory implements Factory<PetRepositoryImpl> {
    @Override
    public PetRepositoryImpl get() {
        return newInstance();
    }

    public static PetRepositoryImpl_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    public static PetRepositoryImpl newInstance() {
        return new PetRepositoryImpl();
    }

    /**
     * The holder class loads on first use, so the shared factory is built lazily and only once.
     */
    public static final class InstanceHolder {
        static final PetRepositoryImpl_Factory INSTANCE = new PetRepositoryImpl_Factory();

        private InstanceHolder() {}
    }
}
