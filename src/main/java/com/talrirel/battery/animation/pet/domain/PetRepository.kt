/*
 * Declares pet storage: a suspending setter by pet id, the current pet's id as a Flow, and a
 * lookup from pet id to asset folder. It replaces PetRepository.java, a Java interface with a
 * decompiled suspend method.
 */
package com.talrirel.battery.animation.pet.domain

import kotlinx.coroutines.flow.Flow

interface PetRepository {
    suspend fun setPet(petId: String)

    fun getCurrentPet(): Flow<String>

    fun getPetAssetFolder(petId: String): String
}
