/*
 * This screen gathers three things for feedback: a suggestion text, a contact number and one
 * uploaded image. It then posts them to the server. The title is injected before initView runs,
 * and it picks both the header text and the input hint. Choosing an image runs through
 * PictureSelector and Luban compression, then upload. The link the server returns is kept in
 * imageLink, which is shared by the upload, the cancel button, the validation and the submit. The
 * save button submits only after all three inputs are filled, and it closes the screen when the
 * server accepts.
 */
package com.example.dypreferred.ui.shoppingsetting

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.widget.Toast
import bean.send.SendFeedBackAdd
import bean.reuslt.ResultUpLoad
import com.alibaba.android.arouter.facade.annotation.Route
import com.example.baseui.ex.setUrl
import com.example.baseui.retrofit.MyObserver
import com.example.baseui.retrofit.NetworkHelper
import com.example.baseui.util.GlideEngine
import com.example.baseui.util.StatusBarUtils
import com.example.baseui.util.util.LogUtils
import com.example.baseui.util.util.RxHelper
import com.example.baseui.util.util.ToastUtil
import com.example.baseui.util.util.ex.multiClickListener
import com.example.dypreferred.R
import com.example.dypreferred.base.AbstractDataBindingActivity
import com.example.dypreferred.databinding.ActivitySuggestionAndFeedbackBinding
import com.example.dypreferred.util.createPartByPathAndKey
import com.example.dypreferred.util.ex.getContext
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.engine.CompressFileEngine
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import okhttp3.MultipartBody
import top.zibin.luban.Luban
import top.zibin.luban.OnNewCompressListener
import java.io.File

/***
 *@Description 建议与反馈
 */

@Route(path = "/set/suggestion_feedback")
class SuggestionAndFeedbackActivity : AbstractDataBindingActivity<ActivitySuggestionAndFeedbackBinding>() {

    // Filled from the intent extras by SuggestionAndFeedbackActivity$$ARouter$$Autowired
    @JvmField
    var title = ""

    var TAG = this::class.java.name
    var imageLink = ""

    override fun initView(savedInstanceState: Bundle?) {

        // Only the exact title "投诉" keeps its value and gets the complaint hint. Any other value,
        // including an empty one, is replaced by the default "建议与反馈" heading.
        if (title == "投诉") {
            mViewBinding.etSuggest.hint = "请输入违规内容"
        } else {
            title = "建议与反馈"
        }

        StatusBarUtils.initTitle(
            this, mViewBinding.inSuggestAndFeedBackTitle.tvTitle, mViewBinding.inSuggestAndFeedBackTitle.ivBack,
            null, mViewBinding.inSuggestAndFeedBackTitle.clTitle, title
        )
        // This runs after the title is settled, so the header passed to initTitle and the
        // listeners see the final value.
        initListener()

    }

