/*
 * Shows the user's bound bank cards fetched from the server, opens the add-card screen, and
 * unbinds a card after a confirmation dialog. initView sets the title, loads the list, wires the
 * click and registers the result launcher. A RESULT_OK return from the add screen reloads the
 * list. Each load replaces bankAdapter with a new one, while an unbind removes only the first row
 * of the current adapter and does not reload.
 */
package com.example.dypreferred.ui.shoppingwallet

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import bean.reuslt.ResultBank
import bean.send.SendDelBank
import com.aracoix.register.RegisterAdapter
import com.aracoix.register.RegisterItem
import com.example.baseui.base.BaseObserver
import com.example.baseui.retrofit.MyObserver
import com.example.baseui.retrofit.NetworkHelper
import com.example.baseui.util.StatusBarUtils
import com.example.baseui.util.util.LogUtils
import com.example.baseui.util.util.RxHelper
import com.example.baseui.util.util.ToastUtil
import com.example.baseui.util.util.ex.multiClickListener
import com.example.dypreferred.R
import com.example.dypreferred.base.AbstractDataBindingActivity
import com.example.dypreferred.databinding.ActivityBankBinding
import com.example.dypreferred.ui.shoppingwallet.dialog.showDelBankDialog
import com.example.dypreferred.ui.shoppingwallet.viewholder.BankViewHolder
import com.example.dypreferred.util.initAdapter
import com.google.gson.JsonNull

class BankActivity : AbstractDataBindingActivity<ActivityBankBinding>() {

    /**
     * Set in registerLauncer, so it stays null until initView finishes; the click handler reaches
     * it through a safe call.
     */
    var launcher: ActivityResultLauncher<Intent>? = null
    var TAG = javaClass.name

    /**
     * Until the first list arrives, this empty adapter reports itemCount 0, so a click opens the
     * add screen.
     */
    var bankAdapter: RegisterAdapter = RegisterAdapter()
    override fun getLayoutId(): Int {
        return R.layout.activity_bank
    }

    override fun initView(savedInstanceState: Bundle?) {
        initBankTitle()
        bankList()
        initClick()
        registerLauncer()
    }

    private fun registerLauncer() {
        // Any result other than RESULT_OK, such as backing out of the add screen, leaves the list
        // as it is.
        launcher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) {
            if (it.resultCode == Activity.RESULT_OK) {
                bankList()
            }
        }
    }

    private fun initClick() {
        mViewBinding.llCard.multiClickListener {
            bankAdapter?.let {
                // Only one card may be bound at a time
                if (it.itemCount > 0) {
                    ToastUtil.shortToast("请先解绑当前卡，在添加新卡")
                } else {
                    launcher?.launch(
                        Intent(
                            this@BankActivity,
                            AddBankActivity::class.java
                        )
                    )
                }
            }
        }
    }

    private fun bankList() {
        NetworkHelper.getDefault().bank_list()
            .compose(RxHelper.observableIO2Main(this))
            .subscribe(object : BaseObserver<List<ResultBank>>() {
                override fun onSuccess(result: List<ResultBank>) {
                    LogUtils.d("bankList$result")
                    initBank(result)
                }

                override fun onFailure(code: Int, errorMsg: String) {
                    LogUtils.d("$TAG$code + $errorMsg")
                    // Code 200 reaching onFailure shows no toast here; the list simply stays
                    // unchanged.
                    if (code != 200) {
                        ToastUtil.shortToast(errorMsg)
                    }
                }
            })
    }

    private fun initBank(result: List<ResultBank>) {
        // The adapter returned by initAdapter replaces the field, so the item count and removals
        // refer to the latest loaded list.
        bankAdapter = initAdapter(
            this, mViewBinding.rvBank, RegisterItem(BankViewHolder::class.java)
        ) { _, i ->
            val bankCode = result[i].bankCode
            delDialog(bankCode)
        }
        bankAdapter.loadData(result)
    }

    fun delDialog(id: String) {
        showDelBankDialog(this, id) {
            delBank(id)
        }
    }

    private fun delBank(id: String) {
        NetworkHelper.getDefault().del_bank(SendDelBank(id))
            .compose(RxHelper.observableIO2Main(this))
            .subscribe(object : MyObserver<JsonNull>(this, false) {
                override fun onSuccess(result: JsonNull) {
                    LogUtils.d("$TAG$result")
                    // Removing position 0 drops the first row; the add rule keeps at most one card
                    // bound, so that row is the card.
                    bankAdapter.removeData(0)
                }

                override fun onFailure(code: Int, errorMsg: String) {
                    LogUtils.d("$TAG$code + $errorMsg")
                    if (code != 200) {
                        ToastUtil.shortToast(errorMsg)
                    } else {
                        ToastUtil.shortToast("解绑成功")
                        bankAdapter.removeData(0)
                    }
                }
            })
    }

    private fun initBankTitle() {
        StatusBarUtils.initTitle(
            this,
            mViewBinding.inIncludeTitle.tvTitle,
            mViewBinding.inIncludeTitle.ivBack,
            mViewBinding.inIncludeTitle.clTitle,
            "银行卡"
        )
    }

}
