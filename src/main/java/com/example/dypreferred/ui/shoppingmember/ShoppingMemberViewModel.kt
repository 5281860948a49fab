/*
 * Holds one fixed placeholder string exposed as read-only LiveData; nothing changes it after
 * creation.
 */
package com.example.dypreferred.ui.shoppingmember

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class ShoppingMemberViewModel : ViewModel() {

    private val _text = MutableLiveData<String>().apply {
        value = "This is notifications Fragment"
    }
    val text: LiveData<String> = _text
}
