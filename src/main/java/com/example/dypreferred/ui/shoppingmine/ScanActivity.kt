/*
 * A camera screen that scans QR codes through a zxing view and can also decode one image picked
 * from the gallery. Both paths end in onScanQRCodeSuccess, which sends the text by its content.
 * Text containing "accId" is looked up as a user through AddFriendViewModel and then opens a chat
 * or add-friend page. Text containing "teamId" is looked up through TeamRepo and opens the team
 * chat or a group info page. Any other text shows a toast and restarts detection. The camera is
 * started in onStart, stopped in onStop and released in onDestroy.
 */
package com.example.dypreferred.ui.shoppingmine

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModelProvider
import cn.bingoogolapple.qrcode.core.QRCodeView
import com.example.baseui.util.GlideEngine
import com.example.baseui.util.util.LogUtils
import com.example.baseui.util.util.ToastUtil
import com.example.baseui.util.util.ex.getStatusBarHeight
import com.example.baseui.util.util.ex.multiClickListener
import com.example.dypreferred.R
import com.example.dypreferred.base.AbstractDataBindingActivity
import com.example.dypreferred.databinding.ActivityScanBinding
import com.example.dypreferred.util.ex.getContext
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.config.SelectModeConfig
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.netease.nimlib.sdk.team.model.Team
import com.netease.yunxin.kit.common.ui.viewmodel.FetchResult
import com.netease.yunxin.kit.common.ui.viewmodel.LoadStatus
import com.netease.yunxin.kit.common.utils.UriUtils
import com.netease.yunxin.kit.contactkit.repo.ContactRepo
import com.netease.yunxin.kit.contactkit.ui.addfriend.AddFriendViewModel
import com.netease.yunxin.kit.corekit.im.IMKitClient
import com.netease.yunxin.kit.corekit.im.model.UserInfo
import com.netease.yunxin.kit.corekit.im.provider.FetchCallback
import com.netease.yunxin.kit.corekit.route.XKitRouter
import com.netease.yunxin.kit.teamkit.repo.TeamRepo
import com.yalantis.ucrop.UCrop

/**
 * Implements QRCodeView.Delegate so that zxingView can report decoded text, camera errors and
 * brightness changes back to this activity.
 */
