/*
 * Shows a form for adding or editing a delivery address, with a three-level province, city and
 * area picker built from a bundled JSON asset, and posts the form as JSON to an insert or update
 * endpoint. onCreate styles the status bar, then initJsonData parses the asset and wires the
 * picker button, then initView fills the form in edit mode and wires the save button. The picker
 * callback and the edit-mode prefill both write the shared province, city and area fields, and
 * save refuses to send while any of them is null. When the extra "type" is 1, udId and intentUrl
 * are switched from their add-mode values to those of the edited address.
 */
package com.elsavel.Weddingg.ui.activity.mine

import android.graphics.Color
import android.os.Bundle
import android.widget.Toast
import com.elsavel.Weddingg.R
import com.elsavel.Weddingg.base.BaseCallback
import com.elsavel.Weddingg.bean.MineAddress
import com.elsavel.Weddingg.bean.RequestResult
import com.elsavel.Weddingg.bean.address.AreaBean
import com.elsavel.Weddingg.bean.address.ProvinceBean
import com.elsavel.Weddingg.bean.jsonPara.AddAddressPara
import com.elsavel.Weddingg.ui.utils.CommonParaUtil
import com.elsavel.Weddingg.ui.utils.RootUrlUtil
import com.elsavel.Weddingg.utils.FileUtil
import com.elsavel.Weddingg.utils.MmkvHelper
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.blankj.utilcode.util.KeyboardUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.gyf.immersionbar.ImmersionBar
import com.zhy.http.okhttp.OkHttpUtils
import kotlinx.android.synthetic.main.activity_mine_address.*
import me.imid.swipebacklayout.lib.app.SwipeBackActivity

class MineAddressActivity : SwipeBackActivity() {

