/*
 * Shows the signed-in user's profile header and a list of settings entries on a "mine" screen, and
 * refreshes both whenever the screen resumes or a page it launched returns. initMessage draws the
 * cached profile from AppContext at once, then fetches fresh user info and redraws only when it
 * differs. initMine also copies the nickname, avatar and phone into the IM profile through
 * initUserInfo. functionAdapter rebuilds the list in functionDataList and sends each tap either to
 * a handler chosen by the entry's label or to the entry's route. The shared launcher sends returns
 * from launched pages back into the same refresh path.
 */
package com.example.dypreferred.ui.shoppingmine

import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.LinearLayoutManager

import com.aracoix.register.RegisterAdapter
import com.aracoix.register.RegisterOnClick
import com.example.baseui.base.AppContext
import com.example.baseui.ex.setCircleUrl
import com.example.baseui.retrofit.MyObserver
import com.example.baseui.retrofit.NetworkHelper
import com.example.baseui.util.util.LogUtils
import com.example.baseui.util.util.RxHelper
import com.example.baseui.util.util.ToastUtil
import com.example.baseui.util.util.ex.multiClickListener
import com.example.dypreferred.R
import com.example.dypreferred.base.AbstractDataBindingFragment
import com.example.dypreferred.bean.reuslt.MyUserInfo
import com.example.dypreferred.bean.reuslt.ResultUserInfo
import com.example.dypreferred.databinding.FragmentShoppingMineNewBinding
import com.example.dypreferred.ui.shoppingmine.viewholder.MineSetViewHolder
import com.example.dypreferred.ui.shoppingsetting.PersonalInfoActivity
import com.example.dypreferred.ui.shoppingsetting.SwitchAccountsActivity
import com.example.dypreferred.ui.shoppingsetting.bean.SetDrawableData
import com.example.dypreferred.util.intentActivity
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.RequestCallbackWrapper
import com.netease.nimlib.sdk.uinfo.UserService
import com.netease.nimlib.sdk.uinfo.constant.UserInfoFieldEnum
import com.netease.yunxin.kit.conversationkit.repo.ConversationRepo

import bean.reuslt.ResultCustomerInfo

import com.netease.yunxin.kit.corekit.route.XKitRouter

import me.jessyan.autosize.internal.CustomAdapt

/**
 * Implements CustomAdapt so AutoSize scales this screen by the values returned from getSizeInDp
 * and isBaseOnWidth.
 */
class ShoppingMineNewFragment : AbstractDataBindingFragment<FragmentShoppingMineNewBinding>(), CustomAdapt {
    /**
     * The last known profile, taken from AppContext or from the userinfo response; initMine reads
     * it with !!, but only after its null check.
     */
    var resultUserInfo: ResultUserInfo? = null
    /**
     * A single adapter instance, bound to rvFunction again on each refresh.
     */
    var functionAdapter = RegisterAdapter()
    var TAG = this.javaClass.name
    /**
     * Rebuilt by initFunctionData on each refresh; click positions index into it, so it must match
     * the data loaded into the adapter.
     */
    var functionDataList: MutableList<SetDrawableData> = ArrayList<SetDrawableData>()

    var collectNum: String = "0"
    var subscribeNum: String = "0"
    var footerNum: String = "0"
    var grade: Int = 3

    /**
     * Both initMessage and functionAdapter run here and again in onResume, so each refresh fetches
     * user info again and rebuilds the list.
     */
    override fun initView(savedInstanceState: Bundle?) {
        setStatusBarHeight(mViewBinding.clHeader)
        initMessage()
        initDiscount()
        functionAdapter()
        initClick()
        initRegister()

    }

    override fun onResume() {
        super.onResume()
        initMessage()
        functionAdapter()
    }

