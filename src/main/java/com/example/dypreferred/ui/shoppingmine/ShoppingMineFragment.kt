/*
 * Shows the shopping account page. During view setup it toggles the message red dot, formats the
 * discount banner, fills a fixed function list, wires the header clicks and registers a result
 * launcher. User info arrives later from the userinfo request. onSuccess stores it here and in
 * AppContext, then initMine fills the header and the tab row, and initWalletData with
 * mineWalletAdapter fills the wallet row. Both rows are loaded from the one shared tabStringBean
 * list, which is cleared and refilled between the two loads. The settings and personal-info
 * screens return through the launcher, which redraws the avatar and name from AppContext.
 */
package com.example.dypreferred.ui.shoppingmine

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.LinearLayoutManager
import bean.viewholder.TabStringBean
import com.aracoix.register.RegisterAdapter
import com.aracoix.register.RegisterItem
import com.bottle.common.utils.getColor
import com.example.baseui.base.AppContext
import com.example.baseui.ex.setCircleUrl
import com.example.baseui.retrofit.MyObserver
import com.example.baseui.retrofit.NetworkHelper
import com.example.baseui.util.RouterConstants
import com.example.baseui.util.util.LogUtils
import com.example.baseui.util.util.RxHelper
import com.example.baseui.util.util.ToastUtil
import com.example.baseui.util.util.ex.multiClickListener
import com.example.dypreferred.R
import com.example.dypreferred.base.AbstractDataBindingFragment
import com.example.dypreferred.bean.reuslt.MyUserInfo
import com.example.dypreferred.bean.reuslt.ResultUserInfo
import com.example.dypreferred.databinding.FragmentShoppingMineBinding
import com.example.dypreferred.ui.shoppingmine.viewholder.MineFunctionViewHolder
import com.example.dypreferred.ui.shoppingmine.viewholder.MineTabViewHolder
import com.example.dypreferred.ui.shoppingmine.viewholder.MineWalletViewHolder
import com.example.dypreferred.ui.shoppingsetting.PersonalInfoActivity
import com.example.dypreferred.ui.shoppingsetting.SettingActivity
import com.example.dypreferred.util.initFlexboxAdapter
import com.example.dypreferred.util.intentActivity
import com.netease.yunxin.kit.conversationkit.repo.ConversationRepo
import java.io.Serializable
import unnamed.ClickableSpanStringUtil

class ShoppingMineFragment : AbstractDataBindingFragment<FragmentShoppingMineBinding>() {
  /**
   * The tab and wallet adapters are replaced by whatever initFlexboxAdapter returns when their
   * rows are built; only functionAdapter keeps this instance and is registered by hand.
   */
  var mineTabAdapter = RegisterAdapter()
  var mineWalletAdapter = RegisterAdapter()
  var functionAdapter = RegisterAdapter()
  var TAG = this::class.java.name

  var functionDataList: MutableList<String> = ArrayList()
  /**
   * Shared scratch list: initTabData and initWalletData each clear and refill it before their own
   * row adapter loads it.
   */
  var tabStringBean: MutableList<TabStringBean> = ArrayList()

  /**
   * Stays null until the userinfo request succeeds, and the count strings below hold "0" until
   * then.
   */
  var resultUserInfo: ResultUserInfo? = null
  var collectNum = "0";
  var subscribeNum = "0";
  var footerNum = "0";

  override fun getLayoutId(): Int {
    return R.layout.fragment_shopping_mine
  }

  override fun initView(savedInstanceState: Bundle?) {
    setStatusBarHeight(mViewBinding.clHeader)
    initMessage()
    initDiscount()

    functionAdapter()
    initClick()
    // The launcher has to be registered before the fragment is started; while launcher is null,
    // the header clicks' launch calls do nothing.
    initRegister()
  }

