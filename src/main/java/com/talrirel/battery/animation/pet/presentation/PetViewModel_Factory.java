/*
 * Builds a PetViewModel from a repository provider. The provider is stored at construction, and
 * each get() asks it for a repository, casts the result to PetRepository and creates a new view
 * model, so no view model is ever reused between calls.
 */
package com.talrirel.battery.animation.pet.presentation;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

import com.talrirel.battery.animation.pet.domain.PetRepository;

public final class PetViewModel_Factory implements Factory<PetViewModel> {
    private final Provider<PetRepository> repositoryProvider;

    public PetViewModel_Factory(Provider<PetRepository> repositoryProvider) {
        this.repositoryProvider = repositoryProvider;
    }

    @Override
    public PetViewModel get() {
        return newInstance((PetRepository) repositoryProvider.get());
    }

    public static PetViewModel_Factory create(Provider<PetRepository> repositoryProvider) {
        return new PetViewModel_Factory(repositoryProvider);
    }

    public static PetViewModel_Factory create(javax.inject.Provider<PetRepository> repositoryProvider) {
        // A null provider throws a NullPointerException here, before any wrapping happens.
        repositoryProvider.getClass();
        // Reuses the provider when it already has the required type, otherwise wraps it.
        return new PetViewModel_Factory(Providers.asDaggerProvider(repositoryProvider));
    }

    public static PetViewModel newInstance(PetRepository repository) {
        return new PetViewModel(repository);
    }
}