    /**
     * Stays null until initRegister runs; callers use ?.launch, so a launch before registration
     * does nothing.
     */
    private var launcher: ActivityResultLauncher<Intent>? = null
    private fun initRegister() {
        launcher =
            registerForActivityResult<Intent, ActivityResult?>(ActivityResultContracts.StartActivityForResult()) { result ->
                // Refresh user info and the function list after returning from a launched page
                initMessage()
                functionAdapter()
            }
    }

    /**
     * Rebuilds the data, then calls removeAllData before loadData, so repeated calls replace the
     * rows instead of appending to them.
     */
    private fun functionAdapter() {
        initFunctionData()
        mViewBinding.rvFunction.setLayoutManager(LinearLayoutManager(requireContext()))
        // The first three branches match on the label text. Any other entry is opened through its
        // route string, for example "/service/wallet" for the first entry.
        functionAdapter.register(MineSetViewHolder::class.java, RegisterOnClick { view, pos ->
            val setName: String = functionDataList.get(pos).setName
            if ("切换账号" == setName) {
                launcher?.launch(Intent(requireContext(), SwitchAccountsActivity::class.java))
            } else if (setName == getString(R.string.mine_down)) {
                toDown(requireContext())
            } else if (setName == getString(R.string.mine_setting_server)) {
                toServer()
            } else {
                // Entries with an empty route, such as the service and download rows, depend on
                // the label branches above and do not reach this line.
                functionDataList.get(pos).setActivity.intentActivity()
            }
        })
        functionAdapter.registerTo(mViewBinding.rvFunction)
        functionAdapter.removeAllData()
        functionAdapter.loadData(functionDataList)
    }

    /**
     * Asks the server for the customer-service account, stores its uid in AppContext as the
     * service session id, and then opens a one-to-one IM chat with that uid.
     */
    private fun toServer() {
        NetworkHelper.getDefault().get_customer_info()
            .compose(
                RxHelper.observableIO2Main(
                    requireContext()
                )
            )
            .subscribe(object : MyObserver<ResultCustomerInfo>(requireContext(), false) {
                override fun onSuccess(resultCustomerInfo: ResultCustomerInfo) {
                    LogUtils.d(TAG + " resultUserInfoMineFragment + " + resultCustomerInfo)
                    AppContext.setServiceSessionId(resultCustomerInfo.getUid().toString())
                    XKitRouter.withKey("imkit://chat/p2pChat.page")
                        .withParam("chat_account_id", resultCustomerInfo.getUid().toString())
                        .withContext(requireContext()).navigate()
                }

                override fun onFailure(code: Int, errorMsg: String) {
                    LogUtils.d(TAG + code + " + " + errorMsg)
                    // A failure reported with code 200 is only logged and shows no toast.
                    if (code != 200) {
                        ToastUtil.shortToast(errorMsg)
                    }
                }
            })
    }

    /**
     * Returns null when the fragment is detached, because requireContext would throw in that
     * state.
     */
    private fun getSetDrawable(icRpTransferAccounts: Int): Drawable? {
        return if (context != null) requireContext().getDrawable(icRpTransferAccounts)
        else null
    }

    /**
     * Clears the list first, so calling this on every refresh does not duplicate entries. It adds
     * seven entries in display order, and the service and download entries carry empty routes.
     */
    private fun initFunctionData() {
        functionDataList.clear()
        functionDataList.add(
            SetDrawableData(
                "我的钱包",
                "/service/wallet", "", 1, getSetDrawable(R.drawable.ic_mine_wallet)
            )
        )
        functionDataList.add(
            SetDrawableData(
                "我的订单",
                "/ticket/ticket", "0", 1, getSetDrawable(R.drawable.ic_mine_ticket)
            )
        )
        functionDataList.add(
            SetDrawableData(
                "地址管理",
                "/common/address", "", 1, getSetDrawable(R.drawable.ic_mine_address)
            )
        )
        functionDataList.add(
            SetDrawableData(
                getString(R.string.mine_setting_server), "",
                "", 1, getSetDrawable(R.drawable.ic_mine_server)
            )
        )
        functionDataList.add(
            SetDrawableData(
                "下载地址", "",
                "", 1, getSetDrawable(R.drawable.ic_mine_suggestion)
            )
        )
        functionDataList.add(
            SetDrawableData(
                getString(R.string.mine_setting_scale),
                "/set/set_text_scale", "", 1, getSetDrawable(R.drawable.ic_mine_font)
            )
        )

        functionDataList.add(
            SetDrawableData(
                "账号与安全",
                "/set/account", "", 1, getSetDrawable(R.drawable.ic_mine_account)
            )
        )

    }

