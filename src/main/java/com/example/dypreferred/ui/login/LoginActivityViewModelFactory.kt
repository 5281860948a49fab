/*
 * Returns the activity's default ViewModelProvider.Factory each time it is invoked, so the factory
 * is read only when a lookup needs it.
 */
package com.example.dypreferred.ui.login

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class LoginActivityViewModelFactory(private val thisViewModels: ComponentActivity) :
    Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        return thisViewModels.defaultViewModelProviderFactory
    }
}