class ScanActivity : AbstractDataBindingActivity<ActivityScanBinding>(),
    QRCodeView.Delegate {
    /**
     * Created in initView and used only once a scanned code contains "accId".
     */
    private var viewModel: AddFriendViewModel? = null
    /**
     * Registered in initRegister. On RESULT_OK it decodes the image whose Uri comes back in the
     * result intent.
     */
    private var pickPictureLauncher: ActivityResultLauncher<Intent>? = null
    var IMAGE_SWITCH_CODE1 = 666

    override fun getLayoutId(): Int {
        return R.layout.activity_scan
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Must run during creation, because AndroidX only allows registerForActivityResult before
        // the activity reaches STARTED.
        initRegister()
        viewModel = ViewModelProvider(this)[AddFriendViewModel::class.java]
        // Without this delegate, decoded codes would never reach onScanQRCodeSuccess.
        mViewBinding.zxingView?.setDelegate(this)

        mViewBinding.ivBack.multiClickListener {
            finish()
        }
        // Pushes the back button below the status bar. For example, a 72 px status bar plus a
        // dp_15 that resolves to 45 px gives a 117 px top margin.
        mViewBinding.ivBack.layoutParams =
            (mViewBinding.ivBack.layoutParams as ViewGroup.MarginLayoutParams).apply {
                topMargin = getStatusBarHeight() + resources.getDimension(R.dimen.dp_15).toInt()
            }
        mViewBinding.ivPicture.multiClickListener {
            scanQr()
        }
    }

    private fun initRegister() {
        pickPictureLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
                if (result.resultCode == RESULT_OK) {
                    // decodeQRCode takes a file path, so the content Uri is converted to a real
                    // path first.
                    val pictureFile = UriUtils.uri2FileRealPath(result.data!!.data)
                    //解析二维码/条码
                    mViewBinding.zxingView.decodeQRCode(pictureFile)
                }
            }
    }


    var launcher: ActivityResultLauncher<Uri>? = null


    fun scanQr() {
        // Opens the gallery for images only, allows a single selection, and crops with UCrop
        // before returning.
        PictureSelector.create(this as AppCompatActivity)
            .openGallery(SelectMimeType.ofImage())
            .setMaxSelectNum(1)
            .setSelectionMode(SelectModeConfig.SINGLE) //单选
            .setCropEngine { fragment: Fragment, srcUri: Uri, destinationUri: Uri, dataSource: ArrayList<String>, requestCode: Int ->
                val uCrop: UCrop =
                    UCrop.of(srcUri, destinationUri, dataSource)
                // If the fragment is no longer attached to an activity, cropping is not started.
                fragment.activity?.let { uCrop.start(it, fragment, requestCode) }
            }
            .setImageEngine(GlideEngine.createGlideEngine())
            .forResult(object : OnResultCallbackListener<LocalMedia?> {
                override fun onResult(result: ArrayList<LocalMedia?>?) {
                    if (result != null) {
                        for (media in result) {
                            // Prefers the compressed copy and falls back to the real path. If
                            // compressPath is null and realPath is set, realPath is decoded; if
                            // both are null, a failure toast is shown instead.
                            var pictureFile: String? = media?.compressPath
                            if (pictureFile == null) {
                                pictureFile = media?.realPath
                            }
                            if (pictureFile != null) {
                                // Decoding a picture reports through the same delegate callbacks
                                // as camera scanning.
                                mViewBinding.zxingView.decodeQRCode(pictureFile)
                            } else {
                                Toast.makeText(this@ScanActivity, "获取图片失败", Toast.LENGTH_SHORT).show()
                            }
                        }
                    }
                }

                override fun onCancel() {
                    Log.i("", "PictureSelector Cancel")
                }


            })
    }


    override fun onStart() {
        super.onStart()
        // Runs on every onStart, so scanning resumes when the user returns to this screen.
        mViewBinding.zxingView!!.startCamera()
        mViewBinding.zxingView!!.startSpotAndShowRect()
    }

    override fun onStop() {
        super.onStop()
        // Detection and the camera are stopped whenever the screen is hidden.
        mViewBinding.zxingView.stopSpot()
        mViewBinding.zxingView.stopCamera()
    }

    override fun onDestroy() {
        // Releases the scanner view before the activity's own teardown.
        mViewBinding.zxingView.onDestroy()
        super.onDestroy()
    }

    override fun onScanQRCodeSuccess(result: String?) {
        // A null result means no code was found in the frame or picture. Detection keeps its
        // current state.
        if (result == null) {
            ToastUtil.shortToast("无法识别二维码")
            return
        }
        // Stops detection so later frames don't trigger a second lookup while this one runs.
        mViewBinding.zxingView!!.stopSpot()
        if (result.contains("accId")) {
            // Drops the first 6 characters and keeps the rest as the account id. For example,
            // "accId:abc123" gives "abc123".
            val str = result.substring(6, result.length)
            viewModel?.fetchUser(str)
            val fetchResult: LiveData<FetchResult<UserInfo>> = viewModel!!.fetchResult
            // Every emission goes to loadData, which waits out Loading states and acts only on
            // Success or Error.
            fetchResult.observe(this@ScanActivity) { fetched ->
                if (fetched != null) {
                    loadData(fetched)
                }
            }
        } else if (result.contains("teamId")) {
            // Drops the first 7 characters and keeps the rest as the team id. For example,
            // "teamId:100" gives "100".
            val str = result.substring(7, result.length)
            LogUtils.d("resultTAG:$str")
            TeamRepo.getTeamInfo(str, object : FetchCallback<Team> {
                override fun onException(exception: Throwable?) {
                    LogUtils.d("TeamRepoTAG onEx$exception")
                    // The error path is posted to the UI thread before showing the toast and
                    // restarting detection.
                    runOnUiThread { noSuchTeam() }
                }

                override fun onFailed(code: Int) {
                    LogUtils.d("TeamRepoTAG onFail$code")
                    runOnUiThread { noSuchTeam() }
                }

                override fun onSuccess(param: Team?) {
                    LogUtils.d("TeamRepoTAG${param?.name}")
                    // A null team ends the screen. Exceptions and failures go to noSuchTeam
                    // instead, which keeps scanning.
                    if (param == null) {
                        ToastUtil.shortToast("暂无此群")
                        finish()
                    } else {
                        // Members of the team are taken straight into the team chat. Anyone else
                        // is sent to the group info page with the Team object as its parameter.
                        if (param.isMyTeam) {
                            XKitRouter.withKey("imkit://chat/teamChat.page")
                                .withContext(this@ScanActivity.getContext())
                                .withParam("chat_account", param)
                                .navigate()
                            finish()
                        } else {
                            // 替换当前页面
                            XKitRouter.withKey("path_add_group_info")
                                .withContext(this@ScanActivity)
                                .withParam("path_add_group_info", param)
                                .navigate()
                            finish()
                        }
                    }

                }
            })

        } else {
            ToastUtil.shortToast("无法识别二维码")
            // Detection was stopped above, so it must be restarted here or scanning would stay
            // frozen.
            mViewBinding.zxingView.startSpotAndShowRect()
        }
    }

    /** The scanned team can't be found: says so and scans again. */
    private fun noSuchTeam() {
        ToastUtil.shortToast("暂无此群")
        mViewBinding.zxingView.startSpotAndShowRect()
    }

    private fun loadData(result: FetchResult<UserInfo>) {
        LogUtils.d("")
        // Loading results are ignored so the observer simply waits for the next emission.
        if (result.loadStatus != LoadStatus.Loading) {
            if (result.loadStatus == LoadStatus.Success) {
                if (result.data != null) {
                    // A successful fetch that carries no data is treated as an unknown account.
                    startProfileActivity(result.data)
                } else {
                    Toast.makeText(baseContext, "暂无此账号", Toast.LENGTH_SHORT).show()
                    finish()
                }
            } else if (result.loadStatus == LoadStatus.Error) {
                // A fetch error reports that the user does not exist and leaves the screen.
                Toast.makeText(
                    this@ScanActivity,
                    resources.getString(R.string.user_not_exist_tips),
                    Toast.LENGTH_SHORT
                ).show()
                finish()
            }
        }
    }

    private fun startProfileActivity(userInfo: UserInfo?) {
        if (userInfo == null) {
            return
        }
        // Scanning your own code shows a toast instead of opening a page.
        if (TextUtils.equals(userInfo.account, IMKitClient.account())) {
            ToastUtil.shortToast("无法添加本人好友")
            finish()
        } else if (ContactRepo.isFriend(userInfo.account)) {
            XKitRouter.withKey("imkit://chat/p2pChat.page")
                .withParam("chat_account_id", userInfo.account)
                .withContext(this@ScanActivity).navigate()
            finish()
        } else {
            XKitRouter.withKey("/mine/path_add_user_info_page").withContext(this@ScanActivity)
                .withParam("contact_accountId", userInfo.account).navigate()
            finish()

        }
    }

    /**
     * Brightness changes are ignored.
     */
    override fun onCameraAmbientBrightnessChanged(isDark: Boolean) {}
    override fun onScanQRCodeOpenCameraError() {
        // The camera could not be opened, so detection is stopped and the screen closes.
        Toast.makeText(baseContext, "ERROR", Toast.LENGTH_SHORT).show()
        mViewBinding.zxingView!!.stopSpot()
        finish()
    }
}