  private var launcher :ActivityResultLauncher<Intent>?=null
  private fun initRegister() {

    launcher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
      // Only a RESULT_OK result that carries an Intent refreshes the header, and the user info is
      // read back from AppContext rather than from that Intent; anything that is not a
      // ResultUserInfo is ignored.
      if(it.resultCode == Activity.RESULT_OK){
        if (it.data != null) {
          var serializable : Serializable? = AppContext.getResultUserInfo()
          if (serializable is ResultUserInfo) {
            mViewBinding.ivUserHead.setCircleUrl(serializable.avatar)
            mViewBinding.tvUserName.text = serializable.nickname
          }
        }
      }
    }
  }



  private fun initDiscount() {
    val color = getColor(requireContext(), R.color.mine_yellow)
    val key = "开通会员再享95折"
    val value = "95"
    ClickableSpanStringUtil.setSpannableString(
      mViewBinding.tvDisCount,
      "",
      value,
      key,
      color,
      null,
      0
    )
  }

  //region - 左右均分的适配器 -

  private fun mineTabAdapter(){

    initTabData()
    mineTabAdapter = requireContext().initFlexboxAdapter(mViewBinding.rvMineTab, RegisterItem(
      MineTabViewHolder::class.java))

    mineTabAdapter.removeAllData()
    mineTabAdapter.loadData(tabStringBean)
  }

  @SuppressLint("SetTextI18n")
  private fun initTabData() {
    // Any?.toString() never returns null, so with no user info or a null count each field becomes
    // the text "null" instead of keeping "0".
    collectNum = resultUserInfo?.collectCount.toString()
    subscribeNum = resultUserInfo?.collectCount.toString()
    footerNum = resultUserInfo?.footCount.toString()
    tabStringBean.clear()
    // Only two entries are built, collect and footer, each with a route path as its third field;
    // subscribeNum is not used here.
    tabStringBean.add(TabStringBean(collectNum,"商品收藏","/mine/collect"))
    tabStringBean.add(TabStringBean(footerNum,"浏览足迹","/mine/footer"))
  }
  //endregion

  //region - 左右均分的适配器 -
 private fun mineWalletAdapter(){

   mineWalletAdapter =
     requireContext().initFlexboxAdapter(mViewBinding.rvWallet, RegisterItem(MineWalletViewHolder::class.java))
   mineWalletAdapter.removeAllData()
   mineWalletAdapter.loadData(tabStringBean)
 }

  @SuppressLint("SetTextI18n")
  private fun initWalletData() {

    tabStringBean.clear()
    // Wallet entries get an empty route string, and as with the tab counts a missing
    // resultUserInfo yields the text "null".
    tabStringBean.add(TabStringBean(resultUserInfo?.nowMoney.toString(), "余额",""))
    tabStringBean.add(TabStringBean(resultUserInfo?.integral.toString(),"积分",""))
    tabStringBean.add(TabStringBean(resultUserInfo?.couponCount.toString(),"优惠券",""))
  }

  private fun functionAdapter(){
    initFunctionData()

    // The holder class is registered before registerTo attaches the adapter to the vertical list.
    mViewBinding.rvFunction.layoutManager = LinearLayoutManager(requireContext())
    functionAdapter.register(MineFunctionViewHolder::class.java)
    val rvList = mViewBinding.rvFunction
    functionAdapter.registerTo(rvList)
    functionAdapter.removeAllData()
    functionAdapter.loadData(functionDataList)
  }

  private fun initFunctionData() {
    // Appends without clearing the list, so a second call of functionAdapter would add the three
    // strings again even though the adapter itself is emptied first.
    functionDataList.add(getString(R.string.mine_ticket))
    functionDataList.add(getString(R.string.mine_service))
    functionDataList.add(getString(R.string.mine_function))
  }

  private fun initClick(){

    mViewBinding.ivSetting.multiClickListener{
      val intent = Intent(requireActivity(),SettingActivity::class.java)
      // Settings and PersonalInfo both go through the shared launcher, so returning with RESULT_OK
      // refreshes the header.
      launcher?.launch(intent)
    }
    mViewBinding.ivUserHead.multiClickListener {
      val intent = Intent(requireActivity(),PersonalInfoActivity::class.java)
      launcher?.launch(intent)
    }
    // The VIP and message entries navigate by route string through intentActivity and deliver no
    // result back here.
    mViewBinding.tvToVip.multiClickListener{
      "/member/center".intentActivity()
    }
    mViewBinding.ivMessage.multiClickListener{
      RouterConstants.MESSAGE.intentActivity()
    }

  }

  private fun phone(){
    // Starts an image picker with request code 2 through the older startActivityForResult path,
    // separate from launcher.
    val intent = Intent(Intent.ACTION_PICK)
    intent.setType("image/*")
    startActivityForResult(intent, 2)
  }

  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)
    // Only request code 2, from phone(), is handled, and only by logging the picked URI;
    // resultCode is not checked, so a cancelled pick logs "null".
    if (2 == requestCode) {
      LogUtils.d("initViewData${data?.data.toString()}")
    }
  }

//endregion

  //region - 初始化消息 -
  private fun initMessage() {

    // The red dot reflects the unread count only at the moment the view is set up and is not
    // updated anywhere in this fragment afterwards.
    if (ConversationRepo.getMsgUnreadCount() > 0) {
      mViewBinding.ivRedDot.visibility = View.VISIBLE
    } else {
      mViewBinding.ivRedDot.visibility = View.GONE
    }
    NetworkHelper.getDefault()
      .userinfo()
      .compose(RxHelper.observableIO2Main(requireContext()))
      .subscribe(object : MyObserver<ResultUserInfo>(requireContext(), false) {
        override fun onSuccess(result: ResultUserInfo) {
          LogUtils.d("$TAG resultUserInfoMineFragment + $result")
          this@ShoppingMineFragment.resultUserInfo = result
          AppContext.setResultUserInfo(result)
          // Order matters: initMine loads the tab row from tabStringBean before initWalletData
          // clears that same list and refills it with three wallet entries for mineWalletAdapter.
          initMine();
          initWalletData();
          mineWalletAdapter()
        }

        // On failure the error is logged and toasted, and the page keeps its default header and
        // empty tab and wallet rows.
        override fun onFailure(code: Int, errorMsg: String) {
          LogUtils.d("$TAG$code + $errorMsg")
          ToastUtil.shortToast(errorMsg)
        }

      })
  }

  @SuppressLint("SetTextI18n")
  private fun initMine() {
    // With no user info the header is left untouched, but mineTabAdapter below still runs and
    // shows "null" counts.
    resultUserInfo?.let { result ->

      mViewBinding.ivUserHead.setCircleUrl(result.avatar)

      mViewBinding.tvUserName.text = result.nickname

      mViewBinding.tvValue.text = "U值" + result.level

      // Copies nickname, phone and avatar into AppContext as a MyUserInfo.
      AppContext.setMyUserInfoToken(MyUserInfo(result.nickname, result.phone, result.avatar))
    }


    mineTabAdapter()
  }
  //endregion

}
