/*
 * Supplies the activity's default ViewModel factory as a no-argument function. The factory is read
 * on each call, not captured at construction.
 */
package com.talrirel.battery.animation.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class ViewModelFactoryProducer(private val activity: ComponentActivity) : () -> ViewModelProvider.Factory {

    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
