/*
 * Binds a SetData entry to a personal-info settings row: an optional circular avatar from
 * leftHead, the title, a right-side value, a bottom margin and a click handler. Each field is
 * checked separately, so an item may supply any mix of avatar, name and right text. The click on
 * the clSet container passes the item's setActivity string to intentActivity.
 */
package com.example.dypreferred.ui.shoppingsetting.viewHolder

import android.view.View

import com.aracoix.register.BaseRegisterViewHolder
import com.example.baseui.ex.setCircleUrl
import com.example.baseui.util.util.DensityUtils
import com.example.baseui.util.util.LogUtils
import com.example.baseui.util.util.ex.addBottomMargin
import com.example.dypreferred.databinding.ItemSettingBinding
import com.example.dypreferred.ui.shoppingsetting.bean.SetData
import com.example.dypreferred.util.ex.getContext
import com.example.dypreferred.util.intentActivity

/**
 *  @des 个人信息设置的中转管理
 */
class PersonalInfoViewHolder constructor(override val mBinding: ItemSettingBinding) :
    BaseRegisterViewHolder<SetData, ItemSettingBinding>(mBinding) {
    val s = ""

    override fun bindData(data: SetData, payloads: List<Any>) {
        // A null or empty leftHead hides the avatar with GONE, so it takes no space; otherwise the
        // URL is loaded as a circle and the view is shown.
        if(data.leftHead.isNullOrEmpty()){
             mBinding.ivSetting.visibility = View.GONE
        }else{
            mBinding.ivSetting.setCircleUrl(data.leftHead)
            mBinding.ivSetting.visibility = View.VISIBLE
        }
        if(data.setName.isNotEmpty()) mBinding.tvSetName.setText(data.setName)
        if(data.rightText.isNullOrEmpty()){
            //do nothing
        }else{
            LogUtils.d("resultUserInfo --,${data.rightText}")
            // rightText is read as a code: "0" shows 女 (female), "1" shows 男 (male), and any other
            // value is shown as-is.
            when(data.rightText){
                "0"->{
                    //女
                    mBinding.tvSettingTip.setText("女")
                }
                "1"->{
                    mBinding.tvSettingTip.setText("男")

                }
                else->{
                    mBinding.tvSettingTip.setText(data.rightText)
                }
            }

        }
        // bottom is passed through DensityUtils.dp2px with the current context before being
        // applied as the row's bottom margin.
        mBinding.root.addBottomMargin(DensityUtils.dp2px(getContext(), data.bottom))
        mBinding.clSet.multiClickListener {
            intentActivity(data.setActivity)
        }
        mBinding.root.addMultiClickListener()
    }
}
