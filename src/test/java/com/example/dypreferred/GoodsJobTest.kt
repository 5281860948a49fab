/*
 * Drives the goods screens through Robolectric. It covers the classify tab, the goods detail with
 * its collect, spec picker and add-to-cart steps, the all-reviews screen and the customer-service
 * chat. Each test starts from MallGoodsBase.loggedIn, taps views by id and then reads back visible
 * texts and toasts. The cart checks ask the fake server directly through phone.serverCall, so they
 * see what the server stored rather than what the screen shows. The helpers read the goods-name
 * column, tap spec values in the open picker and turn the cart list into sku and quantity pairs.
 */
package com.example.dypreferred

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.example.dypreferred.ui.HomeActivity
import com.example.dypreferred.ui.shoppingclassify.AppraiseAllActivity
import com.example.dypreferred.ui.shoppingclassify.ClassifyShowFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.netease.yunxin.kit.chatkit.ui.page.ChatPageActivity
import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Classify tab and classify show, goods detail, all reviews.
 */
@RunWith(RobolectricTestRunner::class)
class GoodsJobTest : MallGoodsBase() {
    private fun names() = column("rvRecommend", R.id.tvGoodsName)

    /** The goods detail of the home grid's first product (星河智能手机: 颜色 × 版本). */
    private fun detail() = loggedIn().also { tapRow("rvGoods", 0) }

    /** Taps the spec values (group, value) in the open picker. */
    private fun pick(vararg values: Pair<Int, Int>) = values.forEach { (group, value) ->
        (rows("rvStyle")[group].findViewById<RecyclerView>(R.id.rvStyleContent)).getChildAt(value).performClick()
        // Settles after every tap so the picker has redrawn before the next group's row is looked
        // up by index.
        phone.settle()
    }

    /**
     * Reads the cart's valid rows from the server and maps each row to its sku text and cartNum,
     * for example ("白色,8GB+256GB" to 2), in the server's order.
     */
    private fun cart() = JsonParser.parseString(phone.serverCall("api/cart/list")).asJsonObject["data"].asJsonObject["valid"].asJsonArray
        .map { it.asJsonObject.let { row -> row["productInfo"].asJsonObject["attrInfo"].asJsonObject["sku"].asString to row["cartNum"].asInt } }

    @Test
    fun classifyOpensACategorysGoodsToSortSearchAndPage() {
        loggedIn()
        (phone.find("nav_view") as BottomNavigationView).selectedItemId = R.id.navigation_shoppingClassify
        phone.settle()
        assertEquals(listOf("数码家电", "食品生鲜", "服饰鞋包"), column("rvClassifyName", R.id.tvClassifyName))
        // Row 1 of the content list is the second category; tapping the first cell of its nested
        // goods grid opens classify show for it.
        rows("rvClassifyContent")[1].findViewById<RecyclerView>(R.id.rvClassifyGoods).getChildAt(0).performClick()
        phone.settle()
        assertEquals(listOf("海南香蕉 3斤", "新鲜红富士苹果 5斤装"), names())
        // The first tap switches to price descending and relabels the view; the second tap brings
        // back the earlier order.
        phone.click("tvRecommend")
        assertEquals("价格降序", (phone.find("tvRecommend") as TextView).text)
        assertEquals(listOf("新鲜红富士苹果 5斤装", "海南香蕉 3斤"), names())
        phone.click("tvRecommend")
        assertEquals(listOf("海南香蕉 3斤", "新鲜红富士苹果 5斤装"), names())
        // Sorting by sales puts the apples ahead of the bananas for this seed data.
        phone.click("tvSales")
        assertEquals(listOf("新鲜红富士苹果 5斤装", "海南香蕉 3斤"), names())
        phone.type("etSearch", "香蕉").click("btnSearch")
        assertEquals(listOf("海南香蕉 3斤"), names())
        (phone.find("rvRecommend") as RecyclerView).smoothScrollBy(0, 5000)
        phone.settle()
        assertEquals(2, (phone.activity as HomeActivity).supportFragmentManager.fragments.filterIsInstance<ClassifyShowFragment>().single().page)
        assertEquals(listOf("海南香蕉 3斤"), names())
        // Back leaves classify show and returns to the category list of the classify tab.
        phone.back()
        assertEquals(listOf("数码家电", "食品生鲜", "服饰鞋包"), column("rvClassifyName", R.id.tvClassifyName))
    }

