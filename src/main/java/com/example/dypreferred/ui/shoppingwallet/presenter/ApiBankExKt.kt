/*
 * Extension functions on Context that send bank-card and member requests through the default
 * NetworkHelper service. Each one threads the call with RxHelper.observableIO2Main and handles the
 * result in a MyObserver. The two bind functions call their callback with true on success and
 * never with false. On failure they show a toast instead. create_member discards both outcomes.
 */
package com.example.dypreferred.ui.shoppingwallet.presenter

import android.content.Context
import com.example.baseui.retrofit.MyObserver
import com.example.baseui.retrofit.NetworkHelper
import com.example.baseui.util.util.RxHelper
import com.example.baseui.util.util.ToastUtil
import com.google.gson.JsonNull

/**
 * @param isBindBank 绑定成功时回调 true
 */
fun Context.bindBankHuiFuBao(
    identifyNum: String,
    userName: String,
    accountNo: String,
    bankPreMobile: String,
    provinceName: String,
    cityName: String,
    isBindBank: (Boolean) -> Unit,
) {
    // Sends all six card-holder values to binding_card in this order.
    NetworkHelper.getDefault()
        .binding_card(identifyNum, userName, accountNo, bankPreMobile, provinceName, cityName)
        .compose(RxHelper.observableIO2Main(this))
        .subscribe(object : MyObserver<String>(this, true) {
            override fun onSuccess(result: String) {
                isBindBank.invoke(true)
            }

            override fun onFailure(code: Int, errorMsg: String) {
                // A failure reported with code 200 stays silent; any other code toasts the server
                // message.
                if (code != 200) {
                    ToastUtil.shortToast(errorMsg)
                }
            }
        })
}

/**
 * Fire-and-forget: the empty callbacks mean the caller learns nothing of the outcome.
 */
fun Context.create_member() {
    NetworkHelper.getDefault()
        .create_member()
        .compose(RxHelper.observableIO2Main(this))
        .subscribe(object : MyObserver<JsonNull>(this, true) {
            override fun onSuccess(result: JsonNull) {
            }

            override fun onFailure(code: Int, errorMsg: String) {
            }
        })
}

/**
 * 绑定银行卡
 * @param identifyNum 持卡人的身份证
 * @param userName 持卡人的名字
 * @param accountNo 卡号
 * @param bankPreMobile 银行预留手机号
 * @param provinceName 省份名称
 * @param cityName 省份名称对应的城市名称
 * @param isBindBank 绑定成功时回调 true
 */
fun Context.bindBankHuiFuTianXia(
    identifyNum: String,
    userName: String,
    accountNo: String,
    bankPreMobile: String,
    provinceName: String,
    cityName: String,
    isBindBank: (Boolean) -> Unit,
) {
    // Posts to bankcard with the card number and reserved mobile, then handles success and failure
    // the same way as bindBankHuiFuBao.
    NetworkHelper.getDefault()
        .bankcard(accountNo, bankPreMobile)
        .compose(RxHelper.observableIO2Main(this))
        .subscribe(object : MyObserver<String>(this, true) {
            override fun onSuccess(result: String) {
                isBindBank.invoke(true)
            }

            override fun onFailure(code: Int, errorMsg: String) {
                if (code != 200) {
                    ToastUtil.shortToast(errorMsg)
                }
            }
        })
}
