/*
 * An empty, open ViewModel base that subclasses extend with their own state.
 */
package com.example.dypreferred.base

import androidx.lifecycle.ViewModel

open class BaseViewModel : ViewModel()
