/*
 * The state of a catalogue request: loading, its data, or why it failed.
 */
package com.talrirel.battery.animation.server

sealed class Resource<out T> {
    data object Loading : Resource<Nothing>()
    data class Success<out T>(val data: T) : Resource<T>()
    data class Error(val message: String) : Resource<Nothing>()
}
