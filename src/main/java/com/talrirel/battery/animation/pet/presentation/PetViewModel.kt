/*
 * The screen pet's routine. Once the repository names the current pet, the pet walks in (step 0),
 * runs, slows down to idle, sits, then walks off and hides; each step moves on when its animation
 * completes. A tap on the bed brings a hidden pet back in; a visible pet stops to play and then
 * sits again.
 */
package com.talrirel.battery.animation.pet.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.talrirel.battery.animation.pet.domain.PetRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import javax.inject.Inject

data class PetUiState(
    val isLoaded: Boolean = false,
    val assetFolder: String? = null,
    val isHidden: Boolean = false,
    val currentIndex: Int = 0,
    val currentAnimation: String = "Walk"
)

// The routine's steps, by index; the pet hides after the last one.
private val ROUTINE = listOf("Walk", "Running", "RunningToIdle", "SittingIdle", "Walk")
private const val SITTING_STEP = 3
private const val PLAYING = "Playing"

@HiltViewModel
class PetViewModel @Inject constructor(private val repository: PetRepository) : ViewModel() {
    private val _uiState = MutableStateFlow(PetUiState())
    val uiState: StateFlow<PetUiState> = _uiState.asStateFlow()

    init {
        viewModelScope.launch {
            repository.getCurrentPet().collect { petId ->
                _uiState.update { it.copy(isLoaded = true, assetFolder = repository.getPetAssetFolder(petId)) }
            }
        }
    }

    fun onBedTapped() {
        _uiState.update {
            if (it.isHidden) {
                it.copy(isHidden = false, currentIndex = 0, currentAnimation = ROUTINE[0])
            } else {
                it.copy(currentIndex = SITTING_STEP, currentAnimation = PLAYING)
            }
        }
    }

    /** Only the animation now playing moves the routine on; a hidden pet waits for a tap. */
    fun onAnimationCompleted(name: String) {
        _uiState.update {
            when {
                it.isHidden || name != it.currentAnimation -> it
                name == PLAYING -> it.copy(currentAnimation = ROUTINE[SITTING_STEP])
                it.currentIndex == ROUTINE.lastIndex -> it.copy(isHidden = true)
                else -> it.copy(currentIndex = it.currentIndex + 1, currentAnimation = ROUTINE[it.currentIndex + 1])
            }
        }
    }
}
