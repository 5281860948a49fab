/*
 * Binds one category row: it shows the parent's name and fills a nested grid with that parent's
 * children. Each child gets its own holder, and tapping a child navigates to classifyShowFragment
 * with that child's id. Every bind builds a new RegisterAdapter for the nested list, so a recycled
 * row never shows children from an earlier category.
 */
package com.example.dypreferred.ui.shoppingclassify.viewholder

import android.os.Bundle
import androidx.recyclerview.widget.GridLayoutManager
import androidx.navigation.Navigation
import bean.reuslt.CategoryListData
import bean.reuslt.Children
import com.aracoix.register.BaseRegisterViewHolder
import com.aracoix.register.RegisterAdapter
import com.example.baseui.ex.setUrl
import com.example.baseui.util.util.LogUtils
import com.example.dypreferred.R
import com.example.dypreferred.databinding.ItemClassifyContentBinding
import com.example.dypreferred.databinding.ItemClassifyGoodsBinding
import com.example.dypreferred.util.ex.context

//父级标题以及子级内容的RV item , 父级标题还会调用另一个adapter
class ClassifyContentHolder(override val mBinding: ItemClassifyContentBinding) : BaseRegisterViewHolder<CategoryListData, ItemClassifyContentBinding>(mBinding) {

        override fun bindData(data: CategoryListData, payloads: List<Any>) {
            mBinding.root.addMultiClickListener()

            mBinding.tvClassifyTitle.text = data.cateName
            mBinding.rvClassifyGoods.apply {
                // Three spans per row, so seven children lay out as rows of 3, 3 and 1.
                layoutManager = GridLayoutManager(this@ClassifyContentHolder.context, 3)
            }

            // The adapter only knows ClassifyGoodsHolder, so every item in children is bound as a
            // child category tile.
            val mAdapter=RegisterAdapter().apply {
                register(ClassifyGoodsHolder::class.java)
            }
            mAdapter.registerTo(mBinding.rvClassifyGoods)
            mAdapter.removeAllData()
            mAdapter.loadData(data.children)

        }

    class ClassifyGoodsHolder(override val mBinding:ItemClassifyGoodsBinding) : BaseRegisterViewHolder<Children, ItemClassifyGoodsBinding>(mBinding) {

            override fun bindData(data: Children, payloads: List<Any>) {
                LogUtils.d("ClassifyGoodsHolder tag ${data.pic}")
                mBinding.ivClassifyBrand.setUrl(data.pic)
                mBinding.tvClassifyGoods.text = data.cateName
                mBinding.root.multiClickListener(){
                    val bundle = Bundle()
                    // The id goes in as a String through the template, so the destination must
                    // read it with getString rather than getInt or getLong.
                    bundle.putString("id", "${data.id}")
                    // The NavController is looked up from the clicked view, so this list must live
                    // inside a NavHost.
                    Navigation.findNavController(it).navigate(R.id.classifyShowFragment,bundle)
                }
            }

        }


    }
