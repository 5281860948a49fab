/*
 * Shows the signed-in user's profile as a six-row list and lets the user change the avatar, sex
 * and birthday in place and the nickname through a separate screen. initView fills setDaList from
 * the user info cached in AppContext, binds it to the adapter, and registers the result launcher
 * that the nickname row uses. Each edit goes to the server through userEdit. When the server
 * reports code 200, the cached info and this screen's fields are updated, and updateInfo rewrites
 * the matching rows by their setName label. An avatar change first goes through image picking,
 * compression and upload, and the returned link then feeds userEdit.
 */
package com.example.dypreferred.ui.shoppingsetting

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import bean.reuslt.ResultUpLoad
import bean.send.SendUserEdit
import com.aracoix.register.RegisterAdapter
import com.aracoix.register.RegisterItem
import com.example.baseui.base.AppContext
import com.example.baseui.retrofit.MyObserver
import com.example.baseui.retrofit.NetworkHelper
import com.example.baseui.util.GlideEngine
import com.example.baseui.util.util.LogUtils
import com.example.baseui.util.util.RxHelper
import com.example.baseui.util.util.ToastUtil
import com.example.baseui.viewutil.rvChangeDuration
import com.example.dypreferred.R
import com.example.dypreferred.base.BaseRecyclerViewActivity
import com.example.dypreferred.bean.reuslt.ResultUserInfo
import com.example.dypreferred.ui.shoppingmember.dialog.PersonInfoDialog
import com.example.dypreferred.ui.shoppingsetting.bean.SetData
import com.example.dypreferred.ui.shoppingsetting.viewHolder.PersonalInfoViewHolder
import com.example.dypreferred.util.ex.context
import com.example.dypreferred.util.initAdapter
import com.example.dypreferred.util.intentResultNo
import com.google.gson.JsonNull
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.engine.CompressFileEngine
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import java.io.File
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import top.zibin.luban.Luban
import top.zibin.luban.OnNewCompressListener

class PersonalInfoActivity : BaseRecyclerViewActivity() {
    /**
     * Replaced by the adapter built in initPersonalInfoAdapter; updateInfo walks its list, so the
     * rows must be loaded before any update arrives.
     */
    var personalInfoAdapter = RegisterAdapter()
    /**
     * Stays null until registerResult runs; the nickname click uses a safe call, so a tap before
     * registration launches nothing.
     */
    private var intentResultUserInfo: ActivityResultLauncher<Intent>? = null

    /**
     * The rows are built and bound before the launcher is registered; registerForActivityResult
     * must be called before the activity reaches STARTED, so this call has to stay in the setup
     * path.
     */
    override fun initView(savedInstanceState: Bundle?) {
        initTitle(getString(R.string.set_personal_info), R.color.white)
        initPersonalInfoAdapter()
        registerResult()

    }

