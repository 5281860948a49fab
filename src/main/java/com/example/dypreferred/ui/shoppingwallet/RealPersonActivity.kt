/*
 * Drives real-name verification on one screen: the user enters a name and ID number, the face SDK
 * supplies device meta info, and check_auth returns a token. That token starts an SDK face scan on
 * a background thread. A passing scan sends query_auth_result, and a code 200 reply there triggers
 * a userinfo reload and navigation home. Each network step is a NetworkHelper call composed with
 * RxHelper.observableIO2Main and answered by one of the observer classes in this package. Those
 * observers call back into initVerity and initMessage, so both are internal.
 */
package com.example.dypreferred.ui.shoppingwallet

import android.os.Bundle
import android.os.Looper
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.Toast
import bean.send.SendCheckAuth
import com.alipay.face.api.ZIMFacade
import com.alipay.face.api.ZIMFacadeBuilder
import com.example.baseui.retrofit.NetworkHelper
import com.example.baseui.util.IDCardValidate
import com.example.baseui.util.StatusBarUtils
import com.example.baseui.util.util.RxHelper
import com.example.baseui.util.util.ToastUtil
import com.example.baseui.util.util.ex.multiClickListener
import com.example.dypreferred.R
import com.example.dypreferred.base.AbstractDataBindingActivity
import com.example.dypreferred.databinding.ActivityRealPersonBinding
import com.example.dypreferred.util.intentActivityClearLogin
import java.util.HashMap

class RealPersonActivity: AbstractDataBindingActivity<ActivityRealPersonBinding>() {


     /**
      * Not private because each observer in this package prefixes its log lines with it; it holds
      * the activity's fully qualified class name.
      */
     var TAG = javaClass.name


    /**
     * Device meta info from the face SDK, read once in initView and sent with check_auth; while it
     * is null, confirming sends nothing.
     */
    private var metaInfo :String? = null

    /**
     * Installs the face SDK before asking it for meta info, then builds the title bar, which also
     * wires the confirm button.
     */
    override fun initView(savedInstanceState: Bundle?) {
        // 初始化刷脸 SDK
        ZIMFacade.install(this)
        // 获取 metaInfo，传给服务端发起认证
        metaInfo  = ZIMFacade.getMetaInfos(this)
        initRealPersonTitle()
    }


    /**
     * Adapts the shared title bar: the message icon is hidden and the right-hand area becomes a
     * button that switches to another account through logout.
     */
    private fun initRealPersonTitle(){
        StatusBarUtils.initTitle(
            this,
            mViewBinding.inRealPersonTitle.tvTitle,
            mViewBinding.inRealPersonTitle.ivBack,
            mViewBinding.inRealPersonTitle.clTitle,
            "实名认证"

        )
        mViewBinding.inRealPersonTitle.ivMessage.visibility = View.GONE
        mViewBinding.inRealPersonTitle.llCart.visibility = View.VISIBLE
        mViewBinding.inRealPersonTitle.tvRightTitle.text = "登录其他账号"
        mViewBinding.inRealPersonTitle.llCart.setOnClickListener {
            logout()
        }

        initClick()

    }

    /**
     * Delegates entirely to intentActivityClearLogin; this screen clears no state of its own.
     */
    private fun logout(){
        intentActivityClearLogin()

    }

    /**
     * Each confirm press starts a fresh check_auth round; the input checks happen inside
     * checkAuth.
     */
    private fun initClick(){
        mViewBinding.tvConfirm.multiClickListener {
            checkAuth()
        }
    }

    private fun authTwo(){

        NetworkHelper.getDefault()
            .authTwo(
                mViewBinding.etIdNum.text.toString(),
                mViewBinding.etRealName.text.toString()

            )
            .compose(
                RxHelper.observableIO2Main(
                    this@RealPersonActivity
                )
            )
            .subscribe(
                AuthTwoObserver(
                    this@RealPersonActivity
                )
            )
    }

    /**
     * Example: a valid name and ID with metaInfo still null pass isCheckAuth but send no request
     * and show no message.
     */
    private fun checkAuth(){
        if(!isCheckAuth()){
            return
        }
        metaInfo?.let {
            val sendCheckAuth = SendCheckAuth(
                mViewBinding.etIdNum.text.toString(),
                mViewBinding.etRealName.text.toString(),
                it
            )

            // The token comes back to CheckAuthObserver, which reads the two fields again rather
            // than reusing the values sent here.
            NetworkHelper.getDefault()
                .check_auth(
                   sendCheckAuth
                )
                .compose(
                    RxHelper.observableIO2Main(
                        this@RealPersonActivity
                    )
                )
                .subscribe(
                CheckAuthObserver(
                    this@RealPersonActivity
                )
            )
        }

    }

