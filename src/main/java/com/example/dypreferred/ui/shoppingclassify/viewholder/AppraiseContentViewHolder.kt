/*
 * Fills one review row from a ResultReply: the avatar as a circle image, then nickname, createTime
 * and comment as plain text.
 */
package com.example.dypreferred.ui.shoppingclassify.viewholder

import bean.reuslt.ResultReply
import com.aracoix.register.BaseRegisterViewHolder
import com.example.baseui.ex.setCircleUrl
import com.example.dypreferred.databinding.ItemAppraiseAllContentBinding

/**
 * 一条评价
 */
class AppraiseContentViewHolder(override val mBinding: ItemAppraiseAllContentBinding) :
    BaseRegisterViewHolder<ResultReply, ItemAppraiseAllContentBinding>(mBinding) {

    override fun bindData(data: ResultReply, payloads: List<Any>) {
        // All four views are set on every bind, so these views never keep a previous review's
        // values.
        mBinding.ivHead.setCircleUrl(data.avatar)
        mBinding.tvUserName.text = data.nickname
        mBinding.tvTime.text = data.createTime
        mBinding.tvContent.text = data.comment
    }
}