    /**
     * Appends to functionDataList without clearing it first, unlike initFunctionData.
     */
    private fun initWasterFunctionData() {
        functionDataList.add(
            SetDrawableData(
                "切换账号",
                "/set/switch_accounts", "", 1, getSetDrawable(R.drawable.ic_rule_add_teal)
            )
        )

        functionDataList.add(
            SetDrawableData(
                "抽奖中心",
                "", "", 1, getSetDrawable(R.drawable.ic_mine_lottery_)
            )
        )
        functionDataList.add(
            SetDrawableData(
                "我的靓号",
                "", "", 1, getSetDrawable(R.drawable.ic_mine_number)
            )
        )
    }


    /**
     * Both pages open through launcher, so coming back from either one refreshes the profile and
     * the list.
     */
    private fun initClick() {
        if (getContext() != null) {
            LogUtils.d(grade.toString())
        }
        mViewBinding.ivSetting.multiClickListener {
            val intent: Intent = Intent(requireActivity(), MyQrActivity::class.java)
            launcher?.launch(intent)
        }
        // Tapping the avatar opens PersonalInfoActivity, where the edited info is picked up by the
        // refresh when it returns.
        mViewBinding.ivUserHead.multiClickListener {
            val intent: Intent = Intent(requireActivity(), PersonalInfoActivity::class.java)
            launcher?.launch(intent)
        }

    }

    /**
     * Uses the older startActivityForResult API with request code 2, not the launcher, so
     * onActivityResult handles the picked image.
     */
    private fun phone() {
        val intent = Intent(Intent.ACTION_PICK)
        intent.setType("image/*")
        startActivityForResult(intent, 2)

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {

            // For the image picker, only the returned URI is logged; data may be null, in which
            // case "null" is logged.
            2 -> run {
                LogUtils.d("initViewData" + (data?.getData()).toString())
            }

            else -> run {}
        }
    }

    /**
     * Draws the cached profile first so the header is filled before the network call ends, then
     * asks the server for fresh user info.
     */
    private fun initMessage() {
        initMine()
        ConversationRepo.getMsgUnreadCount()
        NetworkHelper.getDefault().userinfo()
            .compose(
                RxHelper.observableIO2Main(
                    requireContext()
                )
            )
            .subscribe(object : MyObserver<ResultUserInfo>(requireContext(), false) {
                override fun onSuccess(resultUserInfoMineFragment: ResultUserInfo) {
                    LogUtils.d(TAG + " resultUserInfoMineFragment + " + resultUserInfoMineFragment)
                    this@ShoppingMineNewFragment.resultUserInfo = resultUserInfoMineFragment
                    // Stores the response in AppContext and redraws only when it is not equal to
                    // the stored object, which avoids a second initUserInfo push when nothing
                    // changed.
                    if (resultUserInfoMineFragment != AppContext.getResultUserInfo()) {
                        AppContext.setResultUserInfo(resultUserInfoMineFragment)
                        initMine()
                    }
                }

                // Every failure shows a toast here, unlike toServer, which skips code 200.
                override fun onFailure(code: Int, errorMsg: String) {
                    LogUtils.d(TAG + code + " + " + errorMsg)
                    ToastUtil.shortToast(errorMsg)
                }
            })
    }

