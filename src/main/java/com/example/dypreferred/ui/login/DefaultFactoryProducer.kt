/*
 * Function object returning the activity's default ViewModelProvider.Factory, read again on every
 * invoke call.
 */
package com.example.dypreferred.ui.login

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

internal class DefaultFactoryProducer(
    private val activity: ComponentActivity
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory = activity.defaultViewModelProviderFactory
}
