/*
 * Changes the pay password in two server calls. check_pay_pwd verifies the current password, and
 * only when its observer reports code 200 through onFailure does setPay_password send the new one.
 * Before either call, isCheckPassword validates the three input fields and stops at the first
 * problem with a toast. A link opens ForgetPayPasswrodActivity through an activity-result
 * launcher, and this screen closes if that activity returns RESULT_OK with data.
 */
package com.example.dypreferred.ui.shoppingsetting

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import com.example.baseui.base.BaseObserver
import com.example.baseui.retrofit.MyObserver
import com.example.baseui.retrofit.NetworkHelper
import com.example.baseui.util.StatusBarUtils
import com.example.baseui.util.util.LogUtils
import com.example.baseui.util.util.RxHelper
import com.example.baseui.util.util.ToastUtil
import com.example.baseui.util.util.ex.multiClickListener
import com.example.dypreferred.R
import com.example.dypreferred.base.AbstractDataBindingActivity
import com.example.dypreferred.databinding.ActivityChangePayPasswrodBinding
import com.example.dypreferred.util.PasswordView
import com.example.dypreferred.util.ex.getContext
import com.google.gson.JsonNull

class ChangePayPasswrodActivity:AbstractDataBindingActivity<ActivityChangePayPasswrodBinding>() {
    /**
     * Class name, used as the prefix of every log line in this activity.
     */
    var TAG = this::class.java.name
    /**
     * Stays null until initRegister runs; the forget click calls it with ?. so nothing is launched
     * before then.
     */
    private var launcher: ActivityResultLauncher<Intent>? = null
    override fun initView(savedInstanceState: Bundle?) {
        StatusBarUtils.initTitle(this, mViewBinding.inRedPackage.tvTitle, mViewBinding.inRedPackage.ivBack, null, mViewBinding.inRedPackage.clTitle, "修改支付密码")
        PasswordView.editPassWord(mViewBinding!!.etNewPassword)
        PasswordView.editPassWord(mViewBinding!!.etPassword)
        PasswordView.editPassWord(mViewBinding!!.etConfirmPassword)
        initClick()
        initRegister()
    }

    private fun initRegister() {
        // A RESULT_OK with non-null data finishes this screen as well; any other result leaves it
        // open.
        val myRegisterForActivityResult = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK && result.data!=null) {
                finish()
            }
        }
        launcher = myRegisterForActivityResult
    }


    private fun initClick() {
        mViewBinding.tvForget.multiClickListener {
            launcher?.launch(Intent(this@ChangePayPasswrodActivity ,ForgetPayPasswrodActivity::class.java))
        }
        mViewBinding.tvPasswordConfirm.multiClickListener {
            // Verification starts only when the local checks pass; the old-password field is the
            // value the server checks.
            if (isCheckPassword())verifyPayPassword(mViewBinding.etPassword.text.toString())
        }

    }
    private fun verifyPayPassword(verifyPassword:String) {
        NetworkHelper
            .getDefault()
            .check_pay_pwd(verifyPassword)
            .compose(RxHelper.observableIO2Main(this))
            .subscribe(object : BaseObserver<JsonNull>(){
                // the server reports a correct password with code 200 through onFailure
                override fun onFailure(code: Int, errorMsg: String) {
                    LogUtils.d(TAG+ code + " + "+ errorMsg)
                    when(code){
                        200->{
                            // A correct old password leads straight into the second request, so a
                            // rejected one never reaches setPay_password.
                            setPay_password()
                        }
                        else->{
                            ToastUtil.shortToast(errorMsg)
                        }
                    }
                }

                override fun onSuccess(result: JsonNull) {

                }

            })
    }
    private fun setPay_password() {
        // The new password is read from the confirm field, which isCheckPassword has already
        // required to equal the new-password field.
        NetworkHelper.getDefault()
            .setPay_password(mViewBinding.etConfirmPassword.text.toString())
            .compose(RxHelper.observableIO2Main(getContext()))
            .subscribe(object : MyObserver<Boolean>(getContext(),false){
                // The screen closes only on success; on failure the server message is shown and
                // the form stays open for another try.
                override fun onSuccess(result: Boolean) {

                    LogUtils.d(TAG + " --"+result)
                    ToastUtil.shortToast("支付密码设置成功")
                    finish()
                }
                override fun onFailure(code: Int, errorMsg: String) {
                    LogUtils.d(TAG + code + " + "+ errorMsg)
                    ToastUtil.shortToast(errorMsg)


                }
            })
    }



    /**
     * Requires every field to have at least six characters, then the new and confirm fields to
     * match, then the confirm field to differ from the old one. For example, old 123456 with new
     * and confirm both 654321 returns true. New and confirm both 123456 with old 123456 shows the
     * same-as-old toast and returns false.
     */
    private fun isCheckPassword(): Boolean {
        return if ((mViewBinding.etPassword.text.toString().length>=6
                    &&mViewBinding.etNewPassword.text.toString().length>=6
                    &&mViewBinding.etConfirmPassword.text.toString().length>=6)){
            if (mViewBinding.etNewPassword.text.toString() != mViewBinding.etConfirmPassword.text.toString()){
                ToastUtil.shortToast("两次密码不一致,请重新输入")
                return false
            }
            if (mViewBinding.etPassword.text.toString() != mViewBinding.etConfirmPassword.text.toString()) {
                true
            } else {
                ToastUtil.shortToast("新密码与原密码不能一致")
                false
            }

        }else{
            ToastUtil.shortToast("请输入六位数密码!")
            false
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_change_pay_passwrod
    }

}
