/*
 * Builds EmojiViewModel with the application context.
 */
package com.talrirel.battery.animation.server

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/**
 * Ignores modelClass, so every request gets an EmojiViewModel, whatever class the caller asked
 * for.
 */
class EmojiViewModelFactory(private val context: Context) : ViewModelProvider.Factory {
    /**
     * The application context outlives any fragment, so the view model holds no fragment or
     * activity.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        EmojiViewModel(context.applicationContext) as T
}
