/*
 * The pets that ship in assets/pets, one folder per pet id (cat, dog), each holding the pet's
 * skeleton.atlas and skeleton.json. The current pet starts as the cat and is kept in memory.
 */
package com.talrirel.battery.animation.pet.domain

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class PetRepositoryImpl @Inject constructor() : PetRepository {
    private val currentPet = MutableStateFlow(DEFAULT_PET)

    override suspend fun setPet(petId: String) {
        currentPet.value = petId
    }

    override fun getCurrentPet(): Flow<String> = currentPet

    override fun getPetAssetFolder(petId: String): String = "pets/$petId"

    companion object {
        const val DEFAULT_PET = "cat"
    }
}
