/*
 * Binds a SetData entry to a plain settings row: name, right-side text and bottom margin, with the
 * avatar always hidden.
 */
package com.example.dypreferred.ui.shoppingsetting.viewHolder

import android.view.View

import com.aracoix.register.BaseRegisterViewHolder
import com.example.baseui.util.util.DensityUtils
import com.example.baseui.util.util.ex.addBottomMargin
import com.example.dypreferred.databinding.ItemSettingBinding
import com.example.dypreferred.ui.shoppingsetting.bean.SetData
import com.example.dypreferred.util.ex.getContext

class SetViewHolder(override val mBinding: ItemSettingBinding) :
    BaseRegisterViewHolder<SetData, ItemSettingBinding>(mBinding) {
    val s = ""

    override fun bindData(data: SetData, payloads: List<Any>) {
        // Rows named 用户名 or 手机号 hide ivSettingBack with INVISIBLE rather than GONE, so the icon
        // keeps its layout space.
        if(data.setName.equals("用户名")||data.setName.equals("手机号")){
            mBinding.ivSettingBack.visibility = View.INVISIBLE
        }else{
            mBinding.ivSettingBack.visibility = View.VISIBLE
        }
        mBinding.root.addBottomMargin(DensityUtils.dp2px(getContext(), data.bottom))
        mBinding.tvSetName.setText(data.setName)
        // rightText is set even when null, which empties the view, so a recycled row never keeps
        // an old value here.
        mBinding.tvSettingTip.setText(data.rightText)
        mBinding.ivSetting.visibility = View.GONE
        mBinding.root.addMultiClickListener()
    }
}
