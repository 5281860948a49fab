/*
 * Writes a given title and button label onto the views of the register and password-recovery
 * screen, without any checks or navigation.
 */
package unnamed

import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton

/**
 * Desc: 注册/ 找回密码View
 */

object RegisterAndPasswordView {

    fun selectedTitle(tvTitle: TextView, title: String) {
        tvTitle.text = title
    }

    fun selectedButton(btnBig: AppCompatButton, buttonString: String) {
        btnBig.text = buttonString
    }
}
