/*
 * Shows the signed-in user's red packet history, either received or sent, with a total amount and
 * a packet count, optionally filtered to one year-month. Creation fills in the default year and
 * month, wires up the header and tab clicks, then requests received packets with an empty date.
 * Tab clicks and the confirm button of a bottom date-picker dialog update the shared selectType
 * and selectTime fields and request again. Each successful response is rendered into the receive
 * list, whose adapter and total are rebuilt from scratch, and responses whose type no longer
 * matches selectType are dropped.
 */
package com.netease.yunxin.kit.chatkit.ui.page

import android.app.Dialog
import android.graphics.drawable.ColorDrawable
import android.icu.math.BigDecimal
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager

import bean.reuslt.ResultRedInfoList
import bean.reuslt.ResultRedRecord

import com.example.baseui.R
import com.example.baseui.base.BaseObserver
import com.example.baseui.retrofit.NetworkHelper
import com.example.baseui.util.StatusBarUtils
import com.example.baseui.util.util.LogUtils
import com.example.baseui.util.util.RxHelper
import com.example.baseui.util.util.ToastUtil
import com.example.baseui.util.util.circleCropGlide
import com.github.gzuliyujiang.wheelpicker.entity.DateEntity
import com.github.gzuliyujiang.wheelpicker.widget.DateWheelLayout
import com.netease.yunxin.kit.chatkit.ui.databinding.ActivityRedPackageRecordBinding
import com.netease.yunxin.kit.chatkit.ui.page.adapter.ReceiverAdapter
import com.netease.yunxin.kit.chatkit.ui.page.adapter.RedRecordAdapter
import com.netease.yunxin.kit.common.ui.activities.BaseActivity
import com.netease.yunxin.kit.corekit.im.IMKitClient

import java.util.ArrayList
import java.util.Calendar

class RedPackageRecordActivity : BaseActivity() {

    var TAG = this::class.java.name + "TAG"
    var binding: ActivityRedPackageRecordBinding? = null
    var adapter: ReceiverAdapter? = null
    var sendAdapter: RedRecordAdapter? = null
    /**
     * Year and month shown by the picker. The month starts unpadded, such as "3", and becomes
     * padded, such as "03", after a confirm. Both are parsed back to Int when the dialog reopens.
     */
    var selectYear: String = ""
    var selectMonth: String = ""
    /**
     * Stays empty until a month is confirmed, so the first requests carry an empty date. After a
     * confirm it is the year followed by the padded month, such as "202403".
     */
    var selectTime: String = ""
    var selectYearPosition: Int = 0//用于保存之前选择的年
    var selectMonthPosition: Int = 0//用于保存之前选择的月
    /**
     * The tab currently shown, "0" for received and "1" for sent, matching the status argument of
     * redPacket_record.
     */
    var selectType: String = "0"

    override fun onCreate(savedInstanceState: android.os.Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityRedPackageRecordBinding.inflate(layoutInflater)
        setContentView(binding!!.root)
        initData()
        initTitle()
        initClick()
        // The initial load uses the received tab and no date filter.
        redPacket_record(selectTime, selectType)
    }

    private fun initData() {
        selectTime = ""
        selectYear = Calendar.getInstance().get(Calendar.YEAR).toString()
        selectMonth = (Calendar.getInstance().get(Calendar.MONTH) + 1).toString()
    }

    private fun initClick() {
        // Both tabs render into rvRedReceive, so the send list stays hidden.
        binding?.rvRedReceive?.visibility = View.VISIBLE
        binding?.rvRedSend?.visibility = View.GONE
        binding?.tvMySend?.setOnClickListener {
            binding?.vMySend?.visibility = View.VISIBLE
            binding?.vMyReceive?.visibility = View.INVISIBLE
            binding?.tvName?.text = "${IMKitClient.getUserInfo()?.name} 共发出"
            // selectType is set before the request so that the check in onSuccess accepts the
            // result for this tab.
            selectType = "1"
            redPacket_record(selectTime, "1")
        }
        binding?.tvMyReceive?.setOnClickListener {
            binding?.vMySend?.visibility = View.INVISIBLE
            binding?.vMyReceive?.visibility = View.VISIBLE
            binding?.tvName?.text = "${IMKitClient.getUserInfo()?.name} 共收到"
            selectType = "0"
            redPacket_record(selectTime, "0")
        }
    }

