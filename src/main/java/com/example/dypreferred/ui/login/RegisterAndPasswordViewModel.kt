/*
 * ViewModel with no members of its own, so all its behaviour comes from BaseViewModel.
 */
package com.example.dypreferred.ui.login

import com.example.dypreferred.base.BaseViewModel

class RegisterAndPasswordViewModel : BaseViewModel()
