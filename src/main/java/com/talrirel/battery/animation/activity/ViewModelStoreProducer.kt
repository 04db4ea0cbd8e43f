/*
 * Supplies the activity's ViewModelStore as a no-argument function. The store is read from the
 * activity each time it is called.
 */
package com.talrirel.battery.animation.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class ViewModelStoreProducer(private val activity: ComponentActivity) : () -> ViewModelStore {

    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
