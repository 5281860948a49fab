/*
 * Shows a personal or group QR card and saves it as an image. initView uses teamQr to choose the
 * captions and the text to encode, then wires the title bar and save button. saveQr only runs once
 * a QR bitmap exists, and it captures the whole card layout. Saving needs WRITE_EXTERNAL_STORAGE;
 * when that is missing, the permission callback retries the save.
 */
package com.example.dypreferred.ui.shoppingmine

import android.Manifest
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.os.Bundle

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

import com.example.baseui.base.AppContext
import com.example.baseui.ex.setCircleUrl
import com.example.baseui.util.BaseApplication
import com.example.baseui.util.BitmapUtil
import com.example.baseui.util.CreateUtil
import com.example.baseui.util.saveBitmap
import com.example.baseui.util.bean.IntentQr
import com.example.baseui.util.util.DensityUtils
import com.example.baseui.util.util.ex.multiClickListener
import com.example.dypreferred.R
import com.example.dypreferred.base.AbstractDataBindingActivity
import com.example.dypreferred.bean.reuslt.ResultUserInfo
import com.example.dypreferred.databinding.ActivityMyQrBinding
import com.example.dypreferred.util.ex.context

import me.jessyan.autosize.internal.CustomAdapt

class MyQrActivity :AbstractDataBindingActivity<ActivityMyQrBinding>(), CustomAdapt {

    // Filled from the "/mine/qr" intent extra by the ARouter syringe
    @JvmField
    var teamQr: IntentQr? = null

    var qrCodeBitmap: Bitmap?=null
    /**
     * Filled in initView before teamShow runs, because both captions embed it.
     */
    var appName=""

    override fun getLayoutId(): Int=R.layout.activity_my_qr

    override fun initView(savedInstanceState: Bundle?) {
        appName=context.getString(com.example.baseui.R.string.app_name)
        // With an extra, isTeam picks the captions and its bitmap string is the encoded text.
        // Without one, the card shows the signed-in user as a friend QR.
        teamQr?.let {
            teamShow(it.isTeam)
            initQr(it.name,it.avatar,it.bitmap)
        }?:run {
            teamShow(false)
            initQr()
        }
        initTitle()
        initClick()
    }

    private fun teamShow(isShow:Boolean){
        if (isShow){
            mViewBinding.apply {
                tvScan.text="手机扫一扫"+appName+"二维码，加入群聊"
                inQrTitle.tvTitle.text="群二维码"
            }
        }else{
            mViewBinding.apply {
                tvScan.text="手机扫一扫"+appName+"二维码，加我为好友"
                inQrTitle.tvTitle.text="我的二维码"
            }
        }
    }

    private fun initClick(){

        mViewBinding.ivSaveQr.multiClickListener {
            // Request code 1 links this request to the check in onRequestPermissionsResult; once
            // permission is granted, the save happens there.
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)!= PackageManager.PERMISSION_GRANTED){
                ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), 1)
                return@multiClickListener
            }
            saveQr()
        }
    }

    private fun saveQr(){
           qrCodeBitmap?.let {
               // The card view clQr is captured instead of qrCodeBitmap, so the image includes the
               // name, avatar and caption.
               val saveBitmap=BitmapUtil.saveViewBitmap(mViewBinding.clQr)
               saveBitmap?.let {
                   saveBitmap(saveBitmap,context)
               }
           }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode==1&&grantResults.isNotEmpty()&&grantResults[0]==PackageManager.PERMISSION_GRANTED){
            saveQr()
        }
    }


    private fun initTitle() {
        mViewBinding.inQrTitle.apply {
            setStatusBarHeight(clTitle)
            ivBack.multiClickListener {
                finish()
            }
        }
    }

    private fun initQr() {
        // accId keeps its initial value when there is no ResultUserInfo or no access token, and
        // then the name and avatar views are not filled.
        var accId=""
        if (AppContext.getResultUserInfo() is ResultUserInfo){
            if (!AppContext.getAccessToken().isNullOrEmpty()){
                val resultUserInfo=AppContext.getResultUserInfo() as ResultUserInfo
                // For example, uid 42 encodes as "accId:42".
                accId="accId:"+resultUserInfo.uid
                mViewBinding.apply {
                    tvNickName.text=resultUserInfo.nickname
                    ivHead.setCircleUrl(resultUserInfo.avatar)
                }
            }
        }
        // Width and height use the same 173dp converted to pixels, so the code is square.
        qrCodeBitmap= CreateUtil.createQRCode(accId, DensityUtils.dp2px(BaseApplication.getApp(),173f),DensityUtils.dp2px(BaseApplication.getApp(),173f))
        mViewBinding.ivScan.setImageBitmap(qrCodeBitmap)
    }


    private fun initQr(name:String,url:String,uid:String){
        mViewBinding.apply {
            tvNickName.text=name
            ivHead.setCircleUrl(url)
        }

        qrCodeBitmap= CreateUtil.createQRCode(uid, DensityUtils.dp2px(BaseApplication.getApp(),173f),DensityUtils.dp2px(BaseApplication.getApp(),173f))
        mViewBinding.ivScan.setImageBitmap(qrCodeBitmap)

    }

    override fun isBaseOnWidth(): Boolean =false

    /**
     * With isBaseOnWidth false, AndroidAutoSize scales this screen so its height counts as 780dp.
     */
    override fun getSizeInDp(): Float =780f


}
