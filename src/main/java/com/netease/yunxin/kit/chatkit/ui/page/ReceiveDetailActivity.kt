/*
 * Shows the details of one red packet. It first reads a RedPackageReceiveInfo from the launching
 * intent and draws the sender header from it, then requests the packet info from the server. When
 * that succeeds, it redraws the header with the server values and requests the receive records.
 * Once both answers are in, it fills in the amount, the summary text and the record list,
 * branching on group versus one-to-one packets and on the paid state. It also stores a status code
 * under the packet id joined with the current account. The fields redId, groupId and type are set
 * once in initData and used as the keys for both requests; name, avatar and desc hold the header
 * text.
 */
package com.netease.yunxin.kit.chatkit.ui.page

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import bean.reuslt.ResultRedPacketInfo
import bean.reuslt.ResultRedRecord
import com.example.baseui.R
import com.example.baseui.base.AppContext
import com.example.baseui.base.BaseObserver
import com.example.baseui.retrofit.NetworkHelper
import com.example.baseui.util.StatusBarUtils
import com.example.baseui.util.util.LogUtils
import com.example.baseui.util.util.RxHelper
import com.example.baseui.util.util.circleCropGlide
import com.netease.yunxin.kit.chatkit.ui.bean.RedPackageReceiveInfo
import com.netease.yunxin.kit.chatkit.ui.databinding.ActivityReceiveDetailBinding
import com.netease.yunxin.kit.chatkit.ui.page.adapter.ReceiverAdapter
import com.netease.yunxin.kit.common.ui.activities.BaseActivity
import com.netease.yunxin.kit.corekit.im.IMKitClient
import unnamed.MyTimeUtils
import java.math.BigDecimal
import java.util.Calendar
import java.util.HashMap

class ReceiveDetailActivity : BaseActivity() {
    var TAG: String = ReceiveDetailActivity::class.java.name + "TAG"
    /**
     * Inflated in onCreate before anything else reads it, so the later safe calls only guard
     * against use before that point.
     */
    protected var binding: ActivityReceiveDetailBinding? = null
    private var adapter: ReceiverAdapter? = null
    var redPackageReceiveInfo: RedPackageReceiveInfo? = null
    /**
     * Key for both server requests; it is also the prefix of the AppContext key built from it plus
     * the current account.
     */
    var redId = ""
    var avatar = ""
    var name = ""
    var desc = ""
    /**
     * Stays empty when the intent type is "0", because initData only copies the group id for other
     * types.
     */
    var groupId = ""
    var type = ""


