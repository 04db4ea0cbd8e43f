/*
 * Plays the pet's Spine skeleton in a SpineView: loadPet reads skeleton.atlas and skeleton.json
 * from the pet's asset folder, play puts an animation on track 0, and animationEvents gives the
 * name of each animation that reaches its end (at every loop of a looping one).
 */
package com.talrirel.battery.animation.pet

import com.esotericsoftware.spine.android.AnimationState
import com.esotericsoftware.spine.android.SpineView
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow

class PetAnimationManager(private val spineView: SpineView) {
    private val events = MutableSharedFlow<String>(extraBufferCapacity = 16)
    val animationEvents: Flow<String> = events.asSharedFlow()

    init {
        spineView.controller.animationState.addListener(
            AnimationState.AnimationStateListener { entry -> events.tryEmit(entry.animationName) }
        )
    }

    fun loadPet(assetFolder: String) {
        spineView.loadFromAssets("$assetFolder/skeleton.atlas", "$assetFolder/skeleton.json")
    }

    fun play(name: String, loop: Boolean) {
        spineView.controller.animationState.setAnimation(0, name, loop)
    }

    fun pause() {
        spineView.controller.pause()
    }

    fun resume() {
        spineView.controller.resume()
    }

    fun dispose() {
        val state = spineView.controller.animationState
        state.clearListeners()
        state.clearTracks()
    }
}
