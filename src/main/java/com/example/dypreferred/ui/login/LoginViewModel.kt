/*
 * Holds registration state. register sends the request through NetworkHelper, and its observer
 * posts true or false into isRegister, which the UI can observe.
 */
package com.example.dypreferred.ui.login

import android.content.Context

import androidx.lifecycle.MutableLiveData

import bean.RegisterData

import com.example.baseui.retrofit.NetworkHelper
import com.example.baseui.util.util.RxHelper
import com.example.dypreferred.base.BaseViewModel

class LoginViewModel : BaseViewModel() {

    private val isRegister: MutableLiveData<Boolean> = MutableLiveData<Boolean>()

    fun isRegister() = isRegister
    /**
     * Returns the same LiveData instance as isRegister(), so either accessor observes the same
     * updates.
     */
    val isRegisterLiveData: MutableLiveData<Boolean> get() = isRegister
    fun register(registerData: RegisterData, context: Context) {
        NetworkHelper.getDefault()
            .register(registerData)
            .compose(RxHelper.observableIO2Main(context))
            .subscribe(LoginViewModelRegisterObserver(context, this))
    }
}
