/*
 * A cart list row holder that keeps one goods row's quantity in step with the server. initGoodsNum
 * reads the quantity shown in the row's text into the goodNum field. It sends that count with the
 * goods id through initCartNum, then greys out and disables the decrease control when the count is
 * 0 or 1.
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
import com.example.dypreferred.databinding.ItemCartBinding
import com.example.dypreferred.databinding.ItemCartGoodsBinding
import com.example.dypreferred.util.ex.getContext

class CartViewHolder constructor(override val mBinding: ItemCartBinding) :
    BaseRegisterViewHolder<Valid, ItemCartBinding>(mBinding) {
    var TAG = "${javaClass.name}TAG"
    var goodNum=0
    override fun bindData(data: Valid, payloads: List<Any>) {
    }
    private fun itemSelected(data: Valid) {
    }
    private fun initGoodsNum(
        id: Int,
        mBinding: ItemCartGoodsBinding
    ) {
        // toInt() throws NumberFormatException if the text is not a plain integer; goodNum is
        // overwritten on every call.
        goodNum=mBinding.tvGoodsNum.text.toString().toInt()
        // The request is only started here; the button state below is set at once and does not
        // wait for the server's answer.
        initCartNum(id,goodNum)
        // One item or fewer: the decrease button is greyed out and disabled
        if (goodNum in 0..1){
            mBinding.tvGoodsSub.setTextColor(getColor(getContext(),R.color.hint_text_color))
            mBinding.tvGoodsSub.isClickable=false
        }else{
            mBinding.tvGoodsSub.setTextColor(getColor(getContext(),R.color.black33))
            mBinding.tvGoodsSub.isClickable=true
        }
    }
    /**
     * Sends id and count as a SendCartNum through RxHelper.observableIO2Main; a successful result
     * is only logged.
     */
    private fun initCartNum(id: Int,goodNum:Int){
        NetworkHelper.getDefault().cartNum(SendCartNum(id, goodNum))
            .compose(RxHelper.observableIO2Main(getContext()))
            .subscribe(object : MyObserver<Boolean>(getContext(), false) {
                override fun onSuccess(result: Boolean) {
                    LogUtils.d(TAG + result)
                }

                override fun onFailure(code: Int, errorMsg: String) {
                    LogUtils.d(TAG + code + " + " + errorMsg)
                    // A failure that reports code 200 is logged but shows no toast.
                    if (code!=200){
                        ToastUtil.shortToast(errorMsg)
                    }
                }
            })
    }
}
