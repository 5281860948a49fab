package com.example.baseui.util.util

import androidx.fragment.app.FragmentActivity
import com.permissionx.guolindev.request.PermissionBuilder

object PermissionUtil {
    /**
     * Asks for the builder's permissions and runs block once all are granted.
     */
    @JvmStatic
    fun continueBuilder(activity: FragmentActivity, builder: PermissionBuilder, block: () -> Unit) {
        builder.request { allGranted, _, _ ->
            if (allGranted) block() else ToastUtil.shortToast("权限未开启")
        }
    }
}
