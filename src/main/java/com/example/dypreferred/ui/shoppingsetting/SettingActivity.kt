/*
 * Builds the settings list screen from a fixed set of six SetData entries. initData fills
 * setDaList, then initAdapter picks a view holder per row and loads the list into the base class's
 * RecyclerView. The last row uses SetBottomViewHolder and logs out. The other rows open their
 * route, and the agreement row also passes a web-view title and a local asset page. Back, from
 * either the system or the title arrow, returns RESULT_OK to the caller.
 */
package com.example.dypreferred.ui.shoppingsetting

import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.aracoix.register.MultiRegister
import com.aracoix.register.RegisterAdapter
import com.aracoix.register.RegisterItem
import com.aracoix.register.RegisterOnClick
import com.example.baseui.base.AppContext
import com.example.baseui.retrofit.MyObserver
import com.example.baseui.retrofit.NetworkHelper
import com.example.baseui.util.util.LogUtils
import com.example.baseui.util.util.RxHelper
import com.example.baseui.util.util.ex.multiClickListener
import com.example.dypreferred.R
import com.example.dypreferred.base.BaseRecyclerViewActivity
import com.example.dypreferred.databinding.ActivityBaseRecyclerViewBinding
import com.example.dypreferred.ui.shoppingsetting.bean.SetData
import com.example.dypreferred.ui.shoppingsetting.viewHolder.SetBottomViewHolder
import com.example.dypreferred.ui.shoppingsetting.viewHolder.SetViewHolder
import com.example.dypreferred.util.intentActivity

class SettingActivity : BaseRecyclerViewActivity() {

    /**
     * Left empty, so log lines start directly with the code or a comma.
     */
    var TAG = ""
    var setAdapter = RegisterAdapter()
    /**
     * Both the adapter's data and the click handler's index lookup use this list, so its order
     * must match what is shown.
     */
    val setDaList = mutableListOf<SetData>()

    override fun initView(savedInstanceState: Bundle?) {
        initTitle(getString(R.string.set_set), R.color.white)
        (mViewBinding as ActivityBaseRecyclerViewBinding).inRecyclerViewTitle.ivBack.multiClickListener {
            onBackPressed()
        }
        initAdapter()
    }

    private fun initAdapter() {
        // Must fill setDaList before loadData below; calling it a second time would append
        // duplicate rows.
        initData()
        mViewBinding.rvBase.layoutManager = LinearLayoutManager(this)
        setAdapter.multiRegister(object : MultiRegister<SetData>() {
            override fun pickItem(position: Int, data: SetData): RegisterItem {
                // The holder is chosen by position, not content, so whichever entry is last gets
                // the logout row. With initData's six entries that is index 5.
                return if (position == setAdapter.itemCount - 1) {
                    RegisterItem(SetBottomViewHolder::class.java, RegisterOnClick { _, _ ->
                        logout()
                    })
                } else {
                    RegisterItem(SetViewHolder::class.java, RegisterOnClick { _, i ->
                        if (setDaList[i].setName == getString(R.string.set_agreement)) {
                            intentActivity(setDaList[i].setActivity, "set_web_view_title", "file:///android_asset/userProtocol.html", "服务协议")
                        } else {
                            // The !! would throw on a null route; every entry initData adds has a
                            // non-null one.
                            intentActivity(setDaList[i].setActivity!!)
                        }
                    })
                }
            }
        })
        setAdapter.registerTo(mViewBinding.rvBase)
        setAdapter.loadData(setDaList)

    }

    internal fun logout() {
        NetworkHelper.getDefault().logout()
            .compose(RxHelper.observableIO2Main(this))
            .subscribe(object : MyObserver<String>(this, false) {
                override fun onSuccess(result: String) {
                    // Both outcomes clear the token and go to the login route, so the user is
                    // signed out locally even if the server call fails.
                    AppContext.setAccessToken("")
                    intentActivity("/login/login")
                    LogUtils.d(TAG + ", " + result)
                }

                override fun onFailure(code: Int, errorMsg: String) {
                    LogUtils.d(TAG + code + " + " + errorMsg)
                    AppContext.setAccessToken("")
                    intentActivity("/login/login")

                }
            })
    }

    /**
     * The order here is the on-screen order, and the logout entry must stay last for pickItem. Its
     * empty route is never used because that row calls logout instead.
     */
    private fun initData() {
        setDaList.add(
            SetData(
                getString(R.string.set_account),
                "/set/account",
                1,
                null,
                null
            )
        )
        setDaList.add(
            SetData(
                getString(R.string.set_address),
                "/common/address",
                1,
                null,
                null
            )
        )
        setDaList.add(
            SetData(
                getString(R.string.set_pay),
                "/set/pay",
                1,
                null,
                null
            )
        )
        // The agreement entry is the only one whose third argument is 10 rather than 1.
        setDaList.add(SetData(getString(R.string.set_agreement), "/set/web_view", 10, null, null))
        setDaList.add(
            SetData(
                getString(R.string.set_suggestion),
                "/set/suggestion_feedback",
                1,
                null,
                null
            )
        )
        setDaList.add(
            SetData(
                getString(R.string.set_logout_now),
                "",
                1,
                null,
                null
            )
        )
    }

    /**
     * Finishes directly without calling super, so every exit through back sets RESULT_OK with the
     * "/set/set" extra.
     */
    override fun onBackPressed() {
        val intent = Intent()
        intent.putExtra("/set/set", "/set/set")
        setResult(RESULT_OK, intent)
        finish()
    }
}
