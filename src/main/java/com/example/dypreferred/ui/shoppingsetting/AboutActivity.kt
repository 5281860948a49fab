/*
 * Sets up the about screen: the title bar, the app's version name, and a list of version rows
 * bound to AboutTextViewHolder. The account-deletion row is hidden, while a listener on the
 * setting name still routes to the deletion page. Each of the two dialog builders asks for a
 * confirmation, and its confirm action calls delAccount.
 */
package com.example.dypreferred.ui.shoppingsetting

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.TextView
import com.aracoix.register.RegisterItem
import com.example.baseui.dialog.showCommonDialog
import com.example.baseui.util.StatusBarUtils
import com.example.baseui.util.dialog.createDialog
import com.example.baseui.util.util.SystemUtil
import com.example.baseui.util.util.ex.multiClickListener
import com.example.dypreferred.R
import com.example.dypreferred.base.AbstractDataBindingActivity
import com.example.dypreferred.databinding.ActivityAboutBinding
import com.example.dypreferred.ui.shoppingsetting.viewHolder.AboutTextViewHolder
import com.example.dypreferred.util.ex.getContext
import com.example.dypreferred.util.initAdapter
import com.example.dypreferred.util.intentActivity

class AboutActivity : AbstractDataBindingActivity<ActivityAboutBinding>() {
    var TAG = javaClass.name

    override fun initView(savedInstanceState: Bundle?) {
        StatusBarUtils.initTitle(
            this,
            mViewBinding.inAboutTitle.tvTitle,
            mViewBinding.inAboutTitle.ivBack,
            mViewBinding.inAboutTitle.clTitle,
            "关于"
        )
        mViewBinding.tvVersion.text = SystemUtil.getVerName(this)
        initAboutAdapter()

        initDel()
    }

    //隐藏注销item
    private fun initDel() {
        mViewBinding.clDel.visibility = View.GONE
        // Routes to "/set/del_account" through intentActivity rather than opening either dialog in
        // this class.
        mViewBinding.tvSettingName.multiClickListener { intentActivity("/set/del_account") }
    }

    private fun initAboutAdapter() {
        // RegisterItem registers AboutTextViewHolder as the row type for rvVersion, and loadData
        // then fills the list with getVersionData's entries.
        getContext(this).initAdapter(
            mViewBinding.rvVersion,
            RegisterItem(
                AboutTextViewHolder::class.java
            )
        )
            .loadData(getVersionData())
    }

    /**
     * isDelAccount only picks the wording (deletion when true, logout when false); in both modes
     * confirm dismisses the dialog and then calls delAccount, and cancel only dismisses.
     */
    private fun createBottomDialog(isDelAccount: Boolean) {
        createDialog(R.layout.dialog_bottom) {
            setWidthPercentSize(1f)
            setGravity(Gravity.BOTTOM)
            setAnimations(com.example.baseui.R.style.dialogEnter)
            setUseBackground(false)
            setCancelTouchOutside(true)
            setConvertViewListener { holder, frag ->
                val tvTitle = holder?.findViewById<TextView>(R.id.tvDialogTitle)
                val tvCancel = holder?.findViewById<TextView>(R.id.tvCancel)
                val tvConfirm = holder?.findViewById<TextView>(R.id.tvConfirm)
                //注销账号或退出登录
                if (isDelAccount) {
                    tvTitle?.text = "确定注销账号？"
                    tvConfirm?.text = "注销"
                } else {
                    tvTitle?.text = "确定退出登录？"
                    tvConfirm?.text = "退出"
                }

                tvConfirm?.multiClickListener {
                    frag?.dismiss()
                    delAccount()
                }
                tvCancel?.multiClickListener {
                    frag?.dismiss()
                }
            }
        }.show(getContext(this))
    }

    private fun createDelDialog() {
        // Passes the title, cancel and confirm labels, then a lambda that calls delAccount.
        showCommonDialog(
            this,
            "确定注销该账号？",
            "取消",
            "注销",
            {
                //注销账号

                delAccount()
            }
        )
    }

    //注销账号
    private fun delAccount() {

    }

    override fun getLayoutId() = R.layout.activity_about

}
