/*
 * Lets the user pick one saved address: it fetches the user's addresses, shows them in a
 * single-column list, and on a tap returns the chosen MineAddress to the caller with result code
 * 200 before finishing. The add button opens MineAddressActivity in add mode under request code 1.
 * When that screen closes, onActivityResult fetches again, and each successful fetch runs
 * initView, which rebuilds the adapter and sets the listeners again.
 */
package com.elsavel.Weddingg.ui.activity.mine

import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.GridLayoutManager
import com.elsavel.Weddingg.R
import com.elsavel.Weddingg.base.BaseCallback
import com.elsavel.Weddingg.bean.MineAddress
import com.elsavel.Weddingg.bean.RequestResult
import com.elsavel.Weddingg.bean.ResultBean
import com.elsavel.Weddingg.ui.adapter.AddressListRcAdapter
import com.elsavel.Weddingg.ui.utils.CommonParaUtil
import com.elsavel.Weddingg.ui.utils.RootUrlUtil
import com.elsavel.Weddingg.utils.MmkvHelper
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.gyf.immersionbar.ImmersionBar
import com.zhy.http.okhttp.OkHttpUtils
import kotlinx.android.synthetic.main.activity_mine_address_list.*
import me.imid.swipebacklayout.lib.app.SwipeBackActivity

class MineAddressListActivity : SwipeBackActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_mine_address_list)
        ImmersionBar.with(this).apply {
            transparentStatusBar()
            fullScreen(false)
            statusBarDarkFont(true)
        }.init()

        initData()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The result code is not checked, so the list reloads whenever the add screen closes,
        // whether or not it saved anything.
        if (requestCode == 1) {
            getAddressList()
        }
    }

    private fun getAddressList() {
        BaseCallback(this).apply {
            response = object : BaseCallback.Response {
                override fun onSuccess(response: String?) {
                    val resultType =
                        object : TypeToken<ResultBean<List<MineAddress>>>() {}.type
                    // A null data field becomes an empty list, so initView always receives a list;
                    // the cast relies on Gson building ArrayList for List fields.
                    val data =
                        Gson().fromJson<ResultBean<List<MineAddress>>>(response, resultType)
                            .data as ArrayList<MineAddress>? ?: ArrayList()
                    // initView runs on every successful fetch, so the title, the click listeners
                    // and a new adapter are set again on each reload.
                    initView(data)

                }

                override fun onFailed(response: RequestResult) {
                }
            }
        }.also {
            // The user id travels in the query string while the body is an empty JSON object.
            val intentUrl = RootUrlUtil().userAddressList + "?userId=${MmkvHelper.userId}"
            OkHttpUtils.postString()
                .url(intentUrl)
                .content("{}")
                .mediaType(CommonParaUtil.mediaType)
                .addHeader("token", MmkvHelper.token)
                .build()
                .execute(it)
        }
    }

    fun initData() {
       getAddressList()
    }


    fun initView(itemList: ArrayList<MineAddress>) {
        title_content.text = "地址列表"
        img_back.setOnClickListener { finish() }

        // One span in vertical orientation makes this a plain vertical list.
        addressList.layoutManager = GridLayoutManager(this, 1, GridLayoutManager.VERTICAL, false)
        val adapter = AddressListRcAdapter(itemList)
        addressList.adapter = adapter
        adapter.setOnItemClickListener(object : AddressListRcAdapter.OnItemClickListener {
            override fun onItemClick(mineAddress: MineAddress) {
                val intent = Intent().apply {
                    putExtra("address", mineAddress)
                }
                // Callers read the picked address from the "address" extra when they receive
                // result code 200.
                setResult(200, intent)
                finish()
            }
        })

        addAddress.setOnClickListener {
            var intent = Intent(this, MineAddressActivity::class.java).apply {
                // Type 0 opens the form in add mode, since only 1 selects edit mode.
                putExtra("type", 0)
            }
            startActivityForResult(intent, 1)

        }

    }

}
