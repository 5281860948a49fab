/*
 * Lists payment settings in a RecyclerView, and each row opens the route stored in its SetData.
 * initAdapter fills setDaList through initData first, then registers SetViewHolder with a click
 * handler, attaches the adapter and loads the list. Rows are added only when the stored user info
 * is a ResultUserInfo and an access token exists. Otherwise the list stays empty.
 */
package com.example.dypreferred.ui.shoppingsetting

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.aracoix.register.RegisterAdapter
import com.aracoix.register.RegisterOnClick
import com.example.baseui.base.AppContext
import com.example.baseui.util.RouterConstants
import com.example.dypreferred.R
import com.example.dypreferred.base.BaseRecyclerViewActivity
import com.example.dypreferred.bean.reuslt.ResultUserInfo
import com.example.dypreferred.ui.shoppingsetting.bean.SetData
import com.example.dypreferred.ui.shoppingsetting.viewHolder.SetViewHolder
import com.example.dypreferred.util.intentActivity

class PaySettingActivity : BaseRecyclerViewActivity() {
    var setAdapter: RegisterAdapter = RegisterAdapter()
    /**
     * Filled once by initData and indexed by adapter position in the click handler, so row
     * positions match list order.
     */
    val setDaList = mutableListOf<SetData>()
    override fun initView(savedInstanceState: Bundle?) {
        initTitle("支付设置", R.color.white)
        initAdapter()
    }

    private fun initAdapter() {
        initData()
        mViewBinding.rvBase.layoutManager = LinearLayoutManager(this)
        setAdapter.register(
            SetViewHolder::class.java,
            RegisterOnClick { view, position ->
                setDaList[position].setActivity.intentActivity()
            },
        )
        setAdapter.registerTo(mViewBinding.rvBase)
        setAdapter.loadData(setDaList)
    }

    private fun initData() {
        if (AppContext.getResultUserInfo() is ResultUserInfo) {
            val accessToken = AppContext.getAccessToken()
            // isNullOrEmpty treats both a null and an empty token as signed out, which adds no
            // rows.
            if (!accessToken.isNullOrEmpty()) {
                val resultUserInfo = AppContext.getResultUserInfo() as ResultUserInfo
                // Only this row passes a value as its last argument, the user's realName. The
                // other two pass "".
                setDaList.add(SetData("实名认证", RouterConstants.REAL_PERSON, 1, null, resultUserInfo.realName))
                setDaList.add(SetData("支付密码管理", "/set/pay_password", 1, null, ""))
                setDaList.add(SetData("银行卡管理", RouterConstants.BANK, 1, null, ""))
            }
        }
    }


}
