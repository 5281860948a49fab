/*
 * Shows a form for creating a new shipping address or editing an existing one, and saves it
 * through NetworkHelper. initView runs data setup, tag setup and click wiring in that order.
 * Whether a ResultAddressDetail arrives in the intent extra decides add or edit mode: the title,
 * the delete button and whether the area field is prefilled from the region list all depend on it.
 * The province, city, county and cityId fields are shared state that setup, the area dialog and
 * the save request all read and write. Saving and deleting both finish by returning the
 * "key_add_address" result to the caller.
 */
package com.example.dypreferred.ui.shoppingaddress

import android.os.Bundle
import android.view.View
import bean.reuslt.ResultAddressDetail
import bean.reuslt.ResultCityList
import bean.send.Address
import bean.send.SendAddressDefaultSet
import bean.send.SendAddressEdit
import bean.viewholder.TabSelectedBean
import com.aracoix.register.RegisterAdapter
import com.aracoix.register.RegisterItem
import com.example.baseui.dialog.showCommonDialog
import com.example.baseui.retrofit.MyObserver
import com.example.baseui.retrofit.NetworkHelper
import com.example.baseui.util.util.LogUtils
import com.example.baseui.util.util.RxHelper
import com.example.baseui.util.util.ToastUtil
import com.example.baseui.util.util.ex.multiClickListener
import com.example.dypreferred.ui.shoppingcart.viewholder.AddressTipViewHolder
import com.example.dypreferred.ui.shoppingmember.dialog.AddressInfoDialog
import com.example.dypreferred.util.initHorizontalAdapter
import com.example.dypreferred.util.ex.getContext
import com.example.dypreferred.util.intentResult
import com.google.gson.JsonNull

class AddAddressActivity : BaseAddressActivity() {
    var TAG: String = javaClass.name
    /**
     * Region tree from city_list; it stays empty until that request succeeds, and the area dialog
     * is given whatever it holds when opened.
     */
    var resultAddress = mutableListOf<ResultCityList>()
    var resultAddressDetail: ResultAddressDetail? = null
    var sendAddressEdit: SendAddressEdit? = null
    /**
     * Label of the selected tag, sent as the last argument of SendAddressEdit; initTipData sets it
     * before any tap can change it.
     */
    var export: String = ""
    override fun initView(savedInstanceState: Bundle?) {
        initData()
        initTipAdapter()
        initClick()
    }

    private fun initData() {
        // Edit mode is chosen only when this extra is present; otherwise the screen adds a new
        // address.
        val managerAddress =
            intent.getSerializableExtra("key_add_manager_address") as ResultAddressDetail?
        if (managerAddress == null) {
            initTitle( "添加收货地址")
            city_list(true)
            mViewBinding.inBaseAddressTitle.llCart.visibility = View.GONE
        } else {
            initTitle( "编辑收货地址")
            city_list(false)
            this.resultAddressDetail = managerAddress as ResultAddressDetail?
            this.provinceName = managerAddress.province;
            this.cityName = managerAddress.city;
            this.countyName = managerAddress.district;
            this.cityId = managerAddress.cityId
            mViewBinding.etName.setText(managerAddress.realName)
            mViewBinding.etPhone.setText(managerAddress.phone)
            mViewBinding.etArea.setText( managerAddress.province + "  " + managerAddress.city + "  " + managerAddress.district)
            mViewBinding.etAddress.setText(managerAddress.detail)
            // Setting addressId makes the save request refer to this address; in add mode it stays
            // null.
            addressId = managerAddress.id.toString()
            mViewBinding.inBaseAddressTitle.llCart.visibility = View.VISIBLE
            mViewBinding.inBaseAddressTitle.llCart.text = "删除"
            // The delete action runs only after the user confirms the dialog.
            mViewBinding.inBaseAddressTitle.llCart.multiClickListener {
                showCommonDialog(
                    this@AddAddressActivity, "确定删除该地址？", "取消", "确定"
                ) {
                    addressDel()
                }

            }


        }

    }

    fun addressDel() {
        // Sends only the id of the address being edited; the success callback just logs.
        NetworkHelper.getDefault().addressDel(SendAddressDefaultSet(resultAddressDetail?.id.toString()))
            .compose(RxHelper.observableIO2Main<JsonNull>(this))
            .subscribe(object : MyObserver<JsonNull>(this, false) {

                override fun onSuccess(result: JsonNull) {
                    LogUtils.d("addressEdit $TAG ,$result")

                }

                override fun onFailure(code: Int, errorMsg: String) {
                    LogUtils.d(TAG + code + " + " + errorMsg)
                    // code 200 here means the address was deleted
                    if (code != 200) {
                        ToastUtil.shortToast(errorMsg)
                    } else {
                        ToastUtil.shortToast( "删除地址成功")
                        intentResult(this@AddAddressActivity, "key_add_address", "key_add_address")
                    }
                }
            })
    }
    var tipAdapter: RegisterAdapter =
        RegisterAdapter()
    var provinceName: String = ""
    var cityName: String = ""
    var countyName: String = ""
    /**
     * Defaults of "" and 0 remain only until edit data, the city_list prefill or the area dialog
     * fills them.
     */
    var cityId: Int = 0

    private fun initTipAdapter() {
        initTipData()
        // The item click handler passes the tapped position to changeTip.
        tipAdapter = initHorizontalAdapter(
            getContext( this@AddAddressActivity),
            mViewBinding.rvAddressFlag,
            RegisterItem(
                AddressTipViewHolder::class.java
            )
        ) { view, position -> changeTip(position) }
        // initTipData must run first, because the adapter is loaded with its list here.
        tipAdapter.loadData( tabSelectedBeanList)
    }