    /**
     * The binding must exist before initReceiveTitle and initData run, since both write to its
     * views.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityReceiveDetailBinding.inflate(
            layoutInflater
        )
        setContentView(binding!!.root)
        initReceiveTitle()
        initData()
    }

    private fun initData() {
        // If the extra is absent the whole load chain is skipped and only the title bar is set up;
        // an extra of another type would fail the cast.
        redPackageReceiveInfo =
            intent.getSerializableExtra("receive_detail") as RedPackageReceiveInfo?
        if (redPackageReceiveInfo != null) {
            name = redPackageReceiveInfo!!.name
            avatar = redPackageReceiveInfo!!.avatar.toString()
            // Draws the header from the intent values at once; desc is still empty here, so the
            // description line stays blank until the server answer arrives.
            redInfo()
            redId = redPackageReceiveInfo!!.redid
            type = redPackageReceiveInfo!!.type
            if (redPackageReceiveInfo!!.type != "0") {
                groupId = redPackageReceiveInfo!!.groupId
            }
            // Must run after redId, type and groupId are assigned above, because the request reads
            // them.
            redPacketInfo()
        }
    }

    private fun redInfo() {
        binding?.tvSendName?.text = "$name\u53d1\u51fa\u7684\u7ea2\u5305"
        binding?.tvSendDesc?.text = desc
        circleCropGlide(this, avatar, binding?.ivHeader!!)
    }

    private fun redPacketInfo() {
        // The outcome comes back through onSuccess or onFailure; a failure only logs, which leaves
        // the header built from the intent and skips the record request.
        NetworkHelper.getDefault().getInfo(redId, groupId, type)
            .compose(RxHelper.observableIO2Main(this))
            .subscribe(object : BaseObserver<ResultRedPacketInfo>() {
                override fun onSuccess(result: ResultRedPacketInfo) {
                    LogUtils.d("$TAG redPacketInfo,$result")
                    // Server values replace the intent values, and the header is redrawn with them
                    // before the records are fetched.
                    name = result.nickName
                    desc = result.comment
                    avatar = result.imgUrl
                    redInfo()
                    // The packet info is passed along so the records and the info can be rendered
                    // together in one step.
                    redPacket_record(result)
                }

                override fun onFailure(code: Int, errorMsg: String) {
                    LogUtils.d("$TAG$code + $errorMsg")
                }
            })
    }

    private fun redPacket_record(resultRedPacketInfo: ResultRedPacketInfo) {
        val params = HashMap<String, String?>()
        params["redid"] = redId
        params["payTime"] = Calendar.getInstance()[Calendar.YEAR].toString()
        val resstring = resultRedPacketInfo.createTime.substring(0, 4)
        // Uses the same three keys as the info request.
        NetworkHelper.getDefault().redPacket_record_get(redId, groupId, type)
            .compose(RxHelper.observableIO2Main(this))
            .subscribe(object : BaseObserver<List<ResultRedRecord>>() {
                override fun onSuccess(listResultRedRecord: List<ResultRedRecord>) {
                    LogUtils.d("$TAG redPacketInfo,$listResultRedRecord")
                    // If this request fails, only a log line is written, so the amount, summary
                    // and list keep their layout defaults.
                    initRecord(listResultRedRecord, resultRedPacketInfo)
                }

                override fun onFailure(code: Int, errorMsg: String) {
                    LogUtils.d("$TAG$code + $errorMsg")
                }
            })
    }

    private fun initRecord(
        listResultRedRecord: List<ResultRedRecord>,
        resultRedPacketInfo: ResultRedPacketInfo
    ) {

        resultRedPacketInfo.remainingAmount
        // Sets the text and visibility first; the list adapter is attached afterwards.
        initRed(resultRedPacketInfo, listResultRedRecord)
        binding?.rvReceive?.layoutManager = LinearLayoutManager(this)
        adapter = ReceiverAdapter(
            listResultRedRecord,
            this,
            resultRedPacketInfo.type,
            false,
            ""
        )
        binding?.rvReceive?.adapter = adapter


    }


    private fun initRed(result: ResultRedPacketInfo, resultList: List<ResultRedRecord>) {
        // Two decimal places are kept, so a total of 1.5 shows as "1.50".
        binding?.tvMoney?.text = result.totalAmount.setScale(2).toString()
        // Counts the records received so far; an empty list gives 0.
        var num = 0
        if (!resultList.isEmpty()) {
            num = resultList.size
        }
        /**
         * 群聊红包详情
         * */
        if (result.type == 1) {
            binding?.rvReceive?.visibility = View.VISIBLE
            binding?.tvPersonNum?.visibility = View.VISIBLE
            // Compares the record count to the packet count. With 5 packets and 5 records, the
            // first text is used, giving the time taken to claim them all. With 3 records, the
            // second text is used, showing "3/5".
            if (num >= result.totalPacket) { //所有人都领完后群聊
                // Measures from the packet's createTime to the createTime of the first record.
                // This branch is only reached with at least as many records as totalPacket.
                val allEnd = MyTimeUtils.diffTime(result.createTime, resultList[0].createTime)
                binding?.tvPersonNum?.text =
                    "${result.totalPacket}\u4e2a\u7ea2\u5305\uff0c" +
                            "${allEnd}\u5185\u88ab\u9886\u5b8c,\u603b\u91d1\u989d${
                                result.totalAmount.setScale(
                                    2
                                )
                            }"
            } else {
                binding?.tvPersonNum?.text =
                    "\u9886\u53d6${num}/${result.totalPacket}" +
                            "\u4e2a\u7ea2\u5305," +
                            "\u603b\u91d1\u989d${
                                result.totalAmount.setScale(
                                    2
                                )
                            }"
            }
            // For "0" nothing changes. For "1", 6102 is stored if the count reached totalPacket,
            // and 6101 otherwise. For "2", the amount is greyed, the notice is shown and 6104 is
            // stored. No other value matches any branch.
            when (result.paid) {
                "0" -> {
                }
                "1" -> {
                    binding?.rvReceive?.visibility = View.VISIBLE
                    if (num >= result.totalPacket) {//红包已被领完
                        AppContext.setRedPackage(
                            redId + IMKitClient.account(),
                            6102
                        )
                    } else {
                        AppContext.setRedPackage(
                            redId + IMKitClient.account(),
                            6101
                        )
                    }
                }
                "2" -> {
                    binding?.tvMoney?.setTextColor(getColor(R.color.gray99))
                    binding?.tvYuan?.setTextColor(getColor(R.color.gray99))
                    binding?.tvWallet?.setTextColor(getColor(R.color.red_text))
                    binding?.tvWallet?.text = "\u8be5\u7ea2\u5305\u5df2\u8fc7\u671f"
                    initTextVisibility()
                    AppContext.setRedPackage(
                        redId + IMKitClient.account(),
                        6104
                    )
                }
            }
            // The amount views are hidden here after the paid switch, except for the expired "2"
            // case, which keeps its notice. They come back below only when the current
            // account appears in the records.
            if (result.paid != "2") {
                binding?.tvMoney?.visibility = View.GONE
                binding?.tvWallet?.visibility = View.GONE
                binding?.tvYuan?.visibility = View.GONE
            }
            //判断当前用户是否领取过红包
            for (record in resultList) {
                // A record belongs to the viewer when its uid text equals the current account. If
                // several records match, the amount of the last one stays on screen.
                val myMoney =  record.uid.toString()
                if (myMoney == IMKitClient.account()) {
                    binding?.tvMoney?.visibility = View.VISIBLE
                    binding?.tvWallet?.visibility = View.VISIBLE
                    // The amount is built from its text form, so it keeps the value as printed;
                    // for example 0.3 is shown as "0.30".
                    binding?.tvMoney?.text =
                        BigDecimal(record.amount.toString()).setScale(2).toString()

                    binding?.tvYuan?.visibility = View.VISIBLE
                }
            }
        }
        /**
         * 单聊红包详情
         * */
        else {
            // One-to-one packets never show the person count line.
            binding?.tvPersonNum?.visibility = View.GONE
            when (result.paid) {
                "0" -> {
                    // For an unpaid packet, the amount is greyed, the list is hidden and the
                    // waiting notice is shown.
                    binding?.tvMoney?.setTextColor(getColor(R.color.gray99))
                    binding?.tvYuan?.setTextColor(getColor(R.color.gray99))
                    binding?.tvWallet?.setTextColor(getColor(R.color.red_text))
                    binding?.rvReceive?.visibility = View.GONE
                    initTextVisibility()
                    binding?.tvWallet?.text =
                        "\u7b49\u5f85\u5bf9\u65b9\u9886\u53d6"
                }
                "1" -> {
                    // Compares the packet's uid directly with the current account. Both
                    // sub-branches show the list and store 6101; they differ only in the wallet
                    // text.
                    if (result.uid == IMKitClient.account()) {
                        binding?.tvPersonNum?.visibility = View.GONE
                        binding?.tvWallet?.visibility = View.VISIBLE
                        binding?.rvReceive?.visibility = View.VISIBLE
                        AppContext.setRedPackage(
                            redId + IMKitClient.account(),
                            6101
                        )

                        binding?.tvWallet?.text = "\u5bf9\u65b9\u5df2\u9886\u53d6"
                        // Called after the text is set; it makes the wallet, money and unit views
                        // visible together.
                        initTextVisibility()

                    } else {
                        binding?.tvPersonNum?.visibility = View.GONE
                        binding?.rvReceive?.visibility = View.VISIBLE
                        AppContext.setRedPackage(
                            redId + IMKitClient.account(),
                            6101
                        )
                        // This must come before the wallet checks below. It makes tvWallet
                        // visible, and the following lines hide it again unless the first record's
                        // uid is the current account; an empty list also hides it.
                        initTextVisibility()
                        if (!resultList.isEmpty()) {

                            if (resultList[0].uid.toString() == IMKitClient.account()) {
                                binding?.tvWallet?.text =
                                    "\u5df2\u5b58\u5165\u94b1\u5305"
                                binding?.tvWallet?.visibility = View.VISIBLE
                            } else {
                                binding?.tvWallet?.visibility = View.GONE
                            }
                        } else {
                            binding?.tvWallet?.visibility = View.GONE
                        }
                    }
                }
                "2" -> {
                    // Same as the group expired case, except that the record list is hidden here.
                    binding?.tvMoney?.setTextColor(getColor(R.color.gray99))
                    binding?.tvYuan?.setTextColor(getColor(R.color.gray99))
                    binding?.tvWallet?.setTextColor(getColor(R.color.red_text))
                    binding?.rvReceive?.visibility = View.GONE
                    binding?.tvWallet?.text = "\u8be5\u7ea2\u5305\u5df2\u8fc7\u671f"
                    initTextVisibility()
                    AppContext.setRedPackage(
                        redId + IMKitClient.account(),
                        6104
                    )
                }
            }
        }
    }

    /**
     * Makes the three amount views visible together. Callers that need the wallet line hidden must
     * change it after this call.
     */
    private fun initTextVisibility() {
        binding?.tvWallet?.visibility = View.VISIBLE
        binding?.tvMoney?.visibility = View.VISIBLE
        binding?.tvYuan?.visibility = View.VISIBLE
    }

    private fun initReceiveTitle() {
        // Sets up the shared title bar with this screen's title text.
        StatusBarUtils.initTitle(
            this,
            binding?.inReceiveTitle?.tvTitle,
            binding?.inReceiveTitle?.ivBack,
            null,
            binding?.inReceiveTitle?.clTitle,
            "\u9886\u53d6\u8be6\u60c5"
        )
        // The search icon is hidden, so the click listener set below, which opens
        // RedPackageRecordActivity, only takes effect if the icon is shown again. If the view is
        // null, no listener is set.
        binding?.inReceiveTitle?.ivSearch?.visibility = View.GONE
        binding?.inReceiveTitle?.ivSearch.apply {
            this?.setOnClickListener {
                startActivity(
                    Intent(
                        this@ReceiveDetailActivity,
                        RedPackageRecordActivity::class.java
                    )
                )
            }
        }
    }

}
