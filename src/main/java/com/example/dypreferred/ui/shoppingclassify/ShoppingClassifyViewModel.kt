/*
 * Exposes one fixed text string as read-only LiveData. The value is set at construction, so
 * observers get it at once.
 */
package com.example.dypreferred.ui.shoppingclassify

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class ShoppingClassifyViewModel : ViewModel() {

    private val _text = MutableLiveData<String>().apply {
        value = "This is dashboard Fragment"
    }
    val text: LiveData<String> = _text
}
