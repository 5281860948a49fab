/*
 * Turns a fetched category list into home-page tabs, each pairing a fixed label and icon with a
 * category id string. getHomeTabData picks categories by position, while addTab picks labels by
 * matching them against one category's name. Both read labels and icons from the passed Context,
 * so they need a Context that can resolve these resources.
 */
package com.example.dypreferred.ui.shoppingmall.bean

import android.content.Context
import bean.reuslt.CategoryListData
import bean.reuslt.Children
import bean.viewholder.TabStringDrawableBean
import com.example.dypreferred.R

/**
 * Requires at least five categories, each with a non-empty children list whose first item is a
 * Children; otherwise get throws IndexOutOfBoundsException or the cast throws ClassCastException.
 * Positions 0 to 4 map, in order, to cosmetology, pearls, electron, clothings and shoe.
 */
fun getHomeTabData(categoryList: MutableList<CategoryListData>, context: Context): List<TabStringDrawableBean> {
    val list = mutableListOf<TabStringDrawableBean>()
    // The tab id comes from the first child, not the category itself. If
    // categoryList[0].children[0].id is 12, this tab carries "12".
    list.add(
        TabStringDrawableBean(
            context.getString(R.string.home_tab_cosmetology),
            (categoryList.get(0).children.get(0) as Children).id.toString(),
            context.getDrawable(R.mipmap.ic_home_tab_cosmetology)
        )
    )
    list.add(
        TabStringDrawableBean(
            context.getString(R.string.home_tab_pearls),
            (categoryList.get(1).children.get(0) as Children).id.toString(),
            context.getDrawable(R.mipmap.ic_home_tab_pearls)
        )
    )
    list.add(
        TabStringDrawableBean(
            context.getString(R.string.home_tab_electron),
            (categoryList.get(2).children.get(0) as Children).id.toString(),
            context.getDrawable(R.mipmap.ic_home_tab_electron)
        )
    )
    list.add(
        TabStringDrawableBean(
            context.getString(R.string.home_tab_clothings),
            (categoryList.get(3).children.get(0) as Children).id.toString(),
            context.getDrawable(R.mipmap.ic_home_tab_clothings)
        )
    )
    list.add(
        TabStringDrawableBean(
            context.getString(R.string.home_tab_shoe),
            (categoryList.get(4).children.get(0) as Children).id.toString(),
            context.getDrawable(R.mipmap.ic_home_tab_shoe)
        )
    )

    return list
}

/**
 * Appends one tab for each label contained in cateName, so a name holding two labels adds two tabs
 * and a name holding none adds nothing. Each tab uses the category's own id, and clothings is not
 * checked here.
 */
private fun addTab(
    it: CategoryListData,
    context: Context,
    homeTabData: MutableList<TabStringDrawableBean>
) {
    //美妆
    if (it.cateName.contains(context.getString(R.string.home_tab_cosmetology))) {
        homeTabData.add(
            TabStringDrawableBean(
                context.getString(R.string.home_tab_cosmetology),
                it.id.toString(),
                context.getDrawable(R.mipmap.ic_home_tab_cosmetology)
            )
        )
    }
    //珠宝
    if (it.cateName.contains(context.getString(R.string.home_tab_pearls))) {
        homeTabData.add(
            TabStringDrawableBean(
                context.getString(R.string.home_tab_pearls),
                it.id.toString(),
                context.getDrawable(R.mipmap.ic_home_tab_pearls)
            )
        )
    }

    //数码
    if (it.cateName.contains(context.getString(R.string.home_tab_electron))) {
        homeTabData.add(
            TabStringDrawableBean(
                context.getString(R.string.home_tab_electron),
                it.id.toString(),
                context.getDrawable(R.mipmap.ic_home_tab_electron)
            )
        )
    }
    //鞋包
    if (it.cateName.contains(context.getString(R.string.home_tab_shoe))) {
        homeTabData.add(
            TabStringDrawableBean(
                context.getString(R.string.home_tab_shoe),
                it.id.toString(),
                context.getDrawable(R.mipmap.ic_home_tab_shoe)
            )
        )
    }
}
