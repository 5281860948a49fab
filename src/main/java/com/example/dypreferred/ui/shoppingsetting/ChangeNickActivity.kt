/*
 * Lets the user replace their nickname. The current nickname arrives as an intent extra and is
 * shown as the input hint. The save button checks the typed text locally, and only then sends it
 * through NetworkHelper. The server reply is read by code in onFailure, where 200 means the change
 * went through. That path updates the nickname cached in AppContext, returns it to the caller as a
 * RESULT_OK extra, and closes the screen.
 */
package com.example.dypreferred.ui.shoppingsetting

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.window.OnBackInvokedDispatcher
import bean.send.SendUserEdit
import com.example.baseui.base.AppContext
import com.example.baseui.retrofit.MyObserver
import com.example.baseui.retrofit.NetworkHelper
import com.example.baseui.util.StatusBarUtils
import com.example.baseui.util.util.LogUtils
import com.example.baseui.util.util.RxHelper
import com.example.baseui.util.util.ToastUtil
import com.example.baseui.util.util.ex.multiClickListener
import com.example.baseui.util.util.isChineseAndEnglish
import com.example.dypreferred.R
import com.example.dypreferred.base.AbstractDataBindingActivity
import com.example.dypreferred.bean.reuslt.ResultUserInfo
import com.example.dypreferred.databinding.ActivityChangeNickBinding
import com.example.dypreferred.util.intentResult
import com.google.gson.JsonNull

class ChangeNickActivity:AbstractDataBindingActivity<ActivityChangeNickBinding>(){

    /**
     * Holds the old nickname from the launching intent; a missing extra becomes the text "null"
     * because toString is called on a nullable String.
     */
    var name: String = ""
    override fun initView(savedInstanceState: Bundle?) {

        StatusBarUtils.initTitle(this, mViewBinding.inNickTitle.tvTitle, mViewBinding.inNickTitle.ivBack, null, mViewBinding.inNickTitle.clTitle, "用户名")
        name= intent.getStringExtra("/set/personal_info").toString()
        initEdit()
        // The hint also serves as the record of the old nickname, since the save check compares
        // the input against hint rather than against name.
        mViewBinding.etNickname.hint=name
        initClick()
        mViewBinding.inNickTitle.ivBack.multiClickListener{
            intentResult(this@ChangeNickActivity,"key_change_nick","key_change_nick")
            finish()
        }
    }

    /**
     * Checks run in order and each stops at its own toast: empty input, then input equal to the
     * old nickname (hint "Tom", input "Tom"), then text failing isChineseAndEnglish; only input
     * that passes all three reaches userEdit.
     */
    private fun initClick() {
        mViewBinding.tvSave.multiClickListener {
           if (mViewBinding.etNickname.text.toString().isEmpty()){
               ToastUtil.shortToast("请输入新昵称")
               return@multiClickListener
           }
            if (mViewBinding.etNickname.text.toString()==mViewBinding.etNickname.hint.toString()){
                ToastUtil.shortToast("新昵称与旧昵称一致，请重新输入")
                return@multiClickListener
            }
            if (!mViewBinding.etNickname.text.toString().isChineseAndEnglish){
                ToastUtil.shortToast("包含特殊字符，请修改后重试")
                return@multiClickListener
            }
            userEdit(mViewBinding.etNickname.text.toString())
        }

    }

    private fun userEdit(nickName:String) {
        // Only the third SendUserEdit argument is filled, with the new nickname; the other four
        // are null.
        NetworkHelper.getDefault().userEdit(SendUserEdit(null, null, nickName, null, null))
            .compose(
                RxHelper.observableIO2Main(
                    this
                )
            )
            .subscribe(object :MyObserver<JsonNull>(this,false){
                // the server reports a successful edit with code 200 through onFailure
                override fun onFailure(code: Int, errorMsg: String) {
                    when(code){
                        408->{
                            ToastUtil.shortToast("昵称已经存在")
                        }
                        200->{
                            LogUtils.d("initOnSuccess\$")
                            // The cached user info is patched only when AppContext holds a
                            // ResultUserInfo; the result intent is set before finish so the caller
                            // receives the new nickname under "user_info_change".
                            val data = AppContext.getResultUserInfo()
                            if (data is ResultUserInfo){
                                data.nickname = nickName
                                AppContext.setResultUserInfo(data)
                            }

                            val intent = Intent()
                            intent.putExtra("user_info_change",nickName)
                            setResult(Activity.RESULT_OK,intent)
                            finish()
                            ToastUtil.shortToast("修改成功")
                        }
                        else->ToastUtil.shortToast(errorMsg)
                    }

                }

                override fun onSuccess(result: JsonNull) {

                }
            })}

    private fun initEdit() {

    }


    override fun getOnBackInvokedDispatcher(): OnBackInvokedDispatcher {
        return super.getOnBackInvokedDispatcher()

    }

    override fun getLayoutId(): Int {
        return R.layout.activity_change_nick
    }
}
