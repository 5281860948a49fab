/*
 * A bottom, full-width dialog for picking the specs and quantity of one product, showing its
 * slider image and price and reporting the choice through block on add-to-cart.
 */
package com.example.dypreferred.ui.shoppingclassify.dialog

import android.content.Context
import android.view.Gravity
import bean.reuslt.ResultProductDetail
import com.aracoix.register.RegisterItem
import com.example.baseui.ex.setUrl
import com.example.baseui.util.dialog.EverythingDialogFragment
import com.example.baseui.util.dialog.createDialog
import com.example.baseui.util.util.ex.multiClickListener
import com.example.dypreferred.R
import com.example.dypreferred.databinding.DialogPickGoodsStyleBinding
import com.example.dypreferred.ui.shoppingclassify.viewholder.GoodsStyleViewHolder
import com.example.dypreferred.util.initAdapter

/**
 * 选择商品规格
 */
object PickDialog {

    /**
     * [block] gets the count, the sku key of the checked values ("颜色值,版本值"; "" while a spec is unpicked) and the
     * dialog, when the user adds to the cart.
     */
    fun showPickGoodsDialog(
        context: Context,
        detail: ResultProductDetail,
        block: (Int, String, EverythingDialogFragment?) -> Unit
    ) {
        createDialog(R.layout.dialog_pick_goods_style) {
            setWidthPercentSize(1f)
            setGravity(Gravity.BOTTOM)
            setConvertViewListener { holder, dialog ->
                val binding = DialogPickGoodsStyleBinding.bind(holder.convertView)
                var count = 1
                binding.ivGoods.setUrl(detail.storeInfo.sliderImage)
                binding.tvStylePrice.text = "￥${detail.storeInfo.price}"
                context.initAdapter(binding.rvStyle, RegisterItem(GoodsStyleViewHolder::class.java))
                    .loadData(detail.productAttr)
                binding.ivDialogClose.multiClickListener { dialog.dismiss() }
                binding.tvGoodsSub.multiClickListener {
                    // Pre-decrement shows the new value, and the guard keeps the count at 1 or
                    // more, so at 1 a tap on minus does nothing.
                    if (count > 1) binding.tvGoodsNum.text = "${--count}"
                }
                binding.tvGoodsAdd.multiClickListener { binding.tvGoodsNum.text = "${++count}" }
                binding.tvCartAdd.multiClickListener {
                    // For each spec this takes the attr of its first checked value; specs with
                    // nothing checked drop out, so the size equals productAttr.size only when
                    // every spec has a pick.
                    val picked = detail.productAttr.mapNotNull { attr -> attr.attrValue.firstOrNull { it.check }?.attr }
                    // E.g. specs 颜色 and 版本 with only 红 checked give [红], 1 of 2, so the key is
                    // empty; this click never dismisses, leaving that to block.
                    block(count, if (picked.size == detail.productAttr.size) picked.joinToString(",") else "", dialog)
                }
            }
        }.show(context)
    }
}