    var tabSelectedBeanList = mutableListOf<TabSelectedBean>()
    private fun initTipData() {
        // Clearing first means repeated calls still leave exactly three tags.
        tabSelectedBeanList.clear()
        tabSelectedBeanList.add(TabSelectedBean("公司", ""))
        // Marks the first tab as selected and sets export to match it.
        tabSelectedBeanList.get(0).selected = true
        export = tabSelectedBeanList.get(0).tabName
        tabSelectedBeanList.add(TabSelectedBean("家", ""))
        tabSelectedBeanList.add(TabSelectedBean("其他", ""))
    }

    private fun changeTip(position: Int) {
        // Example: tapping position 2 sets export to the third tag's name, then the loop leaves
        // index 2 as the only selected item.
        export = tabSelectedBeanList[position].tabName
        tipAdapter.list.forEachIndexed { index, any ->
            if (any is TabSelectedBean) {
                any.selected = index == position
            }
        }
        // Rebinds every item so the old and the new selection both redraw.
        tipAdapter.notifyItemRangeChanged(0, tipAdapter.itemCount)
    }

    private fun initClick() {
        mViewBinding.etArea.multiClickListener {
            // The callback replaces all four area fields at once and shows them joined by two
            // spaces, the same format initData and city_list use.
            AddressInfoDialog.ShowAddressDialog(
               getContext(
                    this@AddAddressActivity
                ), resultAddress
            ) { province, city, county, city_id ->
                this@AddAddressActivity.provinceName = province.toString()
                this@AddAddressActivity.cityName = city.toString()
                this@AddAddressActivity.countyName = county.toString()
                // city_id arrives as a value that is converted with toInt before it is stored.
                cityId = city_id.toInt()
                mViewBinding.etArea.setText(( provinceName + "  " + cityName + "  " + countyName))

            }
        }
        mViewBinding.tvSave.multiClickListener {
            addressEdit()
        }
    }

    private fun addressEdit() {
        // Validation also builds sendAddressEdit, so the request below is sent only with a freshly
        // built body.
        if (!initAddressEditData()) {
            return
        }
        // The same call serves both modes; only the addressId in the body tells them apart.
        NetworkHelper.getDefault().addressEdit(sendAddressEdit)
            .compose(RxHelper.observableIO2Main<ResultAddressDetail>(this))
            .subscribe(object : MyObserver<ResultAddressDetail>(this, false) {

                override fun onSuccess(result: ResultAddressDetail) {
                    LogUtils.d("addressEdit $TAG ,$result")
                    ToastUtil.shortToast("保存地址成功")
                    intentResult(this@AddAddressActivity, "key_add_address", "key_add_address")
                }

                override fun onFailure(code: Int, errorMsg: String) {
                    LogUtils.d(TAG + code + " + " + errorMsg)
                    ToastUtil.shortToast( errorMsg)
                }
            })
    }

    var addressId: String? = null

    private fun initAddressEditData(): Boolean {

        // One variable is reused for the name, phone and detail checks; the first empty one shows
        // its toast and stops the save. The area is not checked.
        var cityEdt = mViewBinding.etName.text.toString()
        if (cityEdt.isEmpty()) {
            ToastUtil.shortToast("收件人不能为空")
            return false
        }
        cityEdt =
            mViewBinding.etPhone.getText().toString()
        if (cityEdt.isEmpty()) {
            ToastUtil.shortToast("手机号不能为空")
            return false
        }
        cityEdt =
            mViewBinding.etAddress.getText().toString()
        if (cityEdt.isEmpty()) {
            ToastUtil.shortToast("详细地址不能为空")
            return false
        }


        // Arguments are positional: the area, the detail text, addressId, the default switch as
        // "true" or "false", the phone, null, the recipient name and the tag label.
        sendAddressEdit = SendAddressEdit(
            Address(cityName, cityId, countyName, provinceName),
            mViewBinding.etAddress.getText().toString(),
            addressId,
            mViewBinding.swDefault.isChecked.toString(),
            mViewBinding.etPhone.getText().toString(),
            null,
            mViewBinding.etName.text.toString(),

            export
        )

        return true
    }

    private fun city_list(isAddAddress: Boolean) {

        NetworkHelper.getDefault().city_list()
            .compose(RxHelper.observableIO2Main<List<ResultCityList>>(this))
            .subscribe(object : MyObserver<List<ResultCityList>>(this, false) {

                override fun onSuccess(result: List<ResultCityList>) {
                    LogUtils.d("city_listTAG $TAG ,$result")
                    // Stored for the area dialog whether or not the prefill below runs.
                    resultAddress = result.toMutableList()

                    if (isAddAddress) {
                        // Runs only for new addresses and prefills the first province, its first
                        // city and that city's first county, whose pid is the city's id, as the
                        // area dialog reads it. It throws if any of those lists is empty.
                        provinceName =  resultAddress[0].n
                        cityName =  resultAddress[0].c[0].n
                        cityId =  resultAddress[0].c[0].c[0].pid
                        countyName = resultAddress[0].c[0].c[0].n
                        mViewBinding.etArea.setText( provinceName + "  " + cityName + "  " + countyName)
                    }
                }

                override fun onFailure(code: Int, errorMsg: String) {
                    LogUtils.d(TAG + code + " + " + errorMsg)
                    ToastUtil.shortToast(errorMsg)
                }
            })

    }
}