    private fun initTitle() {
        StatusBarUtils.initTitle(this, binding?.inRedRecordTitle?.tvTitle, binding?.inRedRecordTitle?.ivBack, null, binding?.inRedRecordTitle?.clTitle, "红包记录")
        val thisYear = Calendar.getInstance().get(Calendar.YEAR)
        // Shows the "today" wording until a month is confirmed in the dialog, which replaces it
        // with the year-month.
        binding?.inRedRecordTitle?.tvYear?.text = "当日"
        val userInfo = IMKitClient.getUserInfo()
        val avatar = userInfo?.avatar
        val userInfo1 = IMKitClient.getUserInfo()
        userInfo1?.avatar?.let {
            binding?.ivHeader?.let { it1 ->
                circleCropGlide(this, it, it1)
            }
        }
        binding?.tvName?.text = IMKitClient.getUserInfo()?.name + " 共收到"
        binding?.tvMoney?.text = "总金额"

        binding?.inRedRecordTitle?.ivSearch?.setOnClickListener {
            createTimeDialog()
        }
        binding?.inRedRecordTitle?.tvYear?.setOnClickListener {
            createTimeDialog()
        }
    }

    /**
     * 选择时间的dialog
     */
    private fun createTimeDialog() {
        val dialog = Dialog(this@RedPackageRecordActivity, R.style.ActionSheetDialogStyle)
        val view = LayoutInflater.from(this@RedPackageRecordActivity).inflate(R.layout.dialog_pick_year, null)
        val wheelView = view?.findViewById<DateWheelLayout>(R.id.wheel_view)
        val tvSexCancel = view?.findViewById<TextView>(R.id.tvSexCancel)
        val tvSexConfirm = view?.findViewById<TextView>(R.id.tvSexConfirm)
        // Only the year and month wheels are shown, since the days are hidden, and the range runs
        // from 1 Jan 2020 to today.
        wheelView?.monthWheelView?.visibility = View.VISIBLE
        wheelView?.dayWheelView?.visibility = View.GONE
        wheelView?.setRange(DateEntity.target(2020, 1, 1), DateEntity.today())
        //将上次保存的年和月滚动置顶
        selectYearPosition = wheelView?.yearWheelView?.getPosition(selectYear.toInt())!!
        // The position is looked up from the Int value, so both "3" and "03" map to the same wheel
        // entry. The !! calls throw if the layout lacks the wheels.
        selectMonthPosition = wheelView?.monthWheelView?.getPosition(selectMonth.toInt())!!
        wheelView?.yearWheelView?.scrollTo(selectYearPosition)
        wheelView?.monthWheelView?.scrollTo(selectMonthPosition)
        // Reports the restored year to the wheel layout as the selected one.
        wheelView?.onWheelSelected(wheelView.yearWheelView, selectYearPosition)
        tvSexCancel?.setOnClickListener {
            dialog.dismiss()
        }
        tvSexConfirm?.setOnClickListener {
            if (wheelView != null) {
                val selectedYear = wheelView.selectedYear
                val selectMonth = wheelView.selectedMonth
                this.selectYear = selectedYear.toString()
                this.selectMonth = getMonth(selectMonth)
                // Uses the field assigned just above, so year 2024 and month 3 give "202403" and a
                // label of "2024-03".
                this.selectTime = selectYear.toString() + getMonth(selectMonth)
                binding?.inRedRecordTitle?.tvYear?.text = "$selectYear-${getMonth(selectMonth)}"
                // Keeps the current tab and changes only the date filter.
                redPacket_record(selectTime, this.selectType)
            }
            dialog.dismiss()
        }
        dialog.setContentView(view)
        val params = view.layoutParams as ViewGroup.MarginLayoutParams
        params.width = resources.displayMetrics.widthPixels // 将Dialog的宽强制设置为全屏
        params.bottomMargin = 0//设置Dialog距离底部的距离
        view.layoutParams = params
        // The transparent window background and bottom gravity, together with the full-width
        // params above, make the dialog a bottom sheet.
        dialog.window!!.setBackgroundDrawable(ColorDrawable(0))
        dialog.window!!.setGravity(Gravity.BOTTOM)
        dialog.show()
    }