    private fun registerResult() {
        LogUtils.d("initMessageCallBack registerResult")
        // The returned intent's extras are never read: a RESULT_OK with any non-null data triggers
        // a refresh, and the new values come from the shared AppContext cache, not from the
        // intent.
        intentResultUserInfo = this.registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == Activity.RESULT_OK) {
                if (it.data != null) {
                    val resultUserInfo = AppContext.getResultUserInfo()
                    if (resultUserInfo is ResultUserInfo) {
                        updateInfo(resultUserInfo)
                    }
                }
            }
        }
    }


    /**
     * Rows are matched by their setName label, and the avatar row is the one with an empty label.
     * Only the avatar, nickname, sex and birthday rows change; the ID and phone rows keep their
     * values. A null or empty birthday shows the same placeholder text that the birthday field
     * starts with.
     */
    internal fun updateInfo(resultUserInfo: ResultUserInfo) {
        for (item in personalInfoAdapter.list) {
            if (item is SetData) {
                when (item.setName) {
                    "" -> {
                        if (item.leftHead != resultUserInfo.avatar) {
                            item.leftHead = resultUserInfo.avatar
                        }
                    }
                    getString(R.string.set_personal_nick) -> {
                        if (item.rightText != resultUserInfo.nickname) {
                            item.rightText = resultUserInfo.nickname
                        }
                    }
                    getString(R.string.set_personal_sex) -> {
                        if (item.rightText != resultUserInfo.sex) {
                            item.rightText = resultUserInfo.sex
                        }
                    }
                    getString(R.string.set_personal_birthday) -> {
                        if (item.rightText != resultUserInfo.birthday) {
                            if (resultUserInfo.birthday.isNullOrEmpty()) {
                                item.rightText = "未设置"
                            } else {
                                item.rightText = resultUserInfo.birthday
                            }
                        }
                    }
                }
            }
        }
        // Every row is redrawn, not only the changed ones, because the loop does not track which
        // fields differed.
        personalInfoAdapter.notifyItemRangeChanged(0, personalInfoAdapter.itemCount)
    }


    /**
     * initData must run first so that setDaList is filled before it is handed to loadData.
     */
    private fun initPersonalInfoAdapter() {
        initData()
        rvChangeDuration(mViewBinding.rvBase)
        personalInfoAdapter = initAdapter(this.context, mViewBinding.rvBase, RegisterItem(PersonalInfoViewHolder::class.java)) {
                // The click index is looked up in setDaList, so the adapter's list must keep the
                // same order as setDaList; the ID and phone labels match no branch, so taps on
                // those rows are ignored.
                it, index ->
            when (setDaList[index].setName) {
                "" -> {
                    changeHead(it)
                }
                getString(R.string.set_personal_nick) -> {
                    // The nickname row's current text is passed under the same key that finish
                    // uses for its result.
                    intentResultUserInfo?.launch(
                            Intent(this, ChangeNickActivity::class.java)
                                    .putExtra("/set/personal_info", setDaList[index].rightText)
                    )
                }
                getString(R.string.set_personal_sex) -> {
                    changeSex()
                }
                getString(R.string.set_personal_birthday) -> {
                    changeBirthday()
                }
            }
        }
        personalInfoAdapter.loadData(setDaList)
    }

    /**
     * Reused by every birthday pick to hold the zero-padded month and day.
     */
    var monthString = ""
    var dayString = ""
    private fun changeBirthday() {
        // The current birthday string is passed as the dialog's starting value. Month and day are
        // padded to two digits, so year 1995, month 3, day 7 becomes 1995-03-07; values of 10 and
        // up are kept as they are.
        PersonInfoDialog.ShowBirthdayPickDialog(this.context, birthday) { year, month, day ->
            dayString = day.toString()
            monthString = month.toString()
            if (month < 10) {
                monthString = "0$month"
            }
            if (day < 10) {
                dayString = "0$day"
            }
            // Only the second slot, which userEdit reads back as birthday, is filled; the other
            // fields stay null, so the request changes just this one value.
            userEdit(SendUserEdit(null, "$year-$monthString-$dayString", null, null, null))

        }

    }

    private fun changeSex() {
        // The stored sex string is parsed to an int for the picker's initial choice; the picked
        // value goes back as a string in the fourth slot, which userEdit reads as sex.
        PersonInfoDialog.ShowSexPickDialog(this.context, sex.toInt()) {
            userEdit(SendUserEdit(null, null, null, it.toString(), null))
        }
    }

    /**
     * Holds the six rows in a fixed order: avatar, ID, nickname, sex, phone, birthday.
     */
    val setDaList = mutableListOf<SetData>()
    var id = ""
    var headerImage = ""
    var nickName: String = ""
    /**
     * Kept as a numeric string because changeSex parses it with toInt.
     */
    var sex: String = "0"
    var phone: String = ""
    var birthday: String = "未设置"
    fun changeHead(view: View) {
        // Picks at most one image, compresses it with Luban and uploads the result through
        // changeAvatar; ignoreBy(100) leaves files under about 100 KB uncompressed.
        PictureSelector.create(this)
                .openGallery(SelectMimeType.ofImage())
                .setMaxSelectNum(1)
                .setImageEngine(GlideEngine.createGlideEngine())
                .setCompressEngine(CompressFileEngine { context, source, call ->
                    Luban.with(context).load(source).ignoreBy(100)
                            .setCompressListener(object : OnNewCompressListener {
                                override fun onStart() {
                                    Log.i("", "PictureSelector Cancel$")
                                }

                                override fun onSuccess(source: String?, compressFile: File?) {
                                    Log.i("", "PictureSelector Cancel" + source.toString())
                                    call?.onCallback(source, compressFile?.absolutePath)
                                }

                                override fun onError(source: String?, e: Throwable?) {
                                    Log.i("", "PictureSelector Cancel" + source.toString())
                                    // On a compression error no compressed path is handed back;
                                    // onResult falls back to realPath when compressPath is null,
                                    // which covers this case.
                                    call?.onCallback(source, null)
                                }
                            }).launch()
                })
                .forResult(object : OnResultCallbackListener<LocalMedia?> {
                    override fun onResult(result: ArrayList<LocalMedia?>?) {
                        result?.let {
                            for (item in result) {
                                // Prefers the compressed file over the original path; the failure
                                // toast is shown only when both are null.
                                val path = item?.compressPath ?: item?.realPath
                                if (path != null) {
                                    changeAvatar(path)
                                } else {
                                    Toast.makeText(
                                            this@PersonalInfoActivity,
                                            "获取图片失败",
                                            Toast.LENGTH_SHORT
                                    ).show()
                                }
                            }
                        }
                    }

                    override fun onCancel() {
                        Log.i("", "PictureSelector Cancel")
                    }
                })

    }


    /**
     * Uploads the image as a multipart part named file. An errno of 0 means the returned link is
     * the new avatar URL, which is saved through userEdit in the first slot, read there as avatar.
     */
    private fun changeAvatar(path: String) {
        val file = createPartByPathAndKey(path, "file")
        NetworkHelper.getDefault()
                .upload(file).compose(RxHelper.observableIO2Main(this))
                .subscribe(object : MyObserver<ResultUpLoad>(this, false) {
                    override fun onSuccess(result: ResultUpLoad) {
                        LogUtils.d("initOnSuccess" + result.link)
                        if (result.errno == 0) {
                            userEdit(SendUserEdit(result.link, null, null, null, null))
                        } else {
                            ToastUtil.shortToast("上传头像失败")
                        }

                    }

                    override fun onFailure(code: Int, errorMsg: String) {
                        ToastUtil.shortToast(errorMsg)
                    }
                })
    }

    /**
     * Sends one profile change. A saved edit is handled in onFailure, not in onSuccess, which only
     * logs.
     */
    internal fun userEdit(sendUserEdit: SendUserEdit) {
        NetworkHelper.getDefault()
                .userEdit(sendUserEdit)
                .compose(RxHelper.observableIO2Main(this))
                .subscribe(object : MyObserver<JsonNull>(this, false) {
                    override fun onSuccess(result: JsonNull) {
                        LogUtils.d("initOnSuccess" + result)

                    }

                    override fun onFailure(code: Int, errorMsg: String) {
                        // code 200 arrives here as well and means the edit was saved
                        if (code == 200) {
                            val resultUserInfo = AppContext.getResultUserInfo()
                            if (resultUserInfo is ResultUserInfo) {
                                // Only the non-null fields of the request are copied, so a
                                // birthday edit leaves the avatar and sex untouched. Sex and
                                // birthday are also mirrored into this activity's fields so the
                                // next picker opens with the new value; headerImage is not updated
                                // here.
                                sendUserEdit.avatar?.let { resultUserInfo.avatar = it }
                                sendUserEdit.sex?.let {
                                    resultUserInfo.sex = it
                                    sex = it
                                }
                                sendUserEdit.birthday?.let {
                                    resultUserInfo.birthday = it
                                    birthday = it
                                }
                                // The cache is written back before updateInfo reads it again, so
                                // the rows and the cache show the same values.
                                AppContext.setResultUserInfo(resultUserInfo)
                                updateInfo(AppContext.getResultUserInfo() as ResultUserInfo)
                            }
                        } else {
                            ToastUtil.shortToast(errorMsg)
                        }
                    }
                })
    }


    private fun initData() {
        // Cleared first so that a second call does not append another set of rows.
        setDaList.clear()
        // Without cached user info or an access token, the fields keep their defaults: empty
        // strings, sex 0 and the placeholder birthday.
        if (AppContext.getResultUserInfo() is ResultUserInfo && !AppContext.getAccessToken().isNullOrEmpty()) {
            val resultUserInfo = AppContext.getResultUserInfo() as ResultUserInfo
            LogUtils.d("resultUserInfo${resultUserInfo.sex}")
            headerImage = resultUserInfo.avatar
            id = resultUserInfo.uid.toString()
            nickName = resultUserInfo.nickname
            sex = resultUserInfo.sex
            // show only the first three and the last digits of the phone number
            val front = resultUserInfo.phone.substring(0, 3)
            val backf = resultUserInfo.phone.substring(7, resultUserInfo.phone.length)
            phone = "${front}****${backf}"
            // A null birthday keeps whatever value the field already holds.
            if (resultUserInfo.birthday != null) {
                birthday = resultUserInfo.birthday.toString()
            }
        }
        // The avatar row has an empty label, which is how the click handler and updateInfo find
        // it; its image comes from headerImage.
        setDaList.add(SetData("", "", 1, headerImage, "修改头像"))
        setDaList.add(SetData(getString(R.string.set_personal_id), "", 1, null, id))
        setDaList.add(SetData(getString(R.string.set_personal_nick), "", 1, null, nickName))
        setDaList.add(SetData(getString(R.string.set_personal_sex), "", 1, null, sex))
        setDaList.add(SetData(getString(R.string.set_personal_phone), "", 1, null, phone))
        setDaList.add(SetData(getString(R.string.set_personal_birthday), "", 1, null, birthday))
    }

    private fun createPartByPathAndKey(path: String, key: String): MultipartBody.Part {
        val file = File(path)
        // The part is always typed image/jpeg whatever the file's real format, and carries the
        // file's own name.
        val requestBody = RequestBody.create("image/jpeg".toMediaTypeOrNull(), file)
        return MultipartBody.Part.createFormData(key, file.name, requestBody)
    }

    override fun finish() {
        // The result is set before super.finish, using the same key that the nick row passes as its
        // extra.
        intentResultNo(this, "/set/personal_info", "/set/personal_info")
        super.finish()
    }
}
