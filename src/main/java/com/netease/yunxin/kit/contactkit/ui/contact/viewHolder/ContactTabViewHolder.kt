/*
 * Binds one tab item to a list row: the tab name as the label, a red badge holding tabValue that
 * shows only when that value is non-empty, and the drawable as the header icon.
 */
package com.netease.yunxin.kit.contactkit.ui.contact.viewHolder

import android.annotation.SuppressLint

import androidx.core.view.isVisible

import bean.viewholder.TabSerializableBean

import com.aracoix.register.BaseRegisterViewHolder
import com.example.baseui.databinding.ItemMesTabBinding

class ContactTabViewHolder(override val mBinding: ItemMesTabBinding) :
    BaseRegisterViewHolder<TabSerializableBean, ItemMesTabBinding>(mBinding) {

    val s = ""

    @SuppressLint("SetTextI18n")
    override fun bindData(data: TabSerializableBean, payloads: List<Any>) {
        mBinding.tvMesName.text = data?.tabName
        // A null or empty tabValue hides the badge completely rather than showing an empty red
        // dot.
        if (data?.tabValue.isNullOrEmpty()) {
            mBinding.tvRedDot.isVisible = false
        } else {
            mBinding.tvRedDot.isVisible = true
            mBinding.tvRedDot.text = data?.tabValue
        }
        mBinding.ivMesHeader.setImageDrawable(data?.drawable)

        // Runs on every bind, so the click handling is attached again to the recycled root view.
        addMultiClickListener(mBinding.root)
    }
}
