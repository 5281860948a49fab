/*
 * Binds a SetData entry to a bottom-style settings row that shows only its name, applies the
 * bottom margin and picks the text color by entry.
 */
package com.example.dypreferred.ui.shoppingsetting.viewHolder

import com.aracoix.register.BaseRegisterViewHolder
import com.example.baseui.util.util.DensityUtils
import com.example.baseui.util.util.ex.addBottomMargin
import com.example.dypreferred.R
import com.example.dypreferred.databinding.ItemSettingBottomBinding
import com.example.dypreferred.ui.shoppingsetting.bean.SetData
import com.example.dypreferred.util.ex.getContext

class SetBottomViewHolder(override val mBinding: ItemSettingBottomBinding) :
    BaseRegisterViewHolder<SetData, ItemSettingBottomBinding>(mBinding) {
    val s = ""

    override fun bindData(data: SetData, payloads: List<Any>) {
        mBinding.root.addBottomMargin(DensityUtils.dp2px(getContext(), data.bottom))
        mBinding.tvSettingName.setText(data.setName)
        // 注销账号条目使用单独的文字颜色
        if (data.setName.equals(getContext().getString(R.string.set_del_account))) {
            mBinding.tvSettingName.setTextColor(
                getContext().getColor(com.example.baseui.R.color.red_text)
            )
        } else {
            // Every other row is reset to the theme color, which also clears red left over from a
            // recycled view.
            mBinding.tvSettingName.setTextColor(getContext().getColor(R.color.theme_color))
        }
        mBinding.root.addMultiClickListener()
    }

}