    @Test
    fun detailCollectsThenUncollectsAndAddsToTheCartOnlyWithASpec() {
        detail()
        // Each entry of texts() has the form "[view id] shown text".
        val texts = phone.texts()
        listOf("[tv_detail] 星河智能手机 8GB+128GB", "[tvPrice] 1999.00", "[tvSaled] 已售320件", "[tvAppraise] 评价（2)")
            .forEach { assertTrue(it, it in texts) }
        phone.click("ivDetailCollect")
        assertEquals(listOf("收藏成功"), phone.toasts())
        phone.click("ivDetailCollect")
        assertEquals(listOf("取消成功"), phone.toasts())
        // tvAddCart opens the picker and tvCartAdd confirms; confirming with no spec chosen is
        // refused with a toast.
        phone.click("tvAddCart").click("tvCartAdd")
        assertEquals(listOf("请选择商品规格"), phone.toasts())
        // Picks value 1 in group 0 and value 1 in group 1, which the cart reads as 白色,8GB+256GB;
        // one tvGoodsAdd raises the quantity from 1 to 2.
        pick(0 to 1, 1 to 1)
        phone.click("tvGoodsAdd").click("tvCartAdd")
        assertEquals(listOf("加入购物车成功"), phone.toasts())
        assertEquals(listOf("白色,8GB+256GB" to 2), cart())
    }

    @Test
    fun allReviewsShowTabsWithCountsAndATabFilters() {
        detail().click("clAppraiseTab")
        assertEquals(AppraiseAllActivity::class.java, phone.activity.javaClass)
        assertEquals(listOf("全部(2)", "好评(1)", "中评(1)", "差评(0)"), column("rvAppraise", R.id.tvAppraise))
        assertEquals(listOf("小周", "阿明"), column("rvAppraiseContent", R.id.tvUserName))
        tapRow("rvAppraise", 2)
        assertEquals(listOf("还行，发热有点明显。"), column("rvAppraiseContent", R.id.tvContent))
        tapRow("rvAppraise", 3)
        assertEquals(0, rows("rvAppraiseContent").size)
    }

    @Test
    fun theSpecPickerSendsTheTappedValueAndKeepsTheDialogOnARefusal() {
        detail().click("tvAddCart")
        // Tapping value 0 and then value 1 in group 0 checks that the last tap wins: the sku
        // matches picking 1 directly.
        pick(0 to 0, 0 to 1, 1 to 1)
        // Five increments take the quantity from 1 to 6, which the server refuses for stock. The
        // dialog stays open, so one tvGoodsSub brings it to 5, which is accepted.
        repeat(5) { phone.click("tvGoodsAdd") }
        phone.click("tvCartAdd")
        assertEquals(listOf("该商品库存不足"), phone.toasts())
        phone.click("tvGoodsSub").click("tvCartAdd")
        assertEquals(listOf("加入购物车成功"), phone.toasts())
        assertEquals(listOf("白色,8GB+256GB" to 5), cart())
        // After adding, the detail shows the chosen sku and that sku's price, 2499.00, instead of
        // the base 1999.00.
        assertEquals("白色,8GB+256GB", (phone.find("tvGoodsStyle") as TextView).text)
        assertEquals("2499.00", (phone.find("tvPrice") as TextView).text)
    }

    @Test
    fun customerServiceOpensTheOneToOneChatWithTheServiceAccount() {
        detail().click("ivServer")
        // The expected chat account is the uid the server hands out as customer service, compared
        // with the extra the chat page was opened with.
        val service = JsonParser.parseString(phone.serverCall("api/wyim/get_customer_info")).asJsonObject["data"].asJsonObject["uid"].asString
        assertEquals(ChatPageActivity::class.java, phone.activity.javaClass)
        assertEquals(service, phone.activity.intent.getStringExtra("chat_account_id"))
        assertTrue(phone.texts().contains("[] 官方客服"))
    }
}
