/*
 * Returns the activity's ViewModelStore when invoked, so ViewModels obtained through it are scoped
 * to that activity.
 */
package com.example.dypreferred.ui.login

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class LoginActivityViewModelStore(private val thisViewModels: ComponentActivity) :
    Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore = thisViewModels.viewModelStore
}
