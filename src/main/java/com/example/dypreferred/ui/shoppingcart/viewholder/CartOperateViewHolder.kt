/*
 * Binds an operate row of the cart from a Valid item, but bindData leaves the view untouched. The
 * class also carries private count helpers that take a goods-row binding rather than its own,
 * parse the count shown there, send it to the server and set the subtract button state.
 */
package com.example.dypreferred.ui.shoppingcart.viewholder

import bean.reuslt.Valid
import bean.send.SendCartNum
import com.aracoix.register.BaseRegisterViewHolder
import com.bottle.common.utils.getColor
import com.example.baseui.retrofit.MyObserver
import com.example.baseui.retrofit.NetworkHelper
import com.example.baseui.util.util.LogUtils
import com.example.baseui.util.util.RxHelper
import com.example.baseui.util.util.ToastUtil
import com.example.dypreferred.R
import com.example.dypreferred.databinding.ItemCartGoodsBinding
import com.example.dypreferred.databinding.ItemCartOperateBinding
import com.example.dypreferred.util.ex.getContext

class CartOperateViewHolder (override val mBinding: ItemCartOperateBinding) : BaseRegisterViewHolder<Valid, ItemCartOperateBinding>(mBinding){

    var TAG = javaClass.name + "TAG"

    var goodNum = 0

    override fun bindData(data: Valid, payloads: List<Any>) {

    }

    private fun itemSelected(data: Valid) {

    }

    /**
     * Reads the count from the given binding's tvGoodsNum, sends it, then greys out subtract for 0
     * or 1. For example, 1 gives hint color and not clickable, while 2 gives black33 and
     * clickable.
     */
    private fun initGoodsNum(id: Int,mBinding: ItemCartGoodsBinding) {
        goodNum = mBinding.tvGoodsNum.text.toString().toInt()
        initCartNum(id,goodNum)
        if (goodNum >= 0 && goodNum < 2) {
            mBinding.tvGoodsSub.setTextColor(getColor(getContext(), R.color.hint_text_color))
            mBinding.tvGoodsSub.isClickable = false
        } else {
            mBinding.tvGoodsSub.setTextColor(getColor(getContext(), R.color.black33))
            mBinding.tvGoodsSub.isClickable = true
        }
    }

    /**
     * Posts the cart id and count, then delivers the result on the main thread. Success is only
     * logged, and a failure shows a toast unless its code is 200.
     */
    private fun initCartNum(cartId: Int,goodNum: Int) {
        NetworkHelper.getDefault().cartNum(SendCartNum(cartId,goodNum))
            .compose(RxHelper.observableIO2Main<Boolean>(getContext()))
            .subscribe(object : MyObserver<Boolean>(getContext(), false) {
                override fun onSuccess(result: Boolean) {
                    LogUtils.d(TAG + result)
                }
                override fun onFailure(code: Int, errorMsg: String) {
                    LogUtils.d(TAG + code +" + "+ errorMsg)
                    if (code != 200) {
                        ToastUtil.shortToast(errorMsg)
                    }
                }
            })
    }

}