    /**
     * These stay null until the picker is confirmed or an edited address is loaded; the save
     * handler checks them rather than the label text.
     */
    private var province: String? = null
    private var city: String? = null
    private var area: String? = null
    private var showType = 1
    /**
     * Empty for a new address; in edit mode it becomes the edited address's udId and is sent as
     * the first AddAddressPara argument.
     */
    private var udId = ""
    /**
     * Defaults to the insert endpoint; initView swaps it for the update endpoint in edit mode.
     */
    private var intentUrl = RootUrlUtil().insertUserAddress

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_mine_address)
        ImmersionBar.with(this).apply {
            transparentStatusBar()
            fullScreen(false)
            statusBarDarkFont(true)
        }.init()

        // The whole asset is parsed on the main thread here, before the form is filled.
        initJsonData()
        initView()
    }

    private fun initView() {
        img_back.setOnClickListener { finish() }
        // This is null when there are no extras, and getInt gives 0 when extras exist but lack
        // "type"; only 1 selects edit mode, and every other value, including the 0 the list
        // screens send, selects add mode.
        val type = intent.extras?.getInt("type")
        if (type != null && type == 1) {
            title_content.text = "编辑收货地址"
            // The !! throws if type is 1 but no "address" extra was put.
            val address = intent.getParcelableExtra<MineAddress>("address")!!
            address.let { it ->
                udId = it.udId
                intentUrl = RootUrlUtil().updateUserAddress
                province = it.province
                city = it.city
                area = it.area
                inputName.setText(it.userName)
                inputPhone.setText(it.phone)
                // The label joins the three names with single spaces, in the same format the
                // picker writes.
                prCityArea.text = "${it.province} ${it.city} ${it.area}"
                inputAddress.setText(it.address)
                // Only "1" turns the switch on; any other value leaves the layout's initial state.
                if (it.isDefault != null && it.isDefault == "1") {
                    switch_button.isChecked = true
                }
            }
        } else {
            title_content.text = "添加收货地址"
        }


        btnSave.setOnClickListener { view ->
            val isDefault = if (switch_button.isChecked) "1" else "2"
            if (this.area == null || this.city == null || this.province == null) {
                Toast.makeText(baseContext, "请选择所在地区", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            // Arguments follow the constructor order: udId, street address, area, city, isDefault,
            // phone, province, user id, name. Name, phone and street address are sent exactly as
            // typed.
            val para = AddAddressPara(
                udId,
                inputAddress.text.toString(),
                this.area!!,
                this.city!!,
                isDefault, inputPhone.text.toString(),
                this.province!!,
                MmkvHelper.userId,
                inputName.text.toString()
            )

            BaseCallback(this).apply {
                response = object : BaseCallback.Response {
                    override fun onSuccess(response: String?) {
                        // type is captured from initView, so the toast matches the mode; both
                        // branches finish the screen and return to whichever screen opened it.
                        if (type == null || type != 1) {
                            Toast.makeText(baseContext, "添加地址成功", Toast.LENGTH_SHORT).show()
                            finish()
                        } else {
                            Toast.makeText(baseContext, "更新地址成功", Toast.LENGTH_SHORT).show()
                            finish()
                        }
                    }

                    override fun onFailed(response: RequestResult) {
                    }
                }
            }.let {
                // The body is the Gson JSON of para, sent to intentUrl with the stored token in
                // the "token" header; the callback above receives the response.
                OkHttpUtils.postString()
                    .url(intentUrl)
                    .content(Gson().toJson(para))
                    .mediaType(CommonParaUtil.mediaType)
                    .addHeader("token", MmkvHelper.token)
                    .build()
                    .execute(it)
            }
        }
    }

    /**
     * The three lists are parallel: options2Items[i] holds the cities of province i and
     * options3Items[i][j] holds the areas of city j in province i.
     */
    private fun showPickerView(
        options1Items: List<AreaBean>,
        options2Items: List<List<AreaBean>>,
        options3Items: List<List<List<AreaBean>>>
    ) {
        // 条件选择器初始化
        val pvOptions = OptionsPickerBuilder(
            this
        ) { options1, option2, options3, v ->
            //返回的分别是三个级别的选中位置
            val tx1 = options1Items[options1].pickerViewText
            // Indexing by the province position and then the city position works only because
            // initJsonData builds all three lists in the same order.
            val tx2 = options2Items[options1][option2].pickerViewText
            val tx3 =
                options3Items[options1][option2][options3].pickerViewText

            prCityArea.text = "$tx1 $tx2 $tx3"
            // The picker text of each choice, not its id, is stored and later sent in the save
            // request.
            this.province = tx1
            this.city = tx2
            this.area = tx3
        }.setTitleText("城市选择")
            .setDividerColor(Color.BLACK)
            .setTextColorCenter(Color.BLACK) //设置选中项文字颜色
            .setContentTextSize(20) //设置滚轮文字大小
            .build<AreaBean>()

        pvOptions.setPicker(options1Items, options2Items, options3Items) //三级选择器
        pvOptions.show()
    }

    private fun initJsonData() {
        val options1Items = ArrayList<AreaBean>()
        val options2Items = ArrayList<List<AreaBean>>()
        val options3Items = ArrayList<List<List<AreaBean>>>()

        //  Gson转化成实体
        val jsonBean = Gson().fromJson<List<ProvinceBean>>(
            FileUtil.getAssetsFileText(this, "province.json"),
            object : TypeToken<List<ProvinceBean>>() {

            }.type
        )

        /**
         * 添加省份数据
         *
         * 注意：如果是添加的JavaBean实体，则实体类需要实现 IPickerViewData 接口，
         * PickerView会通过getPickerViewText方法获取字符串显示出来。
         */
        for (j in jsonBean.indices) {
            val cityList = ArrayList<AreaBean>() // 该省的城市列表（第二级）
            val provinceAreaList = ArrayList<List<AreaBean>>() // 该省的所有地区列表（第三级）

            for (c in 0 until jsonBean[j].city.size) {
                // 添加城市
                val city = AreaBean(jsonBean[j].city[c].id, jsonBean[j].city[c].name)
                // Each city entry carries only the id and name copied from the parsed bean.
                cityList.add(city)

                // 添加该城市所有地区数据
                val cityAreaList = ArrayList<AreaBean>()
                // Area beans are taken directly from the parsed JSON rather than rebuilt.
                for (d in 0 until jsonBean[j].city[c].area.size) {
                    val areaName = jsonBean[j].city[c].area[d]
                    cityAreaList.add(areaName)
                }//该城市对应地区所有数据
                // One inner list per city, appended in the same order as cityList, so city index c
                // lines up across both lists.
                provinceAreaList.add(cityAreaList)
            }

            // Province j is appended together with its cities and areas, so index j matches in all
            // three lists; for example, a province with 2 cities of 3 areas each gives
            // options2Items[j] size 2 and options3Items[j] two lists of size 3.
            options1Items.add(AreaBean(jsonBean[j].id, jsonBean[j].name))
            options2Items.add(cityList)
            options3Items.add(provinceAreaList)
        }
        // The parsed lists are kept by this listener, and a fresh picker is built on every tap
        // after the soft keyboard from the text fields is hidden.
        chooseAddress.setOnClickListener {
            KeyboardUtils.hideSoftInput(this)
            showPickerView(options1Items, options2Items, options3Items)
        }
    }

}
