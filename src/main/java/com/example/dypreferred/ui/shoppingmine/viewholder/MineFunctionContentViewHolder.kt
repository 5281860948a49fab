/*
 * Binds one FunctionData entry into a function cell: it sets the title text and icon, attaches a
 * click handler that routes by path and value, and sets a right margin based on whether value is
 * "last".
 */
package com.example.dypreferred.ui.shoppingmine.viewholder

import com.aracoix.register.BaseRegisterViewHolder
import com.example.baseui.util.util.ScreenUtils
import com.example.baseui.util.util.ex.addRightMargin
import com.example.dypreferred.R
import com.example.dypreferred.databinding.ItemMineFunctionContentBinding
import com.example.dypreferred.ui.shoppingmine.toDown
import com.example.dypreferred.ui.shoppingmine.bean.FunctionData
import com.example.dypreferred.util.intentActivity
import com.example.dypreferred.util.ex.context

class MineFunctionContentViewHolder(override val mBinding: ItemMineFunctionContentBinding) :
    BaseRegisterViewHolder<FunctionData, ItemMineFunctionContentBinding>(mBinding) {

    /**
     * 绑定数据
     * @param data FunctionData
     * @param payloads List<Any>
     */
    override fun bindData(data: FunctionData, payloads: List<Any>) {
        mBinding.tvFunction.text = data.title
        mBinding.ivFunction.setImageDrawable(data.drawable)
        mBinding.clFunction.multiClickListener {
            if (data.path.isEmpty()) {
                toDown(context)
            } else {
                if (data.path == "/ticket/ticket") {
                    // For this path, value must parse as an integer, or toInt throws
                    // NumberFormatException.
                    intentActivity(data.path, data.path, data.value.toInt())
                } else {
                    intentActivity(data.path, data.value, data.value)
                }
            }
        }

        //如果是最后一个，设置右侧外边距
        if (data.value == "last") {
            // A last item titled as the suggestion entry gets no margin.
            if (data.title == context.getString(R.string.mine_suggestion)) {
                mBinding.clFunction.addRightMargin(0)
            } else {
                // Other last items get screen width divided by 17 with integer division, for
                // example 1080 px gives 63.
                mBinding.clFunction.addRightMargin(ScreenUtils.getScreenWidth(context) / 17)
            }
        } else {
            // Non-last items are set back to zero, since a reused holder may carry an earlier
            // margin.
            mBinding.clFunction.addRightMargin(0)
        }
    }
}
