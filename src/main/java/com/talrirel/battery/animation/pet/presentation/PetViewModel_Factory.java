/*
 * Builds a PetViewModel from a repository provider. The provider is stored at construction, and
 * each get() asks it for a repository, casts the result to PetRepository and creates a new view
 * model, so no view model is ever reused between calls.
 */
package com.talrirel.battery.animation.pet.presentation;

import V2.c;
import V2.d_2;

import b3.a_2;

import com.talrirel.battery.animation.pet.domain.PetRepository;

public final class PetViewModel_Factory implements c {
    private final c repositoryProvider;

    public PetViewModel_Factory(c repositoryProvider) {
        this.repositoryProvider = repositoryProvider;
    }

    @Override
    public PetViewModel get() {
        return newInstance((PetRepository) repositoryProvider.get());
    }

    public static PetViewModel_Factory create(c repositoryProvider) {
        return new PetViewModel_Factory(repositoryProvider);
    }

    public static PetViewModel_Factory create(a_2 repositoryProvider) {
        // A null provider throws a NullPointerException here, before any wrapping happens.
        repositoryProvider.getClass();
        // Reuses the provider when it already has the required type, otherwise wraps it.
        return new PetViewModel_Factory(repositoryProvider instanceof c ? (c) repositoryProvider : new d_2(repositoryProvider));
    }

    public static PetViewModel newInstance(PetRepository repository) {
        return new PetViewModel(repository);
    }
}