    /**
     * Checks run in the order name, ID presence, ID format; the first failure shows a toast and
     * returns false, so only one message appears per press.
     */
    private fun isCheckAuth():Boolean{
        if(mViewBinding.etRealName.text.toString().isEmpty()){
            ToastUtil.shortToast("请输入真实姓名")
            return false
        }
        if(mViewBinding.etIdNum.text.toString().isEmpty()){
            ToastUtil.shortToast("请输入身份证号")
            return false
        }
        // validate_effective returns the ID itself when it is valid; any other returned string is
        // treated as the error text and shown as is.
        if(IDCardValidate.validate_effective(mViewBinding.etIdNum.text.toString()) != mViewBinding.etIdNum.text.toString() ){
            ToastUtil.shortToast(IDCardValidate.validate_effective(mViewBinding.etIdNum.text.toString()))
            return false
        }
        return true
    }




    /**
     * 调用实名认证
     * @param verificationToken
     */
    internal fun initVerity(
        verificationToken :String,
        id_number: String,
        username:String
    ) {
        // 开启新的线程，调用 <code>ZIMFacade#verify</code> 方法去做刷脸认证
        Thread {
            // verify runs on a new thread started for each token, which keeps the SDK call off the
            // main thread; exceptions are caught here and only logged, with no message to the
            // user.
            try {
                verify(verificationToken,id_number,username)
            } catch (e: Exception) {
                e.printStackTrace()
                Log.e(TAG, String.format("callGenRealPersonVerificationToken: %s", e.message))
            }
        }.start()
    }

    /**
     * 刷脸认证
     * @param verificationToken
     */
    private fun verify(verificationToken :String,
        id_number: String,
        username:String) {
        // SDK options passed to verify: video recording on and a red face progress color.
        var extParams: MutableMap<String, String> = HashMap()
        extParams?.let {
            it.put("ext_params_key_use_video","true")
            it.put("ext_params_key_face_progress_color", "#FF0000")
        }

        Log.d(TAG, "verificationToken received")
        // 调用人脸识别 verify 方法
        ZIMFacadeBuilder.create(this@RealPersonActivity)
            .verify(
                verificationToken,
                true,
                extParams
            ) { response -> // 调用 verify 方法获取验证结果
                Log.d(TAG,"端侧认证结果([" + response.code + "]" + response.reason + ")")
                // Only response code 1000 counts as a passed scan and leads to the server query;
                // any other code shows a generic failure toast and ends the flow.
                if (1000 == response.code) {
                    // 端侧认证通过
                    Log.d(
                        TAG,
                        String.format(
                            "response.code: %s",
                            response.code
                        )
                    )
                    Log.d(
                        TAG,
                        String.format(
                            "response.reason: %s",
                            response.reason
                        )
                    )
                    Log.d(
                        TAG,
                        String.format(
                            "response.msg: %s",
                            response.msg
                        )
                    )
                    Log.d(
                        TAG,
                        "response.deviceToken received"
                    )
                    Log.d(
                        TAG,
                        String.format(
                            "response.videoFilePath: %s",
                            response.videoFilePath
                        )
                    )
                    Log.d(
                        TAG,
                        String.format(
                            "response.bitmap: %s",
                            "bitmap"
                        )
                    )
                    Log.d(
                        TAG,
                        String.format(
                            "response.faceDectectAttr: %s",
                            response.faceDectectAttr
                        )
                    )
                    // 查询认证结果
                    query_auth_result(verificationToken,id_number,username)
                } else {
                    // 端侧认证失败
                    ToastUtil.shortToast("实人认证失败，请稍后再试")
                }
                true
            }
    }




    /**
     * 查询认证结果
     */
    private fun query_auth_result(verificationToken :String,
        id_number: String,
        username:String) {
        // Sends the same token, ID number and name back for the server's verdict;
        // QueryAuthResultObserver treats code 200 as passed and then calls initMessage.
        NetworkHelper.getDefault()
            .query_auth_result(
                verificationToken,
                id_number,
                username

            )
            .compose(
                RxHelper.observableIO2Main(
                    this@RealPersonActivity
                )
            )
            .subscribe(
                QueryAuthResultObserver(
                    this@RealPersonActivity
                )
            )

    }

    /**
     * Internal so QueryAuthResultObserver can refresh the user profile after a pass;
     * InitMessageObserver stores the result in AppContext.
     */
    internal fun initMessage(){
        NetworkHelper.getDefault().userinfo()
            .compose(
                RxHelper.observableIO2Main(
                    this@RealPersonActivity
                )
            )
            .subscribe(
                InitMessageObserver(
                    this@RealPersonActivity
                )
            )
    }




    override fun getLayoutId(): Int {
        return R.layout.activity_real_person
    }

    private fun showToastMsg(msg: String) {
        if (TextUtils.isEmpty(msg)) {
            return
        }
        if (Looper.getMainLooper() == Looper.myLooper()) {
            Toast.makeText(this, msg, Toast.LENGTH_SHORT).show()
        } else {
            runOnUiThread { Toast.makeText(this@RealPersonActivity, msg, Toast.LENGTH_SHORT).show() }
        }
    }
}
