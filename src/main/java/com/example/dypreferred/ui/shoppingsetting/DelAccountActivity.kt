/*
 * Shows an account-deletion screen with a shadowed list of items from getDelData, a
 * verification-code field, a confirmation checkbox and a delete button. initView first sets the
 * title bar, then builds the list, then wires the button. A tap runs isCheckEmpty, which copies
 * the typed code into verify. Only if both checks pass does delAccountConfirm call delAccount with
 * the stored phone and that code.
 */
package com.example.dypreferred.ui.shoppingsetting

import android.os.Bundle
import bean.send.SendDelAccount
import com.aracoix.register.RegisterItem
import com.example.baseui.base.AppContext.getPhone
import com.example.baseui.util.BaseApplication
import com.example.baseui.util.StatusBarUtils
import com.example.baseui.util.util.DensityUtils
import com.example.baseui.util.util.ToastUtil
import com.example.baseui.util.util.ex.multiClickListener
import com.example.baseui.util.util.ex.setOutlineShadow
import com.example.dypreferred.R
import com.example.dypreferred.base.AbstractDataBindingActivity
import com.example.dypreferred.databinding.ActivityDelAccountBinding
import com.example.dypreferred.ui.shoppingsetting.bean.getDelData
import com.example.dypreferred.ui.shoppingsetting.viewHolder.AboutTextViewHolder
import com.example.dypreferred.util.ex.getContext
import com.example.dypreferred.util.initAdapter
import unnamed.delAccount

class DelAccountActivity : AbstractDataBindingActivity<ActivityDelAccountBinding>() {
    /**
     * Holds the code that isCheckEmpty last read from etVerify. delAccountConfirm depends on that
     * refresh happening just before it builds the request.
     */
    var verify = ""
    override fun initView(savedInstanceState: Bundle?) {
        StatusBarUtils.initTitle(
            this, mViewBinding.inDelTitle.tvTitle, mViewBinding.inDelTitle.ivBack,
            mViewBinding.inDelTitle.clTitle, "注销账号"
        )
        initDelAdapter()
        initClick()
    }

    private fun initDelAdapter() {
        mViewBinding.rvContent.setOutlineShadow(
            DensityUtils.dp2px(
                BaseApplication.getApp(),
                13
            ),
            0.3f,
            DensityUtils.dp2px(
                BaseApplication.getApp(),
                10
            ),
        )
        // Each entry from getDelData is shown through AboutTextViewHolder, the only holder
        // registered for this list.
        initAdapter(
            getContext(),
            mViewBinding.rvContent,
            RegisterItem(AboutTextViewHolder::class.java)
        ).loadData(
            getDelData()
        )
    }

    private fun initClick() {
        mViewBinding.tvDelAccount.multiClickListener {
            delAccountConfirm()
        }
    }

    private fun delAccountConfirm() {
        if (isCheckEmpty()) return
        val phone = getPhone()
        // The last two SendDelAccount fields are passed empty on this screen. The callback is
        // empty, so nothing on screen changes when the request returns.
        getContext().delAccount(SendDelAccount(phone, verify,"","")) {
        }
    }

    /**
     * Returns true when the request must be skipped. An empty code toasts the field's own hint,
     * and an unticked cvDelTip toasts a fixed message. The code is checked first, so when both are
     * missing only the hint appears.
     */
    private fun isCheckEmpty(): Boolean {
        verify = mViewBinding.etVerify.text.toString()
        if (verify.isEmpty()) {
            ToastUtil.shortToast(mViewBinding.etVerify.hint.toString())
            return true
        }
        if (!mViewBinding.cvDelTip.isChecked) {
            ToastUtil.shortToast("请勾选并确认已阅读并了解以上新信息")
            return true
        }
        return false
    }

    override fun getLayoutId() = R.layout.activity_del_account
}