    private fun initListener() {

        mViewBinding.etSuggest.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            override fun afterTextChanged(mEditable: Editable?) {
                if (!(mEditable?.length == 0)) {

                }
                // The counter shows the current length over 100. For example, 7 typed characters
                // display "7/100".
                mViewBinding.tvNum.text = "${mEditable?.length}/100"
            }
        })

        mViewBinding.ivAppraisePhone.multiClickListener {
            selectPhone()
        }

        // Clearing imageLink, not just hiding the preview, means isContentEmpty will ask for an
        // image again before any submit.
        mViewBinding.ivCancelTwo.multiClickListener {
            mViewBinding.clTwo.visibility = View.GONE
            imageLink = ""
        }

        // isContentEmpty returns true only when the suggestion, phone and image are all present.
        // So the request is sent only in that case.
        mViewBinding.tvSave.multiClickListener {
            if (isContentEmpty()) {
                feedback_add()
            }
        }
    }

    private fun selectPhone() {

        // At most one image can be chosen. The compress engine hands Luban's result back through
        // call, and the listener below reads it as compressPath.
        PictureSelector.create(this)
            .openGallery(SelectMimeType.ofImage())
            .setMaxSelectNum(1)
            .setImageEngine(GlideEngine.createGlideEngine())
            .setCompressEngine(CompressFileEngine { context, source, call ->
                Luban.with(context)
                    .load(source)
                    .ignoreBy(100)
                    .setCompressListener(object : OnNewCompressListener {
                        override fun onStart() {
                            Log.i("", "PictureSelector Cancel$")
                        }

                        override fun onSuccess(source: String?, compressFile: File?) {
                            Log.i("", "PictureSelector Cancel$source")
                            // The compressed file's absolute path becomes the media's
                            // compressPath.
                            call?.onCallback(source, compressFile?.absolutePath)
                        }

                        override fun onError(source: String?, e: Throwable?) {
                            Log.i("", "PictureSelector Cancel$source")
                            // Passing null on error leaves compressPath unset, so onResult falls
                            // back to realPath.
                            call?.onCallback(source, null)
                        }

                    }).launch()
            })
            .forResult(object : OnResultCallbackListener<LocalMedia> {
                override fun onResult(result: java.util.ArrayList<LocalMedia>?) {
                    result?.forEach {
                        // The compressed path is preferred and the original realPath is used
                        // otherwise. Only when both are null is a failure toast shown instead of
                        // uploading.
                        var compressPath = it?.compressPath
                        if (compressPath == null) {
                            compressPath = it?.realPath
                        }
                        if (compressPath != null) {
                            upload(compressPath)
                        } else
                            Toast.makeText(this@SuggestionAndFeedbackActivity, "获取图片失败", Toast.LENGTH_SHORT).show()
                    }
                }

                override fun onCancel() {
                    Log.i("", "PictureSelector Cancel")
                }
            })


    }

    private fun upload(path: String) {
        // The part is created under the form key "file". The !! throws if no part could be built
        // from the path.
        val imgFile: MultipartBody.Part = createPartByPathAndKey(path, "file")!!
        NetworkHelper.getDefault().upload(imgFile)
            .compose(RxHelper.observableIO2Main(this))
            .subscribe(object : MyObserver<ResultUpLoad>(this, false) {
                // Each successful upload overwrites imageLink. Only the most recent image is sent
                // with the feedback.
                override fun onSuccess(result: ResultUpLoad) {
                    LogUtils.d("initOnSuccess${result.link}")
                    mViewBinding.clTwo.visibility = View.VISIBLE
                    mViewBinding.ivAppraisePictureTwo.setUrl(result.link)
                    imageLink = result.link
                }

                override fun onFailure(code: Int, errorMsg: String) {
                    ToastUtil.shortToast(errorMsg)
                }
            })
    }

    /**
     * 意见反馈
     */
    private fun feedback_add() {
        LogUtils.d("feedback_add${imageLink}")
        // The arguments are the suggestion text, the phone text and imageLink, in that order. The
        // submit path guarantees none of them is empty.
        NetworkHelper.getDefault().feedback_add(
            SendFeedBackAdd(
                mViewBinding.etSuggest.text.toString(),
                mViewBinding.etPhone.text.toString(),
                imageLink
            )
        ).compose(RxHelper.observableIO2Main(this.getContext()))
            .subscribe(object : MyObserver<String>(this.getContext(), false) {
                // The server's string reply is shown as a toast before the activity finishes. A
                // failure leaves the screen open so the user can retry.
                override fun onSuccess(result: String) {
                    LogUtils.d("${this@SuggestionAndFeedbackActivity.TAG} refresh token,$result")
                    ToastUtil.shortToast(result)
                    finish()
                }

                override fun onFailure(code: Int, errorMsg: String) {
                    LogUtils.d("${this@SuggestionAndFeedbackActivity.TAG}$code + $errorMsg")
                    ToastUtil.shortToast(errorMsg)
                }
            })
    }

    /**
     * The fields are checked in order: suggestion, then phone, then image. Only the first empty
     * one gets a toast, and the method returns false. For example, an empty suggestion and an
     * empty phone show only "请输入建议".
     */
    private fun isContentEmpty(): Boolean {
        if (mViewBinding.etSuggest.text.toString().isEmpty()) {
            ToastUtil.shortToast("请输入建议")
        } else if (mViewBinding.etPhone.text.toString().isEmpty()) {
            ToastUtil.shortToast("请输入联系方式")
        } else if (imageLink.isEmpty()) {
            ToastUtil.shortToast("请上传图片")
        } else {
            return true
        }
        return false
    }

    override fun getLayoutId() = R.layout.activity_suggestion_and_feedback
}
