/*
 * Binds one settings row from SetDrawableData: the icon, the name, a bottom margin converted from
 * dp, an always-visible right arrow, and the base class's multi-click handling on the row.
 */
package com.example.dypreferred.ui.shoppingmine.viewholder

import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import com.aracoix.register.BaseRegisterViewHolder
import com.example.baseui.util.util.DensityUtils
import com.example.baseui.util.util.ex.addBottomMargin
import com.example.dypreferred.R
import com.example.dypreferred.databinding.ItemImageSetBinding
import com.example.dypreferred.ui.shoppingsetting.bean.SetDrawableData
import com.example.dypreferred.util.ex.context

class MineSetViewHolder(override val mBinding: ItemImageSetBinding) :
    BaseRegisterViewHolder<SetDrawableData, ItemImageSetBinding>(mBinding) {

    override fun bindData(data: SetDrawableData, payloads: List<Any>) {

        // For the row with this hard-coded name, the tint is applied to the drawable object
        // itself, so it stays in place when the same drawable is set again below.
        if (data.setName == "切换账号") {

            data.leftHead?.let {
                DrawableCompat.setTint(it, ContextCompat.getColor(context, R.color.black33))
                mBinding.ivSet.setImageDrawable(it)
            }
        }

        val bottomMargin = DensityUtils.dp2px(context, data.bottom)
        mBinding.root.addBottomMargin(bottomMargin)
        mBinding.ivSet.setImageDrawable(data.leftHead)
        mBinding.tvSet.text = data.setName
        mBinding.ivRight.visibility = View.VISIBLE
        mBinding.root.addMultiClickListener()
    }
}
