/*
 * Declares pet storage: a suspending setter by pet id, the current pet as a Flow, and a lookup from
 * pet id to asset folder.
 */
package com.talrirel.battery.animation.pet.domain;

import kotlinx.coroutines.flow.Flow;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface PetRepository {
    Object setPet(String petId, Continuation<? super Unit> continuation);

    Flow getCurrentPet();

    String getPetAssetFolder(String petId);
}
