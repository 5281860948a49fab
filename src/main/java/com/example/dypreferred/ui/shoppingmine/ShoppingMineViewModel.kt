/*
 * Holds one LiveData string with a fixed starting value, exposed read-only through text while the
 * mutable backing stays private.
 */
package com.example.dypreferred.ui.shoppingmine

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class ShoppingMineViewModel : ViewModel() {

    private val _text = MutableLiveData<String>().apply {
        value = "This is notifications Fragment"
    }
    val text: LiveData<String> = _text
}