    //月份小于10，在前面拼接0
    private fun getMonth(it: Int): String {
        // For example, 3 becomes "03", while 11 stays "11".
        return if (it < 10) {
            "0$it"
        } else {
            it.toString()
        }
    }

    /**
     * Sums the totalAmount of each entry into tvMoney, or shows "0.00" for an empty list, then
     * fills the send list and the packet count.
     */
    private fun initSendAdapter(list: MutableList<ResultRedInfoList>) {
        val moneyList: MutableList<Double> = ArrayList()
        moneyList.clear()
        list.forEach {
            moneyList.add(it.totalAmount)
        }
        if (moneyList.isNotEmpty()) {
            testDoubleSum(moneyList)
        } else {
            binding?.tvMoney?.text = "0.00"
        }
        binding?.tvName?.text = "${IMKitClient.getUserInfo()?.name} 共发出"
        binding?.rvRedSend?.layoutManager = LinearLayoutManager(this)
        sendAdapter = RedRecordAdapter(list, this)
        binding?.rvRedSend?.adapter = sendAdapter
        val tvAmount = binding?.tvAmount
        tvAmount?.text = "共${list.size}个红包"
    }

    private fun redPacket_record(date: String, status: String) {//status 0-收 1-发
        NetworkHelper.getDefault().redPacket_record_my(date, status)
            .compose(RxHelper.observableIO2Main(this))
            .subscribe(object : BaseObserver<List<ResultRedRecord>>() {
                override fun onSuccess(list: List<ResultRedRecord>) {
                    LogUtils.d("redPacket_record$list")
                    // A response for a tab the user has since left is discarded, so a slow reply
                    // cannot overwrite the tab now showing.
                    if (status != selectType) return
                    initReceiveAdapter(list, status)
                }

                override fun onFailure(code: Int, errorMsg: String) {
                    LogUtils.d("$TAG$code + $errorMsg")
                    // Codes other than 200 show the server message as a toast. On any failure the
                    // list keeps its previous content.
                    if (code != 200) {
                        ToastUtil.shortToast(errorMsg)
                    }
                }
            })
    }

    private fun initReceiveAdapter(list: List<ResultRedRecord>, status: String) {
        val moneyList: MutableList<Double> = ArrayList()
        moneyList.clear()
        // Received records are summed by amount and sent ones by totalAmount. Any other status
        // leaves moneyList empty and shows "0.00".
        if (status == "0") {//收红包
            list.forEach {
                moneyList.add(it.amount)
            }
        } else if (status == "1") {
            list.forEach {
                moneyList.add(it.totalAmount.toDouble())
            }
        }
        if (moneyList.isNotEmpty()) {
            testDoubleSum(moneyList)
        } else {
            binding?.tvMoney?.text = "0.00"
        }
        // The layout manager and adapter are recreated on each response rather than the existing
        // adapter being updated.
        binding?.rvRedReceive?.layoutManager = LinearLayoutManager(this)
        adapter = ReceiverAdapter(list, this, 0, true, status)
        binding?.rvRedReceive?.adapter = adapter

        val tvAmount = binding?.tvAmount
        tvAmount?.text = "共${list.size}个红包"
    }

    /**
     * 对于double类型的数据，先将double转换成Bigdecimal,再用于四则运算
     */
    fun testDoubleSum(list: List<Double>) {
        // BigDecimal.valueOf goes through the double's decimal string, so 0.1 plus 0.2 sums to
        // exactly 0.3. get() needs a non-empty list, which both callers check first, and
        // toBigDecimal converts the ICU value to java.math.BigDecimal.
        val decimal = list.stream().map { BigDecimal.valueOf(it) }.reduce { obj: BigDecimal, decimal: BigDecimal -> obj.add(decimal) }.get().toBigDecimal()
        println("先转BigDecimal再采用reduce方式的值:$decimal")
        // setScale(2) without a rounding mode pads the value, turning 3 into "3.00" and 3.5 into
        // "3.50". It throws ArithmeticException if the sum has more than two decimal places.
        binding?.tvMoney?.text = decimal.setScale(2).toString()//小数点后两位而已
    }
}
