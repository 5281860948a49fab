/*
 * Supplies the CreationExtras for a ViewModel lookup, using the caller's producer when it yields a
 * value and the activity's defaults otherwise.
 */
package com.example.dypreferred.ui.login

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class LoginActivityCreationExtras(
    private val extrasProducer: (() -> CreationExtras)?,
    private val thisViewModels: ComponentActivity,
) : Function0<CreationExtras> {

    override fun invoke(): CreationExtras {
        // A null producer and a producer that returns null both fall through to the default
        // extras.
        extrasProducer?.invoke()?.let { return it }
        return thisViewModels.defaultViewModelCreationExtras
    }

}
