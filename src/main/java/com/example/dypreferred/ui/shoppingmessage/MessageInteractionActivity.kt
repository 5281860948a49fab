/*
 * Hosts a conversation fragment for one session type under a white title bar. ARouter fills title
 * and sessionType, which initView uses to set up the title bar and, on first creation only, add
 * the fragment. finish is overridden so leaving through the back arrow or any other path calls
 * intentResultNo first.
 */
package com.example.dypreferred.ui.shoppingmessage

import android.os.Bundle
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.example.baseui.util.util.ex.multiClickListener
import com.example.dypreferred.R
import com.example.dypreferred.base.AbstractDataBindingActivity
import com.example.dypreferred.databinding.ActivityMessageInteractionBinding
import com.example.dypreferred.util.intentResultNo
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.netease.yunxin.kit.conversationkit.ui.page.MessageBottomFragment

class MessageInteractionActivity : AbstractDataBindingActivity<ActivityMessageInteractionBinding>() {

    @JvmField
    @Autowired(name = "/message/interaction")
    var title = ""

    //会话类型
    @JvmField
    @Autowired(name = "/message/interaction_type")
    var sessionType: SessionTypeEnum? = null

    override fun initView(savedInstanceState: Bundle?) {
        initBaseView()
        // After recreation the fragment manager restores fragments added earlier, so adding again
        // here would stack a second copy.
        if (savedInstanceState == null) {
            initFragemnt()
        }
        initDataFragment()
    }

    override fun getLayoutId() = R.layout.activity_message_interaction

    private fun initFragemnt() {
        supportFragmentManager.beginTransaction()
            .add(
                R.id.conversation_container,
                MessageBottomFragment(sessionType),
            )
            .commitAllowingStateLoss()
    }

    //设置title
    fun initBaseView() {
        setStatusBarHeight(mViewBinding.inMessageTabTitle.clTitle)
        mViewBinding.inMessageTabTitle.clTitle.setBackgroundColor(this.getColor(R.color.white))
        mViewBinding.inMessageTabTitle.tvTitle.text = title
        mViewBinding.inMessageTabTitle.ivBack.multiClickListener{
            finish()
        }
    }

    private fun initDataFragment() {}
    override fun finish() {
        // Runs before super.finish, so it happens while the activity is still open.
        intentResultNo("MESSAGE_INTERACTION_KEY", "MESSAGE_INTERACTION_KEY")
        super.finish()
    }

}
