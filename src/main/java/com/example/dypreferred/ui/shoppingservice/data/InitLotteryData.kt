/*
 * Builds fixed, ordered lists for the lottery screen from app resources: twelve bitmaps, twelve
 * voucher background drawables, and three titled sections of rule text. The three functions share
 * no state and can be called in any order. Each call loads the resources again and returns a new
 * mutable list. Callers pick items from the image lists by position, so the add order here is the
 * order they see.
 */
package com.example.dypreferred.ui.shoppingservice.data

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import com.example.baseui.util.BitmapUtil
import com.example.dypreferred.R

/**
 * Each mipmap is loaded through the given Context and converted with BitmapUtil.drawableToBitmap,
 * giving twelve entries: ic_bronze_04 is at index 0 and ic_gold is at index 11.
 */
fun getLotteryBitmap(content : Context): MutableList<Bitmap> {
    val list: MutableList<Bitmap> = mutableListOf()
    // The !! makes a null drawable throw NullPointerException instead of adding null to the list.
    var drawable: Drawable = content.getDrawable(R.mipmap.ic_bronze_04)!!
    list.add(BitmapUtil.drawableToBitmap(drawable))
    drawable = content.getDrawable(R.mipmap.ic_silver_06)!!
    list.add(BitmapUtil.drawableToBitmap(drawable))
    drawable = content.getDrawable(R.mipmap.ic_gold_08)!!
    list.add(BitmapUtil.drawableToBitmap(drawable))
    drawable = content.getDrawable(R.mipmap.ic_platinum_10)!!
    list.add(BitmapUtil.drawableToBitmap(drawable))
    drawable = content.getDrawable(R.mipmap.ic_diamond_12)!!
    list.add(BitmapUtil.drawableToBitmap(drawable))
    drawable = content.getDrawable(R.mipmap.ic_black_gold_14)!!
    list.add(BitmapUtil.drawableToBitmap(drawable))
    drawable = content.getDrawable(R.mipmap.ic_diamond_16)!!
    list.add(BitmapUtil.drawableToBitmap(drawable))
    drawable = content.getDrawable(R.mipmap.ic_king_18)!!
    list.add(BitmapUtil.drawableToBitmap(drawable))
    drawable = content.getDrawable(R.mipmap.ic_holy_20)!!
    list.add(BitmapUtil.drawableToBitmap(drawable))
    drawable = content.getDrawable(R.mipmap.ic_bronze)!!
    list.add(BitmapUtil.drawableToBitmap(drawable))
    drawable = content.getDrawable(R.mipmap.ic_silver)!!
    list.add(BitmapUtil.drawableToBitmap(drawable))
    drawable = content.getDrawable(R.mipmap.ic_gold)!!
    list.add(BitmapUtil.drawableToBitmap(drawable))
    return list
}

/**
 * Returns the drawables as loaded, without converting them, with ic_vip_v1_bg at index 0 through
 * ic_vip_v12_bg at index 11.
 */
fun getLotteryVoucherDrawable(content: Context): MutableList<Drawable> {
    val list: MutableList<Drawable> = mutableListOf()
    var drawable: Drawable = content.getDrawable(R.mipmap.ic_vip_v1_bg)!!
    list.add(drawable)
    drawable = content.getDrawable(R.mipmap.ic_vip_v2_bg)!!
    list.add(drawable)
    drawable = content.getDrawable(R.mipmap.ic_vip_v3_bg)!!
    list.add(drawable)
    drawable = content.getDrawable(R.mipmap.ic_vip_v4_bg)!!
    list.add(drawable)
    drawable = content.getDrawable(R.mipmap.ic_vip_v5_bg)!!
    list.add(drawable)
    drawable = content.getDrawable(R.mipmap.ic_vip_v6_bg)!!
    list.add(drawable)
    drawable = content.getDrawable(R.mipmap.ic_vip_v7_bg)!!
    list.add(drawable)
    drawable = content.getDrawable(R.mipmap.ic_vip_v8_bg)!!
    list.add(drawable)
    drawable = content.getDrawable(R.mipmap.ic_vip_v9_bg)!!
    list.add(drawable)
    drawable = content.getDrawable(R.mipmap.ic_vip_v10_bg)!!
    list.add(drawable)
    drawable = content.getDrawable(R.mipmap.ic_vip_v11_bg)!!
    list.add(drawable)
    drawable = content.getDrawable(R.mipmap.ic_vip_v12_bg)!!
    list.add(drawable)
    return list
}

/**
 * The sections come out in add order, holding two lines, then eight, then three.
 */
fun getLotteryRules(): MutableList<LotteryRules> {
    val lotteryRules: MutableList<LotteryRules> = mutableListOf()
    var rules: MutableList<String> = mutableListOf()
    rules.add("您在商城购买一件商品并确认收货，可获得一次免费抽奖机会。")
    rules.add("每天通过购买商品获得免费抽奖机会最多10次，此次活动为概率中奖，祝您好运!")
    lotteryRules.add(LotteryRules("活动说明", rules))
    // A fresh list is needed here because LotteryRules keeps the list reference it was given, so
    // reusing the old list would append these lines to the first section too.
    rules = mutableListOf()
    rules.add("V1靓号兑换券中奖率XX%")
    rules.add("V1靓号兑换券中奖率XX%")
    rules.add("V1靓号兑换券中奖率XX%")
    rules.add("V1靓号兑换券中奖率XX%")
    rules.add("V1靓号兑换券中奖率XX%")
    rules.add("V1靓号兑换券中奖率XX%")
    rules.add("V1靓号兑换券中奖率XX%")
    rules.add("V1靓号兑换券中奖率XX%")
    lotteryRules.add(LotteryRules("靓号抽奖箱奖品抽中概率公示", rules))
    rules = mutableListOf()
    rules.add("1.参与活动后，抽中的奖品发放到我的抽奖—靓号兑换券，兑换券永不过期可任何时候进行兑换。")
    rules.add("2.抽中的兑换券，官方不进行任何方式回购，同时也禁止用户以盈利方式进行转售卡券，如有发现以盈利方式转售，官方有收回或进行账号处置权利。")
    rules.add("3.本次奖品和活动由本平台发起，最终解释权归本平台所有。")
    lotteryRules.add(LotteryRules("兑奖方式及使用说明", rules))
    return lotteryRules
}
