/*
 * Declares pet storage: a suspending setter by pet id, the current pet as i_2, and a lookup from
 * pet id to asset folder.
 */
package com.talrirel.battery.animation.pet.domain;

import G3.i_2;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface PetRepository {
    Object setPet(String petId, Continuation<? super Unit> continuation);

    i_2 getCurrentPet();

    String getPetAssetFolder(String petId);
}
