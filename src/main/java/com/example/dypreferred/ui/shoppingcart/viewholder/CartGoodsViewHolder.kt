/*
 * Shows one cart line item (name, image, price, count, style, check and collect state) and lets
 * the user change its quantity or slide the row sideways. Top-level variables shared by every
 * instance track the last two touched row scroll views, so lifting a finger on one row can scroll
 * other rows back to 0. Add and subtract taps rewrite the shown count, and initGoodsNum then reads
 * that text back, sends it to the server through initCartNum and re-enables or greys out the
 * subtract button.
 */
package com.example.dypreferred.ui.shoppingcart.viewholder

import android.annotation.SuppressLint
import android.util.Log
import android.view.MotionEvent
import android.view.View
import bean.reuslt.Valid
import bean.send.SendCartNum
import com.aracoix.register.BaseRegisterViewHolder
import com.bottle.common.utils.getColor
import com.example.baseui.ex.setUrl
import com.example.baseui.retrofit.MyObserver
import com.example.baseui.retrofit.NetworkHelper
import com.example.baseui.util.util.LogUtils
import com.example.baseui.util.util.RxHelper
import com.example.baseui.util.util.ScreenUtils
import com.example.baseui.util.util.ToastUtil
import com.example.baseui.util.view.MyScrollView
import com.example.dypreferred.R
import com.example.dypreferred.databinding.ItemCartGoodsBinding
import com.example.dypreferred.util.ex.getContext

/**
 * Only the difference between these two positions is used on ACTION_UP, and an exact 0f difference
 * counts as a tap rather than a slide.
 */
private var downx = 0f
private var upx = 0f

/**
 * These are file-level, so every row holder shares them, which is what lets one row's touch close
 * another. Only svCart views are stored here, and autoHide and autoHide1 cast them to
 * MyScrollView.
 */
private var nowView: View? = null
private var preView: View? = null
class CartGoodsViewHolder(override val mBinding: ItemCartGoodsBinding) :
    BaseRegisterViewHolder<Valid, ItemCartGoodsBinding>(mBinding) {

    var TAG = javaClass.name + "TAG"

    /**
     * Holds the count last parsed from tvGoodsNum, not data.cartNum.
     */
    var goodNum = 0

    @SuppressLint("ClickableViewAccessibility")
    override fun bindData(data: Valid, payloads: List<Any>) {
        with(mBinding) {
            tvCartName.text = data.productInfo.storeName
            ivGoods.setUrl(data.productInfo.image)
            tvGoodsPrice.text = data.productInfo.price.toString()
            tvGoodsNum.text = data.cartNum.toString()
            tvGoodsStyle.text = data.productInfo.attrInfo.sku
            val layoutParams = clCart.layoutParams

            // Sets the row content to exactly one screen width inside svCart.
            layoutParams.width = ScreenUtils.getScreenWidth(getContext())
            // Every branch returns false, so svCart still receives and scrolls on the event, and
            // the listener only records positions and closes rows.
            svCart.setOnTouchListener { v, event ->
                when (event.action) {
                    MotionEvent.ACTION_DOWN ->{
                        downx = event.x
                        false
                    }

                    MotionEvent.ACTION_UP ->{
                            upx = event.x
                            // 点击未滑动时，收起上一个和当前的条目
                            if(downx - upx == 0f){
                                // Shifting the tracked rows before autoHide1 means that both the
                                // previously tracked row and this one scroll back to 0.
                                preView = nowView
                                nowView =v
                                autoHide1()
                                return@setOnTouchListener false
                            }
                            // preView still holds the row before last here, so that row is closed
                            // first unless it is the row just swiped.
                            if(preView != v){
                                autoHide()
                            }

                            Log.d("TAG1","autoHide"+nowView+preView)

                            // Example: after sliding row A and then row B, preView becomes A and
                            // nowView becomes B, so the check below closes A.
                            if(nowView == null){
                                preView = null
                                Log.d("TAG2","autoHide"+nowView+preView)
                            }else{
                                preView = nowView
                                Log.d("TAG3","autoHide"+nowView+preView)
                            }

                            Log.d("TAG4","autoHide"+nowView+preView)

                            nowView = v
                            if(preView!=nowView){
                                autoHide()
                            }
                            false
                    }

                    else -> { false }
                }
            }
            // 增加
            tvGoodsAdd.multiClickListener {
                // The count is read from the text, not from data, because data is not updated
                // after taps. For example, text 2 becomes 3 and 3 is sent.
                goodNum = tvGoodsNum.text.toString().toInt()
                tvGoodsNum.text = (goodNum + 1).toString()
                initGoodsNum(data.id,mBinding)
            }

            // 减少
            tvGoodsSub.multiClickListener {
                goodNum = tvGoodsNum.text.toString().toInt()
                tvGoodsNum.text = (goodNum - 1).toString()
                initGoodsNum(data.id,mBinding)
            }
            // Subtract is disabled for a count of 0 or 1, so a count of 1 gives grey and not
            // clickable, while 3 gives black33 and clickable. initGoodsNum repeats this rule after
            // each tap.
            val subOff = data.cartNum >= 0 && data.cartNum < 2
            tvGoodsSub.setTextColor(getColor(getContext(), if (subOff) R.color.hint_text_color else R.color.black33))
            tvGoodsSub.isClickable = !subOff

            if(data.selected){
                ivCheckGoods.setImageDrawable(getContext().getDrawable(R.drawable.ic_checked_cart))
            } else{
                ivCheckGoods.setImageDrawable(getContext().getDrawable(R.drawable.ic_check_cart))
            }

            // Stores the current selection on the view itself, under R.id.tag_cart_check.
            ivCheckGoods.setTag(R.id.tag_cart_check,data.selected)
            ivCheckGoods.addMultiClickListener()
            // Tapping the row snaps svCart back to 0 at once, without a smooth scroll.
            root.multiClickListener{
                mBinding.svCart.scrollTo(0,0)
            }

            if(data.productInfo.userCollect){
                ivCollectGoods.setImageDrawable(getContext().getDrawable(R.drawable.ic_cart_collect_ed))
            }else{
                ivCollectGoods.setImageDrawable(getContext().getDrawable(R.drawable.ic_cart_collect))
            }
            clCollect.addMultiClickListener()

            clDelete.addMultiClickListener()

        }
    }
    private fun itemSelected(data: Valid) {

    }

    /**
     * Scrolls back only the row in preView. It does nothing when preView is null.
     */
    private fun autoHide(){
        if(preView!=null){
            (preView as MyScrollView).smoothScrollTo(0,0)
        }
    }
    /**
     * Scrolls back both tracked rows, skipping whichever one is null.
     */
    private fun autoHide1(){
        if(preView!=null){
            (preView as MyScrollView).smoothScrollTo(0,0)
        }
        if(nowView!=null){
            (nowView as MyScrollView).smoothScrollTo(0,0)
        }
    }

    /**
     * Must run after tvGoodsNum has been updated, since it sends the displayed number rather than
     * an argument.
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
     * The request runs on an IO thread and its result is delivered on the main thread. On success
     * the result is only logged, and the shown count stays as the user set it either way.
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
                    // A failure that reports code 200 is logged without a toast.
                    if (code != 200) {
                        ToastUtil.shortToast(errorMsg)
                    }
                }
            })
    }

}