    /**
     * Prefers the profile stored in AppContext and falls back to the field when AppContext does
     * not hold a ResultUserInfo.
     */
    fun initMine() {
        if (AppContext.getResultUserInfo() is ResultUserInfo) {
            resultUserInfo = AppContext.getResultUserInfo() as ResultUserInfo
        }
        if (resultUserInfo != null) {
            mViewBinding.ivUserHead.setCircleUrl(resultUserInfo!!.avatar)
            mViewBinding.tvUserName.text = resultUserInfo!!.nickname
            mViewBinding.tvValue.text =
                "ID:" + resultUserInfo!!.uid
            initUserInfo()
            // Also stores nickname, phone and avatar in AppContext as a MyUserInfo.
            AppContext.setMyUserInfoToken(
                MyUserInfo(
                    resultUserInfo!!.nickname,
                    resultUserInfo!!.phone,
                    resultUserInfo!!.avatar
                )
            )
        }
    }

    // Pushes nickname, avatar and phone to the IM profile when they differ from the local user info
    private fun initUserInfo() {
        // The capacity of 1 is only a starting size; the map grows if all three fields are added.
        val params: MutableMap<UserInfoFieldEnum, Any?> = HashMap<UserInfoFieldEnum, Any?>(1)

        if (AppContext.getResultUserInfo() is ResultUserInfo) {
            // Skips the IM update when there is no access token or the token is empty.
            if (AppContext.getAccessToken() != null && AppContext.getAccessToken().length != 0) {
                val resultUserInfo = AppContext.getResultUserInfo() as ResultUserInfo
                // Without a local IM profile for the current account there is nothing to compare
                // against, so nothing is sent.
                if (NIMClient.getService(UserService::class.java)
                        .getUserInfo(NIMClient.getCurrentAccount()) == null
                ) {
                    return
                }
                // A null IM value counts as different. For example, an IM name of null and a
                // nickname of "A" put Name = "A" into params.
                if (NIMClient.getService(UserService::class.java)
                        .getUserInfo(NIMClient.getCurrentAccount()).getName() == null
                    || resultUserInfo.nickname != NIMClient.getService(UserService::class.java)
                        .getUserInfo(NIMClient.getCurrentAccount()).getName()
                ) {
                    params[UserInfoFieldEnum.Name] = resultUserInfo.nickname
                }
                if (NIMClient.getService(UserService::class.java)
                        .getUserInfo(NIMClient.getCurrentAccount()).getAvatar() == null
                    || resultUserInfo.avatar != NIMClient.getService(UserService::class.java)
                        .getUserInfo(NIMClient.getCurrentAccount()).getAvatar()
                ) {
                    params[UserInfoFieldEnum.AVATAR] = resultUserInfo.avatar
                }
                if (NIMClient.getService(UserService::class.java)
                        .getUserInfo(NIMClient.getCurrentAccount()).getMobile() == null
                    || resultUserInfo.phone != NIMClient.getService(UserService::class.java)
                        .getUserInfo(NIMClient.getCurrentAccount()).getMobile()
                ) {
                    params[UserInfoFieldEnum.MOBILE] = resultUserInfo.phone
                }
                if (NIMClient.getService(UserService::class.java)
                        .getUserInfo(NIMClient.getCurrentAccount())
                        .getBirthday() != null && resultUserInfo.birthday == NIMClient.getService(
                        UserService::class.java
                    ).getUserInfo(NIMClient.getCurrentAccount()).getBirthday()
                ) {
                }
                // Sends params even when no field differed; the callback does nothing with the
                // result.
                NIMClient.getService(UserService::class.java).updateUserInfo(params)
                    .setCallback(object : RequestCallbackWrapper<Void?>() {
                        override fun onResult(code: Int, result: Void?, exception: Throwable?) {
                        }
                    })
            }
        }


    }


    private fun initDiscount() {
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_shopping_mine_new
    }


    /**
     * A design size of 700 dp; because isBaseOnWidth returns false, it is applied to the screen
     * height.
     */
    override fun getSizeInDp(): Float {
        return 700.0f
    }

    override fun isBaseOnWidth(): Boolean {
        return false
    }


}
