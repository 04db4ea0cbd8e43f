/*
 * Supplies CreationExtras as a no-argument function. The optional producer is invoked on every
 * call and is not cached, so any work it does repeats each time the extras are requested.
 */
package com.talrirel.battery.animation.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class ViewModelExtrasProducer(private val extrasProducer: (() -> CreationExtras)?, private val activity: ComponentActivity) : () -> CreationExtras {

    // Falls back to the activity's default extras when no producer is given or it yields none.
    override fun invoke(): CreationExtras {
        return extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
    }
}
